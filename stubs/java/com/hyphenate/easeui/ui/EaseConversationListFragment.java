/**
 * Stand-in for EaseUI's EaseConversationListFragment (Hyphenate UI kit not served): lists the
 * logged-in user's conversations in the chat service (name, last message, time, unread count),
 * newest first, with an empty text when there is none. Subclasses may override
 * loadConversationList to choose the conversations, and set a listener for taps.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EaseConversationListFragment extends EaseBaseFragment {
    protected final List<EMConversation> conversationList = new ArrayList<>();
    protected ListView conversationListView;
    private EaseConversationAdapter adapter;
    private EaseConversationListItemClickListener listItemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_stub_fragment_conversation_list, container, false);
    }

    @Override
    protected void initView() {
        conversationListView = getView().findViewById(R.id.ease_stub_conversation_list);
        conversationListView.setEmptyView(getView().findViewById(R.id.ease_stub_empty));
    }

    @Override
    protected void setUpView() {
        titleBar.setTitle(getString(R.string.ease_stub_conversations));
        adapter = new EaseConversationAdapter(getActivity(), conversationList);
        conversationListView.setAdapter(adapter);
        conversationListView.setOnItemClickListener((parent, view, position, id) -> {
            if (listItemClickListener != null) {
                listItemClickListener.onListItemClicked(adapter.getItem(position));
            }
        });
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** The conversations to show: those with messages, newest last message first. */
    protected List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, (lhs, rhs) -> Long.compare(rhs.getLastMessage().getMsgTime(), lhs.getLastMessage().getMsgTime()));
        return list;
    }

    /** Reloads the list on the main thread; does nothing before the view exists. */
    public void refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            reload();
        } else {
            handler.post(this::reload);
        }
    }

    private void reload() {
        if (adapter == null) {
            return;
        }
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        adapter.notifyDataSetChanged();
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        listItemClickListener = listener;
    }
}
