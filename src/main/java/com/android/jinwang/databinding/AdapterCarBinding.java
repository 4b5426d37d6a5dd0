/*
 * Binds one CarData item to the views of the adapter_car layout. A static inflate or bind call
 * checks the root's layout tag and constructs the binding, which reads its views from the mapped
 * array by slot index and queues a first rebind. setData and invalidateAll only set bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings later takes and clears
 * those bits, and when either bit is set it copies the item's strings into seven text views and
 * passes the portrait to the avatar loader. The button, image, grid and web views are exposed as
 * fields but get no values here.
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
import com.android.jinwang.bean.CarData;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class AdapterCarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The values are slot indexes in the array from mapBindings: views found by id take slots
        // 9 to 14, after the tagged views in slots 0 to 8 that the constructor reads.
        viewsWithIds.put(R.id.chat_click, 9);
        viewsWithIds.put(R.id.accept_order, 10);
        viewsWithIds.put(R.id.vip_status, 11);
        viewsWithIds.put(R.id.arrow_down, 12);
        viewsWithIds.put(R.id.img_grid, 13);
        viewsWithIds.put(R.id.web_view, 14);
    }

    // views
    @NonNull
    public final QMUIRoundButton acceptOrder;
    @NonNull
    public final ImageView arrowDown;
    @NonNull
    public final QMUIRadiusImageView avatar;
    @NonNull
    public final QMUIRoundButton chatClick;
    @NonNull
    public final TextView commentClick;
    @NonNull
    public final TextView distance;
    @NonNull
    public final NoScrollerGridView imgGrid;
    // variables
    @Nullable
    private CarData mData;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView freightTitle;
    @NonNull
    private final TextView seeNum;
    @NonNull
    public final TextView name;
    @NonNull
    public final QMUIRoundButton tagName;
    @NonNull
    public final TextView time;
    @NonNull
    public final ImageView vipStatus;
    @NonNull
    public final NoScrollerWebView webView;
    /**
     * All bits start set, so a new binding already counts as pending; the constructor's
     * invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public AdapterCarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includes, viewsWithIds);
        this.acceptOrder = (QMUIRoundButton) bindings[10];
        this.arrowDown = (ImageView) bindings[12];
        this.avatar = (QMUIRadiusImageView) bindings[1];
        // Views located by tag have their tag cleared once mapped; the views located by id (slots
        // 9 to 14) keep theirs.
        this.avatar.setTag(null);
        this.chatClick = (QMUIRoundButton) bindings[9];
        this.commentClick = (TextView) bindings[7];
        this.commentClick.setTag(null);
        this.distance = (TextView) bindings[4];
        this.distance.setTag(null);
        this.imgGrid = (NoScrollerGridView) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.freightTitle = (TextView) bindings[5];
        this.freightTitle.setTag(null);
        this.seeNum = (TextView) bindings[6];
        this.seeNum.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.tagName = (QMUIRoundButton) bindings[3];
        this.tagName.setTag(null);
        this.time = (TextView) bindings[8];
        this.time.setTag(null);
        this.vipStatus = (ImageView) bindings[11];
        this.webView = (NoScrollerWebView) bindings[14];
        setRootTag(root);
        // Queues the first bind, so the text views are written even before setData is called, with
        // null while no item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2; executeBindings tests
            // both bits with the same 0x3 mask, so both lead to the same full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is known. Its value is cast to CarData, so any other type under that
        // id throws ClassCastException, and any other id returns false.
        switch (variableId) {
            case 3:
                setData((CarData) variable);
                return variableSet;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable CarData Data) {
        // The reference is stored outside the lock; only the flag update is synchronized, and
        // executeBindings reads mData after taking the flags.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public CarData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only setData and invalidateAll cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        String testDataRenqiData = null;
        String dataTime;
        String dataUser_nickname;
        String dataFreight_title;
        String dataUser_portrait;
        String dataDistance;
        String dataTag_name;
        String dataSee_num;
        String dataComment_num;
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a setData arriving during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarData data = mData;

        dataTime = null;
        dataUser_nickname = null;
        dataFreight_title = null;
        dataUser_portrait = null;
        dataDistance = null;
        dataTag_name = null;
        dataSee_num = null;
        dataComment_num = null;

        // Mask 0x3 covers the data bit 0x1 and the invalidate bit 0x2. After construction the
        // flags are 0x2, and 0x2 & 0x3 = 2, so the views are bound even with no item.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.time
                dataTime = data.getTime();
                // read data.user_nickname
                dataUser_nickname = data.getUser_nickname();
                // read data.freight_title
                dataFreight_title = data.getFreight_title();
                // read data.user_portrait
                dataUser_portrait = data.getUser_portrait();
                // read data.distance
                dataDistance = data.getDistance();
                // read data.tag_name
                dataTag_name = data.getTag_name();
                // read data.see_num
                dataSee_num = data.getSee_num();
                // read data.comment_num
                dataComment_num = data.getComment_num();
            }


            // This runs outside the null check, so when there is no item the renqi_format string
            // is still built, with a null argument, and seeNum shows that formatted text instead
            // of the raw count.
            testDataRenqiData = seeNum.getResources().getString(R.string.renqi_format, dataSee_num);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The portrait goes through MineBindingAdapter.loadAvatar rather than a text setter;
            // the other seven views take plain strings, null when no item is set.
            MineBindingAdapter.loadAvatar(this.avatar, dataUser_portrait);
            TextViewBindingAdapter.setText(this.commentClick, dataComment_num);
            TextViewBindingAdapter.setText(this.distance, dataDistance);
            TextViewBindingAdapter.setText(this.freightTitle, dataFreight_title);
            TextViewBindingAdapter.setText(seeNum, testDataRenqiData);
            TextViewBindingAdapter.setText(this.name, dataUser_nickname);
            TextViewBindingAdapter.setText(this.tagName, dataTag_name);
            TextViewBindingAdapter.setText(this.time, dataTime);
        }
    }

    @NonNull
    public static AdapterCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterCarBinding>inflate(inflater, R.layout.adapter_car, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds straight away, so the tag check in bind applies to
        // this path too.
        return bind(inflater.inflate(R.layout.adapter_car, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterCarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from adapter_car; the message includes the tag actually
        // found, which may be null.
        if (!"layout/adapter_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterCarBinding(bindingComponent, view);
    }
}
