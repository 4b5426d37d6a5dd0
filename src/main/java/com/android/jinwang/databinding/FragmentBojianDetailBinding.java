/*
 * Holds typed references to the refresh layout, comment list, comment widget and voice recorder of
 * fragment_bojian_detail. The constructor maps the tree into five slots, clears the root's binding
 * tag, stores the binding on the root and marks itself dirty. The layout has no variables or
 * expressions, so setVariable rejects every id and executeBindings only resets the flags. The
 * public fields are all this binding offers its callers.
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
import android.widget.RelativeLayout;
import com.android.commonlibs.widget.LoadMoreListView;
import com.android.jinwang.R;
import com.android.jinwang.widget.CommentInputWidget;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

/**
 * Binds fragment_bojian_detail, the frame of the discovery detail screens: a refreshable comment
 * list (the screen adds its own header), the comment bar under it and the voice recorder shown
 * while the speak button is held. Views are reached by id only.
 */
public class FragmentBojianDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included binding layouts, so mapBindings resolves nothing extra.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The constructor casts from these slot numbers; slot 0 is the root.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.list_comment, 2);
        sViewsWithIds.put(R.id.comment_widget, 3);
        sViewsWithIds.put(R.id.voice_recorder, 4);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final QMUIPullRefreshLayout refreshLayout;
    @NonNull
    public final LoadMoreListView listComment;
    @NonNull
    public final CommentInputWidget commentWidget;
    @NonNull
    public final EaseVoiceRecorderView voiceRecorder;
    /**
     * Bit 2 is the full-rebind bit; -1 keeps everything dirty until invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentBojianDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four views found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout's binding tag so the root's tag is free. setRootTag stores this
        // binding on the root, and a later bind on the same view throws.
        this.mboundView0.setTag(null);
        // If the layout put a view of another class under this id, this cast would throw
        // ClassCastException at construction.
        this.refreshLayout = (QMUIPullRefreshLayout) bindings[1];
        this.listComment = (LoadMoreListView) bindings[2];
        this.commentWidget = (CommentInputWidget) bindings[3];
        this.voiceRecorder = (EaseVoiceRecorderView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 replaces the initial -1, so hasPendingBindings reports true only until
            // the first pass clears it.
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

    /**
     * Returns false for every id, which tells the caller that no variable was taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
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
            // Clearing the flags is the whole pass, since there is nothing to apply.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentBojianDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBojianDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding from the root tag; when a parent is given, the
        // inflated root gets layout params from it.
        return DataBindingUtil.<FragmentBojianDetailBinding>inflate(inflater, R.layout.fragment_bojian_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBojianDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBojianDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout_ attributes give no LayoutParams.
        return bind(inflater.inflate(R.layout.fragment_bojian_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBojianDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBojianDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_bojian_detail_0".equals(view.getTag())) {
            // A null tag also throws, since the literal never equals null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBojianDetailBinding(bindingComponent, view);
    }
}
