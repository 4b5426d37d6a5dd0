/*
 * Connects the views of the business publishing form to a presenter so that the publish button and
 * the two tappable rows send their clicks to it. Inflating or binding a view runs the constructor,
 * which looks up each view once and stores it in a public field. Setting a presenter flags the
 * binding as dirty and asks for a rebind. The later executeBindings pass wraps the presenter in
 * one reusable click listener and attaches it to the three clickable views, or clears them when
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
import android.widget.TextView;

import com.android.commonlibs.widget.NoScrollerGridView;
import com.android.jinwang.R;
import com.android.jinwang.ui.fragment.discovery.business.PublishBusinessFragment;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public class FragmentPublishBusinessBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots 5–11 of the bindings array; slots 0–4 hold views that are found by
   * their binding tags instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.type, 5);
    sViewsWithIds.put(R.id.loading, 6);
    sViewsWithIds.put(R.id.et_title, 7);
    sViewsWithIds.put(R.id.et_content, 8);
    sViewsWithIds.put(R.id.grid_view, 9);
    sViewsWithIds.put(R.id.content, 10);
    sViewsWithIds.put(R.id.tip_text, 11);
  }
  // views
  @NonNull
  public final TextView btnPublish;
  @NonNull
  public final TextView content;
  @NonNull
  public final LinearLayout contentClick;
  @NonNull
  public final EditText etContent;
  @NonNull
  public final EditText etTitle;
  @NonNull
  public final NoScrollerGridView gridView;
  @NonNull
  public final QMUILoadingView loading;
  @NonNull
  public final TextView tipText;
  @NonNull
  public final TextView type;
  @NonNull
  public final LinearLayout typeClick;
  // variables
  @Nullable
  private PublishBusinessFragment.Presenter mPresenter;
  // listeners
  private OnClickListenerImpl mClickListener;

  /**
   * Bit 0x1 marks a presenter change and bit 0x2 a full rebind. The value starts at -1 (all bits
   * set), and the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout boundView0;
  @NonNull
  private final LinearLayout boundView2;
  public FragmentPublishBusinessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 12 is the array size, so indices 0 to 11 are valid, matching the highest slot of 11 in
    // sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.btnPublish = (TextView) bindings[4];
    // The binding tag is only needed to locate the view during mapping, so it is cleared once the
    // field is set.
    this.btnPublish.setTag(null);
    this.content = (TextView) bindings[10];
    this.contentClick = (LinearLayout) bindings[3];
    this.contentClick.setTag(null);
    this.etContent = (EditText) bindings[8];
    this.etTitle = (EditText) bindings[7];
    this.gridView = (NoScrollerGridView) bindings[9];
    this.loading = (QMUILoadingView) bindings[6];
    this.boundView0 = (FrameLayout) bindings[0];
    this.boundView0.setTag(null);
    this.boundView2 = (LinearLayout) bindings[2];
    this.boundView2.setTag(null);
    this.tipText = (TextView) bindings[11];
    this.type = (TextView) bindings[5];
    this.typeClick = (LinearLayout) bindings[1];
    this.typeClick.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass even if no presenter is ever set; the clickable views then
    // get a null listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so any pending 0x1 bit is absorbed into the full-rebind bit.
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

  /**
   * Only variable id 6 is accepted, and it is cast to the presenter type; any other id leaves
   * state unchanged and returns false.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      setPresenter((PublishBusinessFragment.Presenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(@Nullable PublishBusinessFragment.Presenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of id 6, the same id that setVariable routes here.
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Nullable
  public PublishBusinessFragment.Presenter getPresenter() {
    return mPresenter;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the flags under the lock, so a setPresenter that lands during this pass
      // sets fresh bits and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PublishBusinessFragment.Presenter presenter = mPresenter;
    OnClickListenerImpl presenterOnViewClickedAndroidViewViewOnClickListener = null;

    // Either bit qualifies. For example, the first pass has flags 0x2, and 0x2 & 0x3 = 2, so
    // listeners are refreshed. A later setPresenter gives 0x1, and 0x1 & 0x3 = 1.
    if ((dirtyFlags & 0x3L) != 0) {
    // With a null presenter the listener stays null, so the setOnClickListener calls below clear
    // any earlier listener.
    if (presenter != null) {
        // read presenter::onViewClicked(android.view.View)
        presenterOnViewClickedAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(presenter));
    }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.btnPublish.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.contentClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
      this.typeClick.setOnClickListener(presenterOnViewClickedAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * Holds the presenter that receives clicks; the same listener instance is reused across
     * rebinds.
     */
    private PublishBusinessFragment.Presenter value;
    public OnClickListenerImpl setValue(PublishBusinessFragment.Presenter value) {
      this.value = value;
      // Returns null for a null presenter, so a listener with nothing to call is never attached.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onViewClicked(arg0); 
    }
  }
  @NonNull
  public static FragmentPublishBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentPublishBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentPublishBusinessBinding)DataBindingUtil.<FragmentPublishBusinessBinding>inflate(inflater, R.layout.fragment_publish_business, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentPublishBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentPublishBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, then goes through bind, so the root tag is checked.
    return bind(inflater.inflate(R.layout.fragment_publish_business, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentPublishBusinessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentPublishBusinessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root view must carry this layout's tag; a view from any other layout fails here instead
    // of at a bad cast during mapping.
    if (!"layout/fragment_publish_business_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentPublishBusinessBinding(bindingComponent, view);
  }

}
