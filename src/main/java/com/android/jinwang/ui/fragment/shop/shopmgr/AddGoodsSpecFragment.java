/*
 * Form for one goods spec: name, original price, current price and stock. When an EditGoodsSpec is
 * passed in, its values prefill the fields. On confirm all four fields must be non-empty, and a
 * new EditGoodsSpec built from them is returned to the caller as a fragment result under "data"
 * before this screen pops.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.jinwang.R;
import com.android.jinwang.bean.EditGoodsSpec;
import com.android.jinwang.databinding.FragmentAddGoodsSpecBinding;

public class AddGoodsSpecFragment extends BaseTopbarFragment<FragmentAddGoodsSpecBinding> {

    /**
     * Spec passed in to prefill the form; it is null when adding a new spec, and the fields then
     * start empty.
     */
    private EditGoodsSpec  mGoodsSpecs;

    public static AddGoodsSpecFragment newInstance(EditGoodsSpec goodsSpecs) {
        Bundle args = new Bundle();
        args.putParcelable("data",goodsSpecs );
        AddGoodsSpecFragment fragment = new AddGoodsSpecFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_goods_spec;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mGoodsSpecs = getArguments().getParcelable("data");
        initSpec();
        mDataBinding.setPresenter(new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.add_spec));
    }

    /**
     * Copies the spec's text fields into the inputs; does nothing when no spec was passed.
     */
    private void initSpec(){
        if (mGoodsSpecs != null){
            mDataBinding.etSpecName.setText(mGoodsSpecs.getName());
            mDataBinding.etOriginalSpecPrice.setText(mGoodsSpecs.getOriginal());
            mDataBinding.etSpecNowPrice.setText(mGoodsSpecs.getCurrent());
            mDataBinding.etSpecStock.setText(mGoodsSpecs.getStock());
        }
    }

    @Override
    protected void initData() {

    }

    public class Presenter {

        /**
         * Any view bound to this handler triggers the confirm; the checks run in field order and
         * stop at the first empty field, showing its toast.
         */
        public void onViewClicked(View view) {
            if (isTextInput(mDataBinding.etSpecName, R.string.please_input_spec_name) &&
                    isTextInput(mDataBinding.etOriginalSpecPrice, R.string.please_input_original_price) &&
                    isTextInput(mDataBinding.etSpecNowPrice, R.string.please_input_now_price) &&
                    isTextInput(mDataBinding.etSpecStock, R.string.please_input_spec_stock)
            ) {
                // A fresh object is built rather than the passed-in one being updated, so the
                // caller receives only the values now in the form.
                EditGoodsSpec goodsSpec = new EditGoodsSpec();
                goodsSpec.setName(getInputText(mDataBinding.etSpecName));
                goodsSpec.setOriginal(getInputText(mDataBinding.etOriginalSpecPrice));
                goodsSpec.setCurrent(getInputText(mDataBinding.etSpecNowPrice));
                goodsSpec.setStock(getInputText(mDataBinding.etSpecStock));
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", goodsSpec);
                // -1 is the RESULT_OK value, and the result is set before pop, while this fragment
                // is still on the stack.
                setFragmentResult(-1, bundle);
                pop();
            }
        }
    }
}
