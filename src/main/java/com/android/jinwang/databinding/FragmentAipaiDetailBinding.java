/*
 * Connects the fragment_aipai_detail layout to its views and to one BojianData value. It shows
 * that value's post title and passes the same value down to an included header binding and an
 * included footer binding. The constructor locates the views once. After that, each change sets
 * bits in mDirtyFlags and requests a rebind, and executeBindings later reads and clears those bits
 * to decide what to push. The header and footer are watched as local fields 0 and 1, so their own
 * changes also mark this binding dirty. hasPendingBindings and executeBindings always reach into
 * both of them.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.bean.BojianData;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class FragmentAipaiDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are fifteen slots in all: 0 to 3 are tagged views of this layout, 4 and 5 hold the
        // included header and footer bindings, and 6 to 14 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The header layout is included inside the view in slot 1 and its binding lands in slot 4;
        // the footer is included inside slot 2 and lands in slot 5.
        sIncludes.setIncludes(1, new String[]{"layout_bojian_header"}, new int[]{4}, new int[]{R.layout.layout_bojian_header});
        sIncludes.setIncludes(2, new String[]{"layout_bojian_footer"}, new int[]{5}, new int[]{R.layout.layout_bojian_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.VideoView, 7);
        sViewsWithIds.put(R.id.CoverView, 8);
        sViewsWithIds.put(R.id.LoadingView, 9);
        sViewsWithIds.put(R.id.player_click, 10);
        sViewsWithIds.put(R.id.pic, 11);
        sViewsWithIds.put(R.id.pic_player, 12);
        sViewsWithIds.put(R.id.prise_layout, 13);
        sViewsWithIds.put(R.id.like_list, 14);
    }

    @NonNull
    public final ImageView CoverView;
    @NonNull
    public final LinearLayout LoadingView;
    @NonNull
    public final PLVideoTextureView VideoView;
    @NonNull
    public final RelativeLayout container;
    @Nullable
    public final LayoutBojianFooterBinding footer;
    @Nullable
    public final LayoutBojianHeaderBinding header;
    @NonNull
    public final TextView likeList;
    /**
     * Bit 1 means the header changed, 2 the footer changed, 4 the data was set and 8 a full
     * invalidate; executeBindings tests only 4 and 8, as mask 12.
     */
    private long mDirtyFlags;
    @Nullable
    private BojianData mData;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView3;

    @NonNull
    public final ImageView pic;
    @NonNull
    public final ImageView picPlayer;
    @NonNull
    public final FrameLayout playerClick;
    @NonNull
    public final LinearLayout priseLayout;

    public FragmentAipaiDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of watched local fields, matching ids 0 (header) and 1 (footer) that
        // onFieldChange handles.
        super(bindingComponent, root, 2);
        // Starts with every bit set so the binding counts as pending until invalidateAll narrows
        // the flags to the full-invalidate bit.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.CoverView = (ImageView) bindings[8];
        this.LoadingView = (LinearLayout) bindings[9];
        this.VideoView = (PLVideoTextureView) bindings[7];
        this.container = (RelativeLayout) bindings[6];
        this.footer = (LayoutBojianFooterBinding) bindings[5];
        setContainedBinding(this.footer);
        this.header = (LayoutBojianHeaderBinding) bindings[4];
        setContainedBinding(this.header);
        this.likeList = (TextView) bindings[14];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that located this view during mapBindings; the same is done for slots 1
        // to 3.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.pic = (ImageView) bindings[11];
        this.picPlayer = (ImageView) bindings[12];
        this.playerClick = (FrameLayout) bindings[10];
        this.priseLayout = (LinearLayout) bindings[13];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending header or footer bits are dropped; 8 alone
            // is enough because 8 & 12 is nonzero and the next pass pushes the data everywhere.
            this.mDirtyFlags = 8L;
        }
        // The included bindings keep their own pending state, so they must be invalidated
        // separately.
        this.header.invalidateAll();
        this.footer.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, because executeBindings
        // runs that work.
        if (this.header.hasPendingBindings() || this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 3 is accepted; any other id returns false so the caller knows this binding holds
        // no such variable.
        if (3 == variableId) {
            setData((BojianData) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setData(@Nullable BojianData Data) {
        // Null is accepted: the title then binds as null, and the header and footer receive null.
        this.mData = Data;
        synchronized (this) {
            // Example: after a finished bind the flags are 0 and become 4 here; 4 & 12 = 4, so the
            // next executeBindings pushes the value.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public BojianData getData() {
        return this.mData;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeader((LayoutBojianHeaderBinding) object, fieldId);
            case 1:
                return onChangeFooter((LayoutBojianFooterBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeader(LayoutBojianHeaderBinding Header, int fieldId) {
        // Only field id 0 marks this binding dirty; any other id is ignored and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings true, but executeBindings never tests it; the
            // header's own work runs through executeBindingsOn.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeFooter(LayoutBojianFooterBinding Footer, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a change made during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BojianData data = this.mData;
        String dataPostTitle = null;
        // Example: flags of 1 from a header change give 1 & 12 = 0, so nothing is pushed here and
        // only the included bindings run below.
        if ((dirtyFlags & 12) != 0 && data != null) {
            dataPostTitle = data.getPost_title();
        }
        if ((dirtyFlags & 12) != 0) {
            this.footer.setData(data);
            this.header.setData(data);
            // With null data the title variable stays null and the text view is given null.
            TextViewBindingAdapter.setText(this.mboundView3, dataPostTitle);
        }
        // Runs each included binding's pending work after it received the new data, so the header
        // and footer show the value in the same pass.
        executeBindingsOn(this.header);
        executeBindingsOn(this.footer);
    }

    @NonNull
    public static FragmentAipaiDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAipaiDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and returns the
        // binding it creates for this layout.
        return (FragmentAipaiDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_aipai_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAipaiDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAipaiDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag and wraps the view through bind.
        return bind(inflater.inflate(R.layout.fragment_aipai_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAipaiDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAipaiDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag; a view from another layout, or one with no tag,
        // throws instead of being bound.
        if ("layout/fragment_aipai_detail_0".equals(view.getTag())) {
            return new FragmentAipaiDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
