/*
 * Binds one list item of BojianData: a title text, two images, and included header and footer
 * layouts that each have their own binding. setData stores the record, raises bit 0x4 and requests
 * a rebind. executeBindings then passes the same record to header and footer and the post title to
 * the title text, and on every pass lets both children run their own pending bindings. Changes
 * reported by the children raise bits 0x1 and 0x2, and both hasPendingBindings and invalidateAll
 * reach into the two children.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.jinwang.R;
import com.android.jinwang.bean.BojianData;

public class AdapterAipaiBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // The include in view slot 1, the inner layout, holds the footer at slot 4; the include in
        // slot 0, the root, holds the header at slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_bojian_footer"},
            new int[] {4},
            new int[] {R.layout.layout_bojian_footer});
        sIncludes.setIncludes(0, 
            new String[] {"layout_bojian_header"},
            new int[] {3},
            new int[] {R.layout.layout_bojian_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // The two images are found by id at slots 5 and 6; slots 0 to 2 come from layout tags,
        // cleared in the constructor.
        sViewsWithIds.put(R.id.pic, 5);
        sViewsWithIds.put(R.id.pic_player, 6);
    }
    // views
    @Nullable
    public final com.android.jinwang.databinding.LayoutBojianFooterBinding footer;
    @Nullable
    public final com.android.jinwang.databinding.LayoutBojianHeaderBinding header;
    @NonNull
    public final android.widget.ImageView pic;
    @NonNull
    public final android.widget.ImageView picPlayer;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout innerLayout;
    @NonNull
    private final android.widget.TextView titleText;
    // variables
    @Nullable
    private BojianData mData;

    public AdapterAipaiBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the count of observed fields, the header and footer bindings, which
        // onFieldChange knows as local field ids 0 and 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.footer = (com.android.jinwang.databinding.LayoutBojianFooterBinding) bindings[4];
        // Registering each child as contained makes a rebind the child requests go through this
        // parent.
        setContainedBinding(this.footer);
        this.header = (com.android.jinwang.databinding.LayoutBojianHeaderBinding) bindings[3];
        setContainedBinding(this.header);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.pic = (android.widget.ImageView) bindings[5];
        this.picPlayer = (android.widget.ImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full refresh; both children are invalidated too, so the next pass
                // redraws all three bindings.
                mDirtyFlags = 0x8L;
        }
        header.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, even when this binding's own flags are clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; other ids return false and change nothing.
        if (3 == variableId) {
            setData((BojianData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable BojianData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public BojianData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the header and 1 the footer; any other id reports no change.
                return onChangeHeader((com.android.jinwang.databinding.LayoutBojianHeaderBinding) object, fieldId);
            case 1 :
                return onChangeFooter((com.android.jinwang.databinding.LayoutBojianFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.android.jinwang.databinding.LayoutBojianHeaderBinding Header, int fieldId) {
        // Only the child's field id 0 raises bit 0x1; for other ids false is returned and no
        // rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(com.android.jinwang.databinding.LayoutBojianFooterBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.jinwang.bean.BojianData data = mData;
        java.lang.String dataPostTitle = null;

        // Only 0x4 (new data) or 0x8 (full refresh) recompute the title. For example, flags of 0x1
        // from a header change give 0x1 & 0xc = 0, so title and child data stay as they were and
        // only the child passes below run.
        if ((dirtyFlags & 0xcL) != 0) {



                if (data != null) {
                    // read data.postTitle
                    dataPostTitle = data.getPost_title();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // A null record is passed on as is, so header and footer receive null and the title
            // text is set to null.
            this.footer.setData(data);
            this.header.setData(data);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataPostTitle);
        }
        // Runs on every pass, whatever the flags, so the children flush their own pending changes
        // after receiving data.
        executeBindingsOn(header);
        executeBindingsOn(footer);
    }
    @NonNull
    public static AdapterAipaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterAipaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AdapterAipaiBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_aipai, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterAipaiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterAipaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.adapter_aipai, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterAipaiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterAipaiBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/adapter_aipai_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterAipaiBinding(bindingComponent, view);
    }
    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
