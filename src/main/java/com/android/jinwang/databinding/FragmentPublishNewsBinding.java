/*
 * Holds typed references to the views of the news-publishing layout. The layout declares no
 * variables or expressions, so this binding binds no values. The factories inflate or bind the
 * layout, and the constructor maps the root and five id-bearing children into final fields. The
 * dirty-flag cycle still runs: invalidateAll sets the one flag and executeBindings clears it.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public class FragmentPublishNewsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All five child views are located by id at slots 1 to 5, and slot 0 is the root. No child
     * relies on a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.type_click, 1);
        sViewsWithIds.put(R.id.type, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.et_title, 4);
        sViewsWithIds.put(R.id.container_editor, 5);
    }

    // views
    @NonNull
    public final FrameLayout containerEditor;
    @NonNull
    public final EditText etTitle;
    @NonNull
    public final QMUILoadingView loading;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView type;
    @NonNull
    public final LinearLayout typeClick;

    public FragmentPublishNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots cover the indexes 0 to 5 used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.containerEditor = (FrameLayout) bindings[5];
        this.etTitle = (EditText) bindings[4];
        this.loading = (QMUILoadingView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root carried a binding tag, so it is the only view whose tag is cleared.
        this.mboundView0.setTag(null);
        this.type = (TextView) bindings[2];
        this.typeClick = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 0 is the only flag, and it means a full pass is pending until executeBindings
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables. The value is ignored and true is returned for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pass only resets the flags, which makes hasPendingBindings return false afterwards,
        // because there are no view properties to update.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPublishNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPublishNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the layout id so that DataBindingUtil creates this binding class for the inflated
        // view.
        return DataBindingUtil.<FragmentPublishNewsBinding>inflate(inflater, R.layout.fragment_publish_news, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPublishNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPublishNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_publish_news, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPublishNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPublishNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the fragment_publish_news layout tag is rejected before any view is cast.
        if (!"layout/fragment_publish_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPublishNewsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
