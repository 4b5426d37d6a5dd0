/*
 * Data binding class for the rich-text editing fragment layout, holding typed references to the
 * toolbar image buttons, the editor, two text buttons and the horizontal scroll view that holds
 * the toolbar. The static table maps each view id to a slot in the array that mapBindings fills
 * from the view tree, and the constructor copies those slots into final fields. The layout
 * declares no variables or observable fields, so the dirty flags only track a pending rebind
 * request and executeBindings just clears it. Every inflate and bind factory ends in the
 * constructor, either through DataBindingUtil or through bind's tag check.
 */
package com.android.commonlibs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.commonlibs.R;

import jp.wasabeef.richeditor.RichEditor;

public class FragmentRichEditBinding extends ViewDataBinding {
  /**
   * No included layouts, so mapBindings has no nested bindings to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view id to slot index; slot 0 is left for the root RelativeLayout, which is found through
   * its tag instead, so indices run 1 to 31 and the array needs 32 entries.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.style_layout, 1);
    sViewsWithIds.put(R.id.action_undo, 2);
    sViewsWithIds.put(R.id.action_redo, 3);
    sViewsWithIds.put(R.id.action_bold, 4);
    sViewsWithIds.put(R.id.action_italic, 5);
    sViewsWithIds.put(R.id.action_subscript, 6);
    sViewsWithIds.put(R.id.action_superscript, 7);
    sViewsWithIds.put(R.id.action_strikethrough, 8);
    sViewsWithIds.put(R.id.action_underline, 9);
    sViewsWithIds.put(R.id.action_heading1, 10);
    sViewsWithIds.put(R.id.action_heading2, 11);
    sViewsWithIds.put(R.id.action_heading3, 12);
    sViewsWithIds.put(R.id.action_heading4, 13);
    sViewsWithIds.put(R.id.action_heading5, 14);
    sViewsWithIds.put(R.id.action_heading6, 15);
    sViewsWithIds.put(R.id.action_txt_color, 16);
    sViewsWithIds.put(R.id.action_bg_color, 17);
    sViewsWithIds.put(R.id.action_indent, 18);
    sViewsWithIds.put(R.id.action_outdent, 19);
    sViewsWithIds.put(R.id.action_align_left, 20);
    sViewsWithIds.put(R.id.action_align_center, 21);
    sViewsWithIds.put(R.id.action_align_right, 22);
    sViewsWithIds.put(R.id.action_insert_bullets, 23);
    sViewsWithIds.put(R.id.action_insert_numbers, 24);
    sViewsWithIds.put(R.id.action_blockquote, 25);
    sViewsWithIds.put(R.id.action_insert_image, 26);
    sViewsWithIds.put(R.id.action_insert_link, 27);
    sViewsWithIds.put(R.id.action_insert_checkbox, 28);
    sViewsWithIds.put(R.id.editor, 29);
    sViewsWithIds.put(R.id.add_pic_btn, 30);
    sViewsWithIds.put(R.id.complete_btn, 31);
  }
  // views
  @NonNull
  public final ImageButton actionAlignCenter;
  @NonNull
  public final ImageButton actionAlignLeft;
  @NonNull
  public final ImageButton actionAlignRight;
  @NonNull
  public final ImageButton actionBgColor;
  @NonNull
  public final ImageButton actionBlockquote;
  @NonNull
  public final ImageButton actionBold;
  @NonNull
  public final ImageButton actionHeading1;
  @NonNull
  public final ImageButton actionHeading2;
  @NonNull
  public final ImageButton actionHeading3;
  @NonNull
  public final ImageButton actionHeading4;
  @NonNull
  public final ImageButton actionHeading5;
  @NonNull
  public final ImageButton actionHeading6;
  @NonNull
  public final ImageButton actionIndent;
  @NonNull
  public final ImageButton actionInsertBullets;
  @NonNull
  public final ImageButton actionInsertCheckbox;
  @NonNull
  public final ImageButton actionInsertImage;
  @NonNull
  public final ImageButton actionInsertLink;
  @NonNull
  public final ImageButton actionInsertNumbers;
  @NonNull
  public final ImageButton actionItalic;
  @NonNull
  public final ImageButton actionOutdent;
  @NonNull
  public final ImageButton actionRedo;
  @NonNull
  public final ImageButton actionStrikethrough;
  @NonNull
  public final ImageButton actionSubscript;
  @NonNull
  public final ImageButton actionSuperscript;
  @NonNull
  public final ImageButton actionTxtColor;
  @NonNull
  public final ImageButton actionUnderline;
  @NonNull
  public final ImageButton actionUndo;
  @NonNull
  public final TextView addPicBtn;
  @NonNull
  public final TextView completeBtn;
  @NonNull
  public final RichEditor editor;
  @NonNull
  public final HorizontalScrollView styleLayout;
  /**
   * Root view from slot 0; its layout tag is cleared in the constructor.
   */
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts with all bits set (-1), so a binding is pending until the first executeBindings;
   * afterwards only bit 0x1 is ever set.
   */
  private long mDirtyFlags = -1L;
  public FragmentRichEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      super(bindingComponent, root, 0);
      // Slot numbers match sViewsWithIds, e.g. R.id.editor was put at 29, so bindings[29] is cast
      // to RichEditor; a view of another type under one of these ids would throw
      // ClassCastException here.
      final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
      this.actionAlignCenter = (ImageButton) bindings[21];
      this.actionAlignLeft = (ImageButton) bindings[20];
      this.actionAlignRight = (ImageButton) bindings[22];
      this.actionBgColor = (ImageButton) bindings[17];
      this.actionBlockquote = (ImageButton) bindings[25];
      this.actionBold = (ImageButton) bindings[4];
      this.actionHeading1 = (ImageButton) bindings[10];
      this.actionHeading2 = (ImageButton) bindings[11];
      this.actionHeading3 = (ImageButton) bindings[12];
      this.actionHeading4 = (ImageButton) bindings[13];
      this.actionHeading5 = (ImageButton) bindings[14];
      this.actionHeading6 = (ImageButton) bindings[15];
      this.actionIndent = (ImageButton) bindings[18];
      this.actionInsertBullets = (ImageButton) bindings[23];
      this.actionInsertCheckbox = (ImageButton) bindings[28];
      this.actionInsertImage = (ImageButton) bindings[26];
      this.actionInsertLink = (ImageButton) bindings[27];
      this.actionInsertNumbers = (ImageButton) bindings[24];
      this.actionItalic = (ImageButton) bindings[5];
      this.actionOutdent = (ImageButton) bindings[19];
      this.actionRedo = (ImageButton) bindings[3];
      this.actionStrikethrough = (ImageButton) bindings[8];
      this.actionSubscript = (ImageButton) bindings[6];
      this.actionSuperscript = (ImageButton) bindings[7];
      this.actionTxtColor = (ImageButton) bindings[16];
      this.actionUnderline = (ImageButton) bindings[9];
      this.actionUndo = (ImageButton) bindings[2];
      this.addPicBtn = (TextView) bindings[30];
      this.completeBtn = (TextView) bindings[31];
      this.editor = (RichEditor) bindings[29];
      this.mboundView0 = (RelativeLayout) bindings[0];
      // Clears the layout tag that bind checked, before setRootTag stores this binding on the root
      // so the view can be mapped back to it.
      this.mboundView0.setTag(null);
      this.styleLayout = (HorizontalScrollView) bindings[1];
      setRootTag(root);
      // Marks the binding dirty and schedules a rebind, which here only clears the flags.
      invalidateAll();
  }
  @Override
  public void invalidateAll() {
      synchronized(this) {
              mDirtyFlags = 0x1L;
      }
      requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          // True from construction or invalidateAll until executeBindings next runs.
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Stores nothing and returns true for any id, since the layout has no variables.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change ever triggers a rebind.
    return false;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Read and cleared under the lock, so a concurrent invalidateAll is either taken now or
        // left for the next pass; the copy is not used further because nothing is bound.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
  }
  @NonNull
  public static FragmentRichEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentRichEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout, reads its root tag and ends in this class's
    // constructor; the layout resource comes from the com.android.jinwang R class, not
    // com.android.commonlibs.R.
    return (FragmentRichEditBinding)DataBindingUtil.<FragmentRichEditBinding>inflate(inflater, com.android.jinwang.R.layout.fragment_rich_edit, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentRichEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentRichEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so no parent LayoutParams are applied, then passes the view
    // through bind's tag check.
    return bind(inflater.inflate(com.android.jinwang.R.layout.fragment_rich_edit, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentRichEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentRichEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects any view whose tag is not this layout's root tag, such as a view inflated from
    // another layout, before the constructor casts any slots.
    if (!"layout/fragment_rich_edit_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentRichEditBinding(bindingComponent, view);
  }
}
