/*
 * Drives the shop owner's banner, profile, business-hours and rich-text pages and checks each
 * result in the backend's shop record. Each test makes a new verified owner with openShop and
 * reaches its screen through the dashboard menu with fromMenu. It then acts on the screen's
 * bindings or views and waits on shopOf(owner), because saves reach the backend asynchronously.
 * The contact name the profile test first waits for is the one applyForShop sent.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.commonlibs.ui.RichEditorFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentCommuterTimeBinding;
import com.android.jinwang.databinding.FragmentModifyShopInfoBinding;
import com.android.jinwang.databinding.FragmentModifyShopPhotoBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.Mall;
import jp.wasabeef.richeditor.RichEditor;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * J124 banner photos, J125 shop profile, J126 business hours, J127 the rich-text pages (notice,
 * purchase notice, cooperation, honours, licences, hot-sale ad).
 */
public class ShopPagesTest extends ShopOwnerTest {

    @Test
    public void aPhotoPickedAndUploadedBecomesTheBanner() {
        String owner = openShop("门头店");
        ModifyShopInfoFragment info = fromMenu("店铺资料");
        FragmentModifyShopInfoBinding ib = binding(info);
        // The profile loads its shop asynchronously; a filled nickname marks it ready before the
        // photo row is used.
        waitFor("the shop", () -> ib.etShopNick.getText().length() > 0);
        ib.llShopPhotoClick.performClick();
        idle();
        ModifyShopPhotoFragment photos = (ModifyShopPhotoFragment) main.getTopFragment();
        FragmentModifyShopPhotoBinding b = binding(photos);
        b.uploadImgLayout.findViewById(R.id.add_photo_btn).performClick();
        idle();
        // action2 of the chooser dialog leads to picking a file, which pickFile answers with a
        // png.
        dialog().findViewById(R.id.action2).performClick();
        pickFile("front.png");
        // The upload counts as done once the layout has grown to two children.
        waitFor("the upload", () -> b.uploadImgLayout.getChildCount() == 2);
        clickText(photos.getView(), "保存");
        waitFor("the banner", () -> !shopOf(owner).shop_banner.isEmpty());
        String banner = shopOf(owner).shop_banner;
        // The stored banner must be a single name, with no comma, ending in .jpg even though a png
        // was picked.
        assertTrue(banner, banner.endsWith(".jpg") && !banner.contains(","));
    }

    @Test
    public void theProfileSavesContactAndPhone() {
        String owner = openShop("资料店");
        ModifyShopInfoFragment info = fromMenu("店铺资料");
        FragmentModifyShopInfoBinding b = binding(info);
        // Waits until the contact field shows the contact applyForShop sent, so the form holds the
        // loaded shop before it is edited.
        waitFor("the shop", () -> "张三".contentEquals(b.etContactName.getText()));
        assertEquals("资料店", b.etShopNick.getText().toString());
        b.etContactName.setText("王五");
        b.etContactPhone.setText("13922223333");
        clickText(info.getView(), "保存");
        waitFor("the save", () -> "王五".equals(shopOf(owner).shop_contacts));
        assertEquals("13922223333", shopOf(owner).shop_phone);
    }

    @Test
    public void hoursAreSentAsOnAndOffTimes() {
        String owner = openShop("营业店");
        CommuterTimeFragment hours = fromMenu("上下班时间");
        FragmentCommuterTimeBinding b = binding(hours);
        b.btnOk.performClick();
        // With no time chosen, OK only toasts the on-duty prompt.
        assertEquals(hours.getString(R.string.set_on_duty_time), ShadowToast.getTextOfLatestToast());
        b.llOnDutyClick.performClick();
        // submitPicker accepts whatever the picker shows, so only the HH:mm form of the times is
        // checked, not their values.
        submitPicker();
        b.llOffDutyClick.performClick();
        submitPicker();
        String on = b.tvOnDuty.getText().toString();
        assertTrue(on, on.matches("\\d\\d:\\d\\d"));
        b.btnOk.performClick();
        waitFor("the hours", () -> !shopOf(owner).shop_hours.isEmpty());
        // Hours are stored as on-off; for example, 09:00 and 18:00 give 09:00-18:00.
        assertEquals(on + "-" + b.tvOffDuty.getText(), shopOf(owner).shop_hours);
    }

    @Test
    public void eachRichTextPageShowsAndSavesItsOwnText() throws ReflectiveOperationException {
        String owner = openShop("图文店");
        // Each pair is a menu name and the public Mall.Shop field its page reads and writes.
        String[][] pages = {{"通知公告", "shop_notice"}, {"购买须知", "purchase_notice"},
                {"招商合作", "shop_cooperation"}, {"荣誉业绩", "shop_honor"}, {"证照上传", "shop_licence"},
                {"爆款广告", "shop_ad"}};
        for (String[] page : pages) {
            Field field = Mall.Shop.class.getField(page[1]);
            // Seeding old HTML in the backend before opening makes the page prove that it loads
            // its own field.
            field.set(shopOf(owner), "<p>旧" + page[0] + "</p>");
            SupportFragment screen = fromMenu(page[0]);
            RichEditor editor = ((RichEditorFragment) screen.getChildFragmentManager().findFragmentById(R.id.container)).getEditor();
            waitFor(page[0], () -> ("<p>旧" + page[0] + "</p>").equals(editor.getHtml()));
            editor.setHtml("<p>新" + page[0] + "</p>");
            screen.getView().findViewById(R.id.complete_btn).performClick();
            // The page closes once its save is answered, so the field is read only after that.
            waitFor(page[0] + " saved", () -> !screen.isAdded());
            assertEquals("<p>新" + page[0] + "</p>", field.get(shopOf(owner)));
        }
    }

    @Test
    public void anEmptyPageIsNotSent() {
        String owner = openShop("空白店");
        ShopNoticeFragment notice = fromMenu("通知公告");
        notice.getView().findViewById(R.id.complete_btn).performClick();
        // An empty editor gives the please_input toast, and the notice stays empty in the backend.
        assertEquals(notice.getString(R.string.please_input), ShadowToast.getTextOfLatestToast());
        assertEquals("", shopOf(owner).shop_notice);
    }
}
