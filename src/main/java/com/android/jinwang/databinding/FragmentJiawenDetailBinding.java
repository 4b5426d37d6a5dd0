/*
 * Binds the jiawen detail screen: a BojianData record drives a post title text and two included
 * layouts, a header and a footer, each with its own binding object. Dirty bits mark what changed:
 * 0x1 header, 0x2 footer, 0x4 data, and 0x8 everything. executeBindings pushes the data into both
 * child bindings and sets the title, then always runs the children's own bindings. Invalidation
 * and pending checks cascade into the two children.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.jinwang.R;
import com.android.jinwang.bean.BojianData;

public class FragmentJiawenDetailBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in total; container slot 1 holds the header include at slot 4, and
        // container slot 2 holds the footer at slot 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"layout_bojian_header"},
            new int[] {4},
            new int[] {com.android.jinwang.R.layout.layout_bojian_header});
        sIncludes.setIncludes(2, 
            new String[] {"layout_bojian_footer"},
            new int[] {5},
            new int[] {com.android.jinwang.R.layout.layout_bojian_footer});
        // Views reached only by id use slots 6 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 6);
        sViewsWithIds.put(R.id.pic, 7);
        sViewsWithIds.put(R.id.pic_player, 8);
        sViewsWithIds.put(R.id.prise_layout, 9);
        sViewsWithIds.put(R.id.like_list, 10);
    }
    // views
    @Nullable
    public final com.android.jinwang.databinding.LayoutBojianFooterBinding footer;
    @Nullable
    public final com.android.jinwang.databinding.LayoutBojianHeaderBinding header;
    @NonNull
    public final android.widget.TextView likeList;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.ImageView pic;
    @NonNull
    public final android.widget.ImageView picPlayer;
    @NonNull
    public final android.widget.LinearLayout priseLayout;
    @NonNull
    public final com.android.commonlibs.widget.NoScrollerWebView webView;
    // variables
    @Nullable
    private BojianData mData;

    public FragmentJiawenDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observed local fields, 0 for the header and 1 for the footer, which
        // onFieldChange switches on.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.footer = (com.android.jinwang.databinding.LayoutBojianFooterBinding) bindings[5];
        // Registers the child with this binding so that a change in it calls back into
        // onFieldChange.
        setContainedBinding(this.footer);
        this.header = (com.android.jinwang.databinding.LayoutBojianHeaderBinding) bindings[4];
        setContainedBinding(this.header);
        this.likeList = (android.widget.TextView) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.pic = (android.widget.ImageView) bindings[7];
        this.picPlayer = (android.widget.ImageView) bindings[8];
        this.priseLayout = (android.widget.LinearLayout) bindings[9];
        this.webView = (com.android.commonlibs.widget.NoScrollerWebView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 satisfies the 0xc mask, so the next pass pushes data and title again.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated as well, so a full rebind also refreshes their views.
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
        // A child with pending work keeps this binding pending even when its own flags are clear.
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
        // Only property id 3 (data) is accepted; any other id returns false.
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
            // 0x4 is the data bit; 0x8 is kept for invalidateAll.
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
        // localFieldId 0 is the header and 1 is the footer; any other id returns false, meaning no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.android.jinwang.databinding.LayoutBojianHeaderBinding) object, fieldId);
            case 1 :
                return onChangeFooter((com.android.jinwang.databinding.LayoutBojianFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.android.jinwang.databinding.LayoutBojianHeaderBinding header, int fieldId) {
        // Only field id 0 of a child sets a dirty bit; any other field reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true asks the framework to rebind. Bits 0x1 and 0x2 fall outside the 0xc
            // mask, so only the children's own bindings rerun.
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(com.android.jinwang.databinding.LayoutBojianFooterBinding footer, int fieldId) {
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
        // Snapshot and clear under the lock, so a flag set by another thread afterwards waits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.jinwang.bean.BojianData data = mData;
        java.lang.String dataPostTitle = null;

        // 0xc means the data changed or everything was invalidated.
        if ((dirtyFlags & 0xcL) != 0) {



                // With null data the title stays null, and null is passed to both children.
                if (data != null) {
                    // read data.postTitle
                    dataPostTitle = data.getPost_title();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The same data object goes to both children before they run below, so they bind it in
            // this pass.
            this.footer.setData(data);
            this.header.setData(data);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataPostTitle);
        }
        // Runs on every pass, whatever the flags, so pending work in either child is flushed here.
        executeBindingsOn(header);
        executeBindingsOn(footer);
    }

    @NonNull
    public static FragmentJiawenDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentJiawenDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentJiawenDetailBinding>inflate(inflater, R.layout.fragment_jiawen_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentJiawenDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentJiawenDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_jiawen_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentJiawenDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentJiawenDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_jiawen_detail carries this tag; any other view throws before
        // the constructor casts its slots.
        if (!"layout/fragment_jiawen_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentJiawenDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
