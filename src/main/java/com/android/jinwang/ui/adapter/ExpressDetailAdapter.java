/*
 * Each row shows one string of the list, written into the row's text view; a null list gives no
 * rows.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.jinwang.R;

import java.util.List;

/**
 * The delivery trace: one row per tracking line, newest first as the server sends them.
 */
public class ExpressDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mDatas;

    public ExpressDetailAdapter(Context context, List<String> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is none to recycle. Recycled rows look up the text
            // view again each time, because no holder is kept.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_express_detail, parent, false);
        }
        TextView infoText = convertView.findViewById(R.id.express_info_text);
        // The string is shown exactly as received, with no formatting.
        infoText.setText(getItem(position));
        return convertView;
    }
}
