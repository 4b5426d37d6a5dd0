/*
 * Shows the shop's coupons in a paged list with pull-to-refresh and load-more. Each row can switch
 * its coupon's status through the shop API, and the top bar opens the coupon creation screen. The
 * adapter is built over the list that mPageIndicator holds, so pages added there appear once
 * notifyDataSetChanged runs. initData fetches the page that mPageIndicator reports. onRefresh and
 * the load-more listener differ only in the pull-refresh flag they set before calling initData,
 * and each response decides whether the list still offers more data.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.commonlibs.base.BaseRefreshFragment;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.base.PageIndicator;
import com.android.jinwang.bean.CouponData;
import com.android.jinwang.databinding.AdapterCouponBinding;
import com.android.jinwang.databinding.FragmentRefreshListBinding;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.List;

public class ShopCouponManagerFragment extends BaseRefreshFragment<FragmentRefreshListBinding> {
    /**
     * Holds the paging state and the item list. The adapter is built over getAll(), and initData
     * both reads the page number from it and adds each response to it.
     */
    private PageIndicator<CouponData> mPageIndicator = new PageIndicator<>();
    private BindingBaseAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The title comes from the "title" string argument set by whoever opens this fragment.
        mBaseBinding.topbar.setTitle(getArguments().getString("title"));
        mBaseBinding.topbar.addRightTextButton(R.string.create_coupon, R.id.topbar_right_action_button)
                .setOnClickListener(v -> start(ShopAddCouponFragment.newInstance()));

        // Each row binds one CouponData and wires its operate button to toggle that coupon's
        // status on the server.
        mAdapter = new BindingBaseAdapter<CouponData, AdapterCouponBinding>(_mActivity, mPageIndicator.getAll()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.adapter_coupon;
            }

            @Override
            protected void bindingViews(int position, CouponData data, AdapterCouponBinding binding) {
                binding.setData(data);
                // Status 0 shows the disable action and any other value shows enable, so the
                // button names the action a tap will take.
                if (data.getCoupon_status() == 0) {
                    binding.operate.setText(R.string.disable);
                } else {
                    binding.operate.setText(R.string.enable);
                }
                binding.operate.setOnClickListener(v -> {
                    // The request sends the opposite status: 1 becomes 0, and every other value, 0
                    // included, becomes 1.
                    ApiClient.getShopMgrApi()
                            .editCouponStatus(ApiClient.toMap(
                                    new Object[][]{
                                            {"coupon_id",    data.getCoupon_id()},
                                            {"coupon_status", data.getCoupon_status() == 1 ? 0 : 1}
                                    }
                            ))
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(new ApiObserver<Void>() {
                                @Override
                                protected void onApiSuccess(Void result, String msg) {
                                    showToast(msg);
                                    // The local status is flipped only after the server accepts,
                                    // using the same rule as the request. setItem is then given
                                    // the row position captured when the row was bound.
                                    data.setCoupon_status(data.getCoupon_status() == 1 ? 0 : 1);
                                    setItem(data, position);
                                }
                            });
                });
            }
        };

        mDataBinding.listItem.setAdapter(mAdapter);
        mDataBinding.listItem.setOnItemClickListener((parent, view, position, id) -> {

        });
        // Load-more clears the pull-refresh flag before fetching, whereas onRefresh sets it, so
        // mPageIndicator can tell the two kinds of request apart.
        mDataBinding.listItem.setLoadMoreListener(() -> {
            mPageIndicator.setPullRefresh(false);
            initData();
        });
        // The tip header is added after the adapter is set and appears above the coupon rows.
        mDataBinding.listItem.addHeaderView(generateHeaderViewTip());
    }

    @Override
    protected void initData() {
        // Load-more is re-enabled before every request, and the response below may switch it off
        // again.
        mDataBinding.listItem.hasMoreData();
        ApiClient.getShopMgrApi()
                .couponList(ApiClient.toMap(
                        new Object[][]{
                                {"page", mPageIndicator.getPageNum()}
                        }
                ))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ApiObserver<List<CouponData>>() {
                    @Override
                    protected void onApiSuccess(List<CouponData> data, String msg) {
                        showContent();
                        // clear runs before the checks, so the getAll() sizes tested below are
                        // read after it.
                        mPageIndicator.clear();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.listItem.loadMoreComplete();
                        // There are three outcomes. If nothing is returned and nothing is listed,
                        // the error state is shown. If nothing is returned while rows are already
                        // listed, or the list is null, load-more simply stops. Otherwise the page
                        // is appended. For example, a page of 7 items is appended and, being under
                        // 10, also stops load-more, while a page of exactly 10 leaves load-more
                        // on.
                        if ((data == null || data.size() == 0) && mPageIndicator.getAll().size() == 0) {
                            showError();
                            mAdapter.notifyDataSetChanged();
                        } else if (data == null || (data.size() == 0 && mPageIndicator.getAll().size() > 0)) {
                            mDataBinding.listItem.hasNoMoreDatas();
                        } else {
                            mPageIndicator.add(data);
                            if (data.size() < 10) {
                                mDataBinding.listItem.hasNoMoreDatas();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh marks the request as a refresh and then reuses initData.
        mPageIndicator.setPullRefresh(true);
        initData();
    }

    /**
     * Builds the list header: a white row of list-item height holding an asterisk in the primary
     * color, followed by the coupon tip text.
     */
    private View generateHeaderViewTip(){
        LinearLayout linearLayout = new LinearLayout(_mActivity);
        // List-view layout params give the header full width and a fixed height taken from the
        // theme's list item height.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                QMUIResHelper.getAttrDimen(_mActivity, R.attr.qmui_list_item_height)
        );
        linearLayout.setLayoutParams(params);
        linearLayout.setPadding(
                QMUIResHelper.getAttrDimen(_mActivity, R.attr.qmui_content_padding_horizontal),
                0,
                QMUIResHelper.getAttrDimen(_mActivity, R.attr.qmui_content_padding_horizontal),
                0
        );
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setBackgroundColor(Color.WHITE);
        TextView tip = new TextView(_mActivity);
        TextView text = new TextView(_mActivity);
        tip.setText("*");
        tip.setTextColor(
                QMUIResHelper.getAttrColor(_mActivity, R.attr.app_primary_color)
        );
        text.setText(R.string.coupon_tip);
        text.setTextColor(
                ContextCompat.getColor(_mActivity, R.color.text_black_3)
        );
        linearLayout.addView(tip);
        linearLayout.addView(text);
        return linearLayout;
    }
}
