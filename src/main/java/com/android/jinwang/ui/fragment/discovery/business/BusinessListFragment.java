/*
 * Lists business posts for one tag, in pages, and offers per-post actions through popups. Request
 * parameters live in mParams. They start with the token, tag and page 1, setParams can extend them
 * with filters, and pull-to-refresh and load-more rewrite "page" from mPageIndicator before
 * request() is called. The adapter shares the indicator's list, so adding items to the indicator
 * and then calling notifyDataSetChanged refreshes the rows. The popups are built on first use and
 * then reused, and each action reads the row picked in the adapter at the time it runs. Lifecycle
 * events are tied to EventBus: the fragment registers in initUI and unregisters in onDestroyView.
 */
package com.android.jinwang.ui.fragment.discovery.business;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.android.commonlibs.base.BaseFragment;
import com.android.commonlibs.net.ApiErrorException;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.net.DialogObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.base.UserHelper;
import com.android.jinwang.bean.BojianFilter;
import com.android.jinwang.bean.BusinessData;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.FragmentBusinessListBinding;
import com.android.jinwang.databinding.PopBojianMeActionBinding;
import com.android.jinwang.databinding.PopBojianReportActionBinding;
import com.android.jinwang.databinding.PopBusinessOtherActionBinding;
import com.android.jinwang.event.UIEvent;
import com.android.jinwang.ui.adapter.BusinessAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessListFragment extends BaseFragment<FragmentBusinessListBinding> {

    protected BusinessAdapter mBusinessAdapter;
    /**
     * This is sent as-is with every list request, so any key put here persists for later pages
     * until it is overwritten.
     */
    protected Map<String, Object> mParams = new HashMap<>();
    /**
     * Set in initData. While it is null, the row action popups stay disabled.
     */
    protected UserInfo mUserInfo;
    protected PageIndicator<BusinessData> mPageIndicator = new PageIndicator<>();
    protected QMUIPopup mOtherActionPop;
    protected QMUIPopup mMineActionPop;
    private int tagId;
    protected QMUIPopup mReportPop;
    /**
     * This holds the row view that opened the last action popup, so the report popup can be
     * anchored to the same place.
     */
    protected View popLocationView;

    public static BusinessListFragment newInstance(int tag_id) {

        Bundle args = new Bundle();
        args.putInt("tag_id", tag_id);
        BusinessListFragment fragment = new BusinessListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_list;
    }

    @Override
    protected void initUI() {
        // This must be read before initParams at the end of this method, which copies it into
        // mParams.
        tagId = getArguments().getInt("tag_id");
        EventBus.getDefault().register(this);
        showLoading();
        mDataBinding.refreshLayout.setOnPullListener(new WWPullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-refresh mode is set before the page is read, so getPageNum can return the
                // first-page number for a refresh.
                mPageIndicator.setPullRefresh(true);
                mParams.put("page", mPageIndicator.getPageNum());
                request();
            }
        });
        mBusinessAdapter = new BusinessAdapter(_mActivity, mPageIndicator.getAll());
        mDataBinding.listView.setAdapter(mBusinessAdapter);
        mBusinessAdapter.setCallbackInterface(view -> {
            // Actions need a logged-in user with loaded info, because ownership is decided by
            // comparing user ids.
            if (!UserHelper.isLogin() || mUserInfo == null) {
                return;
            }
            BusinessData businessData = mPageIndicator.getAll().get(mBusinessAdapter.getSelPostion());
            popLocationView = view;
            // Posts by someone else get the block and report menu, while the user's own posts get
            // the delete and edit menu.
            if (businessData.getUser_id() != mUserInfo.getUser_id()) {
                initOtherActionPopIfNeed();
                mOtherActionPop.show(view);
            } else {
                initMineActionPopIfNeed();
                mMineActionPop.show(view);
            }
        });
        mDataBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // A position equal to the item count is past the last data row, so it is ignored to
            // avoid an out-of-range get.
            if (position == mPageIndicator.getAll().size()) {
                return;
            }
            EventBus.getDefault().post(new UIEvent.ToDiscoveryDetailEvent<>(mPageIndicator.getAll().get(position)));
        });
        mDataBinding.listView.setLoadMoreListener(() -> {
            // Load-more clears pull-refresh mode, so the page number taken next continues the
            // sequence instead of restarting.
            mPageIndicator.setPullRefresh(false);
            mParams.put("page", mPageIndicator.getPageNum());
            request();
        });
        initParams();
    }

    private void initOtherActionPopIfNeed() {
        if (mOtherActionPop == null) {
            mOtherActionPop = new QMUIPopup(_mActivity);
            PopBusinessOtherActionBinding bojianOtherActionBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.pop_business_other_action, null, false);
            bojianOtherActionBinding.setOnClick(v -> {
                switch (v.getId()) {
                    case R.id.ll_add_to_black:
                        // The blocked user's id is taken from the selected row when the tap
                        // happens. On success that row is removed from the adapter.
                        ApiClient.getBusinessApi().addBlack(ApiClient.toMap(new Object[][]{
                                {"user_id", mPageIndicator.getAll().get(mBusinessAdapter.getSelPostion()).getUser_id()}
                        })).compose(RxSchedulersHelper.io_main()).subscribe(new DialogObserver<Void>(this) {
                            @Override
                            protected void onApiSuccess(Void data, String msg) {
                                showToast(msg);
                                mBusinessAdapter.removeItem(mPageIndicator.getAll().get(mBusinessAdapter.getSelPostion()));
                            }
                        });
                        break;
                    case R.id.ll_report:
                        initRepostPopIfNeed();
                        // The report popup is shown first and the action popup is dismissed after
                        // the switch, so it is anchored on the saved row view.
                        mReportPop.show(getItemView());
                        break;
                }
                mOtherActionPop.dismiss();
            });
            mOtherActionPop.setContentView(bojianOtherActionBinding.getRoot());
            mOtherActionPop.setPreferredDirection(0);
            // The width is 150dp and the height is -2, which is WRAP_CONTENT. The Y offset of
            // -20dp applies when the popup opens below the anchor.
            bojianOtherActionBinding.getRoot().setLayoutParams(mOtherActionPop.generateLayoutParam(QMUIDisplayHelper.dp2px(_mActivity, 150), -2));
            mOtherActionPop.setPositionOffsetYWhenBottom(QMUIDisplayHelper.dp2px(_mActivity, -20));
            mOtherActionPop.setPositionOffsetX(QMUIDisplayHelper.dp2px(_mActivity, 10));
        }
    }

    private View getItemView() {
        return popLocationView;
    }

    private void initMineActionPopIfNeed() {
        if (mMineActionPop == null) {
            mMineActionPop = new QMUIPopup(_mActivity);
            PopBojianMeActionBinding bojianOtherActionBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.pop_bojian_me_action, null, false);
            bojianOtherActionBinding.setOnClick(v -> {
                switch (v.getId()) {
                    case R.id.ll_del:
                        // Deletion needs an extra confirmation. Only the OK action sends
                        // delBusiness, and the row is removed only on a successful response.
                        new QMUIDialog.MessageDialogBuilder(_mActivity)
                                .setMessage(R.string.is_delete_this_message)
                                .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                                .addAction(R.string.ok, (dialog, index) -> {
                                    dialog.dismiss();
                                    ApiClient.getBusinessApi().delBusiness(ApiClient.toMap(new Object[][]{
                                            {"business_id", mPageIndicator.getAll().get(mBusinessAdapter.getSelPostion()).getBusiness_id()}
                                    })).compose(RxSchedulersHelper.io_main()).subscribe(new DialogObserver<Void>(this) {
                                        @Override
                                        protected void onApiSuccess(Void data, String msg) {
                                            showToast(msg);
                                            mBusinessAdapter.removeItem(mPageIndicator.getAll().get(mBusinessAdapter.getSelPostion()));
                                        }
                                    });
                                }).show();
                        break;
                    case R.id.ll_edit:
                        // Editing is handed off by posting the selected post on EventBus, so
                        // whoever receives that event opens the editor.
                        EventBus.getDefault().post(new UIEvent.DiscoveryEditEvent<>(mPageIndicator.getAll().get(mBusinessAdapter.getSelPostion())));
                        break;
                }
                mMineActionPop.dismiss();
            });
            mMineActionPop.setContentView(bojianOtherActionBinding.getRoot());
            mMineActionPop.setAnimStyle(4);
            mMineActionPop.setPreferredDirection(0);
            bojianOtherActionBinding.getRoot().setLayoutParams(mMineActionPop.generateLayoutParam(QMUIDisplayHelper.dp2px(_mActivity, 150), -2));
            mMineActionPop.setPositionOffsetYWhenBottom(QMUIDisplayHelper.dp2px(_mActivity, -20));
            mMineActionPop.setPositionOffsetX(QMUIDisplayHelper.dp2px(_mActivity, 10));
        }
    }

    private void initRepostPopIfNeed() {
        if (mReportPop == null) {
            mReportPop = new QMUIPopup(_mActivity, 0);
            PopBojianReportActionBinding bojianReportActionBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.pop_bojian_report_action, null, false);
            // The report is sent with the radio buttons read at submit time. Ads maps to 0, check
            // to 1, harass to 2 and illegal to 3, and if nothing is checked it also sends 0. The
            // popup closes only after success.
            bojianReportActionBinding.submit.setOnClickListener(v ->
                    ApiClient.getBusinessApi().addReport(ApiClient.toMap(new Object[][]{
                            {"business_id", mPageIndicator.getAll().get(mBusinessAdapter.getSelPostion()).getBusiness_id()},
                            {"report_type", bojianReportActionBinding.rbReportAds.isChecked() ? 0 :
                                    bojianReportActionBinding.rbReportCheck.isChecked() ? 1 :
                                            bojianReportActionBinding.rbReportHarass.isChecked() ? 2 :
                                                    bojianReportActionBinding.rbReportIllegal.isChecked() ? 3 : 0}
                    })).compose(RxSchedulersHelper.io_main()).subscribe(new DialogObserver<Void>(this) {
                        @Override
                        protected void onApiSuccess(Void data, String msg) {
                            showToast(msg);
                            mReportPop.dismiss();
                        }
                    }));

            mReportPop.setContentView(bojianReportActionBinding.getRoot());
            // The popup width is the screen width minus 50dp, and its height wraps its content.
            bojianReportActionBinding.getRoot().setLayoutParams(mReportPop.generateLayoutParam(QMUIDisplayHelper.getScreenWidth(_mActivity) - QMUIDisplayHelper.dp2px(_mActivity, 50), -2));
        }
    }

    private void initParams() {
        // The token is added only when logged in, so anonymous requests leave out the key
        // entirely.
        if(UserHelper.isLogin()) {
            mParams.put("user_token", UserHelper.getToken());
        }
        mParams.put("tag_id", tagId);
        mParams.put("page", 1);
    }

    /**
     * Filter pairs are merged over the current parameters, so existing keys are overwritten and
     * others kept. The list then reloads from page 1 as a refresh.
     */
    public void setParams(String[][] params) {
        Map<String, String> param = ApiClient.toMap(params);
        mParams.putAll(param);
        mParams.put("page", 1);
        mPageIndicator.setPullRefresh(true);
        showLoading();
        request();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BojianFilter bojianFilter) {
    }

    @Override
    protected void initData() {
        mUserInfo = UserHelper.getUserInfo();
        // The first load is posted on the list view with a 300 ms delay rather than run at once.
        mDataBinding.listView.postDelayed(() -> request(), 300);
    }

    protected void request() {
        // The list's has-more state is reset before every request. A response can set it back to
        // no-more.
        mDataBinding.listView.hasMoreData();
        ApiClient.getBusinessApi().businessList(mParams).compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<List<BusinessData>>() {
            @Override
            protected void onApiSuccess(List<BusinessData> data, String msg) {
                showContent();
                mPageIndicator.clear();
                mDataBinding.refreshLayout.finishRefresh();
                mDataBinding.listView.loadMoreComplete();
                // If an empty result arrives while the indicator holds nothing, the error view is
                // shown. A null result, or an empty page after earlier items, only stops
                // load-more.
                if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                    showError();
                    mBusinessAdapter.notifyDataSetChanged();
                } else if (data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) {
                    mDataBinding.listView.hasNoMoreDatas();
                } else {
                    mPageIndicator.add(data);
                    // The page size is taken as 10. For example, if 4 posts come back, 4 is less
                    // than 10, so the footer shows there is no more data.
                    if (data.size() < 10) {
                        mDataBinding.listView.hasNoMoreDatas();
                    }
                    mBusinessAdapter.notifyDataSetChanged();
                    // Each poster's id, phone and nickname is passed to EmUtils.saveEaseUser on a
                    // separate thread, so the main thread is not blocked by that loop.
                    new Thread(() -> {
                        for (int i = 0; i < data.size(); i++) {
                            EmUtils.saveEaseUser(
                                    data.get(i).getUser_id(),
                                    data.get(i).getUser_phone(),
                                    data.get(i).getUser_nickname());
                        }
                    }).start();
                }
            }

            @Override
            protected void onApiError(ApiErrorException apiError) {
                super.onApiError(apiError);
                // Both loading indicators are stopped on failure as well, so neither spinner stays
                // active after an error.
                mDataBinding.refreshLayout.finishRefresh();
                mDataBinding.listView.loadMoreComplete();
                // The error view is shown after the default error handling, only when no items are loaded.
                showErrorIfEmpty(mPageIndicator.getAll());
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register call in initUI. Without it, EventBus would
        // keep a reference to this fragment after its view is gone.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
