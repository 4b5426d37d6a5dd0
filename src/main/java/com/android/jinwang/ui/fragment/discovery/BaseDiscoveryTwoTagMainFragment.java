/*
 * Abstract base for a discovery screen with a tab strip, an add button, a view pager, a location
 * button in the top bar and a popup grid of tags. initUI finds the three views, registers the
 * fragment with EventBus and builds the top bar. onDestroyView unregisters it, so the two calls
 * must stay paired. Tapping the location button starts the city picker for a result, and
 * onActivityResult hands every result to BaseUtils.savePickedCity. showPopTagSel builds or
 * refreshes the tag popup and anchors it to the selected tab's view.
 */
package com.android.jinwang.ui.fragment.discovery;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.widget.decoration.SimpleGridePaddingDecoration;
import com.android.jinwang.R;
import com.android.jinwang.base.BaseUtils;
import com.android.jinwang.bean.AllTag;
import com.android.jinwang.databinding.PopRecyclerviewBinding;
import com.android.jinwang.ui.adapter.EditTagAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.zaaach.citypicker.CityPickerActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDiscoveryTwoTagMainFragment<D extends ViewDataBinding> extends BaseTopbarFragment<D> {
    protected QMUITabSegment tabSegment;
    protected QMUIAlphaImageButton addBtn;
    protected ViewPager vpContent;

    protected List<Fragment> mFragments = new ArrayList<>();
    protected QMUIPopup mTagSelPop;
    protected PopRecyclerviewBinding mPopRecyclerviewBinding;
    protected EditTagAdapter mEditTagAdapter;
    protected int mSelectedIndex;
    protected List<AllTag> mTags;

    @Override
    protected void initUI() {
        super.initUI();

        tabSegment = getView().findViewById(R.id.tab_Segment);
        addBtn = getView().findViewById(R.id.add_btn);
        vpContent = getView().findViewById(R.id.vp_content);

        // This registration is matched by unregister in onDestroyView; registering an already
        // registered subscriber makes EventBus throw.
        EventBus.getDefault().register(this);
        initTopbar();
    }

    protected void initTopbar() {
        // 地址选择需要显示左侧
        QMUIAlphaImageButton locationBtn = generateTopBarImageButton(R.mipmap.icon_location);
        RelativeLayout.LayoutParams lp = mBaseBinding.topbar.generateTopBarImageButtonLayoutParams();
        // The negative 12dp left margin pulls the icon toward the left edge of the top bar, which
        // is -36px at density 3.
        lp.leftMargin = QMUIDisplayHelper.dp2px(_mActivity, -12);
        mBaseBinding.topbar.addLeftView(locationBtn, R.id.topbar_left_action_button, lp);
        locationBtn.setOnClickListener(v -> {
            // The request code is not checked here; onActivityResult passes every result, with its
            // code, to savePickedCity.
            startActivityForResult(new Intent(_mActivity, CityPickerActivity.class), 4098);
        });
    }

    protected QMUIAlphaImageButton generateTopBarImageButton(int imageResourceId) {
        QMUIAlphaImageButton backButton = new QMUIAlphaImageButton(getContext());
        backButton.setBackgroundColor(Color.TRANSPARENT);
        backButton.setImageResource(imageResourceId);
        return backButton;
    }

    @Override
    protected void initData() {

    }

    protected void showPopTagSel(List<AllTag> data) {
        initTagSelPopIfNeed(data);
        mTagSelPop.show(getIndicatorView());
    }


    /**
     * Returns the selected tab's view so the popup points at it; the adapter's view list is
     * indexed by getSelectedIndex. If the reflection fails or the index is out of range, the
     * exception is logged and the whole tab segment becomes the anchor.
     */
    protected View getIndicatorView() {
        QMUITabSegment.TabAdapter tabAdapter = null;
        View view = null;
        try {
            // getAdapter is not public, so it is reached through reflection
            Class<?> clazz = Class.forName("com.qmuiteam.qmui.widget.QMUITabSegment");
            Method method = clazz.getDeclaredMethod("getAdapter");
            method.setAccessible(true);
            tabAdapter = (QMUITabSegment.TabAdapter) method.invoke(tabSegment);
            view = tabAdapter.getViews().get(tabSegment.getSelectedIndex());

        } catch (Exception e) {
            e.printStackTrace();
            view = tabSegment;
        }

        return view;
    }

    /**
     * A new EditTagAdapter over data is made on every call, so the popup shows the latest list.
     * The popup, its binding and the three-column grid are built only on the first call, and later
     * calls just swap in the new adapter.
     */
    protected void initTagSelPopIfNeed(List<AllTag> data) {
        mEditTagAdapter = new EditTagAdapter(_mActivity, data);
        if (null == mTagSelPop) {
            // Popup width is the screen width less 50dp, so 1080px at density 3 gives 1080 - 150 =
            // 930px; the height -2 is WRAP_CONTENT.
            int w = QMUIDisplayHelper.getScreenWidth(_mActivity) - QMUIDisplayHelper.dp2px(_mActivity, 50);
            mTagSelPop = new QMUIPopup(_mActivity, 0);
            mPopRecyclerviewBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.pop_recyclerview, null, false);
            mPopRecyclerviewBinding.list.setLayoutManager(new GridLayoutManager(_mActivity, 3));
            mPopRecyclerviewBinding.list.addItemDecoration(new SimpleGridePaddingDecoration(_mActivity, 3, 10));
            mPopRecyclerviewBinding.list.setAdapter(mEditTagAdapter);
            mTagSelPop.setContentView(mPopRecyclerviewBinding.getRoot());
            mPopRecyclerviewBinding.getRoot().setLayoutParams(mTagSelPop.generateLayoutParam(w, -2));
        } else {
            mPopRecyclerviewBinding.list.setAdapter(mEditTagAdapter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseUtils.savePickedCity(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
