/*
 * Connects the wallet screen's top-up and withdraw buttons to one presenter, in the
 * fragment_my_wallet layout. Clicks on both buttons go through a single cached OnClickListenerImpl
 * to the presenter's onViewClicked. The refresh layout and balance text are found by id and
 * exposed for other code. setPresenter sets a dirty bit and requests a rebind. executeBindings
 * then attaches the listener, or clears it when the presenter is null. The static inflate and bind
 * methods create the binding after checking the root view's layout tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.commonlibs.widget.pull_to_refresh.WWPullRefreshLayout;
import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.user.MyWalletFragment;

public class FragmentMyWalletBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// The refresh layout and balance text have ids but no expressions. They get slots 3 and 4
		// so mapBindings returns them for the public fields.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.refresh_layout, 3);
		sViewsWithIds.put(R.id.balance_text, 4);
	}

	@NonNull
	public final TextView balanceText;
	@NonNull
	private final LinearLayout mboundView0;
	@NonNull
	public final WWPullRefreshLayout refreshLayout;
	@NonNull
	public final TextView topUpBtn;
	@NonNull
	public final TextView withdrawBtn;
	@Nullable
	private MyWalletFragment.Presenter mPresenter;
	/**
	 * Created on the first bind with a presenter and reused afterwards. Each rebind only swaps the
	 * presenter inside it.
	 */
	private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;

	public FragmentMyWalletBinding(@NonNull DataBindingComponent bindingComponent,
								   @NonNull View root) {
 		super(bindingComponent, root, 0);
		// 5 slots: 0 is the root, 1 and 2 are the buttons written by bindings and have their tags
		// cleared, and 3 and 4 are the id-only views.
		final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
		this.balanceText = (TextView) bindings[4];
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.refreshLayout = (WWPullRefreshLayout) bindings[3];
		this.topUpBtn = (TextView) bindings[2];
		this.topUpBtn.setTag(null);
		this.withdrawBtn = (TextView) bindings[1];
		this.withdrawBtn.setTag(null);
		setRootTag(root);
		// invalidate any pending expressions
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x2 is the flag tied to no variable. It makes the mask 0x3 match, so a full
			// invalidation re-attaches the click listeners.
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
		// 6 is the presenter, the same number setPresenter passes to notifyPropertyChanged. Any
		// other id returns false.
		if (6 == variableId) {
			setPresenter((MyWalletFragment.Presenter) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setPresenter(@Nullable MyWalletFragment.Presenter Presenter) {
		this.mPresenter = Presenter;
		// Bit 0x1 marks the presenter as changed, and requestRebind schedules the listener update.
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(6);
		super.requestRebind();
	}

	@Nullable
	public MyWalletFragment.Presenter getPresenter() {
		return mPresenter;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The flags are copied and cleared in one locked step, so a setter call during binding
		// survives for the next pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		MyWalletFragment.Presenter presenter = mPresenter;
		android.view.View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;

		// 0x3 matches the presenter bit (0x1) or a full invalidation (0x2). With a null presenter
		// the listener stays null, so both buttons have their click listeners removed.
		if ((dirtyFlags & 0x3L) != 0) {
			if (presenter != null) {
				// read presenter::onViewClicked
				presenterOnViewClickedAndroidViewViewOnClickListener = (((mPresenterOnViewClickedAndroidViewViewOnClickListener == null) ? (mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnViewClickedAndroidViewViewOnClickListener)).setValue(presenter);
			}
		}
		// batch finished
		if ((dirtyFlags & 0x3L) != 0) {
			// api target 1

			this.topUpBtn.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
			// Both buttons share one listener. onViewClicked receives the clicked view, which is
			// how the presenter tells top-up from withdraw.
			this.withdrawBtn.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
		}
	}
	// Listener Stub Implementations

	public static class OnClickListenerImpl implements android.view.View.OnClickListener {
		/**
		 * The presenter that clicks are forwarded to. It is replaced on each rebind through
		 * setValue.
		 */
		private MyWalletFragment.Presenter value;

		@Override
		public void onClick(android.view.View arg0) {
			// Passes the clicked view straight to the presenter.
			this.value.onViewClicked(arg0);
		}

		public OnClickListenerImpl setValue(MyWalletFragment.Presenter value) {
			this.value = value;
			// Returns null for a null presenter, so executeBindings attaches no listener rather
			// than one holding nothing.
			return value == null ? null : this;
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/

	@NonNull
	public static FragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the default binding component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// DataBindingUtil inflates the layout and returns the binding created for it, attached to
		// root only when asked.
		return (FragmentMyWalletBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_my_wallet, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static FragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent, then goes through bind for the tag check.
		return bind(inflater.inflate(R.layout.fragment_my_wallet, null, false), bindingComponent);
	}

	@NonNull
	public static FragmentMyWalletBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentMyWalletBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A root tag other than this layout's, including null, throws with the tag that was found.
		if (!"layout/fragment_my_wallet_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentMyWalletBinding(bindingComponent, view);
	}
}
