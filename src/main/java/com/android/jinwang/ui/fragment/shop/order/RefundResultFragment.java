/*
 * Shows a success screen either after an order is paid or after a refund request is sent; the Type
 * argument chooses the title, the message and the label of the second button. The Presenter
 * handles two buttons. Back-to-home pops to ShopMainFragment and posts ShopBackHome(0). For ORDER,
 * the second button does the same but posts ShopBackHome(3). For any other type it pops only this
 * screen and posts the string "to_refund_detail", which RefundSetupTwoFragment listens for.
 */
package com.android.jinwang.ui.fragment.shop.order;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.jinwang.R;
import com.android.jinwang.databinding.FragmentRefundResultBinding;
import com.android.jinwang.event.Event;
import com.android.jinwang.ui.fragment.shop.ShopMainFragment;

import org.greenrobot.eventbus.EventBus;

public class RefundResultFragment extends BaseTopbarFragment<FragmentRefundResultBinding> {

    /**
     * Only ORDER is tested, so REFUND or any other value, null included, takes the refund branch.
     */
    private Type mType;
    private Presenter mPresenter;

    public static RefundResultFragment newInstance(Type type) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        RefundResultFragment fragment = new RefundResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_result;
    }

    @Override
    protected void initUI() {
        super.initUI();

        mType = (Type) getArguments().getSerializable("type");
        mDataBinding.setPresenter(mPresenter = new Presenter());
        if (mType == Type.ORDER) {
            mBaseBinding.topbar.setTitle(getString(R.string.pay_success));
            mDataBinding.orderCompleteMsg.setText(R.string.order_pay_success);
            mDataBinding.seeReturnSingle.setText(R.string.back_user_cnter);
        } else {
            mBaseBinding.topbar.setTitle(getString(R.string.apply_refund));
            mDataBinding.orderCompleteMsg.setText(R.string.refund_result_success);
            mDataBinding.seeReturnSingle.setText(R.string.check_order_refund_string);
        }

    }

    @Override
    protected void initData() {

    }

    public class Presenter {
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.back_main_page_btn:
                    // With false, ShopMainFragment itself stays on the stack; the event is posted
                    // after the pop.
                    popTo(ShopMainFragment.class, false);
                    EventBus.getDefault().post(new Event.ShopBackHome(0));
                    break;

                //查看退货单
                case R.id.see_return_single:
                    if (mType == Type.ORDER) {
                        popTo(ShopMainFragment.class, false);
                        EventBus.getDefault().post(new Event.ShopBackHome(3));
                    } else {
                        // In the refund flow this returns to RefundSetupTwoFragment, which was
                        // opened with start and so is still below; its subscriber then moves on to
                        // the refund detail.
                        pop();
                        EventBus.getDefault().post("to_refund_detail");
                    }
                    break;
            }
        }
    }


    public enum Type {
        ORDER, REFUND,
    }
}
