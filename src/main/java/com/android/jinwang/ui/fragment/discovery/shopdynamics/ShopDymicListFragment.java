/*
 * Shows a paged list of shop posts for one shop type and tag, loaded through `dynamicList` with
 * the shared `mParams` map. Pull-to-refresh, load-more and `DymicType` events arriving over
 * EventBus all adjust `mParams` and call `request()`, which feeds rows into `mPageIndicator`,
 * whose list also backs the adapter. A row's menu button opens one of two lazily built popups,
 * chosen by whether the post's author is the logged-in user: blacklist or report for others, edit
 * or delete for one's own. `initUI` reads the arguments and builds the base parameters, `initData`
 * loads the user and schedules the first request, and `onDestroyView` undoes the EventBus
 * registration made in `initUI`.
 */
package com.android.jinwang.ui.fragment.discovery.shopdynamics;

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
import com.android.jinwang.bean.ShopDymic;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.FragmentBusinessListBinding;
import com.android.jinwang.databinding.PopBojianMeActionBinding;
import com.android.jinwang.databinding.PopBojianReportActionBinding;
import com.android.jinwang.databinding.PopBusinessOtherActionBinding;
import com.android.jinwang.enumerate.ShopType;
import com.android.jinwang.event.UIEvent;
import com.android.jinwang.ui.adapter.ShopDymicAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopDymicListFragment extends BaseFragment<FragmentBusinessListBinding> {
    /**
     * Parameters sent with every `request()`. `initParams` fills the base keys, the refresh and
     * load-more listeners overwrite "page", and `setParams` merges extra keys over them.
     */
    protected Map<String, Object> mParams = new HashMap<>();
    /**
     * Holds the loaded rows; `getAll()` is the same list handed to the adapter, so changes show
     * once `notifyDataSetChanged` runs.
     */
    protected PageIndicator<ShopDymic> mPageIndicator = new PageIndicator<>();
    protected ShopDymicAdapter mShopDymicAdapter;
    /**
     * Null until `initData` runs; while it is null the row menu callback does nothing.
     */
    protected UserInfo mUserInfo;
    /**
     * Each popup is built on first use by its init method and reused afterwards.
     */
    protected QMUIPopup mOtherActionPop;
    protected QMUIPopup mMineActionPop;
    protected QMUIPopup mReportPop;
    /**
     * Row view the last menu was opened from; the report popup anchors here because it opens after
     * the action popup is dismissed.
     */
    protected View popLocationView;

    /**
     * Filter mode sent as the "type" parameter (AREA 0, AROUND 1), also used directly as an
     * EventBus event.
     */
    public static enum DymicType {
        AREA(0),
        AROUND(1);

        private int type;

        DymicType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Starts as AREA, so the first request sends type 0.
     */
    private DymicType mDymicType = DymicType.AREA;
    private ShopType mShopType;
    private int tagId;

    /**
     * The shop type must be non-null, because `initParams` calls `getValue()` on it.
     */
    public static ShopDymicListFragment newInstance(ShopType shopType, int tag_id) {
        Bundle args = new Bundle();
        args.putInt("tag_id", tag_id);
        args.putSerializable("shop_type", shopType);
        ShopDymicListFragment fragment = new ShopDymicListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_list;
    }

    @Override
    protected void initUI() {
        mShopType = (ShopType) getArguments().getSerializable("shop_type");
        tagId = getArguments().getInt("tag_id");
        // Registration lasts until `onDestroyView`, so the fragment receives `DymicType` events
        // only while its view exists.
        EventBus.getDefault().register(this);
        showLoading();
        // Refresh and load-more share `request()`; they differ only in the indicator's refresh
        // flag and the page number written into "page" before the call.
        mDataBinding.refreshLayout.setOnPullListener(new WWPullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageIndicator.setPullRefresh(true);
                mParams.put("page", mPageIndicator.getPageNum());
                request();
            }
        });
        mShopDymicAdapter = new ShopDymicAdapter(_mActivity, mPageIndicator.getAll());
        mDataBinding.listView.setAdapter(mShopDymicAdapter);

        // Acts only when logged in with user info loaded. The row is taken from the adapter's
        // selected position, and comparing its author with the current user picks the popup.
        mShopDymicAdapter.setCallbackInterface((View itemView) -> {
            if (UserHelper.isLogin() && mUserInfo != null) {

                ShopDymic businessData = mPageIndicator.getAll().get(mShopDymicAdapter.getSelPostion());
                popLocationView = itemView;
                if (businessData.getUser_id() != mUserInfo.getUser_id()) {
                    initOtherActionPopIfNeed();
                    mOtherActionPop.show(itemView);
                } else {
                    initMineActionPopIfNeed();
                    mMineActionPop.show(itemView);
                }
            }
        });

        // A position equal to the row count, one past the last row (for example position 10 with
        // 10 rows), opens nothing. Any other row is posted for the detail screen.
        mDataBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            if (position != mPageIndicator.getAll().size()) {
                EventBus.getDefault().post(new UIEvent.ToDiscoveryDetailEvent<>(mPageIndicator.getAll().get(position)));
            }
        });
        mDataBinding.listView.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            mParams.put("page", mPageIndicator.getPageNum());
            request();
        });
        // Runs after the listeners are set and before `initData`'s delayed first request, which
        // depends on these keys.
        initParams();
    }


    /**
     * 展示其他用户点击右边3个点之后的pop
     */
    private void initOtherActionPopIfNeed() {
        // The click handler looks up the selected row when an item is tapped. Blacklisting sends
        // the author's `user_id` and removes the row on success. Report opens the report popup at
        // the saved row view. Any tap closes this popup.
        if (this.mOtherActionPop == null) {
            this.mOtherActionPop = new QMUIPopup(_mActivity);
            PopBusinessOtherActionBinding popBusinessOtherActionBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.pop_business_other_action, null, false);
            popBusinessOtherActionBinding.setOnClick((View v) -> {
                switch (v.getId()) {
                    case R.id.ll_add_to_black:
                        ApiClient.getDymicApi()
                                .addBlack(ApiClient.toMap(
                                        new Object[][]{
                                                {"user_id", mPageIndicator.getAll().get(mShopDymicAdapter.getSelPostion()).getUser_id()}
                                        }))
                                .compose(RxSchedulersHelper.io_main())
                                .subscribe(new DialogObserver<Void>(this) {
                                    @Override
                                    protected void onApiSuccess(Void data, String msg) {
                                        showToast(msg);
                                        mShopDymicAdapter.removeItem(mPageIndicator.getAll().get(mShopDymicAdapter.getSelPostion()));
                                    }
                                });
                        break;
                    case R.id.ll_report:
                        initRepostPopIfNeed();
                        mReportPop.show(getItemView());
                        break;
                }
                mOtherActionPop.dismiss();
            });

            this.mOtherActionPop.setContentView(popBusinessOtherActionBinding.getRoot());
            this.mOtherActionPop.setPreferredDirection(0);
            // Popup content is 150dp wide with wrapped height, nudged 10dp sideways and 20dp up
            // when shown below the anchor.
            popBusinessOtherActionBinding.getRoot().setLayoutParams(
                    this.mOtherActionPop.generateLayoutParam(
                            QMUIDisplayHelper.dp2px(_mActivity, 150),
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            this.mOtherActionPop.setPositionOffsetYWhenBottom(QMUIDisplayHelper.dp2px(_mActivity, -20));
            this.mOtherActionPop.setPositionOffsetX(QMUIDisplayHelper.dp2px(_mActivity, 10));
        }
    }


    /**
     * Set by the row menu callback before any popup opens, so the report popup always has an
     * anchor here.
     */
    private View getItemView() {
        return this.popLocationView;
    }


    /**
     * 展示点击自己帖子后的pop
     */
    private void initMineActionPopIfNeed() {
        // Edit posts the selected post for editing. Delete first asks for confirmation, then calls
        // `delDynamic` with its `dynamic_id` and removes the row on success. The popup closes
        // right after the tap, before the dialog is answered.
        if (this.mMineActionPop == null) {
            this.mMineActionPop = new QMUIPopup(_mActivity);
            PopBojianMeActionBinding bojianOtherActionBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.pop_bojian_me_action, null, false);
            bojianOtherActionBinding.setOnClick((View v) -> {
                switch (v.getId()) {
                    case R.id.ll_edit:
                        EventBus.getDefault().post(new UIEvent.DiscoveryEditEvent<>(mPageIndicator.getAll().get(mShopDymicAdapter.getSelPostion())));
                        break;
                    case R.id.ll_del:
                        new QMUIDialog.MessageDialogBuilder(_mActivity)
                                .setMessage(R.string.is_delete_this_message)
                                .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                                .addAction(R.string.ok, (dialog, index) -> {
                                    dialog.dismiss();

                                    // Runs only after "ok"; cancel just closes the dialog.
                                    ApiClient.getDymicApi()
                                            .delDynamic(ApiClient.toMap(
                                                    new Object[][]{
                                                            {"dynamic_id", mPageIndicator.getAll().get(mShopDymicAdapter.getSelPostion()).getDynamic_id()}
                                                    }))
                                            .compose(RxSchedulersHelper.io_main())
                                            .subscribe(new DialogObserver<Void>(this) {
                                                @Override
                                                protected void onApiSuccess(Void data, String msg) {
                                                    showToast(msg);


                                                    mShopDymicAdapter.removeItem(mPageIndicator.getAll().get(mShopDymicAdapter.getSelPostion()));
                                                }
                                            });

                                }).show();
                        break;
                }
                mMineActionPop.dismiss();
            });

            this.mMineActionPop.setContentView(bojianOtherActionBinding.getRoot());
            this.mMineActionPop.setAnimStyle(4);
            this.mMineActionPop.setPreferredDirection(0);
            bojianOtherActionBinding.getRoot().setLayoutParams(
                    this.mMineActionPop.generateLayoutParam(
                            QMUIDisplayHelper.dp2px(_mActivity, 150),
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            this.mMineActionPop.setPositionOffsetYWhenBottom(QMUIDisplayHelper.dp2px(_mActivity, -20));
            this.mMineActionPop.setPositionOffsetX(QMUIDisplayHelper.dp2px(_mActivity, 10));
        }
    }

    /**
     * 展示举报的pop
     */
    private void initRepostPopIfNeed() {
        // The report panel spans the screen width minus 50dp. It stays open until a report
        // succeeds, so a failed submit can be retried.
        if (this.mReportPop == null) {
            this.mReportPop = new QMUIPopup(_mActivity, 0);
            PopBojianReportActionBinding bojianReportActionBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.pop_bojian_report_action, null, false);
            bojianReportActionBinding.submit.setOnClickListener((View v) -> {
                ApiClient.getDymicApi()
                        .addReport(ApiClient.toMap(
                                new Object[][]{
                                        {"dynamic_id", mPageIndicator.getAll().get(mShopDymicAdapter.getSelPostion()).getDynamic_id()},
                                        {"report_type",
                                                (bojianReportActionBinding.rbReportAds.isChecked() ? 0
                                                        : (bojianReportActionBinding.rbReportCheck.isChecked() ? 1
                                                        : (bojianReportActionBinding.rbReportHarass.isChecked() ? 2
                                                        : (bojianReportActionBinding.rbReportIllegal.isChecked() ? 3 : 0))))
                                        }
                                }))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(new DialogObserver<Void>(this) {
                            @Override
                            protected void onApiSuccess(Void data, String msg) {
                                showToast(msg);
                                mReportPop.dismiss();
                            }
                        });

            });
            this.mReportPop.setContentView(bojianReportActionBinding.getRoot());
            bojianReportActionBinding.getRoot().setLayoutParams(
                    this.mReportPop.generateLayoutParam(
                            QMUIDisplayHelper.getScreenWidth(_mActivity) - QMUIDisplayHelper.dp2px(_mActivity, 50),
                            ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }


    /**
     * `user_token` is added only when logged in. Paging starts at 1, and type and `shop_type` come
     * from the enum values, for example AREA gives 0.
     */
    protected void initParams() {
        if (UserHelper.isLogin()) {
            mParams.put("user_token", UserHelper.getToken());
        }
        mParams.put("tag_id", tagId);
        mParams.put("page", 1);
        mParams.put("type", mDymicType.getType());
        mParams.put("shop_type", mShopType.getValue());
    }


    /**
     * Values from `toMap` are strings, so "type" becomes for example "1" in place of the int set
     * by `initParams`. Page resets to 1 in refresh mode so the new filter reloads from the start.
     */
    public void setParams(String[][] params) {
        Map<String, String> param = ApiClient.toMap(params);

        mParams.putAll(param);
        mParams.put("page", 1);
        mPageIndicator.setPullRefresh(true);
        showLoading();
        request();
    }

    /**
     * Every registered list fragment gets the same event, so all of them reload with the new type,
     * for example AROUND becomes {{"type","1"}}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DymicType dymicType) {
        setParams(new String[][]{{"type", dymicType.getType() + ""}});
    }


    @Override
    protected void initData() {
        mUserInfo = UserHelper.getUserInfo();
        // The first load is posted 300ms later on the list view rather than run immediately.
        mDataBinding.listView.postDelayed(this::request, 300);
    }

    protected void request() {
        // Resets the list's load-more state before each request, so an earlier "no more data" does
        // not block the new load.
        mDataBinding.listView.hasMoreData();

        ApiClient.getDymicApi()
                .dynamicList(mParams)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<ShopDymic>>() {
                    @Override
                    protected void onApiSuccess(List<ShopDymic> data, String msg) {
                        showContent();
                        mPageIndicator.clear();
                        // Both loading indicators stop whichever action started the request.
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listView.loadMoreComplete();
                        // An empty or null response with no rows loaded shows the error view.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            showError();
                            mShopDymicAdapter.notifyDataSetChanged();
                            return;
                        }
                        // A null response, or an empty one with rows already loaded, ends paging
                        // without changing rows.
                        if (data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) {
                            mDataBinding.listView.hasNoMoreDatas();
                        } else {
                            mPageIndicator.add(data);
                            // Fewer than 10 rows is treated as the last page; for example, 7
                            // returned rows stop further load-more.
                            if (data.size() < 10) {
                                mDataBinding.listView.hasNoMoreDatas();
                            }
                            mShopDymicAdapter.notifyDataSetChanged();
                            // Each author's id, phone and nickname are saved for chat on a
                            // separate thread, off the main thread.
                            new Thread(() -> {
                                for (int i = 0; i < data.size(); i++) {
                                    EmUtils.saveEaseUser(data.get(i).getUser_id(), data.get(i).getUser_phone(), data.get(i).getUser_nickname());
                                }
                            }).start();

                        }
                    }

                    @Override
                    protected void onApiError(ApiErrorException apiError) {
                        super.onApiError(apiError);
                        // The indicators are stopped here too so a failed load leaves no spinner
                        // running.
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listView.loadMoreComplete();
                        // A failure switches to the error view when no rows are loaded.
                        showErrorIfEmpty(mPageIndicator.getAll());
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in `initUI`.
        EventBus.getDefault().unregister(this);
    }
}
