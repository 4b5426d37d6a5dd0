/*
 * Binds the add-staff layout to an AddStaffFragment.Presenter, forwarding clicks on the avatar,
 * the two clickable rows and the submit text to the presenter's onViewClicked. The constructor
 * maps eleven slots from the inflated tree and calls invalidateAll. setPresenter stores the
 * presenter, sets a dirty bit and asks for a rebind. executeBindings reads and clears the flags
 * under the object's lock. If either bit was set, it installs one shared OnClickListenerImpl on
 * all four clickable views, or null when no presenter is set. The edit texts, the switch and the
 * intro text are only exposed as fields, with nothing bound to them.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.shopmgr.AddStaffFragment;
import com.hyphenate.easeui.widget.EaseSwitchButton;

public class FragmentAddStaffBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final EditText etGoodsAt;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etPhoneNum;
    @NonNull
    public final EditText etStaffId;
    @NonNull
    public final LinearLayout llDetailIntroClick;
    @NonNull
    public final LinearLayout llOnlineClick;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final EaseSwitchButton sbIsOnline;
    @NonNull
    public final TextView submit;
    @NonNull
    public final TextView tvIntro;
    /**
     * Bit 1 marks a presenter change and bit 2 a full invalidation; -1 keeps everything dirty
     * until the constructor's invalidateAll sets exactly 2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private AddStaffFragment.Presenter mPresenter;
    /**
     * Created on the first rebind that has a presenter and reused after that; each later rebind
     * only swaps the presenter held inside it.
     */
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;

    public FragmentAddStaffBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 4 are the root and the clickable views found by binding tag, each of which
        // has its tag cleared below; slots 5 to 10 are found through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.avatar = (ImageView)bindings[1];
        this.avatar.setTag(null);
        this.etGoodsAt = (EditText)bindings[8];
        this.etName = (EditText)bindings[6];
        this.etPhoneNum = (EditText)bindings[7];
        this.etStaffId = (EditText)bindings[5];
        this.llDetailIntroClick = (LinearLayout)bindings[3];
        this.llDetailIntroClick.setTag(null);
        this.llOnlineClick = (LinearLayout)bindings[2];
        this.llOnlineClick.setTag(null);
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.sbIsOnline = (EaseSwitchButton)bindings[9];
        this.submit = (TextView)bindings[4];
        this.submit.setTag(null);
        this.tvIntro = (TextView)bindings[10];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the presenter; a value of another type throws ClassCastException, and any other
        // id returns false without changing state.
        if (6 == variableId) {
            this.setPresenter((AddStaffFragment.Presenter)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * OR-ing bit 1 keeps any pending invalidation bit, so right after construction the flags go
     * from 2 to 3; property callbacks are then told about id 6 and a rebind is scheduled.
     */
    public void setPresenter(@Nullable AddStaffFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public AddStaffFragment.Presenter getPresenter() {
        return this.mPresenter;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The lock makes the read and the reset one step with respect to setPresenter and
        // invalidateAll, so a bit set by them is not lost in between.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AddStaffFragment.Presenter presenter = this.mPresenter;
        OnClickListenerImpl presenterOnViewClickedAndroidViewViewOnClickListener = null;
        // The listener is prepared only when a relevant bit is set and a presenter exists; with no
        // presenter the local stays null.
        if ((dirtyFlags & 3L) != 0L && presenter != null) {
            if (this.mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                presenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                this.mPresenterOnViewClickedAndroidViewViewOnClickListener = presenterOnViewClickedAndroidViewViewOnClickListener;
            } else {
                presenterOnViewClickedAndroidViewViewOnClickListener = this.mPresenterOnViewClickedAndroidViewViewOnClickListener;
            }

            // setValue returns the same instance for a non-null presenter, so the cached listener
            // is the one that gets installed.
            presenterOnViewClickedAndroidViewViewOnClickListener = presenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
        }

        // Example: flags 3 with a presenter installs the listener on all four views; flags 1 after
        // setPresenter(null) installs null, removing their click handling; flags 0 leaves the
        // views untouched.
        if ((dirtyFlags & 3L) != 0L) {
            this.avatar.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.llDetailIntroClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.llOnlineClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.submit.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }

    }

    @NonNull
    public static FragmentAddStaffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddStaffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAddStaffBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_add_staff, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAddStaffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddStaffBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_add_staff, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAddStaffBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddStaffBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not the expected layout tag, a null tag included, makes this throw
        // RuntimeException naming the tag.
        if (!"layout/fragment_add_staff_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentAddStaffBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_staff_id, 5);
        sViewsWithIds.put(R.id.et_name, 6);
        sViewsWithIds.put(R.id.et_phone_num, 7);
        sViewsWithIds.put(R.id.et_goods_at, 8);
        sViewsWithIds.put(R.id.sb_is_online, 9);
        sViewsWithIds.put(R.id.tv_intro, 10);
    }

    /**
     * Wraps a presenter as a click listener whose onClick passes the clicked view to the
     * presenter's onViewClicked; setValue returns null rather than the listener when given a null
     * presenter.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private AddStaffFragment.Presenter value;

        public OnClickListenerImpl setValue(AddStaffFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onViewClicked(arg0);
        }
    }
}
