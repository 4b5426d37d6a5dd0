/*
 * Binds one BusinessData item to the adapter_business layout: nickname, tag name, distance, title,
 * formatted view count, comment count and time go into text views, and the portrait goes into the
 * avatar. setData, called directly or through setVariable with id 3, stores the item, sets dirty
 * bit 0x1, notifies observers and requests a rebind; invalidateAll sets bit 0x2. executeBindings
 * copies and clears the flags under the lock, reads every field once and writes all eight views,
 * so a change to any field rewrites them all. The chat button, image grid and web view are mapped
 * by id only and left to the caller.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.widget.NoScrollerGridView;
import com.android.commonlibs.widget.NoScrollerWebView;
import com.android.jinwang.R;
import com.android.jinwang.bean.BusinessData;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class AdapterBusinessBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 hold the tagged views that executeBindings writes, slot 0 is the root, and
        // these five ids take slots 9 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_click, 9);
        sViewsWithIds.put(R.id.vip_status, 10);
        sViewsWithIds.put(R.id.arrow_down, 11);
        sViewsWithIds.put(R.id.img_grid, 12);
        sViewsWithIds.put(R.id.web_view, 13);
    }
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
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * businessTitle and seeNum are private, so outside code cannot reach them through this class;
     * only executeBindings writes them.
     */
    @NonNull
    private final TextView businessTitle;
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
     * May be null; a null item makes the next pass write null text and a count of 0.
     */
    @Nullable
    private BusinessData mData;

    /**
     * Every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    public AdapterBusinessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 slots: root at 0, tagged views 1 to 8, id-only views 9 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.arrowDown = (ImageView) bindings[11];
        this.avatar = (QMUIRadiusImageView) bindings[1];
        // Each tagged view has its binding tag cleared right after mapBindings uses it to locate
        // the view.
        this.avatar.setTag(null);
        this.chatClick = (QMUIRoundButton) bindings[9];
        this.commentClick = (TextView) bindings[7];
        this.commentClick.setTag(null);
        this.distance = (TextView) bindings[4];
        this.distance.setTag(null);
        this.imgGrid = (NoScrollerGridView) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.businessTitle = (TextView) bindings[5];
        this.businessTitle.setTag(null);
        this.seeNum = (TextView) bindings[6];
        this.seeNum.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.tagName = (QMUIRoundButton) bindings[3];
        this.tagName.setTag(null);
        this.time = (TextView) bindings[8];
        this.time.setTag(null);
        this.vipStatus = (ImageView) bindings[10];
        this.webView = (NoScrollerWebView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh; executeBindings tests it together with bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted. A non-null value that is not a BusinessData throws
        // ClassCastException, while null is stored as is.
        if (3 == variableId) {
            setData((BusinessData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable BusinessData Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps any bit already pending. Example: the constructor leaves 0x2, setData makes
            // it 0x3, and one executeBindings pass handles both and resets the flags to 0.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers registered on this binding that property 3 changed. The same id is the
        // one setVariable accepts.
        notifyPropertyChanged(3);
        // Schedules executeBindings instead of writing the views here, so several setData calls
        // before the pass cost one rebind.
        super.requestRebind();
    }
    @Nullable
    public BusinessData getData() {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTime = null;
        java.lang.String dataUserNickname = null;
        int dataSeeNum = 0;
        java.lang.String dataUserPortrait = null;
        // Reads mData once into a local, so a setData during the pass cannot mix fields from two
        // items.
        com.android.jinwang.bean.BusinessData data = mData;
        java.lang.String androidStringRenqiMDataSeeNum = null;
        java.lang.String dataDistance = null;
        java.lang.String dataBusinessTitle = null;
        java.lang.String dataTagName = null;
        java.lang.String dataCommentNum = null;
    
        // Testing both bits means either a new item (0x1) or a full invalidate (0x2) rereads every
        // field.
        if ((dirtyFlags & 0x3L) != 0) {



                // When data is null the strings stay null and dataSeeNum stays 0, so the views get
                // null text and the count text is still formatted, with 0.
                if (data != null) {
                    // read data.time
                    dataTime = data.getTime();
                    // read data.user_nickname
                    dataUserNickname = data.getUser_nickname();
                    // read data.user_portrait
                    dataUserPortrait = data.getUser_portrait();
                    // read data.distance
                    dataDistance = data.getDistance();
                    // read data.business_title
                    dataBusinessTitle = data.getBusiness_title();
                    // read data.tag_name
                    dataTagName = data.getTag_name();
                    // read data.see_num
                    dataSeeNum = data.getSee_num();
                    // read data.comment_num
                    dataCommentNum = data.getComment_num();
                }


                // read @string/renqi_format
                androidStringRenqiMDataSeeNum = seeNum.getResources().getString(R.string.renqi_format, dataSeeNum);
        }
        // The same mask guards the writes, so values are read in one block and pushed to the views
        // in the next.
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar gets the portrait value through MineBindingAdapter.loadAvatar, null
            // included when there is no item.
            MineBindingAdapter.loadAvatar(this.avatar, dataUserPortrait);
            TextViewBindingAdapter.setText(this.commentClick, dataCommentNum);
            TextViewBindingAdapter.setText(this.distance, dataDistance);
            TextViewBindingAdapter.setText(this.businessTitle, dataBusinessTitle);
            // seeNum shows the renqi_format string filled with the count, not the raw number; with
            // see_num 12 the format receives 12.
            TextViewBindingAdapter.setText(this.seeNum, androidStringRenqiMDataSeeNum);
            TextViewBindingAdapter.setText(this.name, dataUserNickname);
            TextViewBindingAdapter.setText(this.tagName, dataTagName);
            TextViewBindingAdapter.setText(this.time, dataTime);
        }
    }
    @NonNull
    public static AdapterBusinessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterBusinessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Attaches to root only when attachToRoot is true; DataBindingUtil builds the binding from
        // the layout id.
        return android.databinding.DataBindingUtil.<AdapterBusinessBinding>inflate(inflater, com.android.jinwang.R.layout.adapter_business, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterBusinessBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterBusinessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root-tag check still
        // applies.
        return bind(inflater.inflate(com.android.jinwang.R.layout.adapter_business, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterBusinessBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterBusinessBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose root tag is missing or different fails here with a RuntimeException that
        // shows the tag it found.
        if (!"layout/adapter_business_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new com.android.jinwang.databinding.AdapterBusinessBinding(bindingComponent, view);
    }

}
