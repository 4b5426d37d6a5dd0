/*
 * First refund step: shows the order's goods and two service choices. Each choice replaces this
 * screen with RefundSetupTwoFragment, passing the same order and a RefundType. When the order's
 * status equals WAIT_DELIVER, the return-goods choice is hidden, so only refund-money is left.
 */
package com.android.jinwang.ui.fragment.shop.order;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.jinwang.R;
import com.android.jinwang.bean.Order;
import com.android.jinwang.databinding.FragmentRefundOneBinding;
import com.android.jinwang.enumerate.OrderStatus;
import com.android.jinwang.ui.adapter.MyOrderAdapter;

public class RefundSetupOneFragment extends BaseTopbarFragment<FragmentRefundOneBinding> {

    private Presenter mPresenter;
    /**
     * Read from the "order" argument in initUI and passed on unchanged to step two.
     */
    private Order mOrder;

    public static RefundSetupOneFragment newInstance(Order order) {
        Bundle args = new Bundle();
        args.putSerializable("order", order);
        RefundSetupOneFragment fragment = new RefundSetupOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_one;
    }

    @Override
    protected void initUI() {
        super.initUI();

        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.choose_servie_type));
        mOrder = (Order) getArguments().getSerializable("order");
        // The status value is turned into an Integer and compared with the order's status; on a
        // match, type1Container, which leads to RETURN_GOODS, is hidden.
        if (Integer.valueOf(OrderStatus.WAIT_DELIVER.getValue()) == mOrder.getOrder_status()) {
            mDataBinding.type1Container.setVisibility(View.GONE);
        }
        // An adapter is made only to draw this order's goods into container.
        new MyOrderAdapter(_mActivity, null).generateOrderGoods(mDataBinding.container, mOrder);

    }

    @Override
    protected void initData() {

    }

    public class Presenter {
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.type_1_container:
                    // startWithPop drops this step from the stack, so going back from step two
                    // skips the type choice.
                    startWithPop(RefundSetupTwoFragment.newInstance(
                            mOrder, RefundSetupTwoFragment.RefundType.RETURN_GOODS));
                    break;

                case R.id.type_2_container:
                    startWithPop(RefundSetupTwoFragment.newInstance(
                            mOrder, RefundSetupTwoFragment.RefundType.RETURN_MONEY));
                    break;
            }
        }
    }
}
