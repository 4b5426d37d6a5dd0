/*
 * Exposes typed fields for the four report-reason radio buttons and the submit button of
 * pop_bojian_report_action, a layout with no binding expressions. The inflate overloads lead
 * either to DataBindingUtil or to bind, which checks the root tag first. The constructor maps the
 * views into a six-slot array, ties the binding to the root and marks a full rebind. After that,
 * executeBindings only resets the flags.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import com.android.jinwang.R;

/**
 * Binds pop_bojian_report_action: four report reasons in one radio group and the submit button. Views
 * are reached by id only.
 */
public class PopBojianReportActionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The ids map to slots 1 to 5, because slot 0 is taken by the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rb_report_ads, 1);
        sViewsWithIds.put(R.id.rb_report_check, 2);
        sViewsWithIds.put(R.id.rb_report_harass, 3);
        sViewsWithIds.put(R.id.rb_report_illegal, 4);
        sViewsWithIds.put(R.id.submit, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioButton rbReportAds;
    @NonNull
    public final RadioButton rbReportCheck;
    @NonNull
    public final RadioButton rbReportHarass;
    @NonNull
    public final RadioButton rbReportIllegal;
    @NonNull
    public final Button submit;
    /**
     * Bit 2 is the full-rebind bit; -1 keeps everything dirty until invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PopBojianReportActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count of 6 covers the root plus the five ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root had a binding tag to clear. The id-mapped radio buttons and the button
        // keep their tags.
        this.mboundView0.setTag(null);
        this.rbReportAds = (RadioButton) bindings[1];
        this.rbReportCheck = (RadioButton) bindings[2];
        this.rbReportHarass = (RadioButton) bindings[3];
        this.rbReportIllegal = (RadioButton) bindings[4];
        this.submit = (Button) bindings[5];
        setRootTag(root);
        // Leaves the flags at 2, so hasPendingBindings stays true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock. Nothing else happens, because no view
            // is bound.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PopBojianReportActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopBojianReportActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil maps the layout id to this class, and attaches the view to root when
        // attachToRoot is true.
        return DataBindingUtil.<PopBojianReportActionBinding>inflate(inflater, R.layout.pop_bojian_report_action, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopBojianReportActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopBojianReportActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, and bind checks the tag.
        return bind(inflater.inflate(R.layout.pop_bojian_report_action, null, false), bindingComponent);
    }

    @NonNull
    public static PopBojianReportActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopBojianReportActionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, including a view with no tag.
        if (!"layout/pop_bojian_report_action_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopBojianReportActionBinding(bindingComponent, view);
    }
}
