/*
 * Fills the title, media name and popularity text of layout_new_header from a NewsData value, and
 * exposes the collect view and the web view for the caller to set up. setData stores the value,
 * sets bit 0x1 and requests a rebind. executeBindings later reads the value and writes all three
 * texts whenever the data bit or the full-rebind bit 0x2 is set. The three text views carry
 * binding tags and are found through them, while the collect view and the web view are found
 * through the id table.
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
import com.android.commonlibs.widget.NoScrollerWebView;
import com.android.jinwang.R;
import com.android.jinwang.bean.NewsData;

/**
 * Binds layout_new_header, the head of a news detail: title, source and popularity come from the
 * data; the collect button and the body (web view) are set by the screen.
 */
public class LayoutNewHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the two views without an expression are listed. Slots 1 to 3 come from the binding
        // tags on the text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_collect, 4);
        sViewsWithIds.put(R.id.web_view, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView mediaName;
    @NonNull
    public final TextView tvPopularityNum;
    @NonNull
    public final TextView tvCollect;
    @NonNull
    public final NoScrollerWebView webView;
    /**
     * Read only inside executeBindings. It is changed through setData so that the dirty flag stays
     * in step with it.
     */
    @Nullable
    private NewsData mData;
    /**
     * Bit 1 marks the variable, bit 2 a full rebind; -1 keeps everything dirty until invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutNewHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root, the three tagged text views and the two id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        // Each bound text view's binding tag is cleared once the view has been mapped.
        this.tvTitle.setTag(null);
        this.mediaName = (TextView) bindings[2];
        this.mediaName.setTag(null);
        this.tvPopularityNum = (TextView) bindings[3];
        this.tvPopularityNum.setTag(null);
        this.tvCollect = (TextView) bindings[4];
        // The collect view and the web view keep their tags, since they were matched by id and not
        // by binding tag.
        this.webView = (NoScrollerWebView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        // 3 is the generated id for the data variable, and setData reports the same id to
        // listeners.
        if (3 == variableId) {
            setData((NewsData) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setData(@Nullable NewsData Data) {
        this.mData = Data;
        synchronized (this) {
            // ORs in the data bit so that a pending full rebind (2) stays set. For example, 2 | 1
            // = 3.
            mDirtyFlags |= 1L;
        }
        // Property-change callbacks hear of id 3 before the rebind is scheduled.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so all three texts come from the same value even if setData runs
        // during this pass.
        NewsData data = mData;
        String tvTitleValue = null;
        String mediaNameValue = null;
        String tvPopularityNumValue = null;
        // The mask 0x3 covers both bits. A setData (1), a full rebind (2) or both cause all three
        // texts to be rewritten together.
        if ((dirtyFlags & 0x3L) != 0) {
            // With null data the title and media name stay null and are written as null, which
            // replaces any earlier text.
            if (data != null) {
                tvTitleValue = data.getNews_title();
                mediaNameValue = data.getMedia_name();
            }
            // The popularity text is always built from the renqi_format resource. When data is
            // null, the format receives a null argument instead of being skipped.
            tvPopularityNumValue = tvPopularityNum.getResources().getString(R.string.renqi_format, data == null ? null : data.getSee_num());

            TextViewBindingAdapter.setText(this.tvTitle, tvTitleValue);
            TextViewBindingAdapter.setText(this.mediaName, mediaNameValue);
            TextViewBindingAdapter.setText(this.tvPopularityNum, tvPopularityNumValue);
        }
    }

    @NonNull
    public static LayoutNewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutNewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutNewHeaderBinding>inflate(inflater, R.layout.layout_new_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutNewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutNewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, and bind checks the layout tag.
        return bind(inflater.inflate(R.layout.layout_new_header, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutNewHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutNewHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be the one given to this layout's root. Any other tag throws.
        if (!"layout/layout_new_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutNewHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
