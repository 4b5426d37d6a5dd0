/*
 * Shows a summary screen with one row per message category: system, activity and logistics.
 * initData sends one first-page request per category and writes the first returned message's
 * creation time and type into that category's pair of text views. Tapping a row goes through the
 * data-bound Presenter, which opens MessageListFragment for the matching MessageType. MessageType
 * supplies both the request's type value and the list screen's title.
 */
package com.android.jinwang.ui.fragment.shop.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.commonlibs.base.BaseTopbarFragment;
import com.android.commonlibs.net.ApiObserver;
import com.android.commonlibs.rx.RxSchedulersHelper;
import com.android.jinwang.R;
import com.android.jinwang.api.ApiClient;
import com.android.jinwang.bean.Message;
import com.android.jinwang.databinding.FragmentShopMessageBinding;

import java.util.List;

public class MessageFragment extends BaseTopbarFragment<FragmentShopMessageBinding> {
    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in initUI and handed to the layout binding, whose click handlers call onViewClicked.
     */
    private Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_message;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mDataBinding.setPresenter(mPresenter = new Presenter());
        mBaseBinding.topbar.setTitle(getString(R.string.message));
    }

    @Override
    protected void initData() {
        // The three requests run independently and may finish in any order; each success handler
        // touches only its own category's views, so the order does not matter.
        ApiClient.getShopHomeApi()
                .messageList(ApiClient.toMap(new Object[][]{{"type", MessageType.SYS.getValue()}, {"page", 1}}))
                .compose(RxSchedulersHelper.<List<Message>>io_main())
                .subscribe(new ApiObserver<List<Message>>() {
                    @Override
                    protected void onApiSuccess(List<Message> data, String msg) {
                        setMessageTime(mDataBinding.sysMsgTime, data);
                        setMessageTip(mDataBinding.sysMsgTip, data);
                    }
                });

        ApiClient.getShopHomeApi()
                .messageList(ApiClient.toMap(new Object[][]{{"type", MessageType.ACTIVITIES.getValue()}, {"page", 1}}))
                .compose(RxSchedulersHelper.<List<Message>>io_main())
                .subscribe(new ApiObserver<List<Message>>() {
                    @Override
                    protected void onApiSuccess(List<Message> data, String msg) {
                        setMessageTime(mDataBinding.actMsgTime, data);
                        setMessageTip(mDataBinding.actMsgTip, data);
                    }
                });

        ApiClient.getShopHomeApi()
                .messageList(ApiClient.toMap(new Object[][]{{"type", MessageType.LOGISTICS.getValue()}, {"page", 1}}))
                .compose(RxSchedulersHelper.<List<Message>>io_main())
                .subscribe(new ApiObserver<List<Message>>() {
                    @Override
                    protected void onApiSuccess(List<Message> data, String msg) {
                        setMessageTime(mDataBinding.logisticsMsgTime, data);
                        setMessageTip(mDataBinding.logisticsMsgTip, data);
                    }
                });
    }

    /**
     * Uses only the first element of the list; a null or empty list leaves the view's current text
     * in place, so a category with no messages keeps the text it already had.
     */
    public void setMessageTime(TextView textView, List<Message> data) {
        if (data != null && data.size() > 0) {
            textView.setText(data.get(0).getCreate_time());
        }
    }

    /**
     * Same rule as setMessageTime, but writes the first message's type field instead of its
     * creation time.
     */
    public void setMessageTip(TextView textView, List<Message> data) {
        if (data != null && data.size() > 0) {
            textView.setText(data.get(0).getType());
        }
    }

    public class Presenter {
        public void onViewClicked(View view) {
            // Maps each row's view id to the MessageType whose list it opens; any other id is
            // ignored.
            switch (view.getId()) {
                case R.id.system_msg_layout:
                    start(MessageListFragment.newInstance(MessageType.SYS));
                    break;
                case R.id.act_msg_layout:
                    start(MessageListFragment.newInstance(MessageType.ACTIVITIES));
                    break;
                case R.id.logistics_msg_layout:
                    start(MessageListFragment.newInstance(MessageType.LOGISTICS));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each constant pairs a display name, which MessageListFragment shows as its title, with the
     * string sent as the type parameter in message-list requests; for example, LOGISTICS sends
     * "1".
     */
    public enum MessageType {
        SYS("系统消息", "0"),
        LOGISTICS("物流消息", "1"),
        ACTIVITIES("活动消息", "2"),
        REFUND("退款退货消息", "3");
        private String mStatusName;
        private String nStatusValue;
        private MessageType(String name, String value) {
            mStatusName = name;
            nStatusValue = value;
        }

        public String getName() {
            return mStatusName;
        }

        public String getValue() {
            return nStatusValue;
        }
    }
}
