/*
 * Binds the shop news header layout to a ShopNewsData given through setData or setVariable with id
 * 3. On each rebind, executeBindings writes the article title, the create time and a see count
 * formatted from a string resource into three TextViews. mDirtyFlags uses 0x1 for a data change
 * and 0x2 for invalidateAll, and both trigger the same writes. webView is only exposed as a field,
 * and no binding writes to it.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.android.jinwang.R;
import com.android.jinwang.bean.ShopNewsData;

public class LayoutShopNewHeaderBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only web_view is looked up by id, at slot 4. Slots 0 to 3 are the root and the three
        // TextViews, which mapBindings finds by their binding tags.
        sViewsWithIds.put(R.id.web_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final com.android.commonlibs.widget.NoScrollerWebView webView;
    // variables
    @Nullable
    private ShopNewsData mData;

    public LayoutShopNewHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots cover indices 0 through 4, and the highest is the web view.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // time sits in slot 2 and is public. The TextViews in slots 1 and 3 are private and can
        // only be updated through the data.
        this.time = (android.widget.TextView) bindings[2];
        this.time.setTag(null);
        this.webView = (com.android.commonlibs.widget.NoScrollerWebView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 over any earlier value, including the all-ones start value. Since
                // executeBindings tests 0x1 and 0x2 together, a dropped 0x1 bit changes nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 is the only accepted variable. Any other object than ShopNewsData makes the
            // cast throw ClassCastException.
            case 3 :
                setData((ShopNewsData) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(@Nullable ShopNewsData Data) {
        // Stored before the dirty bit is set, so the rebind requested below reads this value.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ShopNewsData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setData call made meanwhile sets a new
            // bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCreateTime = null;
        // These defaults apply when data is null: the title and time become null, and the count
        // formats as 0.
        int dataSeeNum = 0;
        com.android.jinwang.bean.ShopNewsData data = mData;
        java.lang.String dataArticleTitle = null;
        java.lang.String mboundView3AndroidStringRenqiFormatDataSeeNum = null;

        // This block runs on any change. The count string is built from the format resource every
        // time, even for null data, where the count is 0.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data, none of the getters is called, so the defaults above remain.
                if (data != null) {
                    // read data.create_time
                    dataCreateTime = data.getCreate_time();
                    // read data.see_num
                    dataSeeNum = data.getSee_num();
                    // read data.article_title
                    dataArticleTitle = data.getArticle_title();
                }


                // read @string/renqi_format, dataSeeNum
                mboundView3AndroidStringRenqiFormatDataSeeNum = mboundView3.getResources().getString(R.string.renqi_format, dataSeeNum);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // text, so unchanged fields are not reset.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataArticleTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringRenqiFormatDataSeeNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, dataCreateTime);
        }
    }

    @NonNull
    public static LayoutShopNewHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShopNewHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding; with attachToRoot false,
        // root only supplies the layout parameters.
        return DataBindingUtil.<LayoutShopNewHeaderBinding>inflate(inflater, com.android.jinwang.R.layout.layout_shop_new_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutShopNewHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShopNewHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and checks the root tag through bind.
        return bind(inflater.inflate(com.android.jinwang.R.layout.layout_shop_new_header, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutShopNewHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShopNewHeaderBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not layout/layout_shop_new_header_0, including a null tag, throws a
        // RuntimeException here instead of producing a binding.
        if (!"layout/layout_shop_new_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutShopNewHeaderBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
