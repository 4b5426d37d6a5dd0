/*
 * Holds typed references to the six views of layout_comment_widget and runs the data-binding life
 * cycle for a layout with no binding expressions. The static inflate overloads either hand the
 * layout to DataBindingUtil or inflate it detached and pass the view to bind, which checks the
 * root tag before it constructs the binding. The constructor maps the views, clears the root tag
 * and marks a full rebind. executeBindings then only resets the dirty flags, because nothing in
 * the layout is bound to data.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.jinwang.R;

/**
 * Binds layout_comment_widget, the content of CommentInputWidget: voice / keyboard switches, the text
 * field, the press-to-speak button and the send button. Views are reached by id only.
 */
public class LayoutCommentWidgetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so the ids fill slots 1 to 5 and the array needs 6 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_set_mode_voice, 1);
        sViewsWithIds.put(R.id.btn_set_mode_keyboard, 2);
        sViewsWithIds.put(R.id.et_comment_input, 3);
        sViewsWithIds.put(R.id.btn_press_to_speak, 4);
        sViewsWithIds.put(R.id.btn_send, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView btnSetModeVoice;
    @NonNull
    public final TextView btnSetModeKeyboard;
    @NonNull
    public final EditText etCommentInput;
    @NonNull
    public final Button btnPressToSpeak;
    @NonNull
    public final Button btnSend;
    /**
     * Bit 2 is the full-rebind bit; -1 keeps everything dirty until invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutCommentWidgetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree once and fills the slots by the ids above. The count 6
        // is the root plus five id slots.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's binding tag is cleared before setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        this.btnSetModeVoice = (TextView) bindings[1];
        this.btnSetModeKeyboard = (TextView) bindings[2];
        this.etCommentInput = (EditText) bindings[3];
        this.btnPressToSpeak = (Button) bindings[4];
        this.btnSend = (Button) bindings[5];
        setRootTag(root);
        // Marks a full rebind, so the first pending-bindings check reports work even though
        // executeBindings has nothing to apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so 2 replaces any earlier flag state, including the initial
            // -1.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, because invalidateAll leaves the
            // flags at 2.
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
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a concurrent invalidateAll is either
            // covered by this pass or left for the next one. The value read is not used, because
            // the layout binds nothing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutCommentWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCommentWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes root and attachToRoot through, and DataBindingUtil picks this binding class from
        // the layout id.
        return DataBindingUtil.<LayoutCommentWidgetBinding>inflate(inflater, R.layout.layout_comment_widget, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutCommentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCommentWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no layout params from a parent are
        // applied. bind then checks the tag.
        return bind(inflater.inflate(R.layout.layout_comment_widget, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutCommentWidgetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCommentWidgetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that was not inflated from this layout. A view with no tag also fails,
        // and the message then shows null.
        if (!"layout/layout_comment_widget_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCommentWidgetBinding(bindingComponent, view);
    }
}
