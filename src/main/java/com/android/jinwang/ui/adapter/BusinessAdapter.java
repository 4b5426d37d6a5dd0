/*
 * Binds BusinessData posts into rows with a VIP badge, an image grid, a chat button and a header
 * arrow. The chat button opens a STRANGER conversation with the poster's phone number through
 * EmUtils. The arrow records the row in selPostion before notifying CallbackInterface. Tapping
 * elsewhere on the row posts a ToDiscoveryDetailEvent carrying the item on the default EventBus,
 * for whichever subscriber listens.
 */
package com.android.jinwang.ui.adapter;

import android.content.Context;
import android.view.View;

import com.android.commonlibs.databinding.adapter.listview.BindingBaseAdapter;
import com.android.jinwang.R;
import com.android.jinwang.bean.BusinessData;
import com.android.jinwang.chat.EmUtils;
import com.android.jinwang.databinding.AdapterBusinessBinding;
import com.android.jinwang.enumerate.ConversationType;
import com.android.jinwang.event.UIEvent;
import com.android.jinwang.utils.JinwangUIHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusinessAdapter extends BindingBaseAdapter<BusinessData, AdapterBusinessBinding> {
    /**
     * Set just before the arrow callback fires, so getSelPostion names the row tapped last; 0
     * until then.
     */
    private int selPostion;
    private CallbackInterface mCallbackInterface;

    public BusinessAdapter(Context context, List<BusinessData> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_business;
    }

    @Override
    protected void bindingViews(int position, BusinessData data, AdapterBusinessBinding binding) {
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
        // The event carries the whole BusinessData object, so subscribers get the post without a
        // lookup by position.
        binding.getRoot().setOnClickListener(v -> EventBus.getDefault().post(new UIEvent.ToDiscoveryDetailEvent<>(data)));
    }

    public int getSelPostion() {
        return selPostion;
    }

    public void setSelPostion(int selPostion) {
        this.selPostion = selPostion;
    }

    public interface CallbackInterface {
        void onClickArrowDown(View v);
    }

    public void setCallbackInterface(CallbackInterface callbackInterface) {
        this.mCallbackInterface = callbackInterface;
    }
}
