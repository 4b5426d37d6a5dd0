/*
 * Binds the publish layout for the bojian screen, with only the publish text view wired for
 * clicks. The radio group, radio buttons, edit fields, grid view and container are exposed as
 * fields for the fragment to read or fill directly. They get no listener or data from this class.
 * The constructor maps twelve slots and invalidates, and setPresenter raises a flag.
 * executeBindings then attaches one OnClickListenerImpl to btnPublish, or clears the listener when
 * the presenter is null.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.commonlibs.widget.NoScrollerGridView;
import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.discovery.bojian.PublishBojianFragment;

public class FragmentPublishBojianBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 11 are all located by id: the radio group and its three buttons, the title
        // row, the two edit fields, the grid view and the container. Slots 0 to 2 come from
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_bojian_type, 3);
        sViewsWithIds.put(R.id.rb_kuaizhap, 4);
        sViewsWithIds.put(R.id.rb_aipai, 5);
        sViewsWithIds.put(R.id.rb_jiawen, 6);
        sViewsWithIds.put(R.id.title_jiawen, 7);
        sViewsWithIds.put(R.id.et_bojian_title, 8);
        sViewsWithIds.put(R.id.et_content, 9);
        sViewsWithIds.put(R.id.grid_view, 10);
        sViewsWithIds.put(R.id.container_jiawen, 11);
    }
    // views
    @NonNull
    public final TextView btnPublish;
    @NonNull
    public final FrameLayout containerJiawen;
    @NonNull
    public final EditText etBojianTitle;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final NoScrollerGridView gridView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final RadioButton rbAipai;
    @NonNull
    public final RadioButton rbJiawen;
    @NonNull
    public final RadioButton rbKuaizhap;
    @NonNull
    public final RadioGroup rgBojianType;
    @NonNull
    public final LinearLayout titleJiawen;
    // variables
    @Nullable
    private PublishBojianFragment.Presenter mPresenter;
    // listeners
    private OnClickListenerImpl mPresenterOnViewClickedAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 tracks the presenter and bit 0x2 a full invalidation. The all-ones start value never
     * survives the constructor because invalidateAll replaces it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPublishBojianBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the root at 0, an inner LinearLayout at 1, the publish button at 2 and the
        // nine id-located views at 3 to 11. The casts below depend on these positions.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnPublish = (TextView) bindings[2];
        // Tags are reset only on the three tag-located views at slots 0 to 2; the id-located views
        // at 3 to 11 keep their own tags.
        this.btnPublish.setTag(null);
        this.containerJiawen = (FrameLayout) bindings[11];
        this.etBojianTitle = (EditText) bindings[8];
        this.etContent = (EditText) bindings[9];
        this.gridView = (NoScrollerGridView) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rbAipai = (RadioButton) bindings[5];
        this.rbJiawen = (RadioButton) bindings[6];
        this.rbKuaizhap = (RadioButton) bindings[4];
        this.rgBojianType = (RadioGroup) bindings[3];
        this.titleJiawen = (LinearLayout) bindings[7];
        setRootTag(root);
        // Triggers a first pass with no presenter, so btnPublish starts with its click listener
        // set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // For example, a binding created and then given a presenter goes from 0x2 to 0x3.
                // The following pass handles both bits at once and leaves 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, between a setPresenter or invalidateAll
            // and the pass that consumes the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the single variable accepted. The cast throws ClassCastException if a different
        // object type is supplied under that id.
        if (6 == variableId) {
            setPresenter((PublishBojianFragment.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable PublishBojianFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // The rebind request follows the property notification, so observers of id 6 hear about
        // the change before the new listener is attached.
        super.requestRebind();
    }
    @Nullable
    public PublishBojianFragment.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this callback never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken and cleared under the same lock that setPresenter uses for its
            // OR, so no flag is dropped between the two steps.
            mDirtyFlags = 0;
        }
        PublishBojianFragment.Presenter presenter = mPresenter;
        View.OnClickListener presenterOnViewClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Skipping this block when the presenter is null leaves the local listener null,
                // which unhooks btnPublish below.
                if (presenter != null) {
                    // read presenter::onViewClicked
                    if (this.mPresenterOnViewClickedAndroidViewViewOnClickListener == null) {
                        this.mPresenterOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // The cached listener is reused across passes; only the presenter it calls is
                    // replaced.
                    presenterOnViewClickedAndroidViewViewOnClickListener = this.mPresenterOnViewClickedAndroidViewViewOnClickListener.setValue(presenter);
                    // read presenter.onViewClicked(view)
                }
            // Only the publish button is wired. The inner LinearLayout at slot 1 and the
            // id-located views get no listener from this class.
            this.btnPublish.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PublishBojianFragment.Presenter value;
        public OnClickListenerImpl setValue(PublishBojianFragment.Presenter value) {
            this.value = value;
            // A null presenter makes this return null, so the caller clears the listener rather
            // than attaching one that would call nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The view passed in is always btnPublish, since that is the only view this listener
            // is attached to here.
            this.value.onViewClicked(arg0);
        }
    }
	// static methods
    @NonNull
    public static FragmentPublishBojianBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPublishBojianBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPublishBojianBinding>inflate(inflater, R.layout.fragment_publish_bojian, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPublishBojianBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPublishBojianBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent gives a detached tree, which bind checks by its layout tag
        // before constructing the binding.
        return bind(inflater.inflate(R.layout.fragment_publish_bojian, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPublishBojianBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPublishBojianBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must name this layout exactly; otherwise a RuntimeException reports the tag that
        // was found and no binding is made.
        if (!"layout/fragment_publish_bojian_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPublishBojianBinding(bindingComponent, view);
    }
/* flag mapping
    flag 0 (0x1L): presenter
    flag 1 (0x2L): null
flag mapping end*/
}
