/*
 * Gives typed access to the sixteen views of the adapter_bojian_comment layout: the root
 * LinearLayout plus fifteen children found by view id, such as the avatar, name, voice bubble and
 * nested more-comment list. No variable or expression is bound, so callers fill these views
 * directly through the public fields. Creation always runs through the constructor, reached from
 * inflate via DataBindingUtil or from bind after its root-tag check. The constructor maps the
 * views and calls invalidateAll; executeBindings only clears the dirty flag that
 * hasPendingBindings reports.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.commonlibs.widget.NoScrollerListView;
import com.android.jinwang.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class AdapterBojianCommentBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, and
        // ids take slots 1 to 15. Changing a number here means changing the matching index in the
        // constructor, or a field receives the wrong view and its cast can throw
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.vip_status, 3);
        sViewsWithIds.put(R.id.time, 4);
        sViewsWithIds.put(R.id.distance, 5);
        sViewsWithIds.put(R.id.comment_item_replay, 6);
        sViewsWithIds.put(R.id.comment_text, 7);
        sViewsWithIds.put(R.id.voice_layout, 8);
        sViewsWithIds.put(R.id.bubble, 9);
        sViewsWithIds.put(R.id.iv_voice, 10);
        sViewsWithIds.put(R.id.tv_length, 11);
        sViewsWithIds.put(R.id.progress_bar, 12);
        sViewsWithIds.put(R.id.more_comment_layout, 13);
        sViewsWithIds.put(R.id.more_comment_list, 14);
        sViewsWithIds.put(R.id.more_comment, 15);
    }
    @NonNull
    public final QMUIRadiusImageView avatar;
    @NonNull
    public final RelativeLayout bubble;
    @NonNull
    public final FrameLayout commentItemReplay;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final TextView distance;
    @NonNull
    public final ImageView ivVoice;
    /**
     * The root stays private here; callers reach it through the base class's getRoot().
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView moreComment;
    @NonNull
    public final LinearLayout moreCommentLayout;
    @NonNull
    public final NoScrollerListView moreCommentList;
    @NonNull
    public final TextView name;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView tvLength;
    @NonNull
    public final ImageView vipStatus;
    @NonNull
    public final RelativeLayout voiceLayout;

    /**
     * Every bit set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public AdapterBojianCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 16 must be one more than the highest index in sViewsWithIds (15), so every mapped id has
        // a slot in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.avatar = (QMUIRadiusImageView) bindings[1];
        this.bubble = (RelativeLayout) bindings[9];
        this.commentItemReplay = (FrameLayout) bindings[6];
        this.commentText = (TextView) bindings[7];
        this.distance = (TextView) bindings[5];
        this.ivVoice = (ImageView) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the other fifteen views are found by id, not by a
        // binding tag.
        this.rootLayout.setTag(null);
        this.moreComment = (TextView) bindings[15];
        this.moreCommentLayout = (LinearLayout) bindings[13];
        this.moreCommentList = (NoScrollerListView) bindings[14];
        this.name = (TextView) bindings[2];
        this.progressBar = (ProgressBar) bindings[12];
        this.time = (TextView) bindings[4];
        this.tvLength = (TextView) bindings[11];
        this.vipStatus = (ImageView) bindings[3];
        this.voiceLayout = (RelativeLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because nothing is bound and a pass has only this flag
                // to clear.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since this layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so no change can trigger a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step; after this hasPendingBindings returns
        // false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AdapterBojianCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterBojianCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate checks the layout and creates the binding through the generated
        // lookup, attaching to root only if attachToRoot is true.
        return android.databinding.DataBindingUtil.<AdapterBojianCommentBinding>inflate(inflater, com.android.jinwang.R.layout.adapter_bojian_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterBojianCommentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterBojianCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the inflated view gets no layout params from a container before
        // bind checks its tag.
        return bind(inflater.inflate(com.android.jinwang.R.layout.adapter_bojian_comment, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterBojianCommentBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterBojianCommentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's marker; a null tag also fails,
        // because equals is called on the literal.
        if (!"layout/adapter_bojian_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new com.android.jinwang.databinding.AdapterBojianCommentBinding(bindingComponent, view);
    }

}
