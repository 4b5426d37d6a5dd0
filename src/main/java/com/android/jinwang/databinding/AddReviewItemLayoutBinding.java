/*
 * Binds the add_review_item_layout to typed view fields for a product image, a three-button
 * opinion group, a description field, a video button and an image grid. It declares no data
 * variable. The bind factories and the parentless inflate end in the constructor, which fills
 * eleven slots with mapBindings and casts each one to its field. Dirty tracking uses one bit, 0x1,
 * which invalidateAll sets and executeBindings clears, and executeBindings writes nothing to the
 * views. The views are exposed as public final fields for use from outside.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.android.commonlibs.widget.NoScrollerGridView;
import com.android.jinwang.R;

public class AddReviewItemLayoutBinding extends ViewDataBinding {
	
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// These ids take slots 2 to 10. Slot 0, the root, and slot 1, the inner LinearLayout, are
		// found through the layout's binding tags.
		sViewsWithIds.put(R.id.product_img, 2);
		sViewsWithIds.put(R.id.radio_group, 3);
		sViewsWithIds.put(R.id.high_opinion, 4);
		sViewsWithIds.put(R.id.middle_opinion, 5);
		sViewsWithIds.put(R.id.low_opinion, 6);
		sViewsWithIds.put(R.id.eva_desc, 7);
		sViewsWithIds.put(R.id.add_video, 8);
		sViewsWithIds.put(R.id.grid_view_container, 9);
		sViewsWithIds.put(R.id.grid_view, 10);
	}

	@NonNull
	public final ImageView addVideo;
	@NonNull
	public final EditText evaDesc;
	@NonNull
	public final NoScrollerGridView gridView;
	public final RelativeLayout gridViewContainer;
	@NonNull
	public final RadioButton highOpinion;
	@NonNull
	public final RadioButton lowOpinion;
	private final LinearLayout mboundView0;
	private final LinearLayout mboundView1;
	@NonNull
	public final RadioButton middleOpinion;
	@NonNull
	public final ImageView productImg;
	@NonNull
	public final RadioGroup radioGroup;

	/**
	 * Every bit is set at first, so a rebind is reported as pending until executeBindings runs
	 * once.
	 */
	private long mDirtyFlags = -1L;

	public AddReviewItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// 11 slots: the root, the inner layout and the nine views found by id.
		final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
		this.addVideo = (ImageView) bindings[8];
		this.evaDesc = (EditText) bindings[7];
		this.gridView = (NoScrollerGridView) bindings[10];
		this.gridViewContainer = (RelativeLayout) bindings[9];
		this.highOpinion = (RadioButton) bindings[4];
		this.lowOpinion = (RadioButton) bindings[6];
		this.mboundView0 = (LinearLayout) bindings[0];
		// Both tag-located layouts have their binding tags cleared once stored. Views found by id
		// are left as they are.
		this.mboundView0.setTag(null);
		this.mboundView1 = (LinearLayout) bindings[1];
		this.mboundView1.setTag(null);
		this.middleOpinion = (RadioButton) bindings[5];
		this.productImg = (ImageView) bindings[2];
		this.radioGroup = (RadioGroup) bindings[3];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// With no variables, one bit is enough to mean that a full rebind is pending.
			mDirtyFlags = 0x1L;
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
		// Returns true for any id without storing the value, so every variable is reported as
		// accepted and then ignored.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing observable is bound, so a field change never triggers a rebind.
		return false;
	}
	@Override
	protected void executeBindings() {
		// Taking and zeroing the flags under the lock is all that happens here. After this,
		// hasPendingBindings returns false.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@NonNull
	public static AddReviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static AddReviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// DataBindingUtil resolves the root's layout params against the parent and attaches the
		// root when attachToRoot is true.
		return DataBindingUtil.<AddReviewItemLayoutBinding>inflate(inflater, R.layout.add_review_item_layout, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static AddReviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static AddReviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflated without a parent, the root's layout params are not resolved against any
		// container.
		return bind(inflater.inflate(R.layout.add_review_item_layout, null, false), bindingComponent);
	}

	@NonNull
	public static AddReviewItemLayoutBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static AddReviewItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Rejects a root without this layout's tag, including one with no tag at all. The message
		// shows the tag found.
		if (!"layout/add_review_item_layout_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new AddReviewItemLayoutBinding(bindingComponent, view);
	}

}
