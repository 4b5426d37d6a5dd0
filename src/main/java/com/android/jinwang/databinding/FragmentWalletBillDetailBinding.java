/*
 * Gives typed access to the views of the wallet bill-detail layout without binding any data to
 * them. The constructor maps 15 slots: the root plus 14 views listed by id. It then clears only
 * the root's tag and requests a rebind. Callers fill these views themselves through the public
 * fields. There are no variables or listeners, so the rebind cycle only clears the dirty flag. The
 * static inflate and bind methods create an instance, and bind first checks that the root view
 * carries this layout's tag.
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

public class FragmentWalletBillDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Every child view reaches its slot through this table, from trade_info_text in slot 1 to
        // trade_remark_text in slot 14; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trade_info_text, 1);
        sViewsWithIds.put(R.id.total_fee_text, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.trade_type_img, 4);
        sViewsWithIds.put(R.id.trade_type_text, 5);
        sViewsWithIds.put(R.id.card_info, 6);
        sViewsWithIds.put(R.id.progress_layout, 7);
        sViewsWithIds.put(R.id.icon_1, 8);
        sViewsWithIds.put(R.id.text_1, 9);
        sViewsWithIds.put(R.id.icon_2, 10);
        sViewsWithIds.put(R.id.text_2, 11);
        sViewsWithIds.put(R.id.icon_3, 12);
        sViewsWithIds.put(R.id.text_3, 13);
        sViewsWithIds.put(R.id.trade_remark_text, 14);
    }

    public final TextView cardInfo;
    public final LinearLayout container;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    @NonNull
    private final LinearLayout mboundView0;
    public final LinearLayout progressLayout;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView totalFeeText;
    public final TextView tradeInfoText;
    public final TextView tradeRemarkText;
    public final ImageView tradeTypeImg;
    public final TextView tradeTypeText;
    /**
     * Only bit 0x1, the full-rebind bit, is ever set after the constructor runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentWalletBillDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 15 slots are the root at slot 0 and slots 1 to 14 from sViewsWithIds, so every field
        // below is filled from that table.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.cardInfo = (TextView) bindings[6];
        this.container = (LinearLayout) bindings[3];
        this.icon1 = (ImageView) bindings[8];
        this.icon2 = (ImageView) bindings[10];
        this.icon3 = (ImageView) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared here; the id-mapped views keep their tags.
        this.mboundView0.setTag(null);
        this.progressLayout = (LinearLayout) bindings[7];
        this.text1 = (TextView) bindings[9];
        this.text2 = (TextView) bindings[11];
        this.text3 = (TextView) bindings[13];
        this.totalFeeText = (TextView) bindings[2];
        this.tradeInfoText = (TextView) bindings[1];
        this.tradeRemarkText = (TextView) bindings[14];
        this.tradeTypeImg = (ImageView) bindings[4];
        this.tradeTypeText = (TextView) bindings[5];
        setRootTag(root);
        // This marks the binding dirty, so hasPendingBindings reports true until the first
        // executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses; no setter adds any other bit.
            mDirtyFlags = 0x1L;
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
        // This returns true for every id and stores nothing, since there are no variables to set
        // here.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole pass: there are no listeners or values to apply, and
            // the copied dirtyFlags is never read.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentWalletBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWalletBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentWalletBillDetailBinding)DataBindingUtil.<FragmentWalletBillDetailBinding>inflate(inflater, R.layout.fragment_wallet_bill_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWalletBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWalletBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent sends the view through bind, so the tag check still runs.
        return bind(inflater.inflate(R.layout.fragment_wallet_bill_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentWalletBillDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWalletBillDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is missing or names another layout throws a RuntimeException before any
        // mapping happens.
        if (!"layout/fragment_wallet_bill_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWalletBillDetailBinding(bindingComponent, view);
    }
}
