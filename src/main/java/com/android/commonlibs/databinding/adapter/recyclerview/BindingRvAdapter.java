/*
 * Base RecyclerView adapter that inflates one data-binding layout per view type and lets
 * subclasses fill it. onCreateViewHolder wraps a new binding in a BindingViewHolder.
 * onBindViewHolder sets the item click listener, calls bindingViews, and runs pending bindings at
 * once. The list-editing methods change mDatas in place, create it when it is null, and then call
 * notifyDataSetChanged.
 */
package com.android.commonlibs.databinding.adapter.recyclerview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose items are data-binding layouts, with an item click listener. The
 * adapter works on the list it is given (not a copy), so changes made through it are seen by
 * whoever holds that list.
 */
public abstract class BindingRvAdapter<T, D extends ViewDataBinding>
        extends RecyclerView.Adapter<BindingRvAdapter.BindingViewHolder<D>> {

    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    /**
     * May be null; clicks are then ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public BindingRvAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    @LayoutRes
    protected abstract int getItemLayoutId(int viewType);

    /**
     * Fills the item's binding with the item at that position.
     */
    protected abstract void bindingViews(int position, T data, D binding);

    @NonNull
    @Override
    public BindingViewHolder<D> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches it.
        D binding = DataBindingUtil.inflate(mInflater, getItemLayoutId(viewType), parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<D> holder, int position) {
        // Set before bindingViews, so a subclass may put its own listener on the item.
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, because rows may have moved since binding; NO_POSITION means the
            // row is being removed.
            int adapterPosition = holder.getAdapterPosition();
            if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(adapterPosition);
            }
        });
        bindingViews(position, mDatas.get(position), holder.binding);
        // Applies the changes now, so a recycled row never shows the previous item's values for a
        // frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound against it.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces all items with the given ones.
     */
    public void setItems(List<T> items) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // Passing the adapter's own list would otherwise clear it before copying it, leaving 0
        // items; the same list is kept and only a refresh follows.
        if (items != mDatas) {
            mDatas.clear();
            if (items != null) {
                mDatas.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A null argument adds nothing but still refreshes the list.
     */
    public void addItems(List<T> items) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (items != null) {
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Positions outside 0 to size - 1 are ignored, so there is no refresh and no exception.
        if (mDatas != null && position >= 0 && position < mDatas.size()) {
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the binding so onBindViewHolder can reach the views without a lookup.
     */
    public static class BindingViewHolder<D extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public final D binding;

        public BindingViewHolder(D binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
