/*
 * Holds the views of one comment row for callers to use directly. It gathers the user and text
 * views, the reply frame, the voice area with its icon and length label, and the bubble into
 * fields. Nothing is bound from data, so executeBindings only clears the dirty flag, and the
 * rebind requested at construction writes nothing. The static inflate methods create the row, and
 * bind checks the root's layout tag before wrapping it.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jinwang.R;

/**
 * DataBinder for the layout file res/layout/adapter_more_comment.xml.
 */
public class AdapterMoreCommentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every non-root view has an id entry here, slots 1 to 7, so each one is found by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout bubble;
    @NonNull
    public final FrameLayout commentItemReplay;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final TextView commentUser;
    @NonNull
    public final ImageView ivVoice;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvLength;
    @NonNull
    public final RelativeLayout voiceLayout;
    /**
     * Only bit 0x1 is used; it stands for a full rebind.
     */
    private long mDirtyFlags;

    public AdapterMoreCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set, so the row reports pending bindings until the first pass.
        this.mDirtyFlags = -1L;
        // Eight slots: the root at 0 and the seven id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bubble = (RelativeLayout) bindings[5];
        this.commentItemReplay = (FrameLayout) bindings[2];
        this.commentText = (TextView) bindings[3];
        this.commentUser = (TextView) bindings[1];
        this.ivVoice = (ImageView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root; setRootTag then attaches this binding to it.
        this.mboundView0.setTag(null);
        this.tvLength = (TextView) bindings[7];
        this.voiceLayout = (RelativeLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only flag bit this binding uses.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Becomes false after the first executeBindings and stays false until invalidateAll,
            // because nothing else sets a bit.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole pass, since there are no variables and no texts to
            // write.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AdapterMoreCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMoreCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which constructs this binding for the new root.
        return (AdapterMoreCommentBinding)DataBindingUtil.<AdapterMoreCommentBinding>inflate(inflater, com.android.jinwang.R.layout.adapter_more_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterMoreCommentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMoreCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then the result is checked by bind.
        return bind(inflater.inflate(com.android.jinwang.R.layout.adapter_more_comment, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterMoreCommentBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMoreCommentBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws, reporting the actual tag, when the view is not this layout's root.
        if (!"layout/adapter_more_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterMoreCommentBinding(bindingComponent, view);
    }
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here match the casts in the constructor.
        sViewsWithIds.put(R.id.comment_user, 1);
        sViewsWithIds.put(R.id.comment_item_replay, 2);
        sViewsWithIds.put(R.id.comment_text, 3);
        sViewsWithIds.put(R.id.voice_layout, 4);
        sViewsWithIds.put(R.id.bubble, 5);
        sViewsWithIds.put(R.id.iv_voice, 6);
        sViewsWithIds.put(R.id.tv_length, 7);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
