/*
 * Connects the goods-publishing layout to a presenter so that seven clickable views forward their
 * clicks to it. The static factories inflate or bind the layout, and the constructor caches every
 * tracked view in public or private final fields. A dirty-flag word, guarded by the instance lock,
 * records what changed. Each change requests a rebind, and executeBindings later reads and clears
 * the flags. When the presenter or the invalidate-all bit is dirty, one shared listener is pointed
 * at the current presenter and set on all seven views.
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
import com.android.jinwang.ui.fragment.shop.shopmgr.PublishGoodsFragment;
import com.android.jinwang.widget.EditTextWithMaxNum;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class FragmentPublishGoodsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 9 to 22 of the array that mapBindings fills. Slots 0 to 8 hold
     * views that are found through their binding tags instead of ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.banner_container, 9);
        sViewsWithIds.put(R.id.upload_img_btn, 10);
        sViewsWithIds.put(R.id.banner, 11);
        sViewsWithIds.put(R.id.et_goods_name, 12);
        sViewsWithIds.put(R.id.et_goods_sn, 13);
        sViewsWithIds.put(R.id.et_goods_band, 14);
        sViewsWithIds.put(R.id.et_goods_stock, 15);
        sViewsWithIds.put(R.id.tv_classify, 16);
        sViewsWithIds.put(R.id.tv_goods_spec, 17);
        sViewsWithIds.put(R.id.et_original_price, 18);
        sViewsWithIds.put(R.id.et_now_price, 19);
        sViewsWithIds.put(R.id.et_freight, 20);
        sViewsWithIds.put(R.id.tv_goods_params, 21);
        sViewsWithIds.put(R.id.tv_goods_detail_intro, 22);
    }

    // views
    @NonNull
    public final ConvenientBanner banner;
    @NonNull
    public final RelativeLayout bannerContainer;
    @NonNull
    public final EditText etFreight;
    @NonNull
    public final EditText etGoodsBand;
    @NonNull
    public final EditTextWithMaxNum etGoodsName;
    @NonNull
    public final EditText etGoodsSn;
    @NonNull
    public final EditText etGoodsStock;
    @NonNull
    public final EditText etNowPrice;
    @NonNull
    public final EditText etOriginalPrice;
    @NonNull
    public final LinearLayout llGoodsClassifyClick;
    @NonNull
    public final LinearLayout llGoodsDetailClick;
    @NonNull
    public final LinearLayout llGoodsParamsClick;
    @NonNull
    public final LinearLayout llGoodsSpecClick;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final TextView submit;
    @NonNull
    public final TextView tvClassify;
    @NonNull
    public final TextView tvGoodsDetailIntro;
    @NonNull
    public final TextView tvGoodsParams;
    @NonNull
    public final TextView tvGoodsSpec;
    @NonNull
    public final ImageView uploadImgBtn;
    @NonNull
    public final LinearLayout uploadImgContainer;
    @NonNull
    public final LinearLayout uploadImgContainerButtom;
    // variables
    @Nullable
    private PublishGoodsFragment.Presenter mPresenter;
    /**
     * Holds one listener instance that is kept across rebinds; executeBindings re-targets it at
     * the current presenter rather than allocating a new one each pass.
     */
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;

    public FragmentPublishGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 23 is the number of slots, one for each index used below (0 to 22). A slot that has
        // no view would yield null and break the casts and setTag calls that follow.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.banner = (ConvenientBanner) bindings[11];
        this.bannerContainer = (RelativeLayout) bindings[9];
        this.etFreight = (EditText) bindings[20];
        this.etGoodsBand = (EditText) bindings[14];
        this.etGoodsName = (EditTextWithMaxNum) bindings[12];
        this.etGoodsSn = (EditText) bindings[13];
        this.etGoodsStock = (EditText) bindings[15];
        this.etNowPrice = (EditText) bindings[19];
        this.etOriginalPrice = (EditText) bindings[18];
        this.llGoodsClassifyClick = (LinearLayout) bindings[4];
        // Clearing the tag removes the binding marker that let mapBindings locate this view; only
        // views that were found by tag (slots 0 to 8) get this step.
        this.llGoodsClassifyClick.setTag(null);
        this.llGoodsDetailClick = (LinearLayout) bindings[7];
        this.llGoodsDetailClick.setTag(null);
        this.llGoodsParamsClick = (LinearLayout) bindings[6];
        this.llGoodsParamsClick.setTag(null);
        this.llGoodsSpecClick = (LinearLayout) bindings[5];
        this.llGoodsSpecClick.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.submit = (TextView) bindings[8];
        this.submit.setTag(null);
        this.tvClassify = (TextView) bindings[16];
        this.tvGoodsDetailIntro = (TextView) bindings[22];
        this.tvGoodsParams = (TextView) bindings[21];
        this.tvGoodsSpec = (TextView) bindings[17];
        this.uploadImgBtn = (ImageView) bindings[10];
        this.uploadImgContainer = (LinearLayout) bindings[2];
        this.uploadImgContainer.setTag(null);
        this.uploadImgContainerButtom = (LinearLayout) bindings[3];
        this.uploadImgContainerButtom.setTag(null);
        // Storing this binding on the root lets DataBindingUtil return it for the view later.
        // invalidateAll then schedules the first pass, so click wiring happens even if no
        // presenter is ever set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the whole word with flag 1 alone. That bit is inside the 0x3L mask
            // that executeBindings tests, so a full pass always re-applies the listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any flag bit is still set. The read is locked because
        // executeBindings clears the word under the same lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 6 is the only variable this binding accepts. Any other id returns false and leaves state
     * unchanged, while a value of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setPresenter((PublishGoodsFragment.Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the presenter first and then sets flag 0, so the pass that requestRebind schedules
     * reads the new value. Passing null is allowed and leads to every listener being cleared.
     */
    public void setPresenter(@Nullable PublishGoodsFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies any observers of property 6 before the rebind is queued.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public PublishGoodsFragment.Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * Adapts the presenter's onViewClicked(View) to View.OnClickListener, so the presenter does
     * not need to implement the interface itself.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private PublishGoodsFragment.Presenter value;
        public OnClickListenerImpl setValue(PublishGoodsFragment.Presenter value) {
            this.value = value;
            // Returning null for a null presenter is how executeBindings ends up removing the
            // listeners instead of installing one that would call into null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view through, so one presenter method has to tell the seven views
            // apart by the argument.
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
        // Taking a snapshot and clearing under the lock means a setPresenter call that arrives
        // during the pass sets a new bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PublishGoodsFragment.Presenter presenter = mPresenter;
        OnClickListenerImpl presenterOnViewClickedAndroidViewViewOnClickListener = null;

        // Example: setPresenter(p) gives flags 0x1L, 0x1L & 0x3L is non-zero, the cached listener
        // is re-targeted at p and set on the seven views. setPresenter(null) takes the same
        // branch, but the listener stays null, so all seven are cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (presenter != null) {
                    // read presenter::onViewClicked(android.view.View)
                    presenterOnViewClickedAndroidViewViewOnClickListener = (((mPresenterOnViewClickedAndroidViewViewOnClickListener == null) ? (mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnViewClickedAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All seven views share the same listener object, so changing the presenter re-routes
            // every one of them at once.
            this.llGoodsClassifyClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.llGoodsDetailClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.llGoodsParamsClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.llGoodsSpecClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.submit.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.uploadImgContainer.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
            this.uploadImgContainerButtom.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static FragmentPublishGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPublishGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and returns the binding it
        // creates for that layout.
        return DataBindingUtil.<FragmentPublishGoodsBinding>inflate(inflater, R.layout.fragment_publish_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPublishGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPublishGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.fragment_publish_goods, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPublishGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPublishGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. A view from any other layout, or one with no
        // tag, throws before any casts run.
        if (!"layout/fragment_publish_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPublishGoodsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
