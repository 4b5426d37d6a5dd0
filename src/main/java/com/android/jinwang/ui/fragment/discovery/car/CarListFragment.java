/*
 * Shows one tag's freight/car listings as a paged list with pull-to-refresh and load-more, and
 * offers per-item popup actions: accept order, report, edit or delete. The tag id passed to
 * newInstance goes into the shared mParams map with the login token and page number. request()
 * sends that map to the freight list API and feeds results into mPageIndicator, which also backs
 * CarAdapter. Item actions read the adapter's selected position to choose the CarData they act on.
 * The fragment registers with EventBus in initUI and unregisters in onDestroyView.
 */
package com.android.jinwang.ui.fragment.discovery.car;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.android.jinwang.bean.CarData;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.FragmentBusinessListBinding;
import com.android.jinwang.databinding.PopBojianMeActionBinding;
import com.android.jinwang.databinding.PopBojianReportActionBinding;
import com.android.jinwang.databinding.PopBusinessOtherActionBinding;
import com.android.jinwang.event.UIEvent;
import com.android.jinwang.ui.adapter.CarAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 业务列表
 */
public class CarListFragment extends BaseFragment<FragmentBusinessListBinding> {
    /**
     * The tag id goes into the arguments bundle so initUI can read it back later and send it as
     * "tag_id" with every list request.
     */
    public static CarListFragment newInstance(int tag_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("tag_id", tag_id);
        final CarListFragment fragment = new CarListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each popup is built lazily on first use by its init...IfNeed method and then reused.
     */
    protected QMUIPopup mReportPop;
    protected QMUIPopup mOtherActionPop;
    protected QMUIPopup mMineActionPop;
    /**
     * The arrow view last tapped; both the action popup and the report popup are anchored to it.
     */
    protected View popLocationView;
    protected CarAdapter mCarAdapter;
    /**
     * Holds every loaded item and the refresh/load-more mode; the adapter is built from its
     * getAll() list, and list changes are announced with notifyDataSetChanged.
     */
    protected PageIndicator<CarData> mPageIndicator = new PageIndicator<>();
    /**
     * Set in initData; while it is null, tapping an item's arrow does nothing.
     */
    protected UserInfo mUserInfo;
    /**
     * 请求列表参数
     */
    protected Map<String, Object> mParams = new HashMap<>();

    private int tagId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_list;
    }

