package com.android.commonlibs.databinding.adapter.listview;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list of items whose rows subclasses build themselves (for several row
 * types). The adapter works on the list it is given, not a copy.
 */
public abstract class DynamicListAdapter<T> extends BaseAdapter {

    protected List<T> mDatas;

    public DynamicListAdapter(List<T> datas) {
        this.mDatas = datas;
    }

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

    public void removeItem(T item) {
        if (mDatas != null && mDatas.remove(item)) {
            notifyDataSetChanged();
        }
    }
}
