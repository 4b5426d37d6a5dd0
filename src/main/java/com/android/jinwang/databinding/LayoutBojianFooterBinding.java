/*
 * Binds one BojianData to the layout_bojian_footer row: the praise, gift and comment counts become
 * the text of three TextViews. setData or setVariable with id 3 stores the data, sets dirty bit
 * 0x1 and requests a rebind. invalidateAll sets bit 0x2 instead. executeBindings swaps the flags
 * out under the lock and rewrites all three texts when either bit is set. The share view is only
 * mapped by id and gets no bound value.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.jinwang.R;
import com.android.jinwang.bean.BojianData;

/**
 * Binds layout_bojian_footer, the action row of a post (included by the post rows and detail headers):
 * like, gift and comment show their counts from the data; the share button has a fixed label.
 */
public class LayoutBojianFooterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the three bound TextViews, so the id-only share view takes slot 4,
        // which the constructor casts to TextView.
        sViewsWithIds.put(R.id.share_click, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView likeClick;
    @NonNull
    public final TextView giftClick;
    @NonNull
    public final TextView commentClick;
    @NonNull
    public final TextView shareClick;
    /**
     * The value read by executeBindings; null is allowed and clears the three texts.
     */
    @Nullable
    private BojianData mData;
    /**
     * Bit 1 marks the variable, bit 2 a full rebind; -1 keeps everything dirty until invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutBojianFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root, the three bound TextViews and the share view.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.likeClick = (TextView) bindings[1];
        // Each bound view's tag is cleared once mapping has found it, as is done for the root.
        this.likeClick.setTag(null);
        this.giftClick = (TextView) bindings[2];
        this.giftClick.setTag(null);
        this.commentClick = (TextView) bindings[3];
        this.commentClick.setTag(null);
        this.shareClick = (TextView) bindings[4];
        setRootTag(root);
        // Sets bit 0x2 and requests a rebind, so the first pass writes the texts even before
        // setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit; a pending 0x1 is dropped, but the 0x3 mask in
            // executeBindings still covers the data.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, counts as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is the same id setData passes to notifyPropertyChanged, so both ways of setting the
        // data agree; other ids return false and leave the binding untouched.
        if (3 == variableId) {
            setData((BojianData) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setData(@Nullable BojianData Data) {
        this.mData = Data;
        synchronized (this) {
            // OR-ing in 0x1 keeps any pending full-rebind bit, so the two requests merge into one
            // pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        // The texts change only when the scheduled executeBindings runs, not during this call.
        super.requestRebind();
    }

    @Nullable
    public BojianData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock means a setData arriving during this pass sets the bit again
            // and triggers another pass.
            mDirtyFlags = 0;
        }
        BojianData data = mData;
        String likeClickValue = null;
        String giftClickValue = null;
        String commentClickValue = null;
        // Either bit triggers a rewrite: after setData, flags are 0x1 and 0x1 & 0x3 = 1; after
        // invalidateAll, 0x2 & 0x3 = 2; only 0 skips.
        if ((dirtyFlags & 0x3L) != 0) {
            // With null data all three values stay null, so the TextViews are set from null rather
            // than keeping old counts.
            if (data != null) {
                likeClickValue = data.getPraise_num();
                giftClickValue = data.getGift_num();
                commentClickValue = data.getComment_num();
            }

            // All three texts are rewritten together whenever a pass runs with a dirty bit set.
            TextViewBindingAdapter.setText(this.likeClick, likeClickValue);
            TextViewBindingAdapter.setText(this.giftClick, giftClickValue);
            TextViewBindingAdapter.setText(this.commentClick, commentClickValue);
        }
    }

    @NonNull
    public static LayoutBojianFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBojianFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, attaches when asked, and returns this binding.
        return DataBindingUtil.<LayoutBojianFooterBinding>inflate(inflater, R.layout.layout_bojian_footer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutBojianFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBojianFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, then passed to bind for the tag check.
        return bind(inflater.inflate(R.layout.layout_bojian_footer, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutBojianFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBojianFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's root tag, including one with a null tag, throws instead
        // of binding.
        if (!"layout/layout_bojian_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and schedules the first pass.
        return new LayoutBojianFooterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
