/*
 * Drives the app from the launcher to the main tabs and from the discovery tab into the mall,
 * checking at each step which page is showing. Robolectric records started activities instead of
 * launching them, so each test reads the intent the previous activity started and builds the next
 * activity from it. Tabs are switched by index on the QMUITabSegment reached through the
 * fragment's data binding. The main looper is idled after each switch so queued fragment
 * transactions run before visibility is checked.
 */
package com.android.jinwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.databinding.DataBindingUtil;

import com.android.jinwang.databinding.FragmentMainBinding;
import com.android.jinwang.ui.activity.LauncherActivity;
import com.android.jinwang.ui.activity.MainActivity;
import com.android.jinwang.ui.activity.ShopMainActivity;
import com.android.jinwang.ui.fragment.shop.ShopMainFragment;
import com.android.jinwang.ui.fragment.shop.cart.CartFragment;
import com.android.jinwang.ui.fragment.shop.home.ShopHomeFragment;
import com.android.jinwang.ui.fragment.shop.mine.ShopMineFragment;
import com.android.jinwang.ui.fragment.shop.article.ShopNewsFragment;
import com.android.jinwang.ui.fragment.ContactsFragment;
import com.android.jinwang.ui.fragment.DiscoveryFragment;
import com.android.jinwang.ui.fragment.MainFragment;
import com.android.jinwang.ui.fragment.chatmsg.ChatMessageFragment;
import com.android.jinwang.ui.fragment.phone.fragment.DialPadFragment;
import com.android.jinwang.ui.fragment.user.MineFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

/** J01: the start, through the count-down to the main tabs; J07: entering the mall and its tabs. */
public class StartTest extends AppTest {

    @Test
    public void launcherCountsDownToTheMainScreenWithItsFiveTabs() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        // Four seconds of fake time on the main looper let the launcher's count-down run out; with
        // less time no next activity would be recorded and next would be null.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Besides starting the main activity, the launcher must have finished itself.
        assertTrue(launcher.get().isFinishing());

        // The recorded intent only becomes a live activity here; setup() runs create, start and
        // resume, which the fragments need before getTopFragment can return the main fragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainFragment mainFragment = (MainFragment) main.getTopFragment();
        // Tab indexes 0 to 4 correspond, in order, to the five page classes listed below: chat,
        // contacts, dial pad, discovery and mine.
        QMUITabSegment tabs = ((FragmentMainBinding) DataBindingUtil.getBinding(mainFragment.getView())).tabs;
        Class<?>[] pages = {ChatMessageFragment.class, ContactsFragment.class, DialPadFragment.class,
                DiscoveryFragment.class, MineFragment.class};
        for (int i = 0; i < pages.length; i++) {
            tabs.selectTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            // The unchecked cast only satisfies findFragment's generic parameter; a page that was
            // never added comes back null and the test fails at isVisible.
            SupportFragment page = mainFragment.findFragment((Class<SupportFragment>) pages[i]);
            assertTrue(pages[i].getSimpleName(), page.isVisible());
        }
    }

    @Test
    public void theDiscoveryTabLeadsIntoTheMallWithItsFourTabs() {
        MainActivity main = openMain();
        MainFragment mainFragment = (MainFragment) main.getTopFragment();
        ((FragmentMainBinding) DataBindingUtil.getBinding(mainFragment.getView())).tabs.selectTab(3);
        idle();
        // Tapping the item whose text matches the shop string is what starts the mall activity,
        // and its intent is read back from the main activity's shadow.
        clickText(mainFragment.findFragment(DiscoveryFragment.class).getView(), main.getString(R.string.shop));
        Intent mall = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopMainActivity.class.getName(), mall.getComponent().getClassName());

        ShopMainActivity shop = Robolectric.buildActivity(ShopMainActivity.class, mall).setup().get();
        idle();
        ShopMainFragment shopMain = (ShopMainFragment) shop.getTopFragment();
        // The mall fragment's layout is read through the same FragmentMainBinding class as the
        // main screen's, so its tab bar is reached the same way; its four indexes map to home,
        // news, cart and mine.
        QMUITabSegment tabs = ((FragmentMainBinding) DataBindingUtil.getBinding(shopMain.getView())).tabs;
        Class<?>[] pages = {ShopHomeFragment.class, ShopNewsFragment.class, CartFragment.class, ShopMineFragment.class};
        for (int i = 0; i < pages.length; i++) {
            tabs.selectTab(i);
            idle();
            assertTrue(pages[i].getSimpleName(), shopMain.findFragment((Class<SupportFragment>) pages[i]).isVisible());
        }
    }
}
