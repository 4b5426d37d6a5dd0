/*
 * Ties the fragment_car_main layout to a CarMainFragment.Presenter and routes taps on three
 * TextViews to it. The views are found once at construction and placed into seven slots. Dirty
 * bits set by setPresenter or invalidateAll are consumed by executeBindings, which hands the same
 * cached listener to all three TextViews. Because that listener passes the clicked view to
 * onViewClicked, the presenter tells the three apart by the view it receives. A null presenter
 * clears the listener on all three.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.discovery.car.CarMainFragment;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class FragmentCarMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The image button is exposed only as a field. No listener or value is bound to it here.
     */
    @NonNull
    public final QMUIAlphaImageButton addBtn;
    /**
     * A single instance shared by merchantsSettled, orderStatus and setting, kept between rebinds
     * so only its presenter reference is updated.
     */
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    /**
     * Bit 1 marks a new presenter and bit 2 a full invalidation. -1 sets every bit until the
     * constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private CarMainFragment.Presenter mPresenter;
    @NonNull
    public final TextView merchantsSettled;
    @NonNull
    public final TextView orderStatus;
    @NonNull
    public final TextView setting;
    @NonNull
    public final QMUITabSegment tabSegment;
    @NonNull
    public final ViewPager vpContent;

    static {
        // Only the tab segment, the add button and the pager are found by id, in slots 4 to 6.
        // Slots 0 to 3 hold the root and the three TextViews, which are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_Segment, 4);
        sViewsWithIds.put(R.id.add_btn, 5);
        sViewsWithIds.put(R.id.vp_content, 6);
    }

    public FragmentCarMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, indices 0 to 6. The count must grow if a higher index is added above.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addBtn = (QMUIAlphaImageButton) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.merchantsSettled = (TextView) bindings[1];
        this.merchantsSettled.setTag(null);
        this.orderStatus = (TextView) bindings[2];
        this.orderStatus.setTag(null);
        this.setting = (TextView) bindings[3];
        // The three TextViews lose their lookup tags here, after mapping no longer needs them.
        this.setting.setTag(null);
        this.tabSegment = (QMUITabSegment) bindings[4];
        this.vpContent = (ViewPager) bindings[6];
        this.setRootTag(root);
        // Forces the first executeBindings to run the listener step, so the three TextViews start
        // with a null listener if no presenter has been set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left uncleared by executeBindings counts as pending work.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 6 is the presenter. Other ids return false and leave the binding unchanged.
        if (6 == variableId) {
            this.setPresenter((CarMainFragment.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable CarMainFragment.Presenter Presenter) {
        // The field itself is written outside the lock; only the dirty bit is guarded, and
        // executeBindings reads the field after taking its flag snapshot.
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public CarMainFragment.Presenter getPresenter() {
        return this.mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked (0 passed to super), so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Taking and zeroing the flags together means a change made during this pass is rebound on
        // the next pass, not dropped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CarMainFragment.Presenter Presenter = this.mPresenter;
        OnClickListenerImpl PresenterOnViewClickedAndroidViewViewOnClickListener = null;
        // Example: flags 1 after setPresenter, or 2 after invalidateAll, both give a non-zero
        // result with mask 3 and enter here. Flags 0 skip all listener work.
        if ((dirtyFlags & 3L) != 0L) {
            if (Presenter != null) {
                if (this.mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                    PresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    this.mPresenterOnViewClickedAndroidViewViewOnClickListener = PresenterOnViewClickedAndroidViewViewOnClickListener;
                } else {
                    PresenterOnViewClickedAndroidViewViewOnClickListener = this.mPresenterOnViewClickedAndroidViewViewOnClickListener;
                }
                PresenterOnViewClickedAndroidViewViewOnClickListener = PresenterOnViewClickedAndroidViewViewOnClickListener.setValue(Presenter);
            }
        }
        // One listener serves all three views. When the presenter is null, all three receive null
        // and stop reacting to taps.
        if ((dirtyFlags & 3L) != 0L) {
            this.merchantsSettled.setOnClickListener(PresenterOnViewClickedAndroidViewViewOnClickListener);
            this.orderStatus.setOnClickListener(PresenterOnViewClickedAndroidViewViewOnClickListener);
            this.setting.setOnClickListener(PresenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentCarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCarMainBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_car_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent goes through bind, so the root tag check still applies.
        return bind(inflater.inflate(R.layout.fragment_car_main, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCarMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCarMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, and reports the tag it found.
        if (!"layout/fragment_car_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCarMainBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private CarMainFragment.Presenter value;

        public OnClickListenerImpl setValue(CarMainFragment.Presenter value) {
            this.value = value;
            // The null result for a null presenter is what lets executeBindings clear the views'
            // listeners.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the clicked view so one presenter method can serve the three bound
            // TextViews.
            this.value.onViewClicked(view);
        }
    }
}
