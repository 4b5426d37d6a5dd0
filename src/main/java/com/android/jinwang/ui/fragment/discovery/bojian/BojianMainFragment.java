/*
 * Hosts the post screens: a top bar and two tabs backed by a ViewPager of DongtaiFragment and
 * HotTopFragment. The top bar opens login, the publish screen or the filter dialog, depending on
 * login state and user rank. It also subscribes to EventBus. It keeps the latest BojianFilter for
 * the filter dialog, opens the publish screen for edit events and routes detail events to the
 * detail screen that matches the post's type.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.util.StatusBarFixFragmentMulitAdd;
import com.android.jinwang.R;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.bean.BojianFilter;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.databinding.FragmentBojianMainBinding;
import com.android.jinwang.enumerate.BojianType;
import com.android.jinwang.event.UIEvent;
import com.android.jinwang.ui.adapter.FragmentAdapter;
import com.android.jinwang.ui.fragment.user.LoginFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BojianMainFragment extends BaseTopbarFragment<FragmentBojianMainBinding> {
    UserInfo mUserInfo;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Last filter received on EventBus, null until one arrives. It is passed to the filter dialog
     * when that dialog opens.
     */
    BojianFilter bojianFilter;

    public static BojianMainFragment newInstance() {
        Bundle args = new Bundle();
        BojianMainFragment fragment = new BojianMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates without a parent and applies status-bar padding to the root. It returns the root
     * wrapped for swipe-back.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
        StatusBarFixFragmentMulitAdd.requestApplyViewPadding(_mActivity, mDataBinding.getRoot());
        return attachToSwipeBack(mDataBinding.getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bojian_main;
    }

    @Override
    protected void initUI() {
        // User info is read once here, so the rank check on the filter button uses the value from
        // when the UI was built.
        mUserInfo = UserHelper.getUserInfo();
        EventBus.getDefault().register(this);
        initTopbar();
        initTab();
    }

    private void initTab() {
        mDataBinding.tabSegment.setDefaultNormalColor(ContextCompat.getColor(_mActivity, R.color.white));
        mDataBinding.tabSegment.setDefaultSelectedColor(ContextCompat.getColor(_mActivity, R.color.text_black_3));

        // Tabs and fragments are added in the same order, so each tab index matches its page
        // index.
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.dongtai)));
        mDataBinding.tabSegment.addTab(new QMUITabSegment.Tab(getString(R.string.hot_top)));

        mFragments.add(DongtaiFragment.newInstance());
        mFragments.add(HotTopFragment.newInstance());
        // A limit of 2 with two pages keeps both fragments alive when the user switches tabs.
        mDataBinding.vpContent.setOffscreenPageLimit(2);
        mDataBinding.vpContent.setAdapter(new FragmentAdapter(getChildFragmentManager(), mFragments));
        // false keeps the tabs added above instead of taking titles from the adapter.
        mDataBinding.tabSegment.setupWithViewPager(mDataBinding.vpContent, false);

        mDataBinding.tabSegment.notifyDataChanged();
    }

    private void initTopbar() {
        mDataBinding.topbarLeftBarBtn.setBackgroundColor(Color.TRANSPARENT);
        mDataBinding.topbarLeftBarBtn.setImageResource(R.drawable.qmui_icon_topbar_back);
        mDataBinding.topbarLeftBarBtn.setOnClickListener(v -> _mActivity.onBackPressed());

        mDataBinding.topbarLeftActionBtn.setBackgroundColor(Color.TRANSPARENT);
        mDataBinding.topbarLeftActionBtn.setImageResource(R.mipmap.icon_camera);
        // Guests are sent to login. A logged-in user opens the publish screen with null, whereas
        // edit events pass the post's data.
        mDataBinding.topbarLeftActionBtn.setOnClickListener(v -> {
            if (!UserHelper.isLogin()) {
                start(LoginFragment.newInstance());
            } else {
                start(PublishBojianFragment.newInstance(null));
            }
        });

        mDataBinding.topbarRightBtn.setBackgroundColor(Color.TRANSPARENT);
        mDataBinding.topbarRightBtn.setImageResource(R.mipmap.icon_sift);
        // Filtering needs a login and a user_rank above 0. A logged-in user with rank 0 or no user
        // info only sees a toast.
        mDataBinding.topbarRightBtn.setOnClickListener(v -> {
            if (!UserHelper.isLogin()) {
                start(LoginFragment.newInstance());
            } else if (mUserInfo != null && mUserInfo.getUser_rank() > 0) {
                BojianFilterFragment bojianFilterFragment = BojianFilterFragment.newInstance(bojianFilter);
                bojianFilterFragment.show(getChildFragmentManager(), BojianFilterFragment.class.getSimpleName());
            } else {
                showToast(R.string.only_vip_user_can_user_this_feather);

            }
        });
    }

    @Override
    protected void initData() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BojianFilter bojianFilter) {
        this.bojianFilter = bojianFilter;
    }

    /**
     * Edit requests posted from list items open the publish screen with that post's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent.BojianEditEvent<BojianData> editEvent) {
        start(PublishBojianFragment.newInstance(editEvent.data));
    }

    /**
     * Only BojianData is handled, and post_type picks the detail screen. A type matching none of
     * the three values opens nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent.ToDiscoveryDetailEvent event) {
        if (event.data instanceof BojianData) {
            BojianData bojianData = (BojianData) event.data;
            if (bojianData.getPost_type() == BojianType.KUAIZHAO.getValue()) {
                start(KuaiZhaoDetailFragment.newInstance(bojianData.getPost_id()));
            } else if (bojianData.getPost_type() == BojianType.AIPAI.getValue()) {
                start(AipaiDetailFragment.newInstance(bojianData.getPost_id()));
            } else if (bojianData.getPost_type() == BojianType.JIAWEN.getValue()) {
                start(JiawenDetailFragment.newInstance(bojianData.getPost_id()));
            }
        }
    }
}
