/*
 * Drives the settings screens through the app's UI under Robolectric, against an in-process
 * backend whose accounts a test can read and change directly. Each test signs up and logs in,
 * reaches a screen by tapping its row in a fresh settings fragment through fromSettings, acts on
 * the data-binding views, and then checks both the UI and the backend account or API lists. The
 * list tests count data rows with rows, which leaves out header and footer views, and read the
 * first data row with row. ok blocks on an API observable, fails the test on an unsuccessful
 * Result and returns its data.
 */
package com.android.jinwang.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.commonlibs.net.Result;
import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.databinding.AdapterSwipeUserListBinding;
import com.android.jinwang.databinding.FragmentNewMsgSettingBinding;
import com.android.jinwang.databinding.FragmentPrivacyBinding;
import com.android.jinwang.databinding.FragmentRefreshListBinding;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Account;
import io.reactivex.Observable;
import me.yokeyword.fragmentation.SupportFragment;

/** J20 privacy switches, J21 blacklist, J22 one-window list, J23 new-message settings. */
public class SettingsTest extends AppTest {

    @Test
    public void privacySwitchesShowAndSaveTheServersValues() {
        // signUpAndLogIn returns the phone it used, which is the key for looking up the backend
        // account.
        String phone = signUpAndLogIn("小邓");
        Account a = backend.store().byPhone(phone);
        // The stored account is changed before the screen opens, so this switch must load closed
        // while the others keep the account's values; the later waits on the same object's fields
        // show that saves land in it.
        a.dialing_through_personal_information_pages = 0;
        FragmentPrivacyBinding b = binding(fromSettings(R.string.privacy_setting));
        // a switch starts closed: the loaded profile opens those set to 1
        waitFor("the switches", () -> b.switchDistance.isSwitchOpen());
        // The dial-in switch mirrors the 0 set above, so this checks that a 0 leaves a switch
        // closed.
        assertFalse(b.switchDialInProfile.isSwitchOpen());

        // Tapping the row, not the switch itself, toggles it; the switch flips at once but the
        // save reaches the server asynchronously, hence the waitFor on the account field.
        b.rlSwitchDistance.performClick();
        assertFalse(b.switchDistance.isSwitchOpen());
        waitFor("the saved switch", () -> a.display_distance == 0);
        b.rlSwitchDialInProfile.performClick();
        waitFor("the saved switch", () -> a.dialing_through_personal_information_pages == 1);
        // Saving one switch must leave the others as they were, so both of these stay at 1.
        assertEquals(1, a.receive_voice_information);
        assertEquals(1, a.allow_others_to_see_my_state);

        // Going back and reopening builds a new screen that loads from the server, so the
        // assertions check the saved values rather than state left in the old fragment.
        main.onBackPressed();
        idle();
        FragmentPrivacyBinding again = binding(fromSettings(R.string.privacy_setting));
        waitFor("the reloaded switches", () -> again.switchDialInProfile.isSwitchOpen());
        assertFalse(again.switchDistance.isSwitchOpen());
    }

    @Test
    public void aBlacklistedUserIsListedAndRemoved() {
        // signUp without logging in creates the user to block; the next login makes a different
        // user the caller.
        String other = signUp("讨厌鬼");
        signUpAndLogIn("小范");
        int otherId = backend.store().byPhone(other).user_id;
        // The user is blacklisted through the API before the list opens, so the screen's first
        // load already has exactly one row.
        ok(ApiClient.getBojianApi().addBlack(ApiClient.toMap(new Object[][]{{"user_id", otherId}})));
        FragmentRefreshListBinding b = binding(fromSettings(R.string.block_list));
        waitFor("the blacklist", () -> rows(b.listItem) == 1);
        AdapterSwipeUserListBinding row = row(b.listItem);
        assertEquals("讨厌鬼", row.name.getText().toString());
        // The row's remove button asks the server to drop the entry, and the list then shrinks to
        // zero rows.
        row.remove.performClick();
        waitFor("the removal", () -> rows(b.listItem) == 0);
        // Asking the API again confirms that the removal reached the server and did not just
        // change the adapter.
        assertTrue(ok(ApiClient.getUserApi().blackList()).isEmpty());

        // A pull refresh on the now empty list must show the empty-data tip, which is searched for
        // from the root view.
        pull(b.refreshLayout);
        waitFor("the empty list", () -> findText(b.getRoot().getRootView(), main.getString(R.string.data_empty_tip)) != null);
    }

