/*
 * Binds the privacy layout and sends clicks on its four row layouts to one presenter. The
 * EaseSwitchButton views inside the rows are exposed as fields but get no listener here, so taps
 * reach the presenter only through the row that was clicked. Construction fills a slot array from
 * the view tree and marks everything dirty. setPresenter sets a flag and requests a rebind, and
 * executeBindings then attaches a shared OnClickListenerImpl, or null, to each row. Instances come
 * from the static inflate and bind methods.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.user.PrivacyFragment;
import com.hyphenate.easeui.widget.EaseSwitchButton;

public class FragmentPrivacyBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four switches are reached by id and stored at slots 5 to 8. The four rows carry
        // binding tags and take slots 1 to 4 without appearing in this table.
        sViewsWithIds.put(R.id.switch_distance, 5);
        sViewsWithIds.put(R.id.switch_receiver_voice_message, 6);
        sViewsWithIds.put(R.id.switch_dial_in_profile, 7);
        sViewsWithIds.put(R.id.switch_check_me_going, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlSwitchCheckMeGoing;
    @NonNull
    public final RelativeLayout rlSwitchDialInProfile;
    @NonNull
    public final RelativeLayout rlSwitchDistance;
    @NonNull
    public final RelativeLayout rlSwitchReceiverVoiceMessage;
    @NonNull
    public final EaseSwitchButton switchCheckMeGoing;
    @NonNull
    public final EaseSwitchButton switchDialInProfile;
    @NonNull
    public final EaseSwitchButton switchDistance;
    @NonNull
    public final EaseSwitchButton switchReceiverVoiceMessage;
    // variables
    @Nullable
    private PrivacyFragment.Presenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPrivacyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots hold the root LinearLayout at 0, the rows at 1 to 4 and the switches at 5 to
        // 8. A layout with more bound views would need a larger count.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlSwitchCheckMeGoing = (RelativeLayout) bindings[4];
        // Only views that were found through binding tags have their tags reset; the switches were
        // found by id and keep whatever tag the layout gave them.
        this.rlSwitchCheckMeGoing.setTag(null);
        this.rlSwitchDialInProfile = (RelativeLayout) bindings[3];
        this.rlSwitchDialInProfile.setTag(null);
        this.rlSwitchDistance = (RelativeLayout) bindings[1];
        this.rlSwitchDistance.setTag(null);
        this.rlSwitchReceiverVoiceMessage = (RelativeLayout) bindings[2];
        this.rlSwitchReceiverVoiceMessage.setTag(null);
        this.switchCheckMeGoing = (EaseSwitchButton) bindings[8];
        this.switchDialInProfile = (EaseSwitchButton) bindings[7];
        this.switchDistance = (EaseSwitchButton) bindings[5];
        this.switchReceiverVoiceMessage = (EaseSwitchButton) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The combined mask 0x3 tested in executeBindings includes this bit, so a full
                // invalidation always rewires the rows, whatever the presenter bit holds.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The start value of all ones is overwritten in the constructor, so after that this is
            // true only between a flag being raised and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 maps to the presenter; other ids report false so the caller can tell
        // the variable was not taken.
        if (6 == variableId) {
            setPresenter((PrivacyFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable PrivacyFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 6 are notified before the rebind request, and the rebind itself
        // happens later in executeBindings, not inside this call.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public PrivacyFragment.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields to observe, so field changes never mark this
        // binding dirty and only setPresenter or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivacyFragment.Presenter presenter = mPresenter;
        View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;

        // Either bit wires the rows: 0x1 after setPresenter, 0x2 after invalidateAll, and 0x3 when
        // both were raised before a single pass.
        if ((dirtyFlags & 0x3L) != 0) {

                if (presenter != null) {
                    // read presenter::onViewClicked
                    if (this.mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                        this.mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    presenterOnViewClickedAndroidViewViewOnClickListener = this.mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
                    // read presenter.onViewClicked(view)
                }
            // Each row gets the same listener, or null, so clicks on any row stop together once
            // the presenter is set to null and a pass has run.
            this.rlSwitchCheckMeGoing.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.rlSwitchDialInProfile.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.rlSwitchDistance.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.rlSwitchReceiverVoiceMessage.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PrivacyFragment.Presenter value;
        public OnClickListenerImpl setValue(PrivacyFragment.Presenter value) {
            this.value = value;
            // A null presenter yields a null listener, so a listener that views can call never
            // holds a null presenter.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The clicked row is passed through as is, and the presenter decides which setting it
            // stands for.
            this.value.onViewClicked(arg0);
        }
    }
	// static methods
    @NonNull
    public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil, which attaches the tree to root
        // only when attachToRoot is true.
        return DataBindingUtil.<FragmentPrivacyBinding>inflate(inflater, R.layout.fragment_privacy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the tree is inflated detached and goes through bind, so the layout tag
        // is checked before the constructor runs.
        return bind(inflater.inflate(R.layout.fragment_privacy, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPrivacyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPrivacyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root tag is not this layout's tag is rejected with a RuntimeException
        // carrying the tag it actually had.
        if (!"layout/fragment_privacy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPrivacyBinding(bindingComponent, view);
    }
/* flag mapping
    flag 0 (0x1L): presenter
    flag 1 (0x2L): null
flag mapping end*/
}
