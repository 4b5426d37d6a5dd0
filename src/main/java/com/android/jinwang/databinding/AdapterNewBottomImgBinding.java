/*
 * Binds one news list item with a title, a source label, a popularity line, comment and share
 * counts, and four image views. It maps the layout's views into fields once, in the constructor. A
 * NewsData object passed through setData or setVariable then marks the binding dirty and asks for
 * a rebind. executeBindings reads the item's strings and writes them into the five text views. The
 * mDirtyFlags bits, guarded by the instance lock, let a change made from any thread be picked up
 * by the next executeBindings pass.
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

public class AdapterNewBottomImgBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Gives fixed binding slots 6 to 10 to views that no expression writes to, so they can be
        // exposed as fields. Slot 0 and slots 1 to 5 are filled by mapBindings from the views'
        // binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 6);
        sViewsWithIds.put(R.id.img1, 7);
        sViewsWithIds.put(R.id.img2, 8);
        sViewsWithIds.put(R.id.img3, 9);
        sViewsWithIds.put(R.id.tv_collect, 10);
    }

    @NonNull
    public final TextView commentClick;
    @NonNull
    public final ImageView img;
    @NonNull
    public final ImageView img1;
    @NonNull
    public final ImageView img2;
    @NonNull
    public final ImageView img3;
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
     * Bit 1 (value 1) means the data variable changed, and bit 2 (value 2) means everything is
     * invalid. Starting at -1 sets every bit, so the first executeBindings passes its 0x3 check
     * and hasPendingBindings reports true before any bind.
     */
    private long mDirtyFlags = -1L;

    public AdapterNewBottomImgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the slot count, indices 0 to 10. Each index used below must stay below it, or the
        // array read fails.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.commentClick = (TextView) bindings[4];
        // Clears the binding tag once the view is mapped, so the tag no longer carries a binding
        // marker. Only the views that expressions write to get this, along with the root.
        this.commentClick.setTag(null);
        this.img = (ImageView) bindings[6];
        this.img1 = (ImageView) bindings[7];
        this.img2 = (ImageView) bindings[8];
        this.img3 = (ImageView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shareClick = (TextView) bindings[5];
        this.shareClick.setTag(null);
        this.time = (TextView) bindings[2];
        this.time.setTag(null);
        this.tvCollect = (TextView) bindings[10];
        this.tvPopularityNum = (TextView) bindings[3];
        this.tvPopularityNum.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the text views are filled even if setData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any pending data bit. That is harmless because
            // 2 still falls inside the 0x3 mask that every step of executeBindings tests.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the data variable's id. It is the same id that setData passes to
        // notifyPropertyChanged, so a caller using the generic setter gets identical behavior. Any
        // other id is ignored and reported as false.
        if (3 == variableId) {
            setData((NewsData) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setData(@Nullable NewsData Data) {

        // The field is written outside the lock. Only the dirty bit is set under synchronization.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Tells any listeners on this binding that variable 3 changed. Then it asks the base class
        // to schedule executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public NewsData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int
            fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes the flags and resets them in one locked step. A setData that arrives while
            // views are being written sets a fresh bit, and that bit schedules another pass rather
            // than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String dataShareNum = null;
        java.lang.String dataMediaName = null;
        NewsData data = mData;
        java.lang.String dataNewsTitle = null;
        java.lang.String tvPopularityNumAndroidStringRenqiFormatDataSeeNum = null;
        java.lang.String dataCommentNum = null;
        java.lang.String dataSeeNum = null;

        // Either cause triggers a refresh. For example, after a pass leaves flags at 0, setData
        // makes them 1, and 1 & 3 = 1, so all five fields are reread.
        if ((dirtyFlags & 0x3L) != 0) {

            // With null data every string stays null, so the same writes below run with null
            // values.
            if (data != null) {
                dataShareNum = data.getShare_num();
                dataMediaName = data.getMedia_name();
                dataNewsTitle = data.getNews_title();
                dataSeeNum = data.getSee_num();
                dataCommentNum = data.getComment_num();
            }

        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Fills the renqi_format resource with the see count through the view's own Resources.
            // This runs even when the count is null.
            tvPopularityNumAndroidStringRenqiFormatDataSeeNum = tvPopularityNum.getResources().getString(R.string.renqi_format, dataSeeNum);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The comment count goes to commentClick, the share count to shareClick, and the media
            // name to the time view.
            TextViewBindingAdapter.setText(this.commentClick, dataCommentNum);
            TextViewBindingAdapter.setText(this.shareClick, dataShareNum);
            TextViewBindingAdapter.setText(this.time, dataMediaName);
            TextViewBindingAdapter.setText(this.tvPopularityNum, tvPopularityNumAndroidStringRenqiFormatDataSeeNum);
            TextViewBindingAdapter.setText(this.tvTitle, dataNewsTitle);
        }
    }

    @NonNull
    public static AdapterNewBottomImgBinding inflate(@NonNull
                                                            LayoutInflater inflater, @Nullable ViewGroup root,
                                                            boolean attachToRoot) {
        // Uses the process-wide default component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterNewBottomImgBinding inflate(@NonNull
                                                            LayoutInflater inflater, @Nullable ViewGroup root,
                                                            boolean attachToRoot, @Nullable
                                                                    DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this class for it, attaching the result
        // to root only if attachToRoot is true.
        return (AdapterNewBottomImgBinding) DataBindingUtil.inflate(inflater, R.layout
                .adapter_new_bottom_img, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterNewBottomImgBinding inflate(@NonNull
                                                            LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterNewBottomImgBinding inflate(@NonNull
                                                            LayoutInflater inflater, @Nullable
                                                            DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params from the XML are not applied by a
        // parent here.
        return bind(inflater.inflate(R.layout.adapter_new_bottom_img, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterNewBottomImgBinding bind(@NonNull
                                                         View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterNewBottomImgBinding bind(@NonNull
                                                         View view, @Nullable DataBindingComponent
                                                                 bindingComponent) {
        // The root must carry this exact layout tag. A view from any other layout, or one with no
        // tag, is rejected with a RuntimeException before any casting happens.
        if (!"layout/adapter_new_bottom_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterNewBottomImgBinding(bindingComponent, view);
    }
}