    @Test
    public void aOneWindowUserIsListedAndRemoved() {
        String other = signUp("老朋友");
        signUpAndLogIn("小方");
        // The same flow as the blacklist test, but the entry is added with addOne and checked
        // against oneList.
        ok(ApiClient.getBojianApi().addOne(ApiClient.toMap(new Object[][]{{"user_id", backend.store().byPhone(other).user_id}})));
        FragmentRefreshListBinding b = binding(fromSettings(R.string.one_window));
        waitFor("the list", () -> rows(b.listItem) == 1);
        AdapterSwipeUserListBinding row = row(b.listItem);
        assertEquals("老朋友", row.name.getText().toString());
        row.remove.performClick();
        waitFor("the removal", () -> rows(b.listItem) == 0);
        assertTrue(ok(ApiClient.getUserApi().oneList()).isEmpty());
    }

    @Test
    public void theBlacklistAndTheOneWindowListEndTheirLoadingWithoutANetwork() {
        signUpAndLogIn("小田");
        // Clearing the active network on the shadowed ConnectivityManager makes the app see no
        // connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Each list is opened fresh from settings and must end in its error view rather than keep
        // loading; going back between the two returns to settings.
        for (int title : new int[]{R.string.block_list, R.string.one_window}) {
            waitForErrorView(fromSettings(title));
            main.onBackPressed();
            idle();
        }
    }

    @Test
    public void turningNotificationsOffHidesSoundAndVibrationAndIsKept() {
        signUpAndLogIn("小石");
        FragmentNewMsgSettingBinding b = binding(fromSettings(R.string.new_message_notify));
        // Notifications start switched on, with the sound row shown.
        assertTrue(b.switchNotify.isSwitchOpen());
        assertEquals(View.VISIBLE, b.rlSwitchSound.getVisibility());
        // Vibration is turned off before notifications, so the last assertions can show that the
        // hidden rows keep their own values.
        b.rlSwitchVibrate.performClick();
        b.rlSwitchNotify.performClick();
        assertFalse(b.switchNotify.isSwitchOpen());
        assertEquals(View.GONE, b.rlSwitchSound.getVisibility());
        assertEquals(View.GONE, b.rlSwitchVibrate.getVisibility());

        main.onBackPressed();
        idle();
        // The reopened screen must read the kept setting: notifications off and their sub-rows
        // hidden.
        FragmentNewMsgSettingBinding again = binding(fromSettings(R.string.new_message_notify));
        assertFalse(again.switchNotify.isSwitchOpen());
        assertEquals(View.GONE, again.rlSwitchSound.getVisibility());
        // Turning notifications back on shows the rows again with their kept values: vibration off
        // from the earlier tap, sound still on.
        again.rlSwitchNotify.performClick();
        assertEquals(View.VISIBLE, again.rlSwitchVibrate.getVisibility());
        assertFalse(again.switchVibrate.isSwitchOpen());
        assertTrue(again.switchSound.isSwitchOpen());
    }

    /** Opens Settings and taps the row of that title; the screen it opens. */
    private SupportFragment fromSettings(int title) {
        // A new SettingFragment is opened on every call, so each screen is reached from a freshly
        // loaded settings page.
        SettingFragment setting = open(SettingFragment.newInstance());
        clickText(setting.getView(), main.getString(title));
        // The tapped row must have pushed a fragment, and the cast requires it to be a
        // SupportFragment.
        assertNotNull(main.getTopFragment());
        return (SupportFragment) main.getTopFragment();
    }

    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // The adapter's count includes header and footer views, so these are subtracted; for
        // example, a count of 3 with one header and one footer gives 1 row. A null adapter, as
        // before the first load, counts as 0.
        return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static AdapterSwipeUserListBinding row(ListView list) {
        // Position getHeaderViewsCount skips the headers to the first data row; passing null as
        // the convert view builds a new row view, whose binding is returned.
        return DataBindingUtil.getBinding(list.getAdapter().getView(list.getHeaderViewsCount(), null, list));
    }

    private static <T> T ok(Observable<Result<T>> call) {
        // blockingFirst waits for the first emission, and the result's message is the failure text
        // if the call did not succeed.
        Result<T> result = call.blockingFirst();
        assertTrue(result.getMessage(), result.isSuccess());
        return result.getData();
    }
}
