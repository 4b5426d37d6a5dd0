/*
 * Drives the password login screen through its widgets and checks the result in the session
 * helper, the preferences and the fragment stack. A correct password logs in, remembers the phone
 * and closes the screen; a wrong one leaves the user logged out with the screen still open.
 */
package com.android.jinwang.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.jinwang.AppTest;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.databinding.FragmentLoginBinding;
import com.android.jinwang.utils.PrefereUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J08: log in with phone and password. */
public class LoginTest extends AppTest {

    @Test
    public void loggingInKeepsTheTokenAndClosesTheScreen() {
        String phone = signUp("小王");
        LoginFragment login = open(LoginFragment.newInstance());
        FragmentLoginBinding b = binding(login);
        b.etPhone.setText(phone);
        b.etPassword.setText(PASSWORD);
        b.btnLogin.performClick();
        // The click only starts the request, so the test waits for the session first; idle then
        // lets the screen close before the asserts.
        waitFor("login", UserHelper::isLogin);
        idle();
        assertEquals(phone, PrefereUtils.getInstance().getLastPhone());
        // No stored preference value may equal the password, so only the phone is kept on the
        // device.
        assertFalse(main.getSharedPreferences("jinwang_prefs", Context.MODE_PRIVATE).getAll().containsValue(PASSWORD));
        assertFalse(login.isAdded());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        String phone = signUp("小李");
        LoginFragment login = open(LoginFragment.newInstance());
        FragmentLoginBinding b = binding(login);
        b.etPhone.setText(phone);
        b.etPassword.setText("wrong-password");
        b.btnLogin.performClick();
        // Any toast marks that the reply has come back, and only then do the logged-out state and
        // the open screen mean anything.
        waitFor("an answer", () -> ShadowToast.getLatestToast() != null);
        assertFalse(UserHelper.isLogin());
        assertTrue(login.isAdded());
    }
}
