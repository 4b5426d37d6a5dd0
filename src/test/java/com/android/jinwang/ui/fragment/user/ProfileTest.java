/*
 * Tests the Mine tab and the profile screens of a logged-in account against the backend. It covers
 * the tab's summary, a pull that picks up account changes made in the store, the logged-out path
 * to login, edits of nickname, sex and signature, a gallery avatar and its preview, and the
 * account's QR code. Most checks read the backend account object, which changes as requests
 * arrive, so they wait on it instead of asserting at once. mineTab selects tab index 4 of the main
 * screen, and openMyInfo opens the profile with user info fetched through the API.
 */
package com.android.jinwang.ui.fragment.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.databinding.FragmentEditBinding;
import com.android.jinwang.databinding.FragmentEditMultiLineBinding;
import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.databinding.FragmentMineBinding;
import com.android.jinwang.databinding.FragmentMyInfoBinding;
import com.android.jinwang.databinding.FragmentMyQrcodeBinding;
import com.android.jinwang.enumerate.UserVipType;
import com.android.jinwang.ui.activity.ImagePreviewActivity;
import com.android.jinwang.ui.fragment.MainFragment;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import backend.Account;
import backend.Uploads;

/** J06 the Mine tab summary, J15 profile edits, J16 avatar change and preview, J17 my QR code. */
public class ProfileTest extends AppTest {

    @Test
    public void theMineTabShowsMySummaryAndLeadsToMyProfile() {
        String phone = signUpAndLogIn("小马");
        MineFragment mine = mineTab();
        FragmentMineBinding b = binding(mine);
        waitFor("the user's name", () -> "小马".equals(b.tvUserName.getText().toString()));
        // The account line is a fixed prefix followed by the phone number.
        assertEquals("账号：" + phone, b.tvUserAccount.getText().toString());
        assertNotNull(findText(mine.getView(), main.getString(R.string.mine_wallet)));
        // A plain account shows the wallet entry but not the publish entry, which the next test
        // turns on.
        assertNull(findText(mine.getView(), main.getString(R.string.publish_news)));
        b.rlMyAccount.performClick();
        idle();
        assertTrue(main.getTopFragment() instanceof MyInfoFragment);
    }

    @Test
    public void pullingToRefreshShowsTheVipBadgeAndThePublishEntryOfAMediaAccount() {
        String phone = signUpAndLogIn("小牛");
        MineFragment mine = mineTab();
        FragmentMineBinding b = binding(mine);
        waitFor("the user's name", () -> "小牛".equals(b.tvUserName.getText().toString()));
        // Index 2 of the compound drawables is the right-hand one, and it is empty before the
        // account becomes VIP.
        assertNull(b.tvUserName.getCompoundDrawables()[2]);
        Account a = backend.store().byPhone(phone);
        // The account is changed directly in the backend store, so only a refresh can bring the
        // new media id and rank to the screen.
        a.media_id = 3;
        a.user_rank = UserVipType.VIP.getValue();
        pull(b.refreshLayout);
        // The publish entry showing up proves the refresh has landed, and only after that is the
        // badge checked.
        waitFor("the publish entry", () -> findText(mine.getView(), main.getString(R.string.publish_news)) != null);
        assertNotNull(b.tvUserName.getCompoundDrawables()[2]);
    }

    @Test
    public void loggedOutTheMineTabLeadsToLogin() {
        MineFragment mine = mineTab();
        clickText(mine.getView(), main.getString(R.string.go_to_login));
        assertTrue(main.getTopFragment() instanceof LoginFragment);
    }

