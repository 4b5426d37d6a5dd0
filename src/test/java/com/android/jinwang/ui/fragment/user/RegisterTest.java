/*
 * Walks the registration screen from its protocol dialog through the SMS code, the personal fields
 * and the birthday and hometown pickers. It then checks the account the backend stored and logs in
 * with it. sendForTheSmsCode is the shared entry: it accepts the protocol, enters the phone and
 * waits until the backend holds a code. The other tests show what a wrong code, a missing sex and
 * the protocol dialog block.
 */
package com.android.jinwang.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentBirthdayPickerBinding;
import com.android.jinwang.databinding.FragmentModifyAddressBinding;
import com.android.jinwang.databinding.FragmentRegisterBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import backend.Account;

/** J10: register an account (protocol page, birthday and hometown pickers). */
public class RegisterTest extends AppTest {

    @Test
    public void registeringWithTheSmsCodeMakesAnAccountThatCanLogIn() {
        String phone = newPhone();
        RegisterFragment register = sendForTheSmsCode(phone);
        FragmentRegisterBinding b = binding(register);
        assertTextFits(b.sendVerifyClick);
        // The code typed in is the last one the backend sent to this phone.
        b.etVerify.setText(backend.lastSmsCode(phone));
        b.etPassword.setText(PASSWORD);
        b.etNickname.setText("阿海");
        b.etRealname.setText("王海");
        b.rbWomanCheck.setChecked(true);
        b.etHobby.setText("钓鱼");

        b.llBornClick.performClick();
        idle();
        BirthdayPickerFragment birthday = (BirthdayPickerFragment) main.getTopFragment();
        ((FragmentBirthdayPickerBinding) binding(birthday)).tvBirthdayClick.performClick();
        idle();
        // The picker is submitted without turning it, and the assert below expects today's date in
        // yyyy-MM-dd.
        pickerSubmit();
        clickText(birthday.getView(), main.getString(R.string.save));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), b.tvBornYearMouth.getText().toString());

        b.llHometownClick.performClick();
        idle();
        ModifyAddressFragment home = (ModifyAddressFragment) main.getTopFragment();
        FragmentModifyAddressBinding hb = binding(home);
        hb.selectCityClick.performClick();
        // The region picker appears later in the activity window, so the test waits for its submit
        // label there.
        waitFor("the region picker", () -> findText(decor(), main.getString(R.string.pickerview_submit)) != null);
        pickerSubmit();
        hb.etDetailAddress.setText("渔港路8号");
        // The area is read back so that the expected hometown is that area with the detail address
        // appended.
        String area = hb.addressAreaText.getText().toString();
        clickText(home.getView(), main.getString(R.string.save));
        assertEquals(area + "渔港路8号", b.tvHometown.getText().toString());

        b.btnRegister.performClick();
        // First the account must exist and then the screen must close, and each has its own wait.
        waitFor("the account", () -> backend.store().byPhone(phone) != null);
        waitFor("the screen to close", () -> !register.isAdded());
        Account a = backend.store().byPhone(phone);
        assertEquals("王海", a.user_truename);
        // Sex 1 matches the woman button checked above.
        assertEquals(1, a.user_sex);
        assertEquals(b.tvBornYearMouth.getText().toString(), a.user_birthday);
        assertEquals(area + "渔港路8号", a.home_address);
        assertTrue(a.home_region_id > 0);
        logIn(phone);
    }

    @Test
    public void aWrongCodeMakesNoAccount() {
        String phone = newPhone();
        RegisterFragment register = sendForTheSmsCode(phone);
        FragmentRegisterBinding b = binding(register);
        // Picks a code that cannot match: all ones if the sent code is all zeros, else all zeros.
        b.etVerify.setText("000000".equals(backend.lastSmsCode(phone)) ? "111111" : "000000");
        b.etPassword.setText(PASSWORD);
        b.etNickname.setText("阿江");
        b.etRealname.setText("李江");
        b.btnRegister.performClick();
        // With no sex chosen, the screen refuses before any request, so the toast is checked at
        // once.
        assertEquals(main.getString(R.string.please_select_sex), ShadowToast.getTextOfLatestToast());
        b.rbManCheck.setChecked(true);
        b.btnRegister.performClick();
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.store().byPhone(phone));
        assertTrue(register.isAdded());
    }

    @Test
    public void theProtocolLinkShowsTheArticleAndCancellingLeaves() {
        RegisterFragment register = openRegister();
        Dialog protocol = ShadowDialog.getLatestDialog();
        // The link in the protocol dialog dismisses it and opens the web page with the agreement.
        protocol.findViewById(R.id.tv_protocol_click).performClick();
        waitFor("the protocol page", () -> main.getTopFragment() instanceof WebPageFragment);
        assertFalse(protocol.isShowing());
        assertTrue(findText(main.getTopFragment().getView(), "用户注册协议") != null);

        main.onBackPressed();
        idle();
        RegisterFragment again = openRegister();
        // Cancelling the dialog closes only the second register screen, and the first stays on the
        // stack.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.cancel));
        assertFalse(again.isAdded());
        assertTrue(register.isAdded());
    }

    private RegisterFragment openRegister() {
        RegisterFragment register = open(RegisterFragment.newInstance());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return register;
    }

    /** Agrees to the protocol, enters the phone and sends for the SMS code until the backend has sent it. */
    private RegisterFragment sendForTheSmsCode(String phone) {
        RegisterFragment register = openRegister();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.confirm));
        FragmentRegisterBinding b = binding(register);
        b.etPhone.setText(phone);
        b.sendVerifyClick.performClick();
        waitFor("the SMS code", () -> backend.lastSmsCode(phone) != null);
        return register;
    }

    private View decor() {
        return main.getWindow().getDecorView();
    }

    private void pickerSubmit() {
        clickText(decor(), main.getString(R.string.pickerview_submit));
    }
}
