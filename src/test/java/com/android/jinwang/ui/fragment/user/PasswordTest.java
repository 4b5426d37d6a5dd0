/*
 * Covers the forgotten-password flow from the login screen and the change-password flow from the
 * settings screen. Each result is checked in the backend's account store, not only on screen. The
 * reset reads the SMS code straight from the backend. The change tests walk the input checks in
 * the order the screen meets them.
 */
package com.android.jinwang.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentForgetPwdBinding;
import com.android.jinwang.databinding.FragmentLoginBinding;
import com.android.jinwang.databinding.FragmentModifyPwdBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J11 reset a forgotten password, J12 change the password. */
public class PasswordTest extends AppTest {

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        String phone = signUp("小冯");
        LoginFragment login = open(LoginFragment.newInstance());
        ((FragmentLoginBinding) binding(login)).forgetPassword.performClick();
        idle();
        ForgetPwdFragment forget = (ForgetPwdFragment) main.getTopFragment();
        FragmentForgetPwdBinding b = binding(forget);
        b.etPhone.setText(phone);
        b.sendVerifyClick.performClick();
        // The code exists only once the backend has handled the send, so the test waits for it
        // before typing it in.
        waitFor("the SMS code", () -> backend.smsCode(phone, "3") != null);
        b.etVerify.setText(backend.smsCode(phone, "3"));
        b.etPassword.setText("newpass34");
        b.btnConfirm.performClick();
        waitFor("the reset", () -> !forget.isAdded());
        // The new password is in the store, and the login screen under the reset screen is still
        // on the stack.
        assertEquals("newpass34", backend.store().byPhone(phone).password);
        assertTrue(login.isAdded());
    }

    @Test
    public void resettingAnUnregisteredPhoneSendsNoCode() {
        String phone = newPhone();
        ForgetPwdFragment forget = open(ForgetPwdFragment.newInstance());
        FragmentForgetPwdBinding b = binding(forget);
        b.etPhone.setText(phone);
        b.sendVerifyClick.performClick();
        waitFor("the refusal", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // The unknown phone got no code, and the send button is still enabled after the refusal.
        assertTrue(backend.smsCode(phone, "3") == null);
        assertTrue(b.sendVerifyClick.isEnabled());
    }

    @Test
    public void changingThePasswordFromTheSettings() {
        String phone = signUpAndLogIn("小陈");
        FragmentModifyPwdBinding b = openModifyPwd();
        b.etOriginalPwd.setText(PASSWORD);
        b.etNewPwd.setText("changed56");
        b.etConfirmNewPwd.setText("changed56");
        b.btnConfirm.performClick();
        waitFor("the change", () -> !(main.getTopFragment() instanceof ModifyPwdFragment));
        assertEquals("changed56", backend.store().byPhone(phone).password);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongOldPasswordOrAMismatchedConfirmationChangesNothing() {
        String phone = signUpAndLogIn("小褚");
        FragmentModifyPwdBinding b = openModifyPwd();
        b.etOriginalPwd.setText("not-my-password");
        b.etNewPwd.setText("changed56");
        b.btnConfirm.performClick();
        // With the confirmation empty, the screen refuses at once with a toast and sends no
        // request, so no wait is needed.
        assertEquals(main.getString(R.string.please_confim_password), ShadowToast.getTextOfLatestToast());
        b.etConfirmNewPwd.setText("changed56");
        b.btnConfirm.performClick();
        // The confirmation now matches but the old password is wrong, and the backend's refusal
        // arrives later.
        waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        b.etOriginalPwd.setText(PASSWORD);
        b.etConfirmNewPwd.setText("changed78");
        b.btnConfirm.performClick();
        // A correct old password with a mismatched confirmation is refused too, so the store keeps
        // the first password and the screen stays on top.
        waitFor("the refusal", () -> "两次输入的密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PASSWORD, backend.store().byPhone(phone).password);
        assertTrue(main.getTopFragment() instanceof ModifyPwdFragment);
    }

    /**
     * Reaches the change-password screen by its label in settings and checks it is on top before
     * taking its binding.
     */
    private FragmentModifyPwdBinding openModifyPwd() {
        SettingFragment setting = open(SettingFragment.newInstance());
        clickText(setting.getView(), main.getString(R.string.modify_password));
        assertTrue(main.getTopFragment() instanceof ModifyPwdFragment);
        return binding(main.getTopFragment());
    }
}
