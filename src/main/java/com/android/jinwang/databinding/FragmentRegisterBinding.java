/*
 * Links the registration form's views to fields and routes clicks from eight views to a single
 * presenter method. inflate or bind checks the root view's layout tag. The constructor then fills
 * the fields from a 25-slot array and calls invalidateAll, so the first executeBindings always
 * runs. setPresenter sets dirty bit 1 and asks for a rebind. executeBindings clears the flags
 * under the lock and gives the same OnClickListenerImpl to the register button, the
 * verification-code button and the six clickable rows. The presenter's onViewClicked gets the
 * clicked view and has to branch on it.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.user.RegisterFragment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FragmentRegisterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the 16 plain view ids to slots 9 through 24. Slots 0 to 8 belong to the root scroll
     * view and the eight views that get click listeners.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_phone, 9);
        sViewsWithIds.put(R.id.et_verify, 10);
        sViewsWithIds.put(R.id.et_password, 11);
        sViewsWithIds.put(R.id.et_nickname, 12);
        sViewsWithIds.put(R.id.et_realname, 13);
        sViewsWithIds.put(R.id.rg_sex, 14);
        sViewsWithIds.put(R.id.rb_man_check, 15);
        sViewsWithIds.put(R.id.rb_woman_check, 16);
        sViewsWithIds.put(R.id.et_jinwangma, 17);
        sViewsWithIds.put(R.id.tv_born_year_mouth, 18);
        sViewsWithIds.put(R.id.et_job, 19);
        sViewsWithIds.put(R.id.et_job_detail, 20);
        sViewsWithIds.put(R.id.et_job_range, 21);
        sViewsWithIds.put(R.id.et_hobby, 22);
        sViewsWithIds.put(R.id.tv_hometown, 23);
        sViewsWithIds.put(R.id.tv_register_place, 24);
    }

    @Nullable
    private RegisterFragment.Presenter mPresenter;
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    /**
     * Bit 1 marks a presenter change and bit 2 a full invalidation; executeBindings tests them
     * together with mask 3. The initial -1 sets every bit and is replaced by 2 in the constructor.
     */
    private long mDirtyFlags = -1L;
    public final TextView btnRegister;
    public final EditText etHobby;
    public final EditText etJinwangma;
    public final EditText etJob;
    public final EditText etJobDetail;
    public final EditText etJobRange;
    public final EditText etNickname;
    public final EditText etPassword;
    public final EditText etPhone;
    public final EditText etRealname;
    public final EditText etVerify;
    public final LinearLayout llBornClick;
    public final LinearLayout llHometownClick;
    public final LinearLayout llJobClick;
    public final LinearLayout llJonDetailClick;
    public final LinearLayout llJonRangeClick;
    public final LinearLayout llRegisterPlaceClick;
    @NonNull
    private final ScrollView mboundView0;
    public final RadioButton rbManCheck;
    public final RadioButton rbWomanCheck;
    public final RadioGroup rgSex;
    public final QMUIRoundButton sendVerifyClick;
    public final TextView tvBornYearMouth;
    public final TextView tvHometown;
    public final TextView tvRegisterPlace;

    public FragmentRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 25 slots: index 0 is the root, indices 1 to 8 are the click targets and indices 9 to 24
        // come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.btnRegister = (TextView) bindings[8];
        // Each view that gets a listener has its tag cleared once it has been placed in the array.
        // The input fields keep theirs because they were found by id.
        this.btnRegister.setTag(null);
        this.etHobby = (EditText) bindings[22];
        this.etJinwangma = (EditText) bindings[17];
        this.etJob = (EditText) bindings[19];
        this.etJobDetail = (EditText) bindings[20];
        this.etJobRange = (EditText) bindings[21];
        this.etNickname = (EditText) bindings[12];
        this.etPassword = (EditText) bindings[11];
        this.etPhone = (EditText) bindings[9];
        this.etRealname = (EditText) bindings[13];
        this.etVerify = (EditText) bindings[10];
        this.llBornClick = (LinearLayout) bindings[2];
        this.llBornClick.setTag(null);
        this.llHometownClick = (LinearLayout) bindings[6];
        this.llHometownClick.setTag(null);
        this.llJobClick = (LinearLayout) bindings[3];
        this.llJobClick.setTag(null);
        this.llJonDetailClick = (LinearLayout) bindings[4];
        this.llJonDetailClick.setTag(null);
        this.llJonRangeClick = (LinearLayout) bindings[5];
        this.llJonRangeClick.setTag(null);
        this.llRegisterPlaceClick = (LinearLayout) bindings[7];
        this.llRegisterPlaceClick.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rbManCheck = (RadioButton) bindings[15];
        this.rbWomanCheck = (RadioButton) bindings[16];
        this.rgSex = (RadioGroup) bindings[14];
        this.sendVerifyClick = (QMUIRoundButton) bindings[1];
        this.sendVerifyClick.setTag(null);
        this.tvBornYearMouth = (TextView) bindings[18];
        this.tvHometown = (TextView) bindings[23];
        this.tvRegisterPlace = (TextView) bindings[24];
        setRootTag(root);
        // Schedules the first pass. Without a presenter, that pass sets a null listener on all
        // eight click targets.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing, which drops a pending bit 1; the full invalidation
            // covers it, since the mask 3 check passes.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set, which means a presenter change or invalidation has
            // not been applied yet.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 6 is handled. Other ids return false without touching state. A non-null
        // value that is not a RegisterFragment.Presenter fails the cast and throws.
        if (6 != variableId) {
            return false;
        }
        setPresenter((RegisterFragment.Presenter) variable);
        return true;
    }

    public void setPresenter(@Nullable RegisterFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property observers of variable 6 first; the listeners themselves are only
        // reattached in the rebind requested next.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public RegisterFragment.Presenter getPresenter() {
        return this.mPresenter;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observed fields, so there are no field changes to handle
        // and false is always returned.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Takes and clears the flags in one locked step. A presenter set after this sets bit 1
            // again and asks for another pass rather than being lost.
            this.mDirtyFlags = 0;
        }
        RegisterFragment.Presenter presenter = this.mPresenter;
        View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;
        // A listener is prepared only when the flags are dirty and the presenter is non-null.
        // Example: after setPresenter(p) the flags are 1, the cached listener gets p and all eight
        // views call p.onViewClicked. After setPresenter(null) the local stays null and all eight
        // lose their listener.
        if (!((dirtyFlags & 3) == 0 || presenter == null)) {
            // Reuses the one listener object held in the field and creates it only on the first
            // pass with a presenter; later passes just swap the presenter through setValue.
            OnClickListenerImpl presenterOnViewClickedAndroidViewViewOnClickListener2 = this.mPresenterOnViewClickedAndroidViewViewOnClickListener;
            if (presenterOnViewClickedAndroidViewViewOnClickListener2 == null) {
                presenterOnViewClickedAndroidViewViewOnClickListener2 = new OnClickListenerImpl();
                this.mPresenterOnViewClickedAndroidViewViewOnClickListener = presenterOnViewClickedAndroidViewViewOnClickListener2;
            }
            presenterOnViewClickedAndroidViewViewOnClickListener = presenterOnViewClickedAndroidViewViewOnClickListener2.setValue(presenter);
        }
        // The views are updated only when a flag was set. A rebind with no dirty bits leaves the
        // existing listeners alone.
        if ((dirtyFlags & 3) != 0) {
            this.btnRegister.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.llBornClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.llHometownClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.llJobClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.llJonDetailClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.llJonRangeClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.llRegisterPlaceClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.sendVerifyClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRegisterBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the root to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.fragment_register, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag differs, including one with no tag, causes a RuntimeException naming
        // the tag it found.
        if ("layout/fragment_register_0".equals(view.getTag())) {
            return new FragmentRegisterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private RegisterFragment.Presenter value;

        /**
         * Returns null for a null presenter so the caller sets no listener rather than one with
         * nothing to call.
         */
        public OnClickListenerImpl setValue(RegisterFragment.Presenter value2) {
            this.value = value2;
            if (value2 == null) {
                return null;
            }
            return this;
        }

        public void onClick(View arg0) {
            // Passes the clicked view straight through, since one presenter method serves all
            // eight click targets.
            this.value.onViewClicked(arg0);
        }
    }
}
