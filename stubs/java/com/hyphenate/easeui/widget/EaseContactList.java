/**
 * Stand-in for EaseUI's EaseContactList (Hyphenate UI kit not served): the contact ListView with
 * an EaseSidebar at its right. init gives it the contact list, refresh shows the list's current
 * content, filter keeps the contacts whose nick or user name contains the text.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

public class EaseContactList extends RelativeLayout {
    private final ListView listView;
    private EaseContactAdapter adapter;

    public EaseContactList(Context context) {
        this(context, null);
    }

    public EaseContactList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        EaseSidebar sidebar = new EaseSidebar(context);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        LayoutParams sidebarParams = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        sidebarParams.addRule(ALIGN_PARENT_RIGHT);
        addView(sidebar, sidebarParams);
        sidebar.setListView(listView);
    }

    public void init(List<EaseUser> contactList) {
        adapter = new EaseContactAdapter(getContext(), 0, contactList);
        listView.setAdapter(adapter);
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void filter(CharSequence str) {
        if (adapter != null) {
            adapter.setFilterText(str);
        }
    }

    public ListView getListView() {
        return listView;
    }
}
