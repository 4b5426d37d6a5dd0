/*
 * Has one account publish two posts and a second account collect both through the API, then works
 * the collection screen reached from the Mine tab. The list is read back as post titles in adapter
 * order, and the later collect shows first. Removing one and pulling to refresh must leave only
 * the other, whose row opens the article detail for its post id. publish and collect call the API
 * and block, so the data is in place before any screen opens.
 */
package com.android.jinwang.ui.fragment.user;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;

import com.android.jinwang.AppTest;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.databinding.FragmentRefreshListD6Binding;
import com.android.jinwang.enumerate.BojianType;
import com.android.jinwang.ui.fragment.MainFragment;
import com.android.jinwang.ui.fragment.discovery.bojian.JiawenDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** J54: my collected bojian: open one (J46: an article too), remove one. */
public class MyCollectTest extends AppTest {

    @Test
    public void collectedPostsOpenAndCanBeRemoved() {
        signUpAndLogIn("作者");
        int first = publish(BojianType.JIAWEN, "先收藏的", "<p>一篇文章</p>");
        int second = publish(BojianType.KUAIZHAO, "后收藏的", "http://img/c.jpg");
        // Signing up and in again switches the session, so the collects below belong to the second
        // account, not the author.
        signUpAndLogIn("收藏者");
        collect(first);
        collect(second);
        openMain();
        MainFragment home = (MainFragment) main.getTopFragment();
        ((FragmentMainBinding) binding(home)).tabs.selectTab(4);
        idle();
        clickText(home.findFragment(MineFragment.class).getView(), main.getString(R.string.mine_collect));
        MyCollectFragment collected = (MyCollectFragment) main.getTopFragment();
        FragmentRefreshListD6Binding b = binding(collected);
        // The post collected last heads the list, so the expected order is the second post, then
        // the first.
        waitFor("the collection", () -> titles(b).equals(Arrays.asList("后收藏的", "先收藏的")));

        rowShowing(b.listItem, "后收藏的").findViewById(R.id.arrow_down).performClick();
        waitFor("removed", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        b.listItem.setSelection(0); // back to the top, then pull
        idle();
        pull(b.refreshLayout);
        waitFor("the rest", () -> titles(b).equals(Collections.singletonList("先收藏的")));

        rowShowing(b.listItem, "先收藏的").performClick(); // an article's row takes the tap itself
        idle();
        JiawenDetailFragment detail = (JiawenDetailFragment) main.getTopFragment();
        assertEquals(first, detail.getArguments().getInt("post_id"));
    }

    private int publish(BojianType type, String title, String content) {
        ApiClient.getBojianApi().release(ApiClient.toMap(new Object[]{"post_type", type.getValue()},
                new Object[]{"post_title", title}, new Object[]{"post_content", content})).blockingFirst();
        // Reads back the first entry of page 1 of the account's own posts and takes it as the post
        // just released.
        return ApiClient.getBojianApi().minePost(ApiClient.toMap(new Object[]{"page", 1})).blockingFirst()
                .getData().get(0).getPost_id();
    }

    private void collect(int postId) {
        ApiClient.getBojianApi().postCollection(ApiClient.toMap(new Object[]{"post_id", postId})).blockingFirst();
    }

    private static List<String> titles(FragmentRefreshListD6Binding b) {
        ListAdapter adapter = b.listItem.getAdapter();
        List<String> out = new ArrayList<>();
        // A null adapter gives an empty list, and items that are not BojianData are skipped, so
        // only post titles are compared.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof BojianData) {
                out.add(((BojianData) adapter.getItem(i)).getPost_title());
            }
        }
        return out;
    }
}
