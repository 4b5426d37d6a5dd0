/*
 * Connects the refund result layout to a RefundResultFragment.Presenter. Two round buttons send
 * their clicks to the presenter's onViewClicked, while an image and a message view are only
 * exposed. The constructor fills five slots and requests a first bind. Changing the presenter
 * through setPresenter or setVariable(6, …) sets dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock, and then both buttons get either the
 * shared listener bound to the current presenter or null.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.order.RefundResultFragment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FragmentRefundResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The image and message views have ids but no expressions, so they take slots 3 and 4 and
        // are never given listeners.
        sViewsWithIds.put(R.id.order_complete_image, 3);
        sViewsWithIds.put(R.id.order_complete_msg, 4);
    }

    @NonNull
    public final QMUIRoundButton backMainPageBtn;
    /**
     * The root at slot 0. It is private and touched only to clear its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView orderCompleteImage;
    @NonNull
    public final TextView orderCompleteMsg;
    @NonNull
    public final QMUIRoundButton seeReturnSingle;
    // variables
    @Nullable
    private RefundResultFragment.Presenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * With 0 observable fields passed to super, onFieldChange always reports false. The 5 given to
     * mapBindings is the slot count, one slot for each view field here.
     */
    public FragmentRefundResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backMainPageBtn = (QMUIRoundButton) bindings[2];
        // The tag is cleared after lookup. The two id-only views keep their tags unchanged.
        this.backMainPageBtn.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderCompleteImage = (ImageView) bindings[3];
        this.orderCompleteMsg = (TextView) bindings[4];
        this.seeReturnSingle = (QMUIRoundButton) bindings[1];
        this.seeReturnSingle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2. Example: 0x2 & 0x3 = 2, which is not 0, so both
            // buttons are rebound on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Starting at -1L keeps this true until a bind has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 6 returns false without touching the presenter. A mismatched type
        // fails in the cast.
        if (6 == variableId) {
            setPresenter((RefundResultFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable RefundResultFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Adds bit 0x1 to any bits already pending, and then requests a rebind through the
            // superclass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public RefundResultFragment.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting in one locked block means a presenter change made during the
            // pass sets a new bit instead of being cleared here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener roomPresenterOnViewClickedAndroidViewViewOnClickListener = null;
        RefundResultFragment.Presenter it = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // read presenter
            it = mPresenter;


            if ((dirtyFlags & 0x3L) != 0) {
                // A null presenter leaves the listener null, so both buttons stop handling clicks.
                if (it != null) {
                    // read presenter::onViewClicked
                    mPresenterOnViewClickedAndroidViewViewOnClickListener = (mPresenterOnViewClickedAndroidViewViewOnClickListener == null) ? new OnClickListenerImpl() : mPresenterOnViewClickedAndroidViewViewOnClickListener;
                    // The cached listener is created only once. Later passes just replace the
                    // presenter it holds.
                    roomPresenterOnViewClickedAndroidViewViewOnClickListener = mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(it);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // One listener serves both buttons, so onViewClicked receives the clicked button and
            // has to branch on it.
            this.backMainPageBtn.setOnClickListener(roomPresenterOnViewClickedAndroidViewViewOnClickListener);
            this.seeReturnSingle.setOnClickListener(roomPresenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RefundResultFragment.Presenter value;
        public OnClickListenerImpl setValue(RefundResultFragment.Presenter value) {
            this.value = value;
            // A null presenter returns null, so executeBindings cannot attach a listener that has
            // no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This only runs on a listener that executeBindings attached after setValue with a
            // non-null presenter.
            this.value.onViewClicked(arg0);
        }
    }
    @NonNull
    public static FragmentRefundResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRefundResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_refund_result under root, attaching it only
        // if attachToRoot is true.
        return (FragmentRefundResultBinding)DataBindingUtil.<FragmentRefundResultBinding>inflate(inflater, R.layout.fragment_refund_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRefundResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRefundResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, and bind then checks that its root carries the
        // expected tag.
        return bind(inflater.inflate(R.layout.fragment_refund_result, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRefundResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRefundResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact string is accepted. Anything else, null included,
        // throws a RuntimeException that reports the tag.
        if (!"layout/fragment_refund_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRefundResultBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
