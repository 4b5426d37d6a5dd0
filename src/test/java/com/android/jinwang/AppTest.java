package com.android.jinwang;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.commonlibs.base.BaseFragment;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.Login;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.enumerate.VerifyCodeType;
import com.android.jinwang.ui.activity.MainActivity;
import com.android.jinwang.utils.PrefereUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.Account;
import backend.ApiError;
import backend.Backend;
import backend.Route;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * What the job tests share: the backend stand-in (the setting points the app at it), accounts made
 * through the app's own API, the main screen, and waiting for answers that arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String PASSWORD = "secret12";
    /** The chat password EmUtils gives every account. */
    private static final String EM_PASSWORD = "EM_PASSWORD_PLACEHOLDER";
    private static long sPhones = 13900000000L;

    protected Backend backend;
    protected MainActivity main;
    /** Drives the main screen's lifecycle (e.g. pause and resume, as when another activity was on top). */
    protected ActivityController<MainActivity> mainController;

    /** The routes that failing() replaced, put back when the test ends. */
    private final Map<String, Route> mServed = new HashMap<>();

    @Before
    public void startBackend() {
        backend = Backend.get();
    }

    @After
    public void logOut() {
        settle();
        mServed.forEach(backend::route);
        if (UserHelper.isLogin()) {
            UserHelper.loginOut();
        }
    }

    /**
     * Lets the requests and chat calls still running reach their screens before the test ends, so
     * that no answer of one test lands in the next (the main looper and the I/O threads outlive it).
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 10000;
        while (busyWorkers() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        idle();
    }

    private static boolean busyWorkers() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if ((name.startsWith("RxCachedThreadScheduler") || name.startsWith("em-client"))
                    && (thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }

    /** A phone number no account of this JVM has yet. */
    protected static synchronized String newPhone() {
        return String.valueOf(++sPhones);
    }

    /** Signs up a new account through the app's API (with the SMS code the backend sent). */
    protected String signUp(String nickname) {
        String phone = newPhone();
        ApiClient.getUserApi().sendSms(ApiClient.toMap(new String[]{"user_phone", phone},
                new String[]{"type", VerifyCodeType.REGISTER.getValue()})).blockingFirst();
        ApiClient.getUserApi().register(ApiClient.toMap(new Object[]{"user_phone", phone},
                new Object[]{"user_password", PASSWORD},
                new Object[]{"code", backend.lastSmsCode(phone)},
                new Object[]{"user_nickname", nickname})).blockingFirst();
        return phone;
    }

    /** Logs the account in as LoginFragment does: the token the backend answers is kept. */
    protected void logIn(String phone) {
        Login login = ApiClient.getUserApi().login(ApiClient.toMap(new Object[]{"user_phone", phone},
                new Object[]{"user_password", PASSWORD})).blockingFirst().getData();
        UserHelper.login(login.getUser_token());
    }

    /** The backend's account of this phone. */
    protected Account accountOf(String phone) {
        return backend.store().byPhone(phone);
    }

    /** Makes the two accounts friends through the app's API: a asks, b accepts. */
    protected void befriend(String a, String b) {
        logIn(a);
        ApiClient.getContactApi().addFriends(ApiClient.toMap(new Object[][]{{"user_id", accountOf(b).user_id}})).blockingFirst();
        logIn(b);
        ApiClient.getContactApi().acceptFriends(ApiClient.toMap(new Object[][]{{"user_id", accountOf(a).user_id}})).blockingFirst();
    }

    /** Logs in as LoginFragment does, chat service included (its account is the phone). */
    protected void logInWithChat(String phone) throws Exception {
        logIn(phone);
        PrefereUtils.getInstance().saveLastPhone(phone);
        try {
            EMClient.getInstance().createAccount(phone, EM_PASSWORD);
        } catch (HyphenateException alreadyThere) {
            // made by an earlier login
        }
        EMClient.getInstance().logout(true);
        CountDownLatch done = new CountDownLatch(1);
        EMClient.getInstance().login(phone, EM_PASSWORD, new EMCallBack() {
            public void onSuccess() { done.countDown(); }
            public void onError(int code, String error) { done.countDown(); }
            public void onProgress(int progress, String status) { }
        });
        done.await(10, TimeUnit.SECONDS);
        assertTrue(EMClient.getInstance().isLoggedInBefore());
    }

    /** Keeps the user's info as MineFragment does once it has loaded it (list screens read it from there). */
    protected static UserInfo cacheUserInfo() {
        UserInfo info = ApiClient.getUserApi().userInfo(ApiClient.toMap(new Object[][]{{"user_token", UserHelper.getToken()}}))
                .blockingFirst().getData();
        UserHelper.saveUserInfo(info);
        return info;
    }

    protected String signUpAndLogIn(String nickname) {
        String phone = signUp(nickname);
        logIn(phone);
        return phone;
    }

    /** The main screen, as the launcher opens it. */
    protected MainActivity openMain() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        idle();
        return main;
    }

    /** Starts a screen from the top one, as the app's screens do. */
    protected <T extends SupportFragment> T open(T fragment) {
        if (main == null) {
            openMain();
        }
        ((SupportFragment) main.getTopFragment()).start(fragment);
        idle();
        return fragment;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (answers come from the I/O thread), then until
     * the requests still running have reached their screens.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        // The backend may hold the change before the app has its answer: let the answers arrive.
        settle();
    }

    /** Until the test ends the backend answers path with an error code, as a failing server does. */
    protected void failing(String path) {
        mServed.put(path, backend.route(path));
        backend.route(path, req -> {
            throw ApiError.fail("服务繁忙");
        });
    }

    /** Waits until the screen shows BaseFragment's error view (no rows) in place of its loading view. */
    protected static void waitForErrorView(Fragment screen) {
        String tip = RuntimeEnvironment.getApplication().getString(R.string.data_empty_tip);
        waitFor("the error view", () -> findText(screen.getView(), tip) != null);
    }

    /** Clicks the nearest clickable view holding a TextView that shows exactly this text. */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            fail("no view shows " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The row of the list that shows exactly this text. */
    protected static View rowShowing(ListView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (findText(rows.getChildAt(i), text) != null) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Pulls the refresh layout down with the finger and lets go. */
    protected static void pull(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {10, 60, 200, 400, 600};
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, 20, ys[Math.min(i, ys.length - 1)], 0);
            refreshLayout.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** Fails unless a line of the view's text (its text size) fits between its top and bottom padding. */
    protected static void assertTextFits(View view) {
        TextView text = (TextView) view;
        assertTrue(text.getText() + " is cut", text.getHeight() - text.getPaddingTop() - text.getPaddingBottom() >= text.getTextSize());
    }

    /** The shown TextView with exactly this text, or null. */
    protected static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The popup window shown last (QMUIPopup menus), or null. */
    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Answers the picture picker the screen has just opened (PictureSelector's stand-in) with a one-pixel
     * image chosen from the device storage (a document provider); the picker's answer goes back to the screen.
     */
    protected void pickFile(String name) {
        pickFile(main, name);
    }

    /** The same, for a screen of another activity (the mall's). */
    protected void pickFile(Activity host, String name) {
        ShadowActivity.IntentForResult selector = shadowOf(host).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, selector.intent).setup().get();
        Uri file = Uri.parse("content://com.android.externalstorage.documents/document/primary%3APictures%2F" + name);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "png", png);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(host.getContentResolver()).registerInputStream(file, new ByteArrayInputStream(png.toByteArray()));
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        shadowOf(host).receiveResult(selector.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Turns the wheels of the option picker on screen to these rows (left to right) and confirms. */
    protected void pickOptions(int... rows) {
        View decor = main.getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(decor, NumberPicker.class, wheels);
        for (int i = 0; i < rows.length; i++) {
            // as a turn of the wheel does: the value changes and the columns to its right follow
            ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheels.get(i), "setValueInternal",
                    ReflectionHelpers.ClassParameter.from(int.class, rows[i]),
                    ReflectionHelpers.ClassParameter.from(boolean.class, true));
        }
        clickText(decor, "确定");
    }

    private static <V extends View> void collect(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view) && view.isShown()) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** The screen's own binding (BaseFragment.mDataBinding). */
    @SuppressWarnings("unchecked")
    protected static <B extends ViewDataBinding> B binding(Fragment fragment) {
        try {
            Field field = BaseFragment.class.getDeclaredField("mDataBinding");
            field.setAccessible(true);
            B binding = (B) field.get(fragment);
            assertTrue("no binding yet", binding != null);
            return binding;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
