/*
 * Binds the adapter_vip_list layout to typed view fields and fills the original-price text from a
 * VipService. setData stores the item, sets dirty bit 0x1 and requests a rebind, and invalidateAll
 * sets bit 0x2. When executeBindings runs, it takes and clears the flags under the instance lock.
 * If either bit was set, it reads the service's original price, formats it with the
 * original_price_format string resource and writes the result into tvVipOriginal. The bind
 * factories and the parentless inflate end in the constructor.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.bean.VipService;

public class AdapterVipListBinding extends ViewDataBinding {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Only the month text and the checkbox are found by id, at slots 2 and 3. The root at slot
		// 0 and tvVipOriginal at slot 1 are found by mapBindings through the layout's binding
		// tags.
		sViewsWithIds.put(R.id.tv_vip_month, 2);
		sViewsWithIds.put(R.id.cb_select, 3);
	}

	@NonNull
	public final CheckBox cbSelect;
	private final LinearLayout mboundView0;
	@NonNull
	public final TextView tvVipMonth;
	@NonNull
	public final TextView tvVipOriginal;
	private VipService mData;

	private long mDirtyFlags = -1L;

	public AdapterVipListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Four slots: the root, the original-price text, the month text and the checkbox.
		final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
		this.cbSelect = (CheckBox) bindings[3];
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.tvVipMonth = (TextView) bindings[2];
		this.tvVipOriginal = (TextView) bindings[1];
		// Clears the binding tag once the view is found, because this is the one view written by
		// executeBindings.
		this.tvVipOriginal.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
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
		// Variable id 3 is routed to setData. Any other id reports false.
		if (3 == variableId) {
			setData((VipService) variable);
		}
		else {
			variableSet = false;
			}
		return variableSet;
	}

	public void setData(@Nullable VipService data) {
		this.mData = data;
		synchronized(this) {
			// OR keeps any full rebind that is already pending. For example, flags of 0x2 become
			// 0x3, and executeBindings still writes the text only once.
			mDirtyFlags |= 0x1L;
		}
		// Tells registered property listeners that variable 3 changed before the rebind is
		// scheduled.
		notifyPropertyChanged(3);
		super.requestRebind();
	}
	@Nullable
	public VipService getData() {
		return mData;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String dataServiceOriginalPrice = null;
		java.lang.String tvVipOriginalAndroidStringOriginalPriceFormatDataServiceOriginalPrice = null;
		VipService data = mData;

		// Mask 0x3 covers both the data bit and the full-rebind bit, so either one triggers the
		// read.
		if ((dirtyFlags & 0x3L) != 0) {


				// With null data, the price stays null but the format string is still applied, so
				// the view is still rewritten rather than skipped.
				if (data != null) {
					// read data.service_original_price
					dataServiceOriginalPrice = data.getService_original_price();
				}


					// read @string/original_price_format
					tvVipOriginalAndroidStringOriginalPriceFormatDataServiceOriginalPrice = tvVipOriginal.getResources().getString(R.string.original_price_format, dataServiceOriginalPrice);
		}
		// The same mask guards the write, so the text is only set when it was recomputed just
		// above.
		if ((dirtyFlags & 0x3L) != 0) {

			TextViewBindingAdapter.setText(this.tvVipOriginal, tvVipOriginalAndroidStringOriginalPriceFormatDataServiceOriginalPrice);
		}
	}

	@NonNull
	public static AdapterVipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static AdapterVipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<AdapterVipListBinding>inflate(inflater, R.layout.adapter_vip_list, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static AdapterVipListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static AdapterVipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// With no parent, the bind call below checks the root tag and builds the binding.
		return bind(inflater.inflate(R.layout.adapter_vip_list, null, false), bindingComponent);
	}

	@NonNull
	public static AdapterVipListBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static AdapterVipListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Rejects any root that lacks this layout's tag. The exception message includes the tag
		// the view actually had.
		if (!"layout/adapter_vip_list_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new AdapterVipListBinding(bindingComponent, view);
	}

}
