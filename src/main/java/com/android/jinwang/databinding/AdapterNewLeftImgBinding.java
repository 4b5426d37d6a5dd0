/*
 * Binds a news list item with one image, a title, a source label, a popularity line, and comment
 * and share counts. The constructor maps the views, and setData stores a NewsData object, flags it
 * dirty and requests a rebind. executeBindings then copies the item's strings into the five text
 * views. The mDirtyFlags bits are read and written only under the instance lock, so an update from
 * another thread is seen by the next pass.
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

import com.android.jinwang.R;
import com.android.jinwang.bean.NewsData;

public class AdapterNewLeftImgBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 6 and 7 go to the image and the collect label, which no expression writes to. The
        // other slots are filled by mapBindings from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 6);
        sViewsWithIds.put(R.id.tv_collect, 7);
    }

    @NonNull
    public final TextView commentClick;
    @NonNull
    public final ImageView img;
    @NonNull
    public final TextView shareClick;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView tvCollect;
    @NonNull
    public final TextView tvPopularityNum;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private NewsData mData;
    /**
     * Value 1 marks a data change and value 2 marks a full invalidate. The starting value of -1
     * sets all bits, so the first pass sees a nonzero result against 0x3.
     */
    private long mDirtyFlags = -1;

    public AdapterNewLeftImgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots, indices 0 to 7, match the highest slot index used in this constructor.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.commentClick = (TextView) bindings[4];
        // Removes the binding tag once the view is mapped. This is done for the root and for each
        // view that an expression writes to.
        this.commentClick.setTag(null);
        this.img = (ImageView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shareClick = (TextView) bindings[5];
        this.shareClick.setTag(null);
        this.time = (TextView) bindings[2];
        this.time.setTag(null);
        this.tvCollect = (TextView) bindings[7];
        this.tvPopularityNum = (TextView) bindings[3];
        this.tvPopularityNum.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Makes sure the text views get filled once, even if no data is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2. Since 2 & 0x3 is nonzero, the next pass still
            // rereads every field.
            mDirtyFlags = 2;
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
        // Variable id 3 is the data item. Any other id leaves the binding untouched and returns
        // false.
        if (3 == variableId) {
            setData((NewsData) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setData(@Nullable NewsData Data) {

        this.mData = Data;
        synchronized (this) {
            // ORs in bit 1 under the lock, so a concurrent invalidate bit is kept.
            mDirtyFlags |= 1;
        }
        // Notifies listeners on this binding about variable 3 before the rebind request is queued.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public NewsData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen together. A setData made during the view writes below
            // leaves a new bit set, which gets picked up by another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataShareNum = null;
        java.lang.String dataMediaName = null;
        NewsData data = mData;
        java.lang.String dataNewsTitle = null;
        java.lang.String tvPopularityNumAndroidStringRenqiFormatDataSeeNum = null;
        java.lang.String dataCommentNum = null;
        java.lang.String dataSeeNum = null;

        // Worked case: invalidateAll leaves 2, and 2 & 3 = 2, so this block runs. A later setData
        // alone gives 1 & 3 = 1, which also passes.
        if ((dirtyFlags & 0x3) != 0) {

            // A null item leaves all five strings null, and those nulls are what the views
            // receive.
            if (data != null) {
                dataShareNum = data.getShare_num();
                dataMediaName = data.getMedia_name();
                dataNewsTitle = data.getNews_title();
                dataSeeNum = data.getSee_num();
                dataCommentNum = data.getComment_num();
            }

        }
        if ((dirtyFlags & 0x3) != 0) {

            // Fills renqi_format with the see count taken from the item, using the resources of
            // tvPopularityNum.
            tvPopularityNumAndroidStringRenqiFormatDataSeeNum = tvPopularityNum.getResources().getString(R.string.renqi_format, dataSeeNum);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The comment and share counts go to their click views, and the media name is shown in
            // the time view.
            TextViewBindingAdapter.setText(this.commentClick, dataCommentNum);
            TextViewBindingAdapter.setText(this.shareClick, dataShareNum);
            TextViewBindingAdapter.setText(this.time, dataMediaName);
            TextViewBindingAdapter.setText(this.tvPopularityNum, tvPopularityNumAndroidStringRenqiFormatDataSeeNum);
            TextViewBindingAdapter.setText(this.tvTitle, dataNewsTitle);
        }
    }

    @NonNull
    public static AdapterNewLeftImgBinding inflate(@NonNull
                                                          LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterNewLeftImgBinding inflate(@NonNull
                                                          LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot, @Nullable
                                                                  DataBindingComponent bindingComponent) {
        // DataBindingUtil builds this binding class for the inflated layout, and attaches it to
        // root only when attachToRoot is set.
        return (AdapterNewLeftImgBinding) DataBindingUtil.inflate(inflater, R.layout
                .adapter_new_left_img, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterNewLeftImgBinding inflate(@NonNull
                                                          LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterNewLeftImgBinding inflate(@NonNull
                                                          LayoutInflater inflater, @Nullable
                                                          DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the root through bind.
        return bind(inflater.inflate(R.layout.adapter_new_left_img, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterNewLeftImgBinding bind(@NonNull
                                                       View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterNewLeftImgBinding bind(@NonNull
                                                       View view, @Nullable DataBindingComponent
                                                               bindingComponent) {
        // Only a root tagged with this layout's exact marker is accepted. Anything else throws a
        // RuntimeException that includes the tag it found.
        if (!"layout/adapter_new_left_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterNewLeftImgBinding(bindingComponent, view);
    }
}
