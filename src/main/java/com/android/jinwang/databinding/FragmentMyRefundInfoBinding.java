/*
 * Shows one refund record from a RefundInfo in the fragment_my_refund_info layout. Text views at
 * binding slots 0–5 are filled from the record's time, order id, amount, reason and explanation.
 * Views at slots 6–10 are found only by id and exposed for other code to fill. setData sets a
 * dirty bit and requests a rebind. executeBindings takes the bits under the lock, reads every
 * field of the record once and writes all five texts together. The static inflate and bind methods
 * create the binding, and bind first checks the root view's layout tag.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.commonlibs.widget.NoScrollerGridView;
import com.android.jinwang.R;
import com.android.jinwang.bean.RefundInfo;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FragmentMyRefundInfoBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Views with an id but no expression get fixed slots 6 through 10, so mapBindings can
		// return them for the public fields. Slots 0 through 5 belong to the root and the
		// expression-bound views.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_refund_status, 6);
		sViewsWithIds.put(R.id.tv_receiver_status, 7);
		sViewsWithIds.put(R.id.tv_should_delivery, 8);
		sViewsWithIds.put(R.id.grid_view, 9);
		sViewsWithIds.put(R.id.action, 10);
	}

	/**
	 * The button, grid and status text views are exposed but never written by executeBindings, so
	 * their content comes from code that uses this binding.
	 */
	@NonNull
	public final QMUIRoundButton action;
	@NonNull
	public final NoScrollerGridView gridView;
	@NonNull
	private final ScrollView mboundView0;
	@NonNull
	private final TextView mboundView1;
	@NonNull
	private final TextView mboundView2;
	@NonNull
	private final TextView mboundView4;
	@NonNull
	private final TextView mboundView5;
	@NonNull
	public final TextView tvReceiverStatus;
	@NonNull
	public final TextView tvRefundMoney;
	@NonNull
	public final TextView tvRefundStatus;
	@NonNull
	public final TextView tvShouldDelivery;
	@Nullable
	private RefundInfo mData;

	public FragmentMyRefundInfoBinding(@NonNull DataBindingComponent bindingComponent,
									   @NonNull View root) {
 		super(bindingComponent, root, 0);
		// 11 slots cover indexes 0 to 10. Only views written by bindings (0–5) have their marker
		// tags cleared; the id-only views at 6–10 are just picked up.
		final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
		this.action = (QMUIRoundButton) bindings[10];
		this.gridView = (NoScrollerGridView) bindings[9];
		this.mboundView0 = (ScrollView) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (TextView) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView2 = (TextView) bindings[2];
		this.mboundView2.setTag(null);
		this.mboundView4 = (TextView) bindings[4];
		this.mboundView4.setTag(null);
		this.mboundView5 = (TextView) bindings[5];
		this.mboundView5.setTag(null);
		this.tvReceiverStatus = (TextView) bindings[7];
		this.tvRefundMoney = (TextView) bindings[3];
		this.tvRefundMoney.setTag(null);
		this.tvRefundStatus = (TextView) bindings[6];
		this.tvShouldDelivery = (TextView) bindings[8];
		setRootTag(root);
		// invalidate any pending expressions
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x2 is the flag tied to no variable. The mask 0x3 in executeBindings matches it, so
			// a full invalidation rewrites every text.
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
		// 3 is the data variable, the same number setData passes to notifyPropertyChanged. Other
		// ids report false.
		if (3 == variableId) {
			setData((RefundInfo) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setData(@Nullable RefundInfo Data) {
		this.mData = Data;
		synchronized (this) {
			// Bit 0x1 marks the record as changed. The rebind that follows rewrites all five
			// texts, even if only one field differs.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Nullable
	public RefundInfo getData() {
		return mData;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are swapped out under the lock, so a setData call during this pass sets
			// bits for the next pass and does not lose them.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String dataMoney = null;
		String dataReason = null;
		int dataOrderId = 0;
		RefundInfo data = mData;
		String dataCreateTime = null;
		String stringValueOfDataOrderId = null;
		String dataExplain = null;
		String tvRefundMoneyAndroidStringRmbFormatDataMoney = null;

		// 0x3 matches either the data bit (0x1) or a full invalidation (0x2).
		if ((dirtyFlags & 0x3L) != 0) {


			// With null data every string stays null and the order id stays 0. The order text then
			// shows "0", and rmb_format receives null as its argument.
			if (data != null) {
				// read data.money
				dataMoney = data.getMoney();
				// read data.reason
				dataReason = data.getReason();
				// read data.order_id
				dataOrderId = data.getOrder_id();
				// read data.create_time
				dataCreateTime = data.getCreate_time();
				// read data.explain
				dataExplain = data.getExplain();
			}


			// read String.valueOf(data.order_id)
			stringValueOfDataOrderId = String.valueOf(dataOrderId);
			// read @string/rmb_format
			tvRefundMoneyAndroidStringRmbFormatDataMoney = tvRefundMoney.getResources().getString(R.string.rmb_format, dataMoney);
		}
		// batch finished
		if ((dirtyFlags & 0x3L) != 0) {
			// api target 1

			TextViewBindingAdapter.setText(this.mboundView1, dataCreateTime);
			// The int order id is shown as decimal text, for example 1024 becomes "1024".
			TextViewBindingAdapter.setText(this.mboundView2, stringValueOfDataOrderId);
			TextViewBindingAdapter.setText(this.mboundView4, dataReason);
			TextViewBindingAdapter.setText(this.mboundView5, dataExplain);
			// The amount is placed into the rmb_format string resource, looked up through the
			// money view's resources.
			TextViewBindingAdapter.setText(this.tvRefundMoney, tvRefundMoneyAndroidStringRmbFormatDataMoney);
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/

	@NonNull
	public static FragmentMyRefundInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the default binding component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentMyRefundInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// DataBindingUtil inflates the layout and returns the binding created for it, attached to
		// root only when asked.
		return (FragmentMyRefundInfoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_my_refund_info, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static FragmentMyRefundInfoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentMyRefundInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent, then goes through bind for the tag check.
		return bind(inflater.inflate(R.layout.fragment_my_refund_info, null, false), bindingComponent);
	}

	@NonNull
	public static FragmentMyRefundInfoBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentMyRefundInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A root tag other than this layout's, including null, throws with the tag that was found.
		if (!"layout/fragment_my_refund_info_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentMyRefundInfoBinding(bindingComponent, view);
	}
}
