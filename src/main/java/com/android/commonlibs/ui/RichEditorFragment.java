/*
 * Fragment hosting a RichEditor with a toolbar of formatting buttons, pre-filled from an HTML
 * argument. newInstance stores the HTML and a toolbar-visibility flag. initUI configures the
 * editor, applies both arguments and wires each toolbar button to its editor command. The
 * add-picture and complete buttons both go to the one listener set by setOnClickListener, which
 * can tell them apart by the View it receives. The host then calls insertImage or getHtml, both of
 * which need initUI to have set mEditor.
 */
package com.android.commonlibs.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.commonlibs.R;
import com.android.commonlibs.base.BaseFragment;
import com.android.commonlibs.databinding.FragmentRichEditBinding;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 富文本编辑器fragment
 */
public class RichEditorFragment extends BaseFragment<FragmentRichEditBinding> {

    protected RichEditor mEditor;
    private View.OnClickListener mOnClickListener;

    public static RichEditorFragment newInstance(String desc, boolean isShowStyle) {
        Bundle args = new Bundle();
        args.putString("desc", desc);
        // Stored as a boxed Boolean through putSerializable; Bundle.getBoolean later reads that
        // same Boolean, so the flag round-trips.
        args.putSerializable("isShowStyle", isShowStyle);
        RichEditorFragment fragment = new RichEditorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rich_edit;
    }

    @Override
    protected void initUI() {
        mEditor = mDataBinding.editor;
        mEditor.setEditorHeight(200);
        mEditor.setEditorFontSize(16);
        mEditor.setEditorFontColor(Color.BLACK);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder(getString(R.string.please_input));

        // getArguments is only set when the fragment comes from newInstance; a null or empty desc
        // leaves the placeholder showing.
        String desc = getArguments().getString("desc");
        if (!TextUtils.isEmpty(desc)) {
            mEditor.setHtml(desc);
        }

        // Defaults to true, so the style toolbar is hidden only when false was passed.
        boolean isShowStyle = getArguments().getBoolean("isShowStyle", true);

        if (!isShowStyle) {
            mDataBinding.styleLayout.setVisibility(View.GONE);
        }

        mEditor.loadCSS("file:///android_asset/editor.css");

        mDataBinding.actionUndo.setOnClickListener(v -> mEditor.undo());

        mDataBinding.actionRedo.setOnClickListener(v -> mEditor.redo());

        mDataBinding.actionBold.setOnClickListener(v -> mEditor.setBold());

        mDataBinding.actionItalic.setOnClickListener(v -> mEditor.setItalic());

        mDataBinding.actionSubscript.setOnClickListener(v -> mEditor.setSubscript());

        mDataBinding.actionSuperscript.setOnClickListener(v -> mEditor.setSuperscript());

        mDataBinding.actionStrikethrough.setOnClickListener(v -> mEditor.setStrikeThrough());

        mDataBinding.actionUnderline.setOnClickListener(v -> mEditor.setUnderline());

        // Heading buttons 1 to 6 pass their level straight to setHeading.
        mDataBinding.actionHeading1.setOnClickListener(v -> mEditor.setHeading(1));

        mDataBinding.actionHeading2.setOnClickListener(v -> mEditor.setHeading(2));

        mDataBinding.actionHeading3.setOnClickListener(v -> mEditor.setHeading(3));

        mDataBinding.actionHeading4.setOnClickListener(v -> mEditor.setHeading(4));

        mDataBinding.actionHeading5.setOnClickListener(v -> mEditor.setHeading(5));

        mDataBinding.actionHeading6.setOnClickListener(v -> mEditor.setHeading(6));

        // Anonymous class instead of a lambda so the button keeps its own toggle: taps alternate
        // red, black, red, starting with red.
        mDataBinding.actionTxtColor.setOnClickListener(new View.OnClickListener() {
            private boolean isChanged;

            @Override
            public void onClick(View v) {
                mEditor.setTextColor(isChanged ? Color.BLACK : Color.RED);
                isChanged = !isChanged;
            }
        });

        // Separate toggle from the text colour: taps alternate yellow, transparent, yellow.
        mDataBinding.actionBgColor.setOnClickListener(new View.OnClickListener() {
            private boolean isChanged;

            @Override
            public void onClick(View v) {
                mEditor.setTextBackgroundColor(isChanged ? Color.TRANSPARENT : Color.YELLOW);
                isChanged = !isChanged;
            }
        });

        mDataBinding.actionIndent.setOnClickListener(v -> mEditor.setIndent());

        mDataBinding.actionOutdent.setOnClickListener(v -> mEditor.setOutdent());

        mDataBinding.actionAlignLeft.setOnClickListener(v -> mEditor.setAlignLeft());

        mDataBinding.actionAlignCenter.setOnClickListener(v -> mEditor.setAlignCenter());

        mDataBinding.actionAlignRight.setOnClickListener(v -> mEditor.setAlignRight());

        mDataBinding.actionBlockquote.setOnClickListener(v -> mEditor.setBlockquote());

        mDataBinding.actionInsertBullets.setOnClickListener(v -> mEditor.setBullets());

        mDataBinding.actionInsertNumbers.setOnClickListener(v -> mEditor.setNumbers());

        // Inserts a fixed image address with a fixed alt text; images chosen by the host go
        // through insertImage(String) instead.
        mDataBinding.actionInsertImage.setOnClickListener(v ->
                mEditor.insertImage("http://images.example/dachshund/image/7.21/7.21_3_thumb.JPG",
                        "dachshund"));

        // Inserts a fixed link with a fixed label.
        mDataBinding.actionInsertLink.setOnClickListener(v ->
                mEditor.insertLink("https://links.example/richeditor", "richeditor"));

        mDataBinding.actionInsertCheckbox.setOnClickListener(v -> mEditor.insertTodo());


        // A null listener makes these taps do nothing; the listener is read at tap time, so it may
        // be set before or after initUI.
        mDataBinding.addPicBtn.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });

        mDataBinding.completeBtn.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });
    }

    /**
     * Nothing to load; all content arrives through the arguments in initUI.
     */
    @Override
    protected void initData() {

    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        mOnClickListener = clickListener;
    }

    public void insertImage(String url) {
        // Focuses the editor before inserting, so the image goes into the editor content.
        mEditor.focusEditor();
        // The current time in milliseconds serves as alt text, so two inserts within the same
        // millisecond share it.
        mEditor.insertImage(url, String.valueOf(System.currentTimeMillis()));
    }

    public String getHtml() {
        return mEditor.getHtml();
    }

    /**
     * Exposes the editor itself so a host can call commands the toolbar lacks; it is null until
     * initUI runs.
     */
    public RichEditor getEditor() {
        return mEditor;
    }
}
