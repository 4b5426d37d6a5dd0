/*
 * Binds the adapter_jiawen layout to a BojianData item. The layout has two LinearLayouts, a title
 * TextView, an image grid and two ImageViews, plus a header include and a footer include that each
 * have their own binding. setData records the item and sets a dirty bit. executeBindings then
 * writes the post title into the TextView and hands the same item to both child bindings before
 * flushing them. The children are observed as local fields 0 and 1, and invalidateAll and
 * hasPendingBindings reach both of them.
 */
package com.android.jinwang.databinding;

import android.databinding.DataBindingComponent;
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

import com.android.commonlibs.widget.NoScrollerGridView;
import com.android.jinwang.R;
import com.android.jinwang.bean.BojianData;

public class AdapterJiawenBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has eight binding slots: 0 to 2 are tagged views, 3 and 4 are the header and
        // footer includes placed under views 0 and 1, and 5 to 7 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"layout_bojian_header"}
            , new int[] {3}
            , new int[] {com.android.jinwang.R.layout.layout_bojian_header});
        sIncludes.setIncludes(1
            , new String[] {"layout_bojian_footer"}
            , new int[] {4}
            , new int[] {com.android.jinwang.R.layout.layout_bojian_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_grid, 5);
        sViewsWithIds.put(R.id.pic, 6);
        sViewsWithIds.put(R.id.pic_player, 7);
    }
    // views
    @Nullable
    public final LayoutBojianFooterBinding footer;
    @Nullable
    public final LayoutBojianHeaderBinding header;
    @NonNull
    public final NoScrollerGridView imgGrid;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;
  @NonNull
  private final TextView mboundView2;
    @NonNull
    public final ImageView pic;
    @NonNull
    public final ImageView picPlayer;
  // variables
  @Nullable
  private BojianData mData;

  /**
   * Bits: 0x1 header changed, 0x2 footer changed, 0x4 data set, 0x8 rebind all. All bits start
   * set, and the constructor's invalidateAll narrows the mask to 0x8.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AdapterJiawenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 reserves the two local-field slots that onFieldChange uses for the header (0) and
    // footer (1).
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.footer = (LayoutBojianFooterBinding) bindings[4];
        // Registering each include as contained routes the child's rebind requests through this
        // parent binding.
        setContainedBinding(this.footer);
        this.header = (LayoutBojianHeaderBinding) bindings[3];
        setContainedBinding(this.header);
        this.imgGrid = (NoScrollerGridView) bindings[5];
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
        this.pic = (ImageView) bindings[6];
        this.picPlayer = (ImageView) bindings[7];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x8L;
    }
        // Both children are invalidated as well, so one call forces the whole item, including the
        // includes, to rebind.
        header.invalidateAll();
        footer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // Pending work in either include counts, even when this binding's own mask is zero.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // Variable id 3 goes to setData; any other id returns false, and a non-BojianData object
        // fails the cast.
        if (3 == variableId) {
            setData((BojianData) variable);
        }
        else {
            variableSet = false;
        }

    return variableSet;
  }

  public void setData(@Nullable BojianData Data) {
    this.mData = Data;
    synchronized(this) {
        // ORing keeps other pending bits; for example, a header change (0x1) followed by setData
        // leaves 0x5.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
    @Nullable
    public BojianData getData() {
      return mData;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeHeader((LayoutBojianHeaderBinding) object, fieldId);
        case 1 :
            return onChangeFooter((LayoutBojianFooterBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeader(LayoutBojianHeaderBinding Header, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
              // Only the child's field id 0 counts. Bit 0x1 lies outside the 0xc mask, so the item
              // is not pushed again, but executeBindingsOn still flushes the header.
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFooter(LayoutBojianFooterBinding Footer, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
        }
    java.lang.String dataPostTitle = null;
    com.android.jinwang.bean.BojianData data = mData;

    // 0xc covers data set (0x4) and rebind all (0x8). For example, 0x5 & 0xc = 0x4, so the pass
    // binds, while 0x1 alone gives 0 and skips. A null item leaves the title null.
    if ((dirtyFlags & 0xcL) != 0) {



                    if (data != null) {
                        // read data.postTitle
                        dataPostTitle = data.getPost_title();
                    }
    }
    if ((dirtyFlags & 0xcL) != 0) {

            // Both children receive the same item; they are flushed in this same pass just below,
            // after they have the new data.
            this.footer.setData(data);
            this.header.setData(data);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataPostTitle);
    }
    executeBindingsOn(header);
    executeBindingsOn(footer);
  }

    @NonNull
        public static AdapterJiawenBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }

    @NonNull
    public static AdapterJiawenBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.android.jinwang.R.layout.adapter_jiawen, null, false), bindingComponent);
    }


    @NonNull
      public static AdapterJiawenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
      }

    @NonNull
      public static AdapterJiawenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AdapterJiawenBinding>inflate(inflater, com.android.jinwang.R.layout.adapter_jiawen, root, attachToRoot, bindingComponent);
      }


    @NonNull
        public static AdapterJiawenBinding bind(@NonNull View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }

    @NonNull
        public static AdapterJiawenBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // Rejects a root view inflated from any other layout, including one with a null tag.
            if (!"layout/adapter_jiawen_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new AdapterJiawenBinding(bindingComponent, view);
        }
  /* flag mapping
      flag 0 (0x1L): header
      flag 1 (0x2L): footer
      flag 2 (0x4L): data
      flag 3 (0x8L): null
    flag mapping end*/
}
