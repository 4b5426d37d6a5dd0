/*
 * Binds one ShopNewsData item to a row whose root is a LinearLayout holding a title, a time, a
 * popularity line and one image. Instances come from the inflate and bind factories, which require
 * the matching layout tag on the root. setData records the item, sets dirty bit 0x1 and schedules
 * a rebind, and executeBindings fills the three TextViews from the item's title, creation time and
 * formatted view count. The dirty-flag word is shared between setters and the rebind pass and
 * guarded by synchronized blocks; the ImageView is only exposed, never written here.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.bean.ShopNewsData;

public class AdapterShopNewRightImgBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The image is found by resource id and placed in slot 4, after the root and the three
        // TextViews in slots 0 to 3.
        sViewsWithIds.put(R.id.img, 4);
    }
    // views
    @NonNull
    public final ImageView img;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView tvPopularityNum;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private ShopNewsData mData;
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public AdapterShopNewRightImgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array size 5 matches the highest slot, 4, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.img = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time = (TextView) bindings[2];
        this.time.setTag(null);
        this.tvPopularityNum = (TextView) bindings[3];
        this.tvPopularityNum.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Triggers a first pass so the TextViews hold values before any setData; without an item
        // the count shows as 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 forces a full refresh; since the mask in executeBindings is 0x3, losing
            // a pending 0x1 here changes nothing.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 maps to setData; other ids report false, and a value of the wrong type throws
        // ClassCastException.
        if (3 == variableId) {
            setData((ShopNewsData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable ShopNewsData Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 3 listeners are told now; the TextViews catch up when executeBindings runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ShopNewsData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags in the same locked block as reading them means a setData during
            // the pass sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCreateTime = null;
        // mData is captured once so every text in this pass comes from the same item.
        com.android.jinwang.bean.ShopNewsData data = mData;
        int dataSeeNum = 0;
        java.lang.String tvPopularityNumAndroidStringRenqiFormatDataSeeNum = null;
        java.lang.String dataArticleTitle = null;

        // Example: setData followed by invalidateAll yields 0x2, and 0x2 & 0x3 is nonzero, so the
        // texts are rebuilt; zero flags skip the work.
        if ((dirtyFlags & 0x3L) != 0) {



                // When the item is null the title and time stay null and the count stays 0.
                if (data != null) {
                    // read data.create_time
                    dataCreateTime = data.getCreate_time();
                    // read data.see_num
                    dataSeeNum = data.getSee_num();
                    // read data.article_title
                    dataArticleTitle = data.getArticle_title();
                }


                // read @string/renqi_format, data.see_num
                tvPopularityNumAndroidStringRenqiFormatDataSeeNum = tvPopularityNum.getResources().getString(R.string.renqi_format, dataSeeNum);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.time, dataCreateTime);
            TextViewBindingAdapter.setText(this.tvPopularityNum, tvPopularityNumAndroidStringRenqiFormatDataSeeNum);
            TextViewBindingAdapter.setText(this.tvTitle, dataArticleTitle);
        }
    }

    @NonNull
    public static AdapterShopNewRightImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component and defers to the overload that inflates through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopNewRightImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterShopNewRightImgBinding) DataBindingUtil.<AdapterShopNewRightImgBinding>inflate(inflater, R.layout.adapter_shop_new_right_img, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterShopNewRightImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopNewRightImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then calls bind so the layout tag is verified.
        return bind(inflater.inflate(R.layout.adapter_shop_new_right_img, null, false), bindingComponent);
    }

    @NonNull
    public static AdapterShopNewRightImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterShopNewRightImgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tagged with anything else, or untagged, throws RuntimeException quoting the tag
        // found.
        if (!"layout/adapter_shop_new_right_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterShopNewRightImgBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
