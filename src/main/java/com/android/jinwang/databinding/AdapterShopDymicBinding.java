/*
 * Binds one shop dynamic entry to its row: avatar, nickname, distance, title, view count, comment
 * count and time are filled from the ShopDymic held in mData. setData stores the entry, raises
 * dirty bit 0x1 and requests a rebind; invalidateAll raises bit 0x2 instead. executeBindings takes
 * and clears these bits under the lock and, if either is set, reads each field once and writes the
 * values to the seven tagged views. The other views (tag, chat button, vip icon, arrow, image grid
 * and web view) are only looked up by id and exposed as fields, and the static factories inflate
 * adapter_shop_dymic or check its root tag before construction.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.widget.NoScrollerGridView;
import com.android.commonlibs.widget.NoScrollerWebView;
import com.android.jinwang.R;
import com.android.jinwang.bean.ShopDymic;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class AdapterShopDymicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final ImageView arrowDown;
    public final QMUIRadiusImageView avatar;
    public final QMUIRoundButton chatClick;
    public final TextView commentClick;
    public final TextView distance;
    public final NoScrollerGridView imgGrid;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView dynamicTitle;
    @NonNull
    private final TextView seeNum;
    public final TextView name;
    public final QMUIRoundButton tagName;
    public final TextView time;
    public final ImageView vipStatus;
    public final NoScrollerWebView webView;

    @Nullable
    private ShopDymic mData;
    /**
     * Bit 0x1 means the data changed and bit 0x2 means a full invalidate; executeBindings tests
     * both through the mask 0x3.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only views that no expression binds are listed here, in slots 8 to 13; slots 1 to 7 come
        // from the binding tags in the layout and slot 0 is the root, 14 slots in all.
        sViewsWithIds.put(R.id.tag_name, 8);
        sViewsWithIds.put(R.id.chat_click, 9);
        sViewsWithIds.put(R.id.vip_status, 10);
        sViewsWithIds.put(R.id.arrow_down, 11);
        sViewsWithIds.put(R.id.img_grid, 12);
        sViewsWithIds.put(R.id.web_view, 13);
    }

    public AdapterShopDymicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.arrowDown = (ImageView) bindings[11];
        this.avatar = (QMUIRadiusImageView) bindings[1];
        // Clearing the tag on each bound view (slots 1 to 7) leaves the view's own tag free once
        // mapBindings has located it.
        this.avatar.setTag(null);
        this.chatClick = (QMUIRoundButton) bindings[9];
        this.commentClick = (TextView) bindings[6];
        this.commentClick.setTag(null);
        this.distance = (TextView) bindings[3];
        this.distance.setTag(null);
        this.imgGrid = (NoScrollerGridView) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dynamicTitle = (TextView) bindings[4];
        this.dynamicTitle.setTag(null);
        this.seeNum = (TextView) bindings[5];
        this.seeNum.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.tagName = (QMUIRoundButton) bindings[8];
        this.time = (TextView) bindings[7];
        this.time.setTag(null);
        this.vipStatus = (ImageView) bindings[10];
        this.webView = (NoScrollerWebView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending 0x1 is replaced by 0x2; both bits pass the
            // 0x3 test in executeBindings, so the update still happens.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 goes to setData; a value of another type throws ClassCastException at the cast, and
        // any other id returns false with no change.
        if (3 == variableId) {
            setData((ShopDymic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable ShopDymic Data) {
        this.mData = Data;
        synchronized(this) {
            // ORed under the lock, so a concurrent invalidate bit is kept rather than overwritten.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that variable 3 changed, then schedules executeBindings to
        // refresh the views.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ShopDymic getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared in one locked step, so a setData that arrives during the view
            // writes sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTime = null;
        java.lang.String dataUserNickname = null;
        java.lang.String dataUserPortrait = null;
        java.lang.String dataDistance = null;
        int dataSee_num = 0;
        com.android.jinwang.bean.ShopDymic data = mData;
        int dataComment_num = 0;
        java.lang.String dataComment_numString = null;
        java.lang.String dataDynamic_title = null;
        java.lang.String seeNumResourcesGetStringSeeNum = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no data, the strings stay null and both counts stay 0, so the views are
                // still written with these defaults rather than keeping an older entry's text.
                if (data != null) {
                    dataTime = data.getTime();
                    dataUserNickname = data.getUser_nickname();
                    dataUserPortrait = data.getUser_portrait();
                    dataDistance = data.getDistance();
                    dataSee_num = data.getSee_num();
                    dataComment_num = data.getComment_num();
                    dataDynamic_title = data.getDynamic_title();
                }


                // The count is formatted through the renqi_format string resource, using the
                // seeNum view's resources; for example, see_num 12 is passed to the format as 12,
                // and 0 is passed when data is null.
                seeNumResourcesGetStringSeeNum = seeNum.getResources().getString(R.string.renqi_format
                        , dataSee_num);
                // The comment count is shown as its bare decimal: comment_num 5 becomes "5", and
                // null data gives "0".
                dataComment_numString = String.valueOf(dataComment_num);
        }
        // The same mask as above, so values are computed and written in the same pass; all seven
        // views are set together, even if only one field changed.
        if ((dirtyFlags & 0x3L) != 0) {

                // The portrait string goes to a shared adapter, which loads it into the avatar; it
                // can be null when there is no data.
                MineBindingAdapter.loadAvatar(this.avatar, dataUserPortrait);
                TextViewBindingAdapter.setText(this.commentClick, dataComment_numString);
                TextViewBindingAdapter.setText(this.distance, dataDistance);
                TextViewBindingAdapter.setText(this.dynamicTitle, dataDynamic_title);
                TextViewBindingAdapter.setText(this.seeNum, seeNumResourcesGetStringSeeNum);
                TextViewBindingAdapter.setText(this.name, dataUserNickname);
                TextViewBindingAdapter.setText(this.time, dataTime);
        }
    }
    @NonNull
    public static AdapterShopDymicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterShopDymicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterShopDymicBinding>inflate(inflater, com.android.jinwang.R.layout.adapter_shop_dymic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterShopDymicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterShopDymicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.android.jinwang.R.layout.adapter_shop_dymic, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterShopDymicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterShopDymicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check makes sure the view comes from this layout before the constructor casts
        // its fourteen slots; otherwise a RuntimeException names the tag it found.
        if (!"layout/adapter_shop_dymic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterShopDymicBinding(bindingComponent, view);
    }
}
