/*
 * Covers the session: logging in with an SMS code, refusing a wrong code, logging out from
 * settings in the main activity and in the mall activity, and being sent to login when the backend
 * no longer knows the token. Login state is read from UserHelper and the preferences, and its
 * effects are checked on the Mine and chat tabs. openVerifyLogin reaches the SMS login screen
 * through the password login screen and waits until the backend holds a code for the phone.
 */
package com.android.jinwang.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.databinding.FragmentChatMessageBinding;
import com.android.jinwang.databinding.FragmentLoginBinding;
import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.databinding.FragmentMineBinding;
import com.android.jinwang.databinding.FragmentVerifyLoginBinding;
import com.android.jinwang.ui.activity.ShopMainActivity;
import com.android.jinwang.ui.fragment.MainFragment;
import com.android.jinwang.ui.fragment.chatmsg.ChatMessageFragment;
import com.android.jinwang.utils.PrefereUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import me.yokeyword.fragmentation.SupportFragment;

/** J09 log in with an SMS code, J13 log out, J14 forced re-login when the token has expired. */
public class SessionTest extends AppTest {

    @Test
    public void loggingInWithAnSmsCodeShowsTheUserOnTheMineTab() {
        String phone = signUp("老孙");
        VerifyLoginFragment verify = openVerifyLogin(phone);
        FragmentVerifyLoginBinding b = binding(verify);
        // The code is read from the backend under the same key that openVerifyLogin waited on.
        b.etVerify.setText(backend.smsCode(phone, "1"));
        b.btnLogin.performClick();
        waitFor("login", UserHelper::isLogin);
        // After login the main screen is on top, and its Mine tab fills in the user's name from
        // the server.
        FragmentMineBinding mine = binding(((MainFragment) main.getTopFragment()).findFragment(MineFragment.class));
        waitFor("the user's name", () -> "老孙".equals(mine.tvUserName.getText().toString()));
        assertFalse(verify.isAdded());
        // Unlike the password login, an SMS login leaves the remembered phone empty.
        assertEquals("", PrefereUtils.getInstance().getLastPhone());
    }

    @Test
    public void aWrongSmsCodeDoesNotLogIn() {
        String phone = signUp("老钱");
        VerifyLoginFragment verify = openVerifyLogin(phone);
        FragmentVerifyLoginBinding b = binding(verify);
        // Picks a code that cannot match: all ones if the sent code is all zeros, else all zeros.
        b.etVerify.setText("000000".equals(backend.smsCode(phone, "1")) ? "111111" : "000000");
        b.btnLogin.performClick();
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserHelper.isLogin());
        assertTrue(verify.isAdded());
    }

    @Test
    public void loggingOutClearsTheSessionAndTheMineTabAsksForLogin() {
        signUpAndLogIn("老李");
        openMain();
        ((FragmentMainBinding) binding(main.getTopFragment())).tabs.selectTab(4);
        idle();
        MineFragment mine = ((MainFragment) main.getTopFragment()).findFragment(MineFragment.class);
        clickText(mine.getView(), main.getString(R.string.setting));
        SettingFragment setting = (SettingFragment) main.getTopFragment();
        // No wait follows the click, so the session, the stored token and the settings screen must
        // all be gone at once.
        clickText(setting.getView(), "退出登录");
        assertFalse(UserHelper.isLogin());
        assertEquals("", PrefereUtils.getInstance().getToken());
        assertFalse(setting.isAdded());
        assertNotNull(findText(mine.getView(), main.getString(R.string.go_to_login)));
        ChatMessageFragment chat = ((MainFragment) main.getTopFragment()).findFragment(ChatMessageFragment.class);
        // Once logged out, the chat tab hides its tab strip.
        assertEquals(View.GONE, ((FragmentChatMessageBinding) binding(chat)).tabs.getVisibility());
    }

    @Test
    public void loggingOutInTheMallLeavesTheMall() {
        signUpAndLogIn("老周");
        // A separate mall activity is built and settings is started on its top fragment, so the
        // logout runs inside the mall.
        ShopMainActivity mall = Robolectric.buildActivity(ShopMainActivity.class).setup().get();
        idle();
        SettingFragment setting = SettingFragment.newInstance();
        ((SupportFragment) mall.getTopFragment()).start(setting);
        idle();
        clickText(setting.getView(), "退出登录");
        assertFalse(UserHelper.isLogin());
        assertTrue(mall.isFinishing());
    }

    @Test
    public void anExpiredTokenLogsOutAndOpensTheLoginScreen() {
        // The token is set only on the device and the backend has no such session, so opening a
        // screen that uses it must end on the login screen.
        UserHelper.login("a-token-the-server-no-longer-knows");
        open(MyQrCodeFragment.newInstance());
        waitFor("the login screen", () -> main.getTopFragment() instanceof LoginFragment);
        assertFalse(UserHelper.isLogin());
    }

    private VerifyLoginFragment openVerifyLogin(String phone) {
        LoginFragment login = open(LoginFragment.newInstance());
        ((FragmentLoginBinding) binding(login)).loginUserVerify.performClick();
        idle();
        VerifyLoginFragment verify = (VerifyLoginFragment) main.getTopFragment();
        // Switching to SMS login replaces the password login screen instead of keeping it below.
        assertFalse(login.isAdded());
        FragmentVerifyLoginBinding b = binding(verify);
        b.etPhone.setText(phone);
        b.sendVerifyClick.performClick();
        waitFor("the SMS code", () -> backend.smsCode(phone, "1") != null);
        return verify;
    }
}