    @Override
    protected void initUI() {
        tagId = getArguments().getInt("tag_id");

        EventBus.getDefault().register(this);
        showLoading();
        // The refresh flag is set first and the page number is then read from the indicator, so
        // the request is made for the page it reports in refresh mode.
        mDataBinding.refreshLayout.setOnPullListener(new WWPullRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                mPageIndicator.setPullRefresh(true);
                mParams.put("page", mPageIndicator.getPageNum());
                request();
            }
        });

        mCarAdapter = new CarAdapter(_mActivity, mPageIndicator.getAll());
        mDataBinding.listView.setAdapter(mCarAdapter);
        mCarAdapter.setCallbackInterface(new CarAdapter.CallbackInterface() {
            @Override public void onClickArrowDown(View v) {
                // A logged-out user or a not-yet-loaded user profile gets no popup at all.
                if (!UserHelper.isLogin() || mUserInfo == null) {
                    return;
                }
                final CarData businessData = mPageIndicator.getAll().get(mCarAdapter.getSelPostion());
                popLocationView = v;
                // Listings posted by someone else get the report popup; the user's own listings
                // get edit and delete.
                if (businessData.getUser_id() != mUserInfo.getUser_id()) { //别人的业务
                    initOtherActionPopIfNeed();
                    mOtherActionPop.show(v);
                } else {
                    initMineActionPopIfNeed();
                    mMineActionPop.show(v);
                }
            }

            // The selected item is read when the tap happens; only a toast is shown on success,
            // and the list is not reloaded.
            @Override public void onClickAcceptOrder() {
                ApiClient.getCarApi().acceptOrders(ApiClient.toMap(new Object[][]{
                        {"freight_id", Integer.valueOf(mPageIndicator.getAll().get(mCarAdapter.getSelPostion()).getFreight_id())}
                })) .compose(RxSchedulersHelper.io_main())
                        .subscribe(new DialogObserver<Void>(CarListFragment.this) {
                            @Override protected void onApiSuccess(Void data, String msg) {
                                showToast(msg);
                            }
                        });
            }
        });
        mDataBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // A position equal to the list size lies past the last data item, so it is ignored
            // instead of indexing out of range.
            if (position != mPageIndicator.getAll().size()) {
                EventBus.getDefault().post(new UIEvent.ToDiscoveryDetailEvent<>(mPageIndicator.getAll().get(position)));
            }
        });
        //加载更多
        mDataBinding.listView.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            mParams.put("page", mPageIndicator.getPageNum());
            request();
        });
        // Runs last so the token, tag id and page 1 are in mParams before initData sends the first
        // request.
        initParams();
    }

    /**
     * 初始化别人的操作面板
     */
    private void initOtherActionPopIfNeed() {
        if (mOtherActionPop == null) {
            mOtherActionPop = new QMUIPopup(_mActivity);
            PopBusinessOtherActionBinding bojianOtherActionBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity),
                    R.layout.pop_business_other_action, null, false);
            // Only the report entry has an action; any click, handled or not, closes this popup
            // afterwards.
            bojianOtherActionBinding.setOnClick(v -> {
                switch (v.getId()) {
                    case R.id.ll_report:
                        initRepostPopIfNeed();
                        mReportPop.show(getItemView());
                        break;
                    default:
                        break;
                }
                mOtherActionPop.dismiss();
            });

            // The add-to-blacklist entry is hidden in this popup.
            bojianOtherActionBinding.llAddToBlack.setVisibility(View.GONE);
            mOtherActionPop.setContentView(bojianOtherActionBinding.getRoot());
            mOtherActionPop.setPreferredDirection(0);
            // Fixed 150dp width; when shown below the anchor it moves up 20dp and right 10dp.
            bojianOtherActionBinding.getRoot().setLayoutParams(mOtherActionPop.generateLayoutParam(QMUIDisplayHelper.dp2px(_mActivity, 150), ViewGroup.LayoutParams.WRAP_CONTENT));
            mOtherActionPop.setPositionOffsetYWhenBottom(QMUIDisplayHelper.dp2px(_mActivity, -20));
            mOtherActionPop.setPositionOffsetX(QMUIDisplayHelper.dp2px(_mActivity, 10));
        }
    }

    private View getItemView() {
        return popLocationView;
    }

    /**
     * 初始化自己的操作面板
     */
    private void initMineActionPopIfNeed() {
        if (mMineActionPop == null) {
            mMineActionPop = new QMUIPopup(_mActivity);
            PopBojianMeActionBinding bojianOtherActionBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity),
                    R.layout.pop_bojian_me_action, null, false);
            bojianOtherActionBinding.setOnClick(v -> {
                switch (v.getId()) {
                    case R.id.ll_del:
                        // Deletion needs a confirmation; cancel only closes the dialog.
                        new QMUIDialog.MessageDialogBuilder(_mActivity)
                                .setMessage(R.string.is_delete_this_message)
                                .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                                .addAction(R.string.ok, (dialog, index) -> {
                                    dialog.dismiss();
                                    ApiClient.getCarApi().delFreight(ApiClient.toMap(new Object[][]{
                                            {"freight_id", Integer.valueOf(mPageIndicator.getAll().get(mCarAdapter.getSelPostion()).getFreight_id())}
                                    })).compose(RxSchedulersHelper.io_main())
                                            .subscribe(new DialogObserver<Void>(this) {
                                                @Override protected void onApiSuccess(Void data, String msg) {
                                                    showToast(msg);
                                                    // The selection index is read again when the server
                                                    // answers, and the item at that position is removed
                                                    // from the adapter.
                                                    mCarAdapter.removeItem(mPageIndicator.getAll().get(mCarAdapter.getSelPostion()));
                                                }
                                            });
                                })
                                .show();
                        break;

                    case R.id.ll_edit:
                        // Editing is handed off through EventBus with the selected CarData, and
                        // this fragment does nothing more.
                        EventBus.getDefault().post(new UIEvent.DiscoveryEditEvent<>(mPageIndicator.getAll().get(mCarAdapter.getSelPostion())));
                        break;
                    default:
                        break;
                }
                mMineActionPop.dismiss();
            });

            mMineActionPop.setContentView(bojianOtherActionBinding.getRoot());
            mMineActionPop.setAnimStyle(4);
            mMineActionPop.setPreferredDirection(0);
            bojianOtherActionBinding.getRoot().setLayoutParams(mMineActionPop.generateLayoutParam(QMUIDisplayHelper.dp2px(_mActivity, 150), ViewGroup.LayoutParams.WRAP_CONTENT));
            mMineActionPop.setPositionOffsetYWhenBottom(QMUIDisplayHelper.dp2px(_mActivity, -20));
            mMineActionPop.setPositionOffsetX(QMUIDisplayHelper.dp2px(_mActivity, 10));
        }
    }

    private void initRepostPopIfNeed() {
        if (mReportPop == null) {
            // The report popup is as wide as the screen minus 50dp, so on a 360dp-wide screen it
            // is 310dp wide.
            mReportPop = new QMUIPopup(_mActivity, 0);
            PopBojianReportActionBinding bojianReportActionBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity),
                    R.layout.pop_bojian_report_action, null, false);
            bojianReportActionBinding.submit.setOnClickListener(v -> {
                // The report type is the first checked button in order ads 0, check 1, harass 2,
                // illegal 3; with none checked it is 0. Example: only harass checked gives 2. The
                // popup closes only after the server reports success.
                ApiClient.getCarApi().addReport(ApiClient.toMap(new Object[][]{
                        {"freight_id", Integer.valueOf(mPageIndicator.getAll().get(mCarAdapter.getSelPostion()).getFreight_id())},
                        {"report_type", Integer.valueOf(bojianReportActionBinding.rbReportAds.isChecked()? 0:
                                bojianReportActionBinding.rbReportCheck.isChecked()? 1:
                                        bojianReportActionBinding.rbReportHarass.isChecked()? 2:
                                                bojianReportActionBinding.rbReportIllegal.isChecked()? 3: 0)}
                })).compose(RxSchedulersHelper.io_main()).subscribe(new DialogObserver<Void>(this) {
                    @Override protected void onApiSuccess(Void data, String msg) {
                        showToast(msg);
                        mReportPop.dismiss();
                    }
                });
            });
            mReportPop.setContentView(bojianReportActionBinding.getRoot());
            bojianReportActionBinding.getRoot().setLayoutParams(mReportPop.generateLayoutParam(QMUIDisplayHelper.getScreenWidth(_mActivity) - QMUIDisplayHelper.dp2px(_mActivity, 50), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void initParams() {
        // The token is added only for a logged-in user, so anonymous requests leave it out.
        if (UserHelper.isLogin()) {
            mParams.put("user_token", UserHelper.getToken());
        }
        mParams.put("tag_id", tagId);
        mParams.put("page", 1);
    }

    /**
     * Each pair in params becomes a key and value in mParams, overwriting keys that match. "page"
     * is set to 1 after the merge, so even a page value inside params is replaced. The list then
     * reloads in refresh mode with the loading view shown.
     */
    public void setParams(String[][] params) {
        final Map<String, String> param = ApiClient.toMap(params);
        mParams.putAll(param);
        mParams.put("page", 1);
        mPageIndicator.setPullRefresh(true);
        showLoading();
        request();
    }

    /**
     * Registered with EventBus on the main thread; the body is empty, so a BojianFilter event
     * changes nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BojianFilter bojianFilter){
    }

    @Override protected void initData() {
        mUserInfo =UserHelper.getUserInfo();
        // The first request is posted 300ms later through the list view rather than run at once.
        mDataBinding.listView.postDelayed(() -> request(), 300);
    }

    protected void request() {
        // Runs before every request, ahead of any hasNoMoreDatas the response may call.
        mDataBinding.listView.hasMoreData();
        ApiClient.getCarApi().freightList(mParams).compose(RxSchedulersHelper.io_main()).subscribe(new ApiObserver<List<CarData>>() {
            @Override protected void onApiSuccess(List<CarData> data, String msg) {
                showContent();
                // The indicator is cleared before the empty checks below, so those checks look at
                // the list as it stands after this call.
                mPageIndicator.clear();
                mDataBinding.refreshLayout.finishRefresh();
                mDataBinding.listView.loadMoreComplete();
                // No items from the server and none kept locally shows the error view, and the
                // adapter is refreshed so it shows the empty list.
                if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                    showError();
                    mCarAdapter.notifyDataSetChanged();
                    return;
                }
                // Reached with a null or empty page only when items are already shown, so they are
                // kept and load-more is just switched off.
                if (data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) {
                    mDataBinding.listView.hasNoMoreDatas();
                    return;
                } else {
                    mPageIndicator.add(data);
                    // A page of fewer than 10 items is taken as the last one. Example: 7 items
                    // turns load-more off, while exactly 10 leaves it on.
                    if (data.size() < 10) {
                        mDataBinding.listView.hasNoMoreDatas();
                    }
                    mCarAdapter.notifyDataSetChanged();
                    // Each poster's id, phone and nickname are saved through EmUtils on a separate
                    // thread so the main thread is not held up.
                    new Thread(() -> {
                        for (int i = 0; i < data.size(); i++) {
                            EmUtils.saveEaseUser(data.get(i).getUser_id(), data.get(i).getUser_phone(), data.get(i).getUser_nickname());
                        }
                    }).start();
                }
            }

            // Both the refresh and load-more spinners are stopped on failure as well. The error
            // view is shown only when nothing is loaded, so items already shown stay visible.
            @Override protected void onApiError(ApiErrorException apiError) {
                super.onApiError(apiError);
                mDataBinding.refreshLayout.finishRefresh();
                mDataBinding.listView.loadMoreComplete();
                showErrorIfEmpty(mPageIndicator.getAll());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initUI, so a recreated view registers again without leaving
        // a second subscription.
        EventBus.getDefault().unregister(this);
    }
}
