package com.android.commonlibs.databinding.adapter.listview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter whose rows are one data-binding layout. The adapter works on the list it is
 * given (not a copy), so changes made through it are seen by whoever holds that list.
 */
public abstract class BindingBaseAdapter<T, D extends ViewDataBinding> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public BindingBaseAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    @LayoutRes
    protected abstract int getItemLayoutId();

    /**
     * Fills the row's binding with the item at that position.
     */
    protected abstract void bindingViews(int position, T data, D binding);

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        D binding = convertView == null ? null : DataBindingUtil.<D>getBinding(convertView);
        if (binding == null) {
            binding = DataBindingUtil.inflate(mInflater, getItemLayoutId(), parent, false);
        }
        bindingViews(position, getItem(position), binding);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    /**
     * Replaces all items with the given ones.
     */
    public void setItems(List<T> items) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (items != mDatas) {
            mDatas.clear();
            if (items != null) {
                mDatas.addAll(items);
            }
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

    /**
     * Replaces the item at the position.
     */
    public void setItem(T item, int position) {
        mDatas.set(position, item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        if (mDatas != null && mDatas.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        if (mDatas != null && position >= 0 && position < mDatas.size()) {
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }
}
