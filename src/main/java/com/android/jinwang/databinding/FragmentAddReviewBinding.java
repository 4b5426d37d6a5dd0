/*
 * Gives typed access to the rating bars, containers and anonymous check box of the add-review
 * layout. Creation runs through inflate or bind into the constructor, which maps nine slots from
 * the inflated tree and queues a rebind. The binding has no variables, so the dirty flag only
 * marks that a rebind is pending. executeBindings just clears that flag.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;

import com.android.jinwang.R;

public class FragmentAddReviewBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block, mapping view ids to slots 2 through 8 for the views that are
     * reached by id rather than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout anonymousLayout;
    @NonNull
    public final RatingBar describeMark;
    @NonNull
    public final LinearLayout goodsContainer;
    @NonNull
    public final CheckBox isAnonymous;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final RatingBar sendSpeed;
    @NonNull
    public final RatingBar serviceAttitude;
    @NonNull
    public final LinearLayout shopReviewContainer;
    /**
     * Starts as -1 so the binding is pending from the outset; invalidateAll then sets the single
     * bit 1, the only bit this class uses.
     */
    private long mDirtyFlags = -1L;

    public FragmentAddReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: 0 is the root scroll view and 1 the inner layout, both found by binding tag,
        // and slots 2 to 8 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.anonymousLayout = (LinearLayout)bindings[7];
        this.describeMark = (RatingBar)bindings[4];
        this.goodsContainer = (LinearLayout)bindings[2];
        this.isAnonymous = (CheckBox)bindings[8];
        this.mboundView0 = (ScrollView)bindings[0];
        // Only the two tag-mapped views have their tags cleared; the views found by id are left as
        // they are.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout)bindings[1];
        this.mboundView1.setTag(null);
        this.sendSpeed = (RatingBar)bindings[5];
        this.serviceAttitude = (RatingBar)bindings[6];
        this.shopReviewContainer = (LinearLayout)bindings[3];
        this.setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true right
        // after construction.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns true for every id and stores nothing, since no field here holds a variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags under the lock so that hasPendingBindings turns false; there is nothing to
     * push into the views.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentAddReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and builds the binding; the
        // two-argument form below inflates with no parent and calls bind itself.
        return (FragmentAddReviewBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_add_review, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAddReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_add_review, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAddReviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddReviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag does not match the expected layout tag, including a null tag, is
        // rejected with a RuntimeException that names the tag.
        if (!"layout/fragment_add_review_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentAddReviewBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_container, 2);
        sViewsWithIds.put(R.id.shop_review_container, 3);
        sViewsWithIds.put(R.id.describe_mark, 4);
        sViewsWithIds.put(R.id.send_speed, 5);
        sViewsWithIds.put(R.id.service_attitude, 6);
        sViewsWithIds.put(R.id.anonymous_layout, 7);
        sViewsWithIds.put(R.id.is_anonymous, 8);
    }
}