    @Test
    public void editingNicknameSexAndSignatureSavesThem() {
        String phone = signUpAndLogIn("小杨");
        MyInfoFragment info = openMyInfo();
        clickText(info.getView(), main.getString(R.string.nickname));
        EditText nickname = ((FragmentEditBinding) binding(main.getTopFragment())).textInputLayout.getEditText();
        assertEquals("小杨", nickname.getText().toString());
        nickname.setText("杨杨");
        clickText(main.getTopFragment().getView(), main.getString(R.string.save));
        Account a = backend.store().byPhone(phone);
        // The save click returns before the request lands, so the test waits on the stored
        // nickname.
        waitFor("the new nickname", () -> "杨杨".equals(a.user_nickname));

        clickText(info.getView(), main.getString(R.string.sex));
        // The sex choice sits in a dialog, found through the latest dialog's window, and picking
        // woman stores sex 1.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.woman));
        waitFor("the new sex", () -> a.user_sex == 1);

        clickText(info.getView(), main.getString(R.string.user_sign));
        ((FragmentEditMultiLineBinding) binding(main.getTopFragment())).edit.setText("天天向上");
        clickText(main.getTopFragment().getView(), main.getString(R.string.save));
        waitFor("the new signature", () -> "天天向上".equals(a.user_sign));
        // The nickname saved first survives the later edits.
        assertEquals("杨杨", a.user_nickname);
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheAvatarAndOpensInThePreview() throws IOException {
        String phone = signUpAndLogIn("小朱");
        MyInfoFragment info = openMyInfo();
        FragmentMyInfoBinding b = binding(info);
        b.selectPic.performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.actionsheet_album));
        // The album choice starts the picture selector for a result, and the test captures that
        // intent instead of running it.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The stand-in selector asks the device's storage for a file and answers with its copy.
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        // Building the selector from the captured intent and running setup makes it start its own
        // storage request, which is taken here.
        ShadowActivity.IntentForResult storage = shadowOf(selector).getNextStartedActivityForResult();
        byte[] photo = "a photo of me".getBytes(StandardCharsets.UTF_8);
        File file = new File(main.getFilesDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(photo);
        }
        // The selector is answered with the written file's URI, after which it must finish with
        // its own result.
        shadowOf(selector).receiveResult(storage.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(selector.isFinishing());
        // That result goes back to the main activity on the original request, which completes the
        // flow the app started.
        shadowOf(main).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

        Account a = backend.store().byPhone(phone);
        // Waits until the stored portrait and the binding's avatar hold the same non-null value.
        waitFor("the new avatar", () -> a.user_portrait != null && a.user_portrait.equals(b.getAvatar()));
        String prefix = backend.baseUrl() + "files/";
        assertTrue(a.user_portrait.startsWith(prefix));
        // The bytes uploaded under the backend's files path must equal the bytes written to the
        // file.
        assertArrayEquals(photo, Uploads.file(backend, a.user_portrait.substring(prefix.length())));

        // Tapping the icon opens the preview with the portrait URL as its only image.
        b.ivUserIcon.performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Collections.singletonList(a.user_portrait), preview.getStringArrayListExtra("image_urls"));
    }

    @Test
    public void myQrCodeIsShownFromMyProfile() {
        String phone = signUpAndLogIn("小秦");
        MyInfoFragment info = openMyInfo();
        clickText(info.getView(), main.getString(R.string.my_qr_code));
        MyQrCodeFragment qr = (MyQrCodeFragment) main.getTopFragment();
        FragmentMyQrcodeBinding b = binding(qr);
        String expected = backend.store().byPhone(phone).qrCode(backend);
        waitFor("the QR code", () -> expected.equals(b.getQrCode()));
    }

    private MineFragment mineTab() {
        openMain();
        MainFragment home = (MainFragment) main.getTopFragment();
        ((FragmentMainBinding) binding(home)).tabs.selectTab(4);
        idle();
        return home.findFragment(MineFragment.class);
    }

    private MyInfoFragment openMyInfo() {
        // The profile screen needs a user info object, so it is fetched with the current token and
        // the call blocks until it returns.
        UserInfo me = ApiClient.getUserApi().userInfo(ApiClient.toMap(new Object[]{"user_token", UserHelper.getToken()}))
                .blockingFirst().getData();
        return open(MyInfoFragment.newInstance(me));
    }
}
