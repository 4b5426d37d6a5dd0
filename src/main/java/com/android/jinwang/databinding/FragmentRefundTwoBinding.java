/*
 * Links the second refund step's views to fields and routes clicks on the confirm button and the
 * return-reason text to a presenter. A static inflate or bind call checks the root view's layout
 * tag, and then the constructor fills the view fields and marks the whole binding dirty.
 * setPresenter, or setVariable with id 6, stores the presenter and sets dirty bit 1.
 * executeBindings later takes and clears the flags under the lock and attaches one cached
 * OnClickListenerImpl that passes each click to the presenter's onViewClicked.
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
import android.widget.TextView;

import com.android.commonlibs.widget.NoScrollerGridView;
import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.shop.order.RefundSetupTwoFragment;

public class FragmentRefundTwoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array. Slots 3 to 8 are found by id, while slots 0 to
     * 2 are the views that carry bindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.order_goods_list, 4);
        sViewsWithIds.put(R.id.return_amount_text, 5);
        sViewsWithIds.put(R.id.return_explain_text, 6);
        sViewsWithIds.put(R.id.upload_photo_layout, 7);
        sViewsWithIds.put(R.id.grid_view, 8);
    }

    @Nullable
    private RefundSetupTwoFragment.Presenter mPresenter;
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    /**
     * Bit 1 means the presenter changed and bit 2 means a full invalidation, and executeBindings
     * acts on either one (mask 3). Starting at -1 leaves every bit set until the constructor's
     * invalidateAll narrows it to 2.
     */
    private long mDirtyFlags = -1L;
    public final TextView confirmBtn;
    public final LinearLayout container;
    public final NoScrollerGridView gridView;
    @NonNull
    private final LinearLayout mboundView0;
    public final LinearLayout orderGoodsList;
    public final EditText returnAmountText;
    public final EditText returnExplainText;
    public final TextView returnReasonText;
    public final LinearLayout uploadPhotoLayout;

    public FragmentRefundTwoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 is the slot count: indices 0 to 8, covering the three bound views and the six views
        // mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.confirmBtn = (TextView) bindings[2];
        // Bound views have their tags cleared once mapBindings has placed them in the array.
        this.confirmBtn.setTag(null);
        this.container = (LinearLayout) bindings[3];
        this.gridView = (NoScrollerGridView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderGoodsList = (LinearLayout) bindings[4];
        this.returnAmountText = (EditText) bindings[5];
        this.returnExplainText = (EditText) bindings[6];
        this.returnReasonText = (TextView) bindings[1];
        this.returnReasonText.setTag(null);
        this.uploadPhotoLayout = (LinearLayout) bindings[7];
        setRootTag(root);
        // Makes sure the first pass runs even if no presenter is ever set, in which case both
        // views get a null listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped; bit 2 alone still passes the
            // mask 3 check.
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
        // 6 is the only variable id accepted. Any other id returns false so the caller knows the
        // value was not taken. A non-null value of the wrong type fails the cast.
        if (6 != variableId) {
            return false;
        }
        setPresenter((RefundSetupTwoFragment.Presenter) variable);
        return true;
    }

    public void setPresenter(@Nullable RefundSetupTwoFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public RefundSetupTwoFragment.Presenter getPresenter() {
        return this.mPresenter;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reads and clears under the lock, so a setPresenter that lands after this point sets
            // its bit again and triggers another pass.
            this.mDirtyFlags = 0;
        }
        RefundSetupTwoFragment.Presenter presenter = this.mPresenter;
        View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;
        // Makes a listener only when a bit is set and a presenter exists. Example:
        // setPresenter(null) leaves the flags at 1, and 1 & 3 is nonzero, so both views get a null
        // listener and stop reacting to clicks.
        if (!((dirtyFlags & 3) == 0 || presenter == null)) {
            // One listener object is reused across passes; setValue swaps in the current
            // presenter.
            OnClickListenerImpl presenterOnViewClickedAndroidViewViewOnClickListener2 = this.mPresenterOnViewClickedAndroidViewViewOnClickListener;
            if (presenterOnViewClickedAndroidViewViewOnClickListener2 == null) {
                presenterOnViewClickedAndroidViewViewOnClickListener2 = new OnClickListenerImpl();
                this.mPresenterOnViewClickedAndroidViewViewOnClickListener = presenterOnViewClickedAndroidViewViewOnClickListener2;
            }
            presenterOnViewClickedAndroidViewViewOnClickListener = presenterOnViewClickedAndroidViewViewOnClickListener2.setValue(presenter);
        }
        // Both views share one listener, so the presenter tells them apart by the View passed to
        // onViewClicked.
        if ((dirtyFlags & 3) != 0) {
            this.confirmBtn.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.returnReasonText.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentRefundTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRefundTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRefundTwoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_refund_two, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRefundTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRefundTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_refund_two, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRefundTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRefundTwoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that does not carry this layout's tag and throws with the actual tag,
        // which may be null.
        if ("layout/fragment_refund_two_0".equals(view.getTag())) {
            return new FragmentRefundTwoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private RefundSetupTwoFragment.Presenter value;

        public OnClickListenerImpl setValue(RefundSetupTwoFragment.Presenter value2) {
            this.value = value2;
            if (value2 == null) {
                return null;
            }
            return this;
        }

        public void onClick(View arg0) {
            // executeBindings calls setValue only with a non-null presenter, so a listener it
            // attached always has one.
            this.value.onViewClicked(arg0);
        }
    }
}
