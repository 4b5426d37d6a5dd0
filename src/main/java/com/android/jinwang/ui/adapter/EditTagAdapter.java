/*
 * Recycler adapter that shows each AllTag in an adapter_edit_tag row.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;

import com.android.commonlibs.databinding.adapter.recyclerview.BindingRvAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.AllTag;
import com.android.jinwang.databinding.AdapterEditTagBinding;

import java.util.List;

public class EditTagAdapter extends BindingRvAdapter<AllTag, AdapterEditTagBinding> {
    private boolean is_delete = false;

    public EditTagAdapter(Context context, List<AllTag> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_edit_tag;
    }

    @Override
    protected void bindingViews(int position, AllTag businessTag, AdapterEditTagBinding binding) {
        // Only the tag name is set from code; everything else in the row comes from the layout as
        // is.
        binding.tagName.setText(businessTag.getTag_name());
    }
}
