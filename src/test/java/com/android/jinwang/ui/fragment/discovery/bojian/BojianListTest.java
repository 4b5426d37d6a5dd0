package com.android.jinwang.ui.fragment.discovery.bojian;

import static com.android.jinwang.enumerate.BojianType.AIPAI;
import static com.android.jinwang.enumerate.BojianType.KUAIZHAO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;

import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.databinding.FragmentBojianMainBinding;
import com.android.jinwang.databinding.LayoutBojianFilterBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import java.util.Collections;
import java.util.List;

import backend.Store;

/** J43 (feeds by type and relation, hot ranking), J44 (people filter). */
public class BojianListTest extends BojianCase {

    @Test
    public void typeTabsListTheirPostsAndTheFollowingTabOnlyFollowedAuthors() {
        signUpAndLogIn("甲");
        BojianData snap = publish(KUAIZHAO, unique("甲的快照"), "http://img/a.jpg,http://img/b.jpg");
        BojianData video = publish(AIPAI, unique("甲的爱拍"), "http://img/c.jpg,http://video/c.mp4");
        signUpAndLogIn("乙");
        BojianData other = publish(KUAIZHAO, unique("乙的快照"), "http://img/d.jpg");
        signUpAndLogIn("丙");
        ApiClient.getBojianApi().addFollow(ApiClient.toMap(new Object[]{"user_id", snap.getUser_id()},
                new Object[]{"follow_type", 0})).blockingFirst();

        openMainAsUser();
        DongtaiFragment dongtai = child(open(BojianMainFragment.newInstance()), DongtaiFragment.class);
        BojianListFragment snaps = page(dongtai, KUAIZHAO);
        BojianListFragment videos = page(dongtai, AIPAI);
        waitFor("snapshots", () -> titles(snaps).contains(other.getPost_title()));
        assertTrue(titles(snaps).contains(snap.getPost_title()));
        assertFalse(titles(snaps).contains(video.getPost_title()));
        clickText(dongtai.getView(), "爱拍");
        waitFor("videos", () -> titles(videos).contains(video.getPost_title()));

        clickText(dongtai.getView(), "关注");
        waitFor("followed author's snapshots", () -> titles(snaps).equals(Collections.singletonList(snap.getPost_title())));
        waitFor("followed author's videos", () -> titles(videos).equals(Collections.singletonList(video.getPost_title())));
    }

    @Test
    public void theHotTabRanksByLikes() {
        signUpAndLogIn("丁");
        BojianData liked = publish(KUAIZHAO, unique("受欢迎"), "http://img/e.jpg");
        BojianData plain = publish(KUAIZHAO, unique("无人赞"), "http://img/f.jpg");
        for (int i = 0; i < 3; i++) {
            signUpAndLogIn("赞者" + i);
            ApiClient.getBojianApi().postPraise(ApiClient.toMap(new Object[]{"post_id", liked.getPost_id()})).blockingFirst();
        }

        BojianMainFragment bojian = open(BojianMainFragment.newInstance());
        clickText(bojian.getView(), "热门");
        HotTopFragment hot = child(bojian, HotTopFragment.class);
        BojianListFragment snaps = page(hot, KUAIZHAO);
        waitFor("newest first", () -> titles(snaps).contains(liked.getPost_title())
                && before(titles(snaps), plain.getPost_title(), liked.getPost_title()));

        clickText(hot.getView(), "点赞");
        waitFor("most liked first", () -> before(titles(snaps), liked.getPost_title(), plain.getPost_title()));
        List<BojianData> rows = rows(snaps);
        assertEquals("3", rows.get(titles(snaps).indexOf(liked.getPost_title())).getPraise_num());
    }

    @Test
    public void aVipFiltersPostsByTheAuthorsSexAndHobby() {
        String hobby = unique("爱好");
        BojianData match = publishAs(1, hobby, "女作者");
        publishAs(0, hobby, "男作者");
        publishAs(1, null, "无爱好");
        String phone = signUpAndLogIn("会员");
        backend.store().credit(accountOf(phone), new BigDecimal("30"), Store.BILL_RECHARGE, Store.TYPE_BALANCE, "充值");
        ApiClient.getUserApi().buyService(ApiClient.toMap(new Object[]{"service_id", 1}, new Object[]{"type", 2})).blockingFirst();

        openMainAsUser();
        BojianMainFragment bojian = open(BojianMainFragment.newInstance());
        BojianListFragment snaps = page(child(bojian, DongtaiFragment.class), KUAIZHAO);
        ((FragmentBojianMainBinding) binding(bojian)).topbarRightBtn.performClick();
        idle();
        BojianFilterFragment filter = (BojianFilterFragment) bojian.getChildFragmentManager()
                .findFragmentByTag(BojianFilterFragment.class.getSimpleName());
        LayoutBojianFilterBinding f = DataBindingUtil.getBinding(filter.getView());
        f.rbWomanCheck.performClick();
        f.etHobby.setText(hobby);
        f.ok.performClick();
        waitFor("the filtered list", () -> titles(snaps).equals(Collections.singletonList(match.getPost_title())));
    }

    @Test
    public void theFilterIsForVipsOnly() {
        signUpAndLogIn("普通用户");
        openMainAsUser();
        BojianMainFragment bojian = open(BojianMainFragment.newInstance());
        ((FragmentBojianMainBinding) binding(bojian)).topbarRightBtn.performClick();
        idle();
        assertEquals(main.getString(R.string.only_vip_user_can_user_this_feather), ShadowToast.getTextOfLatestToast());
        assertNull(bojian.getChildFragmentManager().findFragmentByTag(BojianFilterFragment.class.getSimpleName()));
    }

    /** A new author of this sex (0 man, 1 woman) and hobby, with one snapshot. */
    private BojianData publishAs(int sex, String hobby, String nickname) {
        String phone = signUpAndLogIn(nickname);
        accountOf(phone).user_hobby = hobby;
        ApiClient.getUserApi().editUser(ApiClient.toMap(new Object[]{"user_sex", sex})).blockingFirst();
        return publish(KUAIZHAO, unique(nickname), "http://img/" + phone + ".jpg");
    }

    /** a is listed, and b after it or not at all. */
    private static boolean before(List<String> titles, String a, String b) {
        return titles.contains(a) && (!titles.contains(b) || titles.indexOf(b) > titles.indexOf(a));
    }
}
