/*
 * Connects the shop-dynamic publishing layout to a presenter whose onViewClicked handles the
 * publish button, the content row and the type row. The factories inflate or bind the layout, and
 * the constructor caches twelve views. Slots 0 to 4 are found by binding tag and slots 5 to 11 by
 * id. setPresenter marks flag 0 and requests a rebind. executeBindings then re-targets one cached
 * listener at the presenter, or clears the listeners when the presenter is null.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.commonlibs.widget.NoScrollerGridView;
import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.discovery.shopdynamics.PublishShopDymicFragment;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public class FragmentPublishShopDymicBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 5 to 11. Slots 0 to 4 are the views that carry binding tags and are found
     * through those tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.type, 5);
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.et_title, 7);
        sViewsWithIds.put(R.id.et_content, 8);
        sViewsWithIds.put(R.id.grid_view, 9);
        sViewsWithIds.put(R.id.content, 10);
        sViewsWithIds.put(R.id.tip_text, 11);
    }

    // views
    @NonNull
    public final TextView btnPublish;
    @NonNull
    public final TextView content;
    @NonNull
    public final LinearLayout contentClick;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final EditText etTitle;
    @NonNull
    public final NoScrollerGridView gridView;
    @NonNull
    public final QMUILoadingView loading;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView type;
    @NonNull
    public final LinearLayout typeClick;
    // variables
    @Nullable
    private PublishShopDymicFragment.Presenter mPresenter;
    /**
     * Holds one cached listener that is reused on every pass, re-pointed at whatever presenter is
     * current.
     */
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;

    public FragmentPublishShopDymicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots match the indexes 0 to 11 read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnPublish = (TextView) bindings[4];
        // Drops the binding tag once the view has been mapped; the same step is applied to every
        // tag-located view.
        this.btnPublish.setTag(null);
        this.content = (TextView) bindings[10];
        this.contentClick = (LinearLayout) bindings[3];
        this.contentClick.setTag(null);
        this.etContent = (EditText) bindings[8];
        this.etTitle = (EditText) bindings[7];
        this.gridView = (NoScrollerGridView) bindings[9];
        this.loading = (QMUILoadingView) bindings[6];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tipText = (TextView) bindings[11];
        this.type = (TextView) bindings[5];
        this.typeClick = (LinearLayout) bindings[1];
        this.typeClick.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 alone marks a full pass. It falls inside the 0x3L mask, so the three click
            // listeners are applied even before any presenter is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 6 routes to setPresenter, and any other id returns false. An object of another type
     * throws at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setPresenter((PublishShopDymicFragment.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is assigned before the flag and the rebind request, so the scheduled pass sees the
     * new presenter.
     */
    public void setPresenter(@Nullable PublishShopDymicFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 6 before the rebind request.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public PublishShopDymicFragment.Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * Wraps the presenter so that it can act as a plain View.OnClickListener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private PublishShopDymicFragment.Presenter value;
        public OnClickListenerImpl setValue(PublishShopDymicFragment.Presenter value) {
            this.value = value;
            // For a null presenter the caller receives null, so views get no listener at all
            // rather than one that would call into null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The clicked view is passed through, which lets one presenter method tell the three
            // sources apart.
            this.value.onViewClicked(arg0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared together under the lock, so bits set by a concurrent
            // setPresenter survive for the next pass.
            mDirtyFlags = 0;
        }
        PublishShopDymicFragment.Presenter presenter = mPresenter;
        OnClickListenerImpl presenterOnViewClickedAndroidViewViewOnClickListener = null;

        // Example: invalidateAll gives 0x2L and setPresenter(p) gives 0x1L. Either one passes the
        // 0x3L test, so the listener is re-targeted at p. With no presenter, the listener stays
        // null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (presenter != null) {
                    // read presenter::onViewClicked(android.view.View)
                    presenterOnViewClickedAndroidViewViewOnClickListener = (((mPresenterOnViewClickedAndroidViewViewOnClickListener == null) ? (mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnViewClickedAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views receive the same listener, or null when there is no presenter.
            this.btnPublish.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.contentClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.typeClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentPublishShopDymicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPublishShopDymicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this layout id, optionally attaching to the given
        // parent.
        return DataBindingUtil.<FragmentPublishShopDymicBinding>inflate(inflater, R.layout.fragment_publish_shop_dymic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPublishShopDymicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPublishShopDymicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, which includes its tag check.
        return bind(inflater.inflate(R.layout.fragment_publish_shop_dymic, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPublishShopDymicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPublishShopDymicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the fragment_publish_shop_dymic layout tag, otherwise the call
        // throws before the constructor runs.
        if (!"layout/fragment_publish_shop_dymic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPublishShopDymicBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
