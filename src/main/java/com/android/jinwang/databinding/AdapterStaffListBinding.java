/*
 * Binds one swipeable staff row, adapter_staff_list, to a StaffData. setData stores the record,
 * sets a dirty bit and asks for a rebind. executeBindings later turns the record into a staff id
 * line, a name-colon-specialty line, an online or offline label and an avatar image. It also
 * enables the round button only for status 1. The edit and delete panels are exposed as fields but
 * take no values from the data. The dirty bits sit in mDirtyFlags and are read and cleared under
 * the instance lock.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.commonlibs.databinding.MineBindingAdapter;
import com.android.commonlibs.widget.SwipeLayout;
import com.android.jinwang.R;
import com.android.jinwang.bean.StaffData;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class AdapterStaffListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView avatar;
    @Nullable
    private StaffData mData;
    private long mDirtyFlags;
    @NonNull
    public final FrameLayout delete;
    @NonNull
    public final FrameLayout edit;
    @NonNull
    private final SwipeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final QMUIRoundButton mboundView5;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the edit and delete panels are looked up by id, in slots 6 and 7. Slots 0 to 5
        // carry bound values and are found through their binding tags.
        sViewsWithIds.put(R.id.edit, 6);
        sViewsWithIds.put(R.id.delete, 7);
    }

    public AdapterStaffListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills 8 slots. Each cast below assumes that slot's view type, so a changed layout fails
        // here with a ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.delete = (FrameLayout) bindings[7];
        this.edit = (FrameLayout) bindings[6];
        this.mboundView0 = (SwipeLayout) bindings[0];
        // Each bound view drops its mapping tag once it is captured.
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (QMUIRoundButton) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 requests a full rebind. Assigning it replaces any bit 1, but (flags & 3) still
            // matches.
            this.mDirtyFlags = 2;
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
        boolean variableSet = true;
        // Id 3 is the only variable. A value that is not a StaffData fails the cast, and other ids
        // return false.
        if (3 == variableId) {
            setData((StaffData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable StaffData Data) {
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers are told about property 3. The views update only when the scheduled
        // executeBindings runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public StaffData getData() {
        return this.mData;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String dataUserSpecialty = null;
        int dataUserStatus = 0;
        String dataUserNum = null;
        String dataUserName = null;
        String dataUserImg = null;
        String dataUserStatusInt1MboundView4AndroidStringOnlineMboundView4AndroidStringOffline = null;
        String dataUserNameMboundView3AndroidStringColonDataUserSpecialty = null;
        synchronized (this) {
            // Copying and clearing under the lock keeps a setData made during this pass from being
            // lost: it sets bit 1 again and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean dataUserStatusInt1 = false;
        StaffData data = this.mData;
        String mboundView2AndroidStringStaffIdColDataUserNum = null;
        if ((dirtyFlags & 3) != 0) {
            // If data is null, every field keeps its default: strings stay null and status stays
            // 0. The concatenations below then render the literal text null, and the row reads
            // offline.
            if (data != null) {
                dataUserSpecialty = data.getUser_specialty();
                dataUserNum = data.getUser_num();
                dataUserImg = data.getUser_img();
                dataUserStatus = data.getUser_status();
                dataUserName = data.getUser_name();
            }
            // The text is the staff_id_col resource followed by the number, for example that
            // prefix then 1024. Resources are read through the target view.
            mboundView2AndroidStringStaffIdColDataUserNum = this.mboundView2.getResources().getString(R.string.staff_id_col) + dataUserNum;
            // Only status 1 counts as online; 0, 2 or any other value is offline.
            dataUserStatusInt1 = dataUserStatus == 1;
            String dataUserNameMboundView3AndroidStringColon = dataUserName + this.mboundView3.getResources().getString(R.string.colon);
            if ((dirtyFlags & 3) != 0) {
                if (dataUserStatusInt1) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (dataUserStatusInt1) {
                dataUserStatusInt1MboundView4AndroidStringOnlineMboundView4AndroidStringOffline = this.mboundView4.getResources().getString(R.string.online);
            } else {
                dataUserStatusInt1MboundView4AndroidStringOnlineMboundView4AndroidStringOffline = this.mboundView4.getResources().getString(R.string.offline);
            }
            // Joins the name, the colon resource and the specialty in that order. For example,
            // Sam, then the colon text, then Welding.
            dataUserNameMboundView3AndroidStringColonDataUserSpecialty = dataUserNameMboundView3AndroidStringColon + dataUserSpecialty;
        }
        if ((dirtyFlags & 3) != 0) {
            // All five views are refreshed together whenever bit 1 or 2 was set, even if only one
            // value changed.
            MineBindingAdapter.loadImage(this.avatar, dataUserImg);
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringStaffIdColDataUserNum);
            TextViewBindingAdapter.setText(this.mboundView3, dataUserNameMboundView3AndroidStringColonDataUserSpecialty);
            TextViewBindingAdapter.setText(this.mboundView4, dataUserStatusInt1MboundView4AndroidStringOnlineMboundView4AndroidStringOffline);
            // The round button is enabled only for an online staff member, so it is disabled for
            // status 0 or null data.
            this.mboundView5.setEnabled(dataUserStatusInt1);
        }
    }

    @NonNull
    public static AdapterStaffListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterStaffListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate attaches to root only when attachToRoot is true, and returns the
        // binding built for this layout id.
        return (AdapterStaffListBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_staff_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterStaffListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterStaffListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.adapter_staff_list, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterStaffListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterStaffListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker string is rejected with a RuntimeException
        // that shows the tag found.
        if ("layout/adapter_staff_list_0".equals(view.getTag())) {
            return new AdapterStaffListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
