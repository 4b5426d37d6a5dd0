/*
 * Robolectric tests drive the user search screen and the phone address-book screen, using accounts
 * made with AppTest helpers. Search tests type a keyword into the query field and fire the
 * keyboard search action. They then poll the list until its row count settles, because results
 * arrive asynchronously. Address-book tests fill AddressBook.rows and then register AddressBook
 * under ContactsContract.AUTHORITY, so the add-phone-contact screen reads those rows. Outcomes are
 * checked on screen (rows, buttons, toasts) and through the contact API after logging in as the
 * other account.
 */
package com.android.jinwang.ui.fragment.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.databinding.FragmentAddPhoneContactBinding;
import com.android.jinwang.databinding.FragmentSearchUserBinding;
import com.android.jinwang.ui.fragment.MainFragment;
import com.android.jinwang.ui.fragment.chatmsg.ChatMessageFragment;
import com.hyphenate.easeui.domain.EaseUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J28 search users by keyword, J29 find friends from the phone's address book. */
public class FindUserTest extends AppTest {

    @Test
    public void searchFindsUsersByNameAndOpensTheProfile() {
        // The key is a fixed character plus the tail of a new phone number from index 7 on, and
        // both sign-ups below start with it. Exactly two rows are therefore expected.
        String key = "寻" + newPhone().substring(7);
        signUpAndLogIn("我");
        signUp(key + "甲");
        String yi = signUp(key + "乙");
        openMain();
        // The chat tab's left top-bar button opens SearchUserFragment, which is only the top
        // fragment after idle() has run the transaction.
        chatTopbar().findViewById(R.id.topbar_left_action_button).performClick();
        idle();
        SearchUserFragment search = (SearchUserFragment) main.getTopFragment();
        ListView rows = AppTest.<FragmentSearchUserBinding>binding(search).listItem;
        search(search, key);
        waitFor("results", () -> rows.getAdapter() != null && rows.getCount() == 2);

        // Clicks position 1, the second row. The assertion below relies on results being listed in
        // sign-up order, so that row is the second account.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        idle();
        // The opened profile receives the clicked user's id as its "user_id" argument.
        assertEquals(accountOf(yi).user_id, main.getTopFragment().getArguments().getInt("user_id"));
    }

    @Test
    public void anEmptyKeywordIsAskedForAndNoMatchEmptiesTheList() {
        String key = "寻" + newPhone().substring(7);
        signUpAndLogIn("我");
        signUp(key);
        SearchUserFragment search = open(SearchUserFragment.newInstance());
        ListView rows = AppTest.<FragmentSearchUserBinding>binding(search).listItem;
        // A keyword of only spaces counts as empty, so no search runs and a toast asks for a
        // keyword.
        search(search, "  ");
        assertEquals(main.getString(R.string.please_input_keyword), ShadowToast.getTextOfLatestToast());
        search(search, key);
        waitFor("results", () -> rows.getAdapter() != null && rows.getCount() == 1);
        // An unmatched keyword must empty the list rather than keep old rows. Searching again must
        // restore the one match without leaving the empty-data tip shown.
        search(search, key + "无此人");
        waitFor("no result", () -> rows.getCount() == 0);
        search(search, key);
        waitFor("results again", () -> rows.getCount() == 1);
        assertNull(findText(search.getView(), main.getString(R.string.data_empty_tip)));
    }

    @Test
    public void addressBookNumbersOfUsersAreOfferedAndAsked() {
        String me = signUp("我");
        String wang = signUp("王五");
        String zhao = signUp("赵六");
        // This account is already a friend, so its row is listed but offers no request button.
        befriend(zhao, me);
        logIn(me);
        // The rows hold one number with separators added by format, one bare number and a landline
        // that no account has. Two rows are expected: the formatted number must still match, and
        // the landline must be left out.
        AddressBook.rows = new String[][]{{"老王", format(wang)}, {"老赵", zhao}, {"陌生人", "010-12345678"}};
        // The rows must be set before this, since the provider reads the static array on every
        // query.
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
        openMain();
        chatTopbar().findViewById(R.id.topbar_right_add).performClick();
        idle();
        clickText(main.getTopFragment().getView(), "添加手机联系人");
        AddPhoneContactFragment book = (AddPhoneContactFragment) main.getTopFragment();
        ListView rows = AppTest.<FragmentAddPhoneContactBinding>binding(book).listItem;
        waitFor("matches", () -> rows.getAdapter() != null && rows.getCount() == 2);

        View laoWang = rowShowing(rows, "老王");
        assertFalse(rowShowing(rows, "老赵").findViewById(R.id.apply_action).isShown());
        laoWang.findViewById(R.id.apply_action).performClick();
        // The button turns disabled only once the server has answered, so the wait ends after the
        // request completes.
        waitFor("the answer", () -> !laoWang.findViewById(R.id.apply_action).isEnabled());
        assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast());
        logIn(wang);
        // Reading the target's new-friend list after logging in as them shows that the request
        // reached the server. The sender is expected to be the first entry.
        List<EaseUser> asked = ApiClient.getContactApi().newFriends().blockingFirst().getData();
        assertEquals(accountOf(me).user_id, asked.get(0).getUser_id());
    }

    /**
     * Both top-bar buttons used here belong to ChatMessageFragment's view inside MainFragment, not
     * to MainFragment's own view.
     */
    private View chatTopbar() {
        MainFragment mainFragment = (MainFragment) main.getTopFragment();
        return mainFragment.findFragment(ChatMessageFragment.class).getView();
    }

    private static void search(SearchUserFragment search, String keyword) {
        EditText query = search.getView().findViewById(R.id.query);
        query.setText(keyword);
        // Fires the same editor action as the keyboard's search key. idle() then runs the work
        // that action queues.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }


    /**
     * Splits a phone number 3-4-rest, for example "13812345678" gives "138-1234 5678". Input
     * shorter than 7 characters makes substring throw.
     */
    private static String format(String phone) {
        return phone.substring(0, 3) + "-" + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /** The phone's address book: the rows the test puts in. */
    public static class AddressBook extends ContentProvider {
        /**
         * Static, so every provider instance reads what the current test last assigned. It must be
         * set before any query, or the loop in query throws on null.
         */
        static String[][] rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the uri, projection, selection and sort order, and returns every row. Each
            // row is display name first, then number.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The screen under test only reads contacts, so the type and write methods return null
            // or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void addressBookMatchesThatCannotLoadShowTheErrorView() {
        signUpAndLogIn("我");
        AddressBook.rows = new String[][]{{"老王", newPhone()}};
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
        // With the friends-contacts endpoint made to fail, the screen is expected to show its
        // error view instead of a list.
        failing("/api/Friends/contacts");
        waitForErrorView(open(AddPhoneContactFragment.newInstance()));
    }
}
