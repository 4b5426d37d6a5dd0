/*
 * Checks that the feed's "我" tab opens a separate screen listing only the signed-in user's posts
 * of every type. Another user publishes a snapshot first, so its absence shows the filtering. "我"
 * then publishes a snapshot and an article.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

import static com.android.jinwang.enumerate.BojianType.JIAWEN;
import static com.android.jinwang.enumerate.BojianType.KUAIZHAO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.android.jinwang.R;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.databinding.FragmentDongtaiBinding;

import org.junit.Test;

import java.util.Arrays;

/** J53: my own bojian, from the feed's "me" tab. */
public class MineBojianTest extends BojianCase {

    @Test
    public void theMeTabListsOnlyMyPostsOfEveryType() {
        signUpAndLogIn("别人");
        publish(KUAIZHAO, unique("别人的"), "http://img/o.jpg");
        signUpAndLogIn("我");
        BojianData snap = publish(KUAIZHAO, unique("我的快照"), "http://img/m.jpg");
        BojianData article = publish(JIAWEN, unique("我的佳文"), "<p>正文</p>");
        openMainAsUser();
        DongtaiFragment dongtai = child(open(BojianMainFragment.newInstance()), DongtaiFragment.class);

        clickText(dongtai.getView(), "我");
        // Clicking "我" pushes a MineBojianContainerFragment on top of main instead of switching a
        // tab inside the feed.
        MineBojianContainerFragment container = (MineBojianContainerFragment) main.getTopFragment();
        assertNotNull(findText(container.getView(), main.getString(R.string.mine_bojian)));
        MineBojianFragment mine = child(container, MineBojianFragment.class);
        // The expected order puts the article before the snapshot, the reverse of publishing
        // order, so the newest post comes first.
        waitFor("my posts", () -> titles(mine).equals(Arrays.asList(article.getPost_title(), snap.getPost_title())));
        // the feed keeps its relation tab: "me" opens a screen, it is no filter
        assertEquals(0, ((FragmentDongtaiBinding) binding(dongtai)).tabSegmentBt.getSelectedIndex());
    }
}
