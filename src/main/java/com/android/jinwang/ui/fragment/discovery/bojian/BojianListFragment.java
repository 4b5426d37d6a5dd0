/*
 * Shows a paged list of posts of one type and lets the signed-in user act on each post from popup
 * menus. Every fetch sends the shared mParams map to postList. Pull-to-refresh, load-more,
 * setParams and filter events each set the page and the pagination mode, then call request, which
 * merges the response into mPageIndicator and refreshes the adapter. Tapping an item's action
 * control opens one of two lazily built popups, chosen by whether the post's author is the current
 * user. Each action reads its post back through the adapter's selected position. Edit and detail
 * navigation are handed to other screens through EventBus posts.
 */
package com.android.jinwang.ui.fragment.discovery.bojian;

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
import com.android.jinwang.bean.BojianData;
import com.android.jinwang.bean.BojianFilter;
import com.android.jinwang.bean.UserInfo;
import com.android.jinwang.databinding.FragmentBojianListBinding;
import com.android.jinwang.databinding.PopBojianMeActionBinding;
import com.android.jinwang.databinding.PopBojianOtherActionBinding;
import com.android.jinwang.databinding.PopBojianReportActionBinding;
import com.android.jinwang.enumerate.BojianType;
import com.android.jinwang.event.UIEvent;
import com.android.jinwang.ui.adapter.BojianAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BojianListFragment extends BaseFragment<FragmentBojianListBinding> {
    /**
     * Adapter over the posts held by mPageIndicator. Its selected position identifies the post
     * that each popup action applies to.
     */
    protected BojianAdapter mBojianAdapter;
    private Presenter mPresenter;
    /**
     * Replaced in initUI by the "type" argument. Its value becomes the post_type request
     * parameter.
     */
    protected BojianType mBojianType = BojianType.KUAIZHAO;
    /**
     * Request parameters shared by every fetch. Refresh, load-more and filters overwrite single
     * keys rather than rebuilding the map, so earlier filter values persist across later requests.
     */
    protected Map<String, Object> mParams = new HashMap<>();
    /**
     * Holds all loaded posts and supplies the page number and the refresh-or-append mode that
     * request relies on.
     */
    protected PageIndicator<BojianData> mPageIndicator = new PageIndicator();
    /**
     * Current user, loaded in initData. While it is null the action popups do not open.
     */
    protected UserInfo mUserInfo;
    protected QMUIPopup mOtherActionPop;
    protected QMUIPopup mMineActionPop;
    protected QMUIPopup mReportPop;
    /**
     * View whose tap opened the current action popup. It is kept so the report popup can be
     * anchored to the same item after the action popup is dismissed.
     */
    protected View popLocationView;

    /**
     * Stores the type under "type" for initUI to read back.
     */
    public static BojianListFragment newInstance(BojianType type) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        BojianListFragment fragment = new BojianListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bojian_list;
    }

    @Override
    protected void initUI() {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mBojianType = (BojianType) getArguments().getSerializable("type");
        mDataBinding.setPresenter(mPresenter = new Presenter());
        // The loading view stays until a response calls showContent or an error state.
        showLoading();
        mDataBinding.refreshLayout.setOnPullListener(new WWPullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh marks the next response as a refresh, then asks mPageIndicator
                // which page to send.
                mPageIndicator.setPullRefresh(true);
                mParams.put("page", mPageIndicator.getPageNum());
                request();
            }
        });
        mBojianAdapter = new BojianAdapter(_mActivity, mPageIndicator.getAll());
        mDataBinding.listView.setAdapter(mBojianAdapter);
        // Opens an action popup only for a logged-in user with loaded user info. The popup depends
        // on whether the selected post's author id matches the current user's id. Another author's
        // post gets the follow, blacklist and report actions; the user's own post gets edit and
        // delete.
        mBojianAdapter.setCallbackInterface(view -> {
            if (UserHelper.isLogin() && mUserInfo != null) {
                BojianData bojianData = mPageIndicator.getAll().get(mBojianAdapter.getSelPostion());
                popLocationView = view;
                if (bojianData.getUser_id() != mUserInfo.getUser_id()) {
                    initOtherActionPopIfNeed();
                    mOtherActionPop.show(view);
                } else {
                    initMineActionPopIfNeed();
                    mMineActionPop.show(view);
                }
            }

        });
        mDataBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // A position equal to the item count lies past the last post, such as a footer row,
            // and is ignored.
            if (position != mPageIndicator.getAll().size()) {
                EventBus.getDefault().post(new UIEvent.ToDiscoveryDetailEvent<BojianData>(mPageIndicator.getAll().get(position)));
            }
        });
        // Load-more switches to append mode before reading the page number, so the response is
        // added below the existing posts.
        mDataBinding.listView.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            mParams.put("page", mPageIndicator.getPageNum());
            request();
        });
        // Baseline parameters are set last. The first fetch is started from initData.
        initParams();
    }

    /**
     * Built once on first use and then reused. Every click runs its action for the selected post
     * and then dismisses the popup.
     */
    private void initOtherActionPopIfNeed() {
        if (mOtherActionPop == null) {
            mOtherActionPop = new QMUIPopup(_mActivity);
            PopBojianOtherActionBinding bojianOtherActionBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.pop_bojian_other_action, null, false);
            bojianOtherActionBinding.setOnClick(v -> {
                switch (v.getId()) {
                    // On success the selected post is removed from the adapter.
                    case R.id.ll_add_to_black:

                        ApiClient.getBojianApi().addBlack(ApiClient.toMap(new Object[][]{{"user_id", mPageIndicator.getAll().get(mBojianAdapter.getSelPostion()).getUser_id()}})).compose(RxSchedulersHelper.io_main()).subscribe(new DialogObserver<Void>(this) {
                            @Override
                            protected void onApiSuccess(Void data, String msg) {
                                showToast(msg);
                                mBojianAdapter.removeItem(mPageIndicator.getAll().get(mBojianAdapter.getSelPostion()));
                            }
                        });
                        break;
                    // Collecting only shows the server message; the post stays in the list.
                    case R.id.ll_collect:
                        // 收藏
                        ApiClient.getBojianApi().postCollection(ApiClient.toMap(new Object[][]{{"post_id", mPageIndicator.getAll().get(mBojianAdapter.getSelPostion()).getPost_id()}})).compose(RxSchedulersHelper.io_main()).subscribe(new DialogObserver<Void>(this) {
                            @Override
                            protected void onApiSuccess(Void data, String msg) {
                                showToast(msg);
                            }
                        });

                        break;
                    // follow_type "1" is sent for the quiet follow and "0" for the normal follow
                    // below. Both remove the post on success.
                    case R.id.ll_follow_quiet:
                        //悄悄关注

                        ApiClient.getBojianApi().addFollow(ApiClient.toMap(new Object[][]{{"user_id", mPageIndicator.getAll().get(mBojianAdapter.getSelPostion()).getUser_id()}, {"follow_type", "1"}})).compose(RxSchedulersHelper.io_main())

                                .subscribe(new DialogObserver<Void>(this) {
                                    @Override
                                    protected void onApiSuccess(Void data, String msg) {
                                        showToast(msg);
                                        mBojianAdapter.removeItem(mPageIndicator.getAll().get(mBojianAdapter.getSelPostion()));
                                    }
                                });

                        break;
                    case R.id.ll_following:
                        //关注

                        ApiClient.getBojianApi().addFollow(ApiClient.toMap(new Object[][]{{"user_id", mPageIndicator.getAll().get(mBojianAdapter.getSelPostion()).getUser_id()}, {"follow_type", "0"}})).compose(RxSchedulersHelper.io_main()).subscribe(new DialogObserver<Void>(this) {
                            @Override
                            protected void onApiSuccess(Void data, String msg) {
                                showToast(msg);
                                mBojianAdapter.removeItem(mPageIndicator.getAll().get(mBojianAdapter.getSelPostion()));
                            }
                        });

                        break;
                    // Sends the author's id to addOne and, like blacklist and follow, removes the
                    // post on success.
                    case R.id.ll_one_window:

                        ApiClient.getBojianApi().addOne(ApiClient.toMap(new Object[][]{{"user_id", mPageIndicator.getAll().get(mBojianAdapter.getSelPostion()).getUser_id()}})).compose(RxSchedulersHelper.io_main()).subscribe(new DialogObserver<Void>(this) {
                            @Override
                            protected void onApiSuccess(Void data, String msg) {
                                showToast(msg);
                                mBojianAdapter.removeItem(mPageIndicator.getAll().get(mBojianAdapter.getSelPostion()));
                            }
                        });

                        break;
                    // The report popup is anchored to the item view saved when this popup opened.
                    // It stays open after this popup is dismissed below.
                    case R.id.ll_report:

                        // 举报
                        initRepostPopIfNeed();
                        mReportPop.show(getItemView());
                        break;
                }
                // Runs after every branch, including report, so the action popup does not stay
                // open behind the report popup.
                mOtherActionPop.dismiss();
            });
            mOtherActionPop.setContentView(bojianOtherActionBinding.getRoot());
            mOtherActionPop.setPreferredDirection(0);
            // Content is 150dp wide with wrapped height. The popup is shifted 10dp horizontally,
            // and by -20dp vertically in its bottom position.
            bojianOtherActionBinding.getRoot().setLayoutParams(mOtherActionPop.generateLayoutParam(QMUIDisplayHelper.dp2px(_mActivity, 150), ViewGroup.LayoutParams.WRAP_CONTENT));
            mOtherActionPop.setPositionOffsetYWhenBottom(QMUIDisplayHelper.dp2px(_mActivity, -20));
            mOtherActionPop.setPositionOffsetX(QMUIDisplayHelper.dp2px(_mActivity, 10));
        }
    }

    private View getItemView() {
        return popLocationView;
    }

    /**
     * Built once in the same way as the other-author popup, with edit and delete for the user's
     * own post.
     */
    private void initMineActionPopIfNeed() {
        if (mMineActionPop == null) {
            mMineActionPop = new QMUIPopup(_mActivity);
            PopBojianMeActionBinding bojianOtherActionBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.pop_bojian_me_action, null, false);
            bojianOtherActionBinding.setOnClick(v -> {
                switch (v.getId()) {
                    // Edit is handled by whichever subscriber receives BojianEditEvent; no request
                    // is sent here.
                    case R.id.ll_edit:
                        // 编辑
                        EventBus.getDefault().post(new UIEvent.BojianEditEvent<BojianData>(mPageIndicator.getAll().get(mBojianAdapter.getSelPostion())));
                        break;
                    case R.id.ll_del:
                        // Deletion is confirmed first. delPost is called only from the OK action,
                        // and the post is removed from the adapter once the server reports
                        // success.
                        new QMUIDialog.MessageDialogBuilder(_mActivity)
                                .setMessage(R.string.is_delete_this_bojian)
                                .addAction(R.string.cancel, (dialog, index) -> {
                                    dialog.dismiss();
                                })
                                .addAction(R.string.ok, (dialog, index) -> {
                                    dialog.dismiss();
                                    ApiClient.getBojianApi().delPost(ApiClient.toMap(new Object[][]{{"post_id", mPageIndicator.getAll().get(mBojianAdapter.getSelPostion()).getPost_id()}})).compose(RxSchedulersHelper.io_main()).subscribe(new DialogObserver<Void>(this) {
                                        @Override
                                        protected void onApiSuccess(Void data, String msg) {
                                            showToast(msg);
                                            mBojianAdapter.removeItem(mPageIndicator.getAll().get(mBojianAdapter.getSelPostion()));
                                        }
                                    });

                                })
                                .show();
                        break;
                }
                // Dismissed right after the click, so the delete confirmation dialog shows on its
                // own.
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

    /**
     * Built once. Unlike the action popups, it is dismissed only when the report request succeeds,
     * so a failed report leaves the choices on screen.
     */
    private void initRepostPopIfNeed() {
        if (mReportPop == null) {
            mReportPop = new QMUIPopup(_mActivity, 0);
            PopBojianReportActionBinding bojianReportActionBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.pop_bojian_report_action, null, false);
            // The radio buttons are tested in order and the first checked one wins. For example,
            // if only harass is checked, report_type 2 is sent.
            bojianReportActionBinding.submit.setOnClickListener(v -> {

                // report_type: 0 ads, 1 check, 2 harass, 3 illegal; defaults to 0
                ApiClient.getBojianApi().addReport(ApiClient.toMap(new Object[][]{{"post_id", mPageIndicator.getAll().get(mBojianAdapter.getSelPostion()).getPost_id()}, {"report_type", bojianReportActionBinding.rbReportAds.isChecked() ? 0 : bojianReportActionBinding.rbReportCheck.isChecked() ? 1 : bojianReportActionBinding.rbReportHarass.isChecked() ? 2 : bojianReportActionBinding.rbReportIllegal.isChecked() ? 3 : 0}})).compose(RxSchedulersHelper.io_main()).subscribe(new DialogObserver<Void>(this) {
                    @Override
                    protected void onApiSuccess(Void data, String msg) {
                        showToast(msg);
                        mReportPop.dismiss();
                    }
                });

            });

            mReportPop.setContentView(bojianReportActionBinding.getRoot());
            // Width is the screen width minus 50dp, for example 310dp on a 360dp-wide screen.
            bojianReportActionBinding.getRoot().setLayoutParams(mReportPop.generateLayoutParam(QMUIDisplayHelper.getScreenWidth(_mActivity) - QMUIDisplayHelper.dp2px(_mActivity, 50), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }


    /**
     * Sets the defaults every request starts from: user_token only when logged in, this fragment's
     * post_type, an empty post_order, post_cate 0 and page 1.
     */
    private void initParams() {
        if (UserHelper.isLogin()) {
            mParams.put("user_token", UserHelper.getToken());
        }
        mParams.put("post_type", mBojianType.getValue());
        mParams.put("post_order", "");
        mParams.put("post_cate", 0);
        mParams.put("page", 1);
    }

    /**
     * Merges caller-supplied key/value pairs over the current parameters. It then restarts from
     * page 1 in refresh mode and shows the loading view before fetching.
     */
    public void setParams(String[][] params) {
        Map map = ApiClient.toMap(params);
        mParams.putAll(map);
        mParams.put("page", 1);
        mPageIndicator.setPullRefresh(true);
        showLoading();
        request();
    }


    /**
     * Applies a filter received on EventBus to the shared parameters and reloads from page 1 in
     * refresh mode. Age ranges are sent with a comma, so "18-25" becomes "18,25", and a null age
     * sends an empty string. The user_rank boolean is sent as 1 or 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BojianFilter bojianFilter) {
        mParams.put("page", 1);
        mParams.put("user_sex", bojianFilter.user_sex.getValue());
        mParams.put("user_active", bojianFilter.user_active);
        mParams.put("region_id", bojianFilter.region_id);
        mParams.put("user_age", bojianFilter.user_age == null ? "" : bojianFilter.user_age.replace("-", ","));
        mParams.put("user_hobby", bojianFilter.user_hobby);
        mParams.put("user_occupation", bojianFilter.user_occupation);
        mParams.put("user_type", bojianFilter.user_type
        );

        mParams.put("user_rank",
                bojianFilter.user_rank ? 1 : 0
        );
        mPageIndicator.setPullRefresh(true);
        showLoading();
        request();
    }

    @Override
    protected void initData() {
        // User info is read here so the adapter callback can compare author ids.
        mUserInfo = UserHelper.getUserInfo();
        // Delays the first fetch by 300ms through the list view's message queue.
        mDataBinding.listView.postDelayed(this::request, 300);
    }

    /**
     * Sends the current mParams and updates the list from the response. Callers set the page and
     * the refresh mode beforehand.
     */
    protected void request() {
        // Clears any earlier no-more-data state. The response handler may set it again.
        mDataBinding.listView.hasMoreData();
        ApiClient.getBojianApi()
                .postList(mParams)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<BojianData>>() {

                    @Override
                    protected void onApiSuccess(List<BojianData> data, String msg) {
                        showContent();
                        mPageIndicator.clear();
                        // Both the refresh and the load-more indicators are stopped, whichever
                        // gesture started the request.
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listView.loadMoreComplete();
                        // There are three outcomes. A null or empty response with no posts loaded
                        // shows the error state. A null response, or an empty one after posts are
                        // loaded, marks the end of the list. Otherwise the posts are added, and a
                        // page of fewer than 10, for example 7, also marks the last page.
                        if (((null == data || data.size() == 0) && mPageIndicator.getAll().size() == 0)) {
                            showError();
                            mBojianAdapter.notifyDataSetChanged();
                        } else if (null == data || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) {

                            mDataBinding.listView.hasNoMoreDatas();
                        } else {
                            mPageIndicator.add(data);
                            if (data.size() < 10) {
                                mDataBinding.listView.hasNoMoreDatas();
                            }
                            mBojianAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onApiError(ApiErrorException apiError) {
                        // super keeps the base observer's error handling. The indicators are then
                        // stopped, and the loaded posts are passed to showErrorIfEmpty.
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
        EventBus.getDefault().unregister(this);

    }

    public class Presenter {

        public void onViewClicked(View view) {
        }
    }
}
