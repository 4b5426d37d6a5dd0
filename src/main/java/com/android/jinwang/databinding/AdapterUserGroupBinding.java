/*
 * Binds the adapter_user_group layout to typed view fields and holds an optional EaseGroup
 * presenter. The bind factories and the parentless inflate end in the constructor, which fills a
 * nine-slot array with mapBindings and casts each slot to its field. A dirty-flag word, read and
 * written under the instance lock, records whether a rebind is pending. invalidateAll sets it and
 * executeBindings clears it. Nothing from the presenter is written to the views, so
 * executeBindings only resets the flags.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jinwang.R;
import com.android.jinwang.bean.EaseGroup;
import com.hyphenate.easeui.widget.EaseImageView;

public class AdapterUserGroupBinding extends ViewDataBinding {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Each entry maps a view id to its slot in the array that mapBindings returns. Slot 0 is
		// the root, and these ids take slots 1 to 8, which the constructor reads back by the same
		// numbers.
		sViewsWithIds.put(R.id.avatar_container, 1);
		sViewsWithIds.put(R.id.avatar, 2);
		sViewsWithIds.put(R.id.unread_msg_number, 3);
		sViewsWithIds.put(R.id.name, 4);
		sViewsWithIds.put(R.id.time, 5);
		sViewsWithIds.put(R.id.msg_state, 6);
		sViewsWithIds.put(R.id.mentioned, 7);
		sViewsWithIds.put(R.id.message, 8);
	}

	@NonNull
	public final EaseImageView avatar;
	public final RelativeLayout avatarContainer;
	private final RelativeLayout mboundView0;
	@NonNull
	public final TextView mentioned;
	@NonNull
	public final TextView message;
	@NonNull
	public final ImageView msgState;
	@NonNull
	public final TextView name;
	@NonNull
	public final TextView time;
	@NonNull
	public final TextView unreadMsgNumber;
	private EaseGroup mPresenter;

	/**
	 * Starts with every bit set, so hasPendingBindings reports true until the first
	 * executeBindings clears the word.
	 */
	private long mDirtyFlags = -1L;

	public AdapterUserGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// 9 is the slot count: the root at 0 plus the eight views found by id.
		final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
		this.avatar = (EaseImageView) bindings[2];
		this.avatarContainer = (RelativeLayout) bindings[1];
		this.mboundView0 = (RelativeLayout) bindings[0];
		// Clears the root's binding tag once mapBindings has located it, so the tag is free for
		// other use.
		this.mboundView0.setTag(null);
		this.mentioned = (TextView) bindings[7];
		this.message = (TextView) bindings[8];
		this.msgState = (ImageView) bindings[6];
		this.name = (TextView) bindings[4];
		this.time = (TextView) bindings[5];
		this.unreadMsgNumber = (TextView) bindings[3];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 0x2 marks a full rebind. Assigning rather than OR-ing replaces whatever bits
			// were pending.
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
		if (6 == variableId) {
			// Only variable id 6 is accepted. Any other id returns false, which tells the caller
			// the variable does not belong to this layout.
			setPresenter((EaseGroup) variable);
		}
		else {
			variableSet = false;
			}
		return variableSet;
	}

	/**
	 * Only stores the presenter. No dirty bit is set, no rebind is requested, and executeBindings
	 * does not read it.
	 */
	public void setPresenter(@Nullable EaseGroup presenter) {
		this.mPresenter = presenter;
	}
	@Nullable
	public EaseGroup getPresenter() {
		return mPresenter;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The snapshot and reset happen together under the lock, so a flag set on another thread
		// between them can be neither lost nor handled twice.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@NonNull
	public static AdapterUserGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static AdapterUserGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// Goes through DataBindingUtil, which resolves the root's layout params against the parent
		// and attaches the root when attachToRoot is true.
		return DataBindingUtil.<AdapterUserGroupBinding>inflate(inflater, R.layout.adapter_user_group, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static AdapterUserGroupBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static AdapterUserGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent, so the root's layout params are not resolved against any
		// container.
		return bind(inflater.inflate(R.layout.adapter_user_group, null, false), bindingComponent);
	}

	@NonNull
	public static AdapterUserGroupBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static AdapterUserGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The root must carry this exact tag. A view from another layout, or one with no tag,
		// throws, and the message shows the tag the view had.
		if (!"layout/adapter_user_group_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new AdapterUserGroupBinding(bindingComponent, view);
	}

}
