/*
 * Binds one contact-application list item from a ContactsUser: an avatar loaded from the portrait
 * string and two controls whose visibility follows the is_friends value. setData stores the
 * record, raises bit 0x1 and requests a rebind. executeBindings snapshots and clears the flags
 * under the lock, then derives both visibilities and the avatar source in one pass. The name and
 * signature views are only exposed as fields; nothing here writes their text.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.jinwang.R;
import com.android.jinwang.bean.ContactsUser;

public class AdapterApplyContactsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // name and signature are reached by id at slots 4 and 5; slots 0 to 3 come from layout
        // tags, which the constructor clears.
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.signature, 5);
    }
    // views
    @NonNull
    public final android.widget.TextView applied;
    @NonNull
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton applyAction;
    @NonNull
    public final com.hyphenate.easeui.widget.EaseImageView avatar;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView signature;
    // variables
    @Nullable
    private ContactsUser mData;

    public AdapterApplyContactsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no observed fields, so onFieldChange always returns false and only setData and
        // invalidateAll raise flags here.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.applied = (android.widget.TextView) bindings[3];
        this.applied.setTag(null);
        this.applyAction = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2];
        this.applyAction.setTag(null);
        this.avatar = (com.hyphenate.easeui.widget.EaseImageView) bindings[1];
        this.avatar.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name = (android.widget.TextView) bindings[4];
        this.signature = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh; executeBindings tests 0x3, so it reacts to this bit
                // and to the data bit 0x1 alike.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 3 is accepted; other ids return false and change nothing.
        if (3 == variableId) {
            setData((ContactsUser) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable ContactsUser Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ContactsUser getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataIsFriendsDataIsFriends0ViewVISIBLEViewGONE = 0;
        java.lang.String dataUserPortrait = null;
        boolean dataIsFriendsDataIsFriends1 = false;
        boolean dataIsFriendsDataIsFriends0 = false;
        com.android.jinwang.bean.ContactsUser data = mData;
        int dataIsFriendsViewVISIBLEViewGONE = 0;
        // These defaults hold when data is null: is_friends reads as 0 and the portrait as null.
        int dataIsFriends = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record the comparisons below still run on the default 0, so the
                // apply button shows, the applied label hides and the image loader gets null.
                if (data != null) {
                    // read data.isFriends
                    dataIsFriends = data.getIs_friends();
                    // read data.userPortrait
                    dataUserPortrait = data.getUser_portrait();
                }


                // read data.isFriends == 1
                dataIsFriendsDataIsFriends1 = (dataIsFriends) == (1);
                // read data.isFriends == 0
                dataIsFriendsDataIsFriends0 = (dataIsFriends) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsFriendsDataIsFriends1) {
                        // These higher bits only mark, in the local snapshot, which comparison
                        // held; mDirtyFlags itself is not changed here.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsFriendsDataIsFriends0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // For example, is_friends 0 makes applyAction VISIBLE and applied GONE, and 1
                // gives the reverse; any other value, such as 2, hides both.
                dataIsFriendsDataIsFriends0ViewVISIBLEViewGONE = ((dataIsFriendsDataIsFriends0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                dataIsFriendsViewVISIBLEViewGONE = ((dataIsFriendsDataIsFriends1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.applied.setVisibility(dataIsFriendsViewVISIBLEViewGONE);
            this.applyAction.setVisibility(dataIsFriendsDataIsFriends0ViewVISIBLEViewGONE);
            // Image loading is left to MineBindingAdapter.loadImage, which gets the portrait
            // string as read, null included.
            com.android.commonlibs.databinding.MineBindingAdapter.loadImage(this.avatar, dataUserPortrait);
        }
    }
    @NonNull
    public static AdapterApplyContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterApplyContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AdapterApplyContactsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_apply_contacts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterApplyContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterApplyContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.adapter_apply_contacts, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterApplyContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterApplyContactsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Views not inflated from adapter_apply_contacts are rejected here, before the constructor
        // casts its slots.
        if (!"layout/adapter_apply_contacts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterApplyContactsBinding(bindingComponent, view);
    }
    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
