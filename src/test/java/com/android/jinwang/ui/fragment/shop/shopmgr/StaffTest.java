/*
 * Drives the staff showcase of a new verified shop. It covers adding a member with an avatar,
 * editing and deleting a row, refusing a reused staff number, and showing the error view when the
 * list fails. Screens are checked against the staff list the logged-in owner gets from the API
 * through staff(). addStaff seeds members through the same API, so both need the owner logged in.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.StaffData;
import com.android.jinwang.databinding.FragmentAddStaffBinding;
import com.android.jinwang.databinding.FragmentEditBinding;
import com.android.jinwang.ui.fragment.EditFragment;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J133: the staff showcase (list, add with avatar, edit number and intro, delete). */
public class StaffTest extends ShopOwnerTest {

    @Test
    public void aStaffMemberIsAddedWithAvatarAndStatus() {
        openShop("员工店");
        StaffListFragment list = fromMenu("员工风采");
        clickText(list.getView(), "添加");
        AddStaffFragment form = (AddStaffFragment) main.getTopFragment();
        FragmentAddStaffBinding b = binding(form);
        b.submit.performClick();
        // Submitting before an avatar is uploaded only toasts the picture prompt.
        assertEquals(form.getString(R.string.please_select_pic), ShadowToast.getTextOfLatestToast());
        b.avatar.performClick();
        pickFile("face.png");
        QMUIEmptyView loading = find(form.getView(), QMUIEmptyView.class);
        // The loading view hides when the avatar upload ends.
        waitFor("the upload", () -> loading.getVisibility() != View.VISIBLE);
        fill(b, "007", "小美");
        // One tap on the online row; the saved status is then 0.
        b.llOnlineClick.performClick();
        b.submit.performClick();
        // The list shows the new name only after the save has been answered.
        waitFor("the list", () -> showsPart(list.getView(), "小美"));
        StaffData staff = staff().get(0);
        assertEquals("13566667777", staff.getUser_phone());
        assertEquals(0, staff.getUser_status());
        // The avatar is stored as a .jpg although a png was picked.
        assertTrue(staff.getUser_img(), staff.getUser_img().endsWith(".jpg"));
    }

    @Test
    public void editingAndDeletingWorkOnTheRow() {
        openShop("编辑店");
        // Seeded through the API with status 1, so the list has one row to edit.
        addStaff("008", "阿强");
        StaffListFragment list = fromMenu("员工风采");
        waitFor("the row", () -> showsPart(list.getView(), "阿强"));
        clickText(list.getView(), "编辑");
        FragmentAddStaffBinding b = binding((AddStaffFragment) main.getTopFragment());
        waitFor("the form", () -> "阿强".contentEquals(b.etName.getText()));
        b.etStaffId.setText("018");
        b.etName.setText("阿强哥");
        b.llDetailIntroClick.performClick();
        // The intro row opens EditFragment; its top-bar action hands the text back, and idle()
        // returns to the form.
        EditFragment intro = (EditFragment) main.getTopFragment();
        this.<FragmentEditBinding>binding(intro).textInputLayout.getEditText().setText("十年老师傅");
        intro.getView().findViewById(R.id.topbar_right_action_button).performClick();
        idle();
        b.submit.performClick();
        waitFor("the edit", () -> showsPart(list.getView(), "阿强哥"));
        // The edited number and intro are read back from the API, not from the form.
        assertEquals("018", staff().get(0).getUser_num());
        assertEquals("十年老师傅", staff().get(0).getUser_introduce());
        clickText(list.getView(), "删除");
        // Delete has only one row to act on, so the name vanishes and the backend list empties.
        waitFor("the row to go", () -> !showsPart(list.getView(), "阿强哥"));
        assertTrue(staff().isEmpty());
    }

    @Test
    public void aStaffNumberIsUsedOnlyOnce() {
        openShop("编号店");
        addStaff("009", "老王");
        // A null argument opens the form for a new member.
        AddStaffFragment form = open(AddStaffFragment.newInstance(null));
        FragmentAddStaffBinding b = binding(form);
        b.avatar.performClick();
        pickFile("face.png");
        QMUIEmptyView loading = find(form.getView(), QMUIEmptyView.class);
        waitFor("the upload", () -> loading.getVisibility() != View.VISIBLE);
        fill(b, "009", "小王");
        b.submit.performClick();
        // The backend refuses the reused number, and only the first member remains.
        waitFor("the refusal", () -> "员工编号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, staff().size());
    }

    private static void fill(FragmentAddStaffBinding b, String number, String name) {
        b.etStaffId.setText(number);
        b.etName.setText(name);
        b.etPhoneNum.setText("13566667777");
        b.etGoodsAt.setText("美发");
    }

    private static void addStaff(String number, String name) {
        ok(ApiClient.getShopMgrApi().addStaff(ApiClient.toMap(new Object[][]{{"user_num", number},
                {"user_phone", "13566667777"}, {"user_name", name}, {"user_img", "files/a.png"},
                {"user_specialty", "剪发"}, {"user_status", 1}})));
    }

    private static List<StaffData> staff() {
        return ok(ApiClient.getShopMgrApi().staffList());
    }

    @Test
    public void staffThatCannotLoadShowTheErrorView() {
        openShop("空岗店");
        // failing makes the staff list endpoint fail before the page opens.
        failing("/api/shop/staffList");
        waitForErrorView(fromMenu("员工风采"));
    }
}
