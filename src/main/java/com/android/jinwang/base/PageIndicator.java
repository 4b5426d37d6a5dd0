package com.android.jinwang.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Paging state of a list screen: the rows loaded so far (one list, handed to the adapter once)
 * and the page to request next. setPullRefresh(true) before a request asks for the first page
 * and lets clear() drop the old rows when the answer comes; setPullRefresh(false) asks for the
 * page after the last one loaded and keeps the rows.
 */
public class PageIndicator<T> {

    private final List<T> mAll = new ArrayList<>();
    private boolean mPullRefresh = true;
    private int mLoadedPages;

    public void setPullRefresh(boolean pullRefresh) {
        mPullRefresh = pullRefresh;
    }

    public int getPageNum() {
        return mPullRefresh ? 1 : mLoadedPages + 1;
    }

    /** Called when an answer arrives: a refresh answer replaces the rows, a next page adds to them. */
    public void clear() {
        if (mPullRefresh) {
            mAll.clear();
            mLoadedPages = 0;
        }
    }

    public void add(Collection<? extends T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        mAll.addAll(data);
        mLoadedPages++;
    }

    public List<T> getAll() {
        return mAll;
    }

    public T get(int position) {
        return mAll.get(position);
    }

    public T remove(int position) {
        return mAll.remove(position);
    }

    public int size() {
        return mAll.size();
    }
}
