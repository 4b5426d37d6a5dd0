package com.android.jinwang.ui.fragment.discovery.bojian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.databinding.FragmentBojianListBinding;
import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.enumerate.BojianType;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** What the bojian tests share: posts made through the API, the lists' pages and rows. */
abstract class BojianCase extends AppTest {

    /** Publishes as the logged-in user (as PublishBojianFragment posts) and answers the new post. */
    protected BojianData publish(BojianType type, String title, String content) {
        ApiClient.getBojianApi().release(ApiClient.toMap(new Object[]{"post_id", ""},
                new Object[]{"post_type", type.getValue()}, new Object[]{"post_title", title},
                new Object[]{"post_content", content})).blockingFirst();
        return ApiClient.getBojianApi().minePost(ApiClient.toMap(new Object[]{"page", 1}))
                .blockingFirst().getData().get(0);
    }

    /** Opens the main screen and its "me" tab, which loads and keeps the user's info. */
    protected void openMainAsUser() {
        openMain();
        ((FragmentMainBinding) DataBindingUtil.getBinding(main.getTopFragment().getView())).tabs.selectTab(4);
        waitFor("user info", () -> UserHelper.getUserInfo() != null);
    }

    /** The first fragment of this class under the parent. */
    protected static <T extends Fragment> T child(Fragment parent, Class<T> cls) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The list page of this type somewhere under the parent (pages live in nested view pagers). */
    protected static BojianListFragment page(Fragment parent, BojianType type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f instanceof BojianListFragment && f.getArguments().getSerializable("type") == type) {
                return (BojianListFragment) f;
            }
            BojianListFragment inner = page(f, type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The posts the list shows, in order. */
    protected static List<BojianData> rows(BojianListFragment list) {
        ListAdapter adapter = AppTest.<FragmentBojianListBinding>binding(list).listView.getAdapter();
        List<BojianData> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof BojianData) {
                out.add((BojianData) adapter.getItem(i));
            }
        }
        return out;
    }

    protected static List<String> titles(BojianListFragment list) {
        List<String> out = new ArrayList<>();
        for (BojianData d : rows(list)) {
            out.add(d.getPost_title());
        }
        return out;
    }

    /** Opens the bojian board from the main screen and waits for the snapshot list to show this post. */
    protected BojianListFragment snapshotsShowing(String title) {
        BojianMainFragment bojian = open(BojianMainFragment.newInstance());
        BojianListFragment snaps = page(child(bojian, DongtaiFragment.class), BojianType.KUAIZHAO);
        waitFor(title, () -> titles(snaps).contains(title));
        return snaps;
    }

    /** Opens the bojian board from the main screen on its 佳文 tab and waits for the article list to show this post. */
    protected BojianListFragment articlesShowing(String title) {
        DongtaiFragment dongtai = child(open(BojianMainFragment.newInstance()), DongtaiFragment.class);
        BojianListFragment articles = page(dongtai, BojianType.JIAWEN);
        clickText(dongtai.getView(), main.getString(R.string.jiawen));
        waitFor(title, () -> titles(articles).contains(title));
        return articles;
    }

    /** Taps the arrow on the post's row, which opens the row's menu. */
    protected static void openMenu(BojianListFragment list, String title) {
        ListView listView = AppTest.<FragmentBojianListBinding>binding(list).listView;
        int position = titles(list).indexOf(title);
        listView.setSelection(position);
        idle();
        listView.getChildAt(position - listView.getFirstVisiblePosition()).findViewById(R.id.arrow_down).performClick();
        idle();
    }

    /** A file in the app's storage holding this text, for the picker to pick. */
    protected static File storedFile(String name, String text) {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    protected void pick(File... files) {
        pick(null, files);
    }

    /**
     * Runs the picture selector (its stand-in) the screen just started, picking these files from
     * storage, and hands its answer back to the screen; before (if given) sees the picked copies first.
     */
    protected void pick(Consumer<List<LocalMedia>> before, File... files) {
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).setup().get();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent chosen = new Intent();
        chosen.setClipData(clip);
        shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivityForResult().intent, Activity.RESULT_OK, chosen);
        Intent answer = shadowOf(selector).getResultIntent();
        if (before != null) {
            before.accept(PictureSelector.obtainMultipleResult(answer));
        }
        shadowOf(main).receiveResult(request.intent, shadowOf(selector).getResultCode(), answer);
        idle();
    }

    protected static String unique(String prefix) {
        return prefix + System.nanoTime();
    }
}
