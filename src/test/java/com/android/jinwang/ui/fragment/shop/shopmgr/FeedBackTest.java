/*
 * A signed-up user opens a goods detail and reaches the feedback screen through its menu popup.
 * The test checks that an empty submit is refused with a toast, that HTML content set on the rich
 * editor is sent, and that the screen then pops back to the goods detail.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.MallTest;
import com.android.jinwang.ui.fragment.shop.home.GoodsDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import jp.wasabeef.richeditor.RichEditor;

/** J113 sending feedback, from the goods detail's menu. */
public class FeedBackTest extends MallTest {

    @Test
    public void feedbackIsSentFromTheGoodsMenuAndAnEmptyOneIsRefused() {
        String name = unique("蜂蜜");
        int goodsId = shopWithGoods(name, "36.00", "0.00");
        signUpAndLogIn("用户");
        GoodsDetailFragment detail = openInMall(GoodsDetailFragment.newInstance(goodsId));
        waitFor("the goods", () -> texts(detail.getView()).contains(name));
        detail.getView().findViewById(R.id.show_message_layout).performClick();
        idle();
        // The menu is a popup, so its feedback item is found through latestPopup's content view
        // rather than the fragment view.
        latestPopup().getContentView().findViewById(R.id.ll_feed_back).performClick();
        idle();
        FeedBackFragment feedback = (FeedBackFragment) top();

        // With nothing entered, the submit is refused with the please-input toast, checked at
        // once.
        feedback.getView().findViewById(R.id.complete_btn).performClick();
        assertEquals(mall.getString(R.string.please_input), ShadowToast.getTextOfLatestToast());
        RichEditor editor = feedback.getView().findViewById(R.id.editor);
        // The content is set as HTML directly on the RichEditor, the form the submit reads.
        editor.setHtml("<p>希望增加夜间配送</p>");
        feedback.getView().findViewById(R.id.complete_btn).performClick();
        waitFor("the answer", () -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertTrue(!feedback.isAdded());
        assertTrue(top() == detail);
    }
}
