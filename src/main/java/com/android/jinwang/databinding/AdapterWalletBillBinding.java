/*
 * Binds the adapter_wallet_bill layout to typed view fields and fills five text views from a
 * WalletBillData entry: month, date, time, money and description. setData stores the entry, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings
 * swaps the flags out under the instance lock. When either bit was set, it reads all five getters
 * once and passes each value to TextViewBindingAdapter.setText. The bind factories and the
 * parentless inflate end in the constructor, which maps eight slots.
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
import com.android.jinwang.bean.WalletBillData;

public class AdapterWalletBillBinding extends ViewDataBinding {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Only the month container and the arrow are found by id, at slots 6 and 7. The root and
		// the five bound text views take slots 0 to 5 from the layout's binding tags.
		sViewsWithIds.put(R.id.mouth_layout, 6);
		sViewsWithIds.put(R.id.consignee_arrow, 7);
	}

	@NonNull
	public final ImageView consigneeArrow;
	@NonNull
	public final TextView dateText;
	@NonNull
	public final TextView infoText;
	private final LinearLayout mboundView0;
	@NonNull
	public final TextView moneyText;
	@NonNull
	public final TextView monthText;
	@NonNull
	public final LinearLayout mouthLayout;
	@NonNull
	public final TextView timeText;
	private WalletBillData mData;

	/**
	 * -1L sets every bit, so a rebind is reported as pending from construction until the first
	 * executeBindings.
	 */
	private long mDirtyFlags = -1L;

	public AdapterWalletBillBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// 8 slots: the root, five text views, the month container and the arrow.
		final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
		this.consigneeArrow = (ImageView) bindings[7];
		this.dateText = (TextView) bindings[2];
		// Each view found by its binding tag has that tag cleared once it is stored. mouthLayout
		// and consigneeArrow, found by id, are left as they are.
		this.dateText.setTag(null);
		this.infoText = (TextView) bindings[5];
		this.infoText.setTag(null);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.moneyText = (TextView) bindings[4];
		this.moneyText.setTag(null);
		this.monthText = (TextView) bindings[1];
		this.monthText.setTag(null);
		this.mouthLayout = (LinearLayout) bindings[6];
		this.timeText = (TextView) bindings[3];
		this.timeText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigns 0x2 outright, replacing any pending data bit. The 0x3 mask in
			// executeBindings still treats the result as a full rebind.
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
		// Variable id 3 is routed to setData. Any other id leaves this binding unchanged and
		// returns false.
		if (3 == variableId) {
			setData((WalletBillData) variable);
		}
		else {
			variableSet = false;
			}
		return variableSet;
	}

	public void setData(@Nullable WalletBillData data) {
		this.mData = data;
		synchronized(this) {
			// OR keeps a pending full rebind. For example, flags of 0x2 become 0x3, and both bits
			// are handled by one executeBindings.
			mDirtyFlags |= 0x1L;
		}
		// Notifies registered property listeners of variable 3 before the rebind is scheduled.
		notifyPropertyChanged(3);
		super.requestRebind();
	}
	@Nullable
	public WalletBillData getData() {
		return mData;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
	protected void executeBindings() {
		// Taking and zeroing the flags together under the lock means a setData on another thread
		// during this method sets a fresh bit and causes a later rebind.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String dataTime = null;
		java.lang.String dataMoney = null;
		// Reading mData once into a local keeps every getter below on the same entry even if
		// setData runs meanwhile.
		WalletBillData data = mData;
		java.lang.String dataDate = null;
		java.lang.String dataDesc = null;
		java.lang.String dataYyyyMMdate = null;

		if ((dirtyFlags & 0x3L) != 0) {


				// With null data, all five strings stay null, and each view is still passed null
				// rather than skipped.
				if (data != null) {
					// read data.time
					dataTime = data.getTime();
					// read data.money
					dataMoney = data.getMoney();
					// read data.date
					dataDate = data.getDate();
					// read data.desc
					dataDesc = data.getDesc();
					// read data.yyyyMMdate
					dataYyyyMMdate = data.getYyyyMMdate();
				}
		}
		// All reads finish before any write, so the five views are filled from one snapshot of the
		// entry.
		if ((dirtyFlags & 0x3L) != 0) {

			TextViewBindingAdapter.setText(this.dateText, dataDate);
			TextViewBindingAdapter.setText(this.infoText, dataDesc);
			TextViewBindingAdapter.setText(this.moneyText, dataMoney);
			TextViewBindingAdapter.setText(this.monthText, dataYyyyMMdate);
			TextViewBindingAdapter.setText(this.timeText, dataTime);
		}
	}

	@NonNull
	public static AdapterWalletBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static AdapterWalletBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<AdapterWalletBillBinding>inflate(inflater, R.layout.adapter_wallet_bill, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static AdapterWalletBillBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static AdapterWalletBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// With no parent, bind below checks the root's tag before the binding is built.
		return bind(inflater.inflate(R.layout.adapter_wallet_bill, null, false), bindingComponent);
	}

	@NonNull
	public static AdapterWalletBillBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static AdapterWalletBillBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Any root without this layout's tag throws, and the message includes the tag found.
		if (!"layout/adapter_wallet_bill_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new AdapterWalletBillBinding(bindingComponent, view);
	}

}
