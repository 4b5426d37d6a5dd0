/*
 * Connects the views of the fragment_business_main layout to a BusinessMainFragment.Presenter so
 * that taps on one TextView reach that presenter. A factory method inflates or receives the root
 * view, and the constructor maps its views into fixed slots. setPresenter and invalidateAll mark
 * dirty bits and request a rebind. executeBindings later reads and clears those bits under the
 * object lock, then attaches, reuses or removes a click listener that forwards to the presenter.
 * One listener object is cached across rebinds; only its presenter reference changes.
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
import com.android.jinwang.ui.fragment.discovery.business.BusinessMainFragment;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class FragmentBusinessMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding slots 2 to 4; slots 0 and 1 hold the root and the TextView, which
     * mapBindings finds by tag instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final QMUIAlphaImageButton addBtn;
    /**
     * Created on the first rebind that sees a non-null presenter, then kept and reused, so rebinds
     * do not allocate new listeners.
     */
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    /**
     * Bit 1 means the presenter changed and bit 2 means a full invalidation. The start value -1
     * has every bit set, and the constructor's invalidateAll then replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private BusinessMainFragment.Presenter mPresenter;
    @NonNull
    public final QMUITabSegment tabSegment;
    @NonNull
    public final ViewPager vpContent;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot count of 5 passed to mapBindings must stay larger than every index stored here.
        sViewsWithIds.put(R.id.tab_Segment, 2);
        sViewsWithIds.put(R.id.add_btn, 3);
        sViewsWithIds.put(R.id.vp_content, 4);
    }

    public FragmentBusinessMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.addBtn = (QMUIAlphaImageButton) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the view's tag is free for
        // other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tabSegment = (QMUITabSegment) bindings[2];
        this.vpContent = (ViewPager) bindings[4];
        // Records this binding on the root view, so later lookups through DataBindingUtil return
        // this instance.
        this.setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass attaches the listener even if
        // no presenter was ever set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing is enough, because executeBindings tests the mask 3,
            // which covers both the presenter bit and this one.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6, the presenter's id, is accepted. Any other id changes nothing and returns
        // false.
        if (6 == variableId) {
            this.setPresenter((BusinessMainFragment.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable BusinessMainFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Uses the same id 6 that setVariable accepts, so observers of this binding learn that the
        // presenter changed.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public BusinessMainFragment.Presenter getPresenter() {
        return this.mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered no observable fields (0 passed to super), so no field change
        // ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Reading and clearing the flags in one locked step means a setPresenter that runs during
        // this pass sets its bit again and is picked up by the next pass, not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BusinessMainFragment.Presenter Presenter = this.mPresenter;
        OnClickListenerImpl PresenterOnViewClickedAndroidViewViewOnClickListener = null;
        // Example: after setPresenter the flags are 1, and 1 & 3 = 1, so this branch runs. After
        // invalidateAll they are 2, and 2 & 3 = 2, so it runs again. With flags 0 it is skipped.
        if ((dirtyFlags & 3L) != 0L) {
            if (Presenter != null) {
                if (this.mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                    PresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    this.mPresenterOnViewClickedAndroidViewViewOnClickListener = PresenterOnViewClickedAndroidViewViewOnClickListener;
                } else {
                    PresenterOnViewClickedAndroidViewViewOnClickListener = this.mPresenterOnViewClickedAndroidViewViewOnClickListener;
                }
                // Inside this branch Presenter is non-null, so setValue returns the listener
                // itself. With a null presenter the local stays null.
                PresenterOnViewClickedAndroidViewViewOnClickListener = PresenterOnViewClickedAndroidViewViewOnClickListener.setValue(Presenter);
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            // A null listener here removes click handling from the TextView, so taps do nothing
            // while no presenter is set.
            this.mboundView1.setOnClickListener(PresenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentBusinessMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding through its constructor,
        // attaching to root only when attachToRoot is true.
        return (FragmentBusinessMainBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_business_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBusinessMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then runs the same tag
        // check as bind.
        return bind(inflater.inflate(R.layout.fragment_business_main, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBusinessMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBusinessMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's root tag. Any other view, including one from a
        // different layout, gets a RuntimeException that names the tag it actually has.
        if (!"layout/fragment_business_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBusinessMainBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private BusinessMainFragment.Presenter value;

        public OnClickListenerImpl setValue(BusinessMainFragment.Presenter value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener and clear the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // executeBindings attaches this listener only after setValue has stored a non-null
            // presenter.
            this.value.onViewClicked(view);
        }
    }
}
