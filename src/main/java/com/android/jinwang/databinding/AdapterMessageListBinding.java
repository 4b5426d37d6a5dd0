/*
 * Binds a Message to one message-list row. The constructor collects the row's views into fields. A
 * dirty-flag word records what has changed, and on rebind the message's content, type and creation
 * time are copied into three text views. setData or setVariable sets bit 0x1 and asks for a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears both bits under the
 * object lock, then writes the texts when either bit was set. The static inflate and bind methods
 * are the entry points, and bind rejects any root whose tag does not name this layout.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.bean.Message;

public class AdapterMessageListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views that take no expression to their slot in the array from
     * mapBindings. Slots 1 to 3 hold the bound text views, which are found by tag instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout bgReadStatus;
    @NonNull
    public final RelativeLayout bubble;
    @NonNull
    public final View divider;
    @NonNull
    public final View divider1;
    @NonNull
    public final LinearLayout mainContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView messageDesc;
    @NonNull
    public final ImageView msgImg;
    @NonNull
    public final TextView msgStatus;
    @NonNull
    public final TextView msgTitle;
    @NonNull
    public final LinearLayout seeDetailContainer;
    @NonNull
    public final TextView seeDetailText;
    @NonNull
    public final TextView timestamp;
    /**
     * Message currently shown, null until setData runs; executeBindings reads it once at the start
     * of each pass.
     */
    @Nullable
    private Message mData;
    /**
     * Bit 0x1 means the message changed and bit 0x2 means a full rebind was asked for; every read
     * and write of it sits inside synchronized(this).
     */
    private long mDirtyFlags;

    public AdapterMessageListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1L sets every bit, so the binding counts as pending from construction; invalidateAll
        // narrows it to 2 a few steps later.
        this.mDirtyFlags = -1L;
        // Fills 13 slots: 0 is the root, 1 to 3 are found by binding tag, and 4 to 12 are found by
        // the ids in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bgReadStatus = (RelativeLayout) bindings[4];
        this.bubble = (RelativeLayout) bindings[5];
        this.divider = (View) bindings[10];
        this.divider1 = (View) bindings[7];
        this.mainContainer = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag on each view that takes an expression, once the view has been
        // found.
        this.mboundView0.setTag(null);
        this.messageDesc = (TextView) bindings[3];
        this.messageDesc.setTag(null);
        this.msgImg = (ImageView) bindings[9];
        this.msgStatus = (TextView) bindings[6];
        this.msgTitle = (TextView) bindings[2];
        this.msgTitle.setTag(null);
        this.seeDetailContainer = (LinearLayout) bindings[11];
        this.seeDetailText = (TextView) bindings[12];
        this.timestamp = (TextView) bindings[1];
        this.timestamp.setTag(null);
        // Attaches this binding to the root, so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first pass, so the texts are written even before any message is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Since 2 & 0x3 = 2, the next executeBindings rewrites
                // all three texts.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass clears the flags; setData makes it true again.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3, the id setData announces, is accepted. A value that is not a Message
        // throws ClassCastException in the cast, and any other id returns false with nothing
        // stored.
        if (3 == variableId) {
            setData((Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable Message Data) {
        // Only the flag word is written under the lock; the field itself is set outside it.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners with the same id setVariable accepts, before the
        // rebind is queued.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public Message getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the super constructor was given 0 observed fields and none is ever
        // registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setData that lands during
            // this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataContent = null;
        java.lang.String dataCreate_time = null;
        Message data = mData;
        java.lang.String dataType = null;

        // Mask 0x3 covers both bits: after setData the flags hold 1, after invalidateAll they hold
        // 2, and either way the values are reread.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null message all three strings stay null, and the text views are given
                // null.
                if (data != null) {
                    // read data.content
                    dataContent = data.getContent();
                    // read data.create_time
                    dataCreate_time = data.getCreate_time();
                    // read data.type
                    dataType = data.getType();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageDesc, dataContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.msgTitle, dataType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timestamp, dataCreate_time);
        }
    }
    @NonNull
    public static AdapterMessageListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMessageListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds this binding for the inflated root.
        return (AdapterMessageListBinding)DataBindingUtil.<AdapterMessageListBinding>inflate(inflater, com.android.jinwang.R.layout.adapter_message_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterMessageListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMessageListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the layout tag check still applies.
        return bind(inflater.inflate(com.android.jinwang.R.layout.adapter_message_list, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterMessageListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMessageListBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag names the layout, so a view from another layout fails here before any cast
        // is made.
        if (!"layout/adapter_message_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterMessageListBinding(bindingComponent, view);
    }
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry pairs a view id with the slot the constructor casts it from.
        sViewsWithIds.put(R.id.bg_read_status, 4);
        sViewsWithIds.put(R.id.bubble, 5);
        sViewsWithIds.put(R.id.msg_status, 6);
        sViewsWithIds.put(R.id.divider_1, 7);
        sViewsWithIds.put(R.id.main_container, 8);
        sViewsWithIds.put(R.id.msg_img, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.see_detail_container, 11);
        sViewsWithIds.put(R.id.see_detail_text, 12);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
