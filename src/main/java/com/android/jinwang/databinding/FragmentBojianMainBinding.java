/*
 * Connects the fragment_bojian_main layout to its top bar buttons, tab segment and view pager,
 * with no variables and no bound expressions. The constructor locates the views by id once.
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear the dirty flag,
 * so callers work with the public view fields directly.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.jinwang.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class FragmentBojianMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Five views found by id fill slots 1 to 5; slot 0 is the root FrameLayout, found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar_left_bar_btn, 1);
        sViewsWithIds.put(R.id.topbar_left_action_btn, 2);
        sViewsWithIds.put(R.id.tab_Segment, 3);
        sViewsWithIds.put(R.id.topbar_right_btn, 4);
        sViewsWithIds.put(R.id.vp_content, 5);
    }

    /**
     * Only bit 1, the full-invalidate bit, is ever set here.
     */
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;

    @NonNull
    public final QMUITabSegment tabSegment;
    @NonNull
    public final QMUIAlphaImageButton topbarLeftActionBtn;
    @NonNull
    public final QMUIAlphaImageButton topbarLeftBarBtn;
    @NonNull
    public final QMUIAlphaImageButton topbarRightBtn;

    @NonNull
    public final ViewPager vpContent;

    public FragmentBojianMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Six slots: the root plus the five id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that located the root during mapBindings.
        this.mboundView0.setTag(null);
        this.tabSegment = (QMUITabSegment) bindings[3];
        this.topbarLeftActionBtn = (QMUIAlphaImageButton) bindings[2];
        this.topbarLeftBarBtn = (QMUIAlphaImageButton) bindings[1];
        this.topbarRightBtn = (QMUIAlphaImageButton) bindings[4];
        this.vpContent = (ViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // After this, hasPendingBindings returns true until executeBindings clears the flag.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id while storing nothing, and no other member reads a variable.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int arg) {
        // Zero watched local fields, so no change can arrive here and every call returns false.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flag is read only to be cleared; after a pass, hasPendingBindings returns false
            // until invalidateAll runs again.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentBojianMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBojianMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentBojianMainBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_bojian_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBojianMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBojianMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag and wraps the view through bind.
        return bind(inflater.inflate(R.layout.fragment_bojian_main, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBojianMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBojianMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag; any other tag, or none, throws instead of being
        // bound.
        if ("layout/fragment_bojian_main_0".equals(view.getTag())) {
            return new FragmentBojianMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
