/*
 * Binds CarData posts into rows like the business list: VIP badge, image grid, a chat button that
 * opens a STRANGER conversation through EmUtils, and a row tap that posts a ToDiscoveryDetailEvent
 * on the default EventBus. Two controls go through CallbackInterface, the header arrow and an
 * accept-order button. Both store the row in selPostion first, so the owner finds the post with
 * getSelPostion inside either callback.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;
import android.view.View;

import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.CarData;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.AdapterCarBinding;
import com.android.jinwang.enumerate.ConversationType;
import com.android.jinwang.event.UIEvent;
import com.android.jinwang.utils.JinwangUIHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarAdapter extends BindingBaseAdapter<CarData, AdapterCarBinding> {
    /**
     * Shared by both callbacks; it holds the last tapped row and is 0 before any tap.
     */
    private int selPostion;
    private CallbackInterface mCallbackInterface;

    public CarAdapter(Context context, List<CarData> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_car;
    }

    @Override
    protected void bindingViews(int position, CarData data, AdapterCarBinding binding) {
        binding.setData(data);
        JinwangUIHelper.setUserVipStatus(binding.vipStatus, data.getUser_rank());
        binding.imgGrid.setAdapter(new ImageGridAdapter(mContext, data.getImgs()));

        binding.chatClick.setOnClickListener(v -> EmUtils.startChat(mContext, data.getUser_phone(), ConversationType.STRANGER.getValue()));
        binding.arrowDown.setOnClickListener(v -> {
            setSelPostion(position);
            if (mCallbackInterface != null) {
                mCallbackInterface.onClickArrowDown(v);
            }
        });
        // The position must be stored before onClickAcceptOrder runs, since that callback takes no
        // arguments and has no other way to know the post.
        binding.acceptOrder.setOnClickListener(v -> {
            setSelPostion(position);
            if (mCallbackInterface != null) {
                mCallbackInterface.onClickAcceptOrder();
            }
        });
        binding.getRoot().setOnClickListener(v -> EventBus.getDefault().post(new UIEvent.ToDiscoveryDetailEvent<>(data)));
    }

    public int getSelPostion() {
        return selPostion;
    }

    public void setSelPostion(int selPostion) {
        this.selPostion = selPostion;
    }

    /**
     * An owner must implement both methods; with no callback set, both taps only update
     * selPostion.
     */
    public interface CallbackInterface {
        void onClickArrowDown(View v);
        void onClickAcceptOrder();
    }

    public void setCallbackInterface(CallbackInterface callbackInterface) {
        this.mCallbackInterface = callbackInterface;
    }
}
