/*
 * Edits a list of goods specifications and hands it back to the caller. The list passed in the
 * "data" argument is copied into mGoodsSpecs, which also backs the adapter, so changes appear
 * after notifyDataSetChanged. Adding and editing both open AddGoodsSpecFragment for a result with
 * the same request code, and mEditPos decides in onFragmentResult whether the returned spec
 * replaces a row or is appended. Save returns the whole list in a bundle under "data" and pops.
 */
package com.android.jinwang.ui.fragment.shop.shopmgr;

import android.os.Bundle;
import android.view.View;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.EditGoodsSpec;
import com.android.jinwang.bean.FragmentResult;
import com.android.jinwang.databinding.AdapterGoodsSpecBinding;
import com.android.jinwang.databinding.FragmentGoodsSpecBinding;

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecFragment extends BaseTopbarFragment<FragmentGoodsSpecBinding> {

    public static GoodsSpecFragment newInstance(ArrayList<EditGoodsSpec> data) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", data);
        GoodsSpecFragment fragment = new GoodsSpecFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_spec;
    }

    private Presenter mPresenter;
    /**
     * Shared with the adapter; replacing this list object instead of changing its contents would
     * leave the adapter showing the old list.
     */
    private List<EditGoodsSpec> mGoodsSpecs = new ArrayList<>();
    private BindingBaseAdapter<EditGoodsSpec, AdapterGoodsSpecBinding> mAdapter;
    /**
     * -1 means the next result is a new spec; any other value is the index of the row being
     * edited.
     */
    private int mEditPos = -1;

    @Override
    protected void initUI() {
        super.initUI();
        List<EditGoodsSpec> specs = getArguments().getParcelableArrayList("data");
        // A null or empty argument leaves the list empty.
        if (specs != null && specs.size() > 0) {
            mGoodsSpecs.addAll(specs);
        }
        initSpecList();

        mDataBinding.setPresenter(mPresenter = new Presenter());

        mBaseBinding.topbar.setTitle(getString(R.string.add_spec));
        mBaseBinding.topbar.addRightTextButton(R.string.save, R.id.topbar_right_action_button)
                .setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("data", (ArrayList) mGoodsSpecs);
                    // The result code is -1 when there is at least one spec and 0 when the list is
                    // empty; the list is attached in both cases.
                    setFragmentResult(mGoodsSpecs.size() > 0 ? -1 : 0, bundle);
                    pop();
                });
    }

    private void initSpecList() {
        mDataBinding.recyclerView.setAdapter(mAdapter = new BindingBaseAdapter<EditGoodsSpec, AdapterGoodsSpecBinding>(
                _mActivity, mGoodsSpecs) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.adapter_goods_spec;
            }

            @Override
            protected void bindingViews(int position, EditGoodsSpec data, AdapterGoodsSpecBinding binding) {
                binding.setData(data);
                binding.edit.setOnClickListener(v -> {
                    // The request code is shared by add and edit. mEditPos tells the two apart in
                    // onFragmentResult.
                    startForResult(AddGoodsSpecFragment.newInstance(data), FragmentResult.REQUEST_ADD_SPEC);
                    mEditPos = position;
                });
                binding.delete.setOnClickListener(v -> {
                    removeItem(position);
                });
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == FragmentResult.REQUEST_ADD_SPEC) {
            EditGoodsSpec result = data.getParcelable("data");
            if (result != null) {
                // For example, editing row 2 sets mEditPos to 2, so the returned spec replaces
                // mGoodsSpecs[2]; after the add button, mEditPos is -1 and the spec is appended.
                if (mEditPos != -1) {
                    mGoodsSpecs.set(mEditPos, result);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mGoodsSpecs.add(result);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void initData() {

    }

    public class Presenter {
        public void onViewClicked(View view) {
            // Reset before opening the add screen so that a new spec is not written over a row
            // edited earlier.
            mEditPos = -1;
            startForResult(AddGoodsSpecFragment.newInstance(null), FragmentResult.REQUEST_ADD_SPEC);
        }
    }
}
