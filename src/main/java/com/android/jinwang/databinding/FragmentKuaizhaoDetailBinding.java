/*
 * Shows one picture post's detail header: a BojianData given through setData is passed to the
 * included header and footer bindings and its post title is written to a text view, while the
 * picture grid, the like area and the likers text are handed out by id for the screen to fill.
 * Flags are set by setData, by invalidateAll, and by onFieldChange when a child binding reports a
 * whole-object change. executeBindings pushes data and title only when the data or full-refresh
 * bit is set, then runs the children's pending bindings in the same pass. invalidateAll and
 * hasPendingBindings cover both children as well.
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

import com.android.commonlibs.widget.NoScrollerGridView;
import com.android.jinwang.R;
import com.android.jinwang.bean.BojianData;

/**
 * Binds fragment_kuaizhao_detail, the header of a picture post's detail screen. It passes one
 * BojianData to the included author row and action row and shows the post title; the picture grid
 * and the likers line are filled by the screen. Dirty bits: 0x1 header, 0x2 footer, 0x4 data, 0x8
 * full refresh.
 */
public class FragmentKuaizhaoDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 holds layout_bojian_header as child slot 4, slot 2 holds layout_bojian_footer as
        // child slot 5; 6-8 are views reached by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // mapBindings puts each included layout's own binding object in its child slot, which is
        // why slots 4 and 5 are cast to binding types in the constructor.
        sIncludes.setIncludes(1, new String[]{"layout_bojian_header"}, new int[]{4}, new int[]{R.layout.layout_bojian_header});
        sIncludes.setIncludes(2, new String[]{"layout_bojian_footer"}, new int[]{5}, new int[]{R.layout.layout_bojian_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_grid, 6);
        sViewsWithIds.put(R.id.prise_layout, 7);
        sViewsWithIds.put(R.id.like_list, 8);
    }

    @Nullable
    public final LayoutBojianFooterBinding footer;
    @Nullable
    public final LayoutBojianHeaderBinding header;
    @NonNull
    public final NoScrollerGridView imgGrid;
    @NonNull
    public final TextView likeList;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final LinearLayout priseLayout;
    /**
     * Stored as given, possibly null; only executeBindings reads it, for the title and the two
     * children.
     */
    @Nullable
    private BojianData mData;
    private long mDirtyFlags = -1L;

    public FragmentKuaizhaoDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Local field 0 is the header binding, 1 the footer binding.
        super(bindingComponent, root, 2);
        // Nine slots: root 0, the include containers 1 and 2, the title view 3, the child bindings
        // 4 and 5, and the id-mapped views 6-8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.footer = (LayoutBojianFooterBinding) bindings[5];
        // Links the child to this binding so its rebind requests are routed through this one and
        // its pending work runs from executeBindingsOn.
        setContainedBinding(this.footer);
        this.header = (LayoutBojianHeaderBinding) bindings[4];
        setContainedBinding(this.header);
        this.imgGrid = (NoScrollerGridView) bindings[6];
        this.likeList = (TextView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.priseLayout = (LinearLayout) bindings[7];
        setRootTag(root);
        // Must come last: invalidateAll calls into header and footer, which are only assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-refresh bit; 0x8 & 0xc is nonzero, so the next pass
            // resends data and title.
            mDirtyFlags = 0x8L;
        }
        // Children are invalidated too, so their own views rebind fully when executeBindingsOn
        // runs them.
        header.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as pending when either child has work, even with its own flags
        // clear.
        return header.hasPendingBindings() || footer.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is the id of the data variable; any other id is refused and returns false.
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
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding's data property; the views change only when the
        // scheduled rebind runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public BojianData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is the whole-object change; changes to single properties of a child are
        // ignored here.
        if (fieldId != 0) {
            return false;
        }
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    // A header change sets only 0x1, which lies outside the 0xc mask, so the next
                    // pass skips the title and data push and just runs the children's bindings.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            default:
                // Only the two child bindings were registered as local fields, so other ids fall
                // here.
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BojianData data = mData;
        String dataPostTitle = null;
        // Example: after setData the flags are 0x4 and 0x4 & 0xc = 0x4, so data and title go out;
        // after only a footer change they are 0x2 and 0x2 & 0xc = 0.
        if ((dirtyFlags & 0xcL) != 0) {
            // With null data the title stays null, and null is still passed to both children and
            // to the title view.
            if (data != null) {
                dataPostTitle = data.getPost_title();
            }
            // The children get the data before executeBindingsOn below, so they bind it in this
            // same pass.
            this.footer.setData(data);
            this.header.setData(data);
            TextViewBindingAdapter.setText(this.mboundView3, dataPostTitle);
        }
        // Runs on every pass, whatever the flags, so work queued in either child is carried out
        // now.
        executeBindingsOn(header);
        executeBindingsOn(footer);
    }

    @NonNull
    public static FragmentKuaizhaoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentKuaizhaoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentKuaizhaoDetailBinding>inflate(inflater, R.layout.fragment_kuaizhao_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentKuaizhaoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentKuaizhaoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the root tag before any
        // mapping.
        return bind(inflater.inflate(R.layout.fragment_kuaizhao_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentKuaizhaoDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentKuaizhaoDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_kuaizhao_detail carries this tag; any other view fails here
        // before a cast can.
        if (!"layout/fragment_kuaizhao_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentKuaizhaoDetailBinding(bindingComponent, view);
    }
}
