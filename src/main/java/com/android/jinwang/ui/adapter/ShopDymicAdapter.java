/*
 * Shows shop dynamic posts: each row binds the post, sets the poster's VIP badge from the user
 * rank, and fills a nested image grid. It has three taps: the chat area opens a customer
 * conversation with the poster's phone number, the arrow records the row and calls the callback,
 * and the rest of the row posts a ToDiscoveryDetailEvent carrying the post on EventBus.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;
import android.view.View;

import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.ShopDymic;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.AdapterShopDymicBinding;
import com.android.jinwang.enumerate.ConversationType;
import com.android.jinwang.event.UIEvent;
import com.android.jinwang.utils.JinwangUIHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopDymicAdapter extends BindingBaseAdapter<ShopDymic, AdapterShopDymicBinding> {

    public ShopDymicAdapter(Context context, List<ShopDymic> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_shop_dymic;
    }

    private int selPostion;
    private CallbackInterface mCallbackInterface;

    @Override
    protected void bindingViews(final int position, ShopDymic data, AdapterShopDymicBinding binding) {
        binding.setData(data);

        JinwangUIHelper.setUserVipStatus(binding.vipStatus, data.getUser_rank());

        // A new ImageGridAdapter is made on each bind, so the grid always shows this post's
        // images.
        binding.imgGrid.setAdapter(new ImageGridAdapter(mContext, data.getImgs()));

        binding.chatClick.setOnClickListener(v -> {
            //点击聊天进入会话页面
            EmUtils.startChat(mContext, data.getUser_phone(), ConversationType.CUSTOMER.getValue());
        });

        binding.arrowDown.setOnClickListener(v -> {
            // The position is stored before the callback runs, so the callback can read it through
            // getSelPostion.
            setSelPostion(position);
            if (mCallbackInterface != null) {
                mCallbackInterface.onClickArrowDown(v);
            }
        });

        binding.getRoot().setOnClickListener(v -> {
            EventBus.getDefault().post(new UIEvent.ToDiscoveryDetailEvent<>(data));
        });
    }

    /**
     * Holds the position of the last arrow tap; it starts at 0.
     */
    public int getSelPostion() {
        return selPostion;
    }

    public void setSelPostion(int selPostion) {
        this.selPostion = selPostion;
    }

    public void setCallbackInterface(CallbackInterface callbackInterface) {
        mCallbackInterface = callbackInterface;
    }

    public interface CallbackInterface {
        void onClickArrowDown(View view);
    }
}
