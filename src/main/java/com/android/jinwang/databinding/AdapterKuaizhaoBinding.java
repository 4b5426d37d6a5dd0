/*
 * Binds the adapter_kuaizhao layout to a BojianData item. The layout has two LinearLayouts, a
 * title TextView, a picture ImageView and a count TextView, plus header and footer includes with
 * their own bindings. setData stores the item and marks it dirty. executeBindings sets the post
 * title and passes the item to both child bindings, then runs their pending bindings. Header and
 * footer changes arrive through onFieldChange as local fields 0 and 1, and invalidation and
 * pending checks cascade into both children.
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

import com.android.jinwang.R;
import com.android.jinwang.bean.BojianData;

public class AdapterKuaizhaoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has seven slots: 0 to 2 are tagged views, 3 is the header include under view
        // 0, 4 is the footer include under view 1, and 5 and 6 are the picture and count views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
            , new String[] {"layout_bojian_header"}
            , new int[] {3}
            , new int[] {com.android.jinwang.R.layout.layout_bojian_header});
        sIncludes.setIncludes(1
            , new String[] {"layout_bojian_footer"}
            , new int[] {4}
            , new int[] {com.android.jinwang.R.layout.layout_bojian_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pic, 5);
        sViewsWithIds.put(R.id.pic_Num, 6);
    }
    // views
    @Nullable
    public final LayoutBojianFooterBinding footer;
    @Nullable
    public final LayoutBojianHeaderBinding header;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;
  @NonNull
  private final TextView mboundView2;
    @NonNull
    public final ImageView pic;
    @NonNull
    public final TextView picNum;
  // variables
  @Nullable
  private BojianData mData;

  /**
   * Bits: 0x1 header, 0x2 footer, 0x4 data, 0x8 rebind all. The all-ones start is replaced by 0x8
   * when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AdapterKuaizhaoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The two observed local fields are the header and footer bindings, matching cases 0 and 1 in
    // onFieldChange.
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.footer = (LayoutBojianFooterBinding) bindings[4];
        // Once contained, each child's rebind requests go through this parent binding.
        setContainedBinding(this.footer);
        this.header = (LayoutBojianHeaderBinding) bindings[3];
        setContainedBinding(this.header);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
        this.pic = (ImageView) bindings[5];
        this.picNum = (TextView) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x8L;
    }
        // Children are reset too, so their own views rebind along with this layout's views.
        header.invalidateAll();
        footer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // Returns true if this mask or either child has pending work.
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
        // Only variable id 3 is handled; any other id returns false.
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
        // ORed so an earlier header or footer bit survives; 0x2 then setData gives 0x6.
        mDirtyFlags |= 0x4L;
    }
    // Fires a change for property id 3 before the rebind request.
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
              // A header change marks only 0x1; the next pass skips the title and data push but
              // still flushes the header.
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFooter(LayoutBojianFooterBinding Footer, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
              // A footer change marks only 0x2, which is likewise outside the 0xc mask.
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

    // Binds when the item was set or everything was invalidated; 0x6 & 0xc = 0x4, so it binds. A
    // null item leaves the title null, which clears the text.
    if ((dirtyFlags & 0xcL) != 0) {



                    if (data != null) {
                        // read data.postTitle
                        dataPostTitle = data.getPost_title();
                    }
    }
    if ((dirtyFlags & 0xcL) != 0) {

            // The same item reaches both children before they are flushed at the end of this pass.
            this.footer.setData(data);
            this.header.setData(data);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataPostTitle);
    }
    // The children are flushed after receiving the item, so they bind the current data.
    executeBindingsOn(header);
    executeBindingsOn(footer);
  }

    @NonNull
        public static AdapterKuaizhaoBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }

    @NonNull
    public static AdapterKuaizhaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.android.jinwang.R.layout.adapter_kuaizhao, null, false), bindingComponent);
    }


    @NonNull
      public static AdapterKuaizhaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
      }

    @NonNull
      public static AdapterKuaizhaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AdapterKuaizhaoBinding>inflate(inflater, com.android.jinwang.R.layout.adapter_kuaizhao, root, attachToRoot, bindingComponent);
      }


    @NonNull
        public static AdapterKuaizhaoBinding bind(@NonNull View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }

    @NonNull
        public static AdapterKuaizhaoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // The tag must match this layout's root marker; a mismatch or null tag throws.
            if (!"layout/adapter_kuaizhao_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new AdapterKuaizhaoBinding(bindingComponent, view);
        }
  /* flag mapping
      flag 0 (0x1L): header
      flag 1 (0x2L): footer
      flag 2 (0x4L): data
      flag 3 (0x8L): null
    flag mapping end*/
}
