/**
 * Stand-in for pickerview's BasePickerView (bigkoo pickerview, not served for the support library):
 * the frame shared by the option and time pickers. A dimmed overlay is added to the activity's
 * content view (or to the view given to setDecorView, or shown in a dialog when there is no
 * activity); at its bottom a panel holds a title bar (cancel, title, submit) and a row of
 * NumberPicker columns.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.R;

public abstract class BasePickerView {

    /** What the builders collect; 0 means "keep the default". */
    public static class Params {
        public final Context context;
        public String title;
        public int dividerColor;
        public int textColorCenter;
        public int contentTextSize;
        public int cancelColor;
        public int submitColor;
        public int titleBgColor;
        public int subCalSize;
        public ViewGroup decorView;

        public Params(Context context) {
            this.context = context;
        }
    }

    protected final Context context;
    protected final Params params;
    private final FrameLayout rootView;
    private final LinearLayout columns;
    private Dialog dialog;

    protected BasePickerView(Params params) {
        this.params = params;
        this.context = params.context;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(params.titleBgColor != 0 ? params.titleBgColor : 0xFFF5F5F5);
        int pad = (int) (16 * density);
        TextView cancel = titleButton(R.string.pickerview_cancel, params.cancelColor, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        if (params.title != null) {
            title.setText(params.title);
        }
        TextView submit = titleButton(R.string.pickerview_submit, params.submitColor, pad);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) (44 * density)));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) (44 * density)));
        panel.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(params.dividerColor != 0 ? params.dividerColor : 0xFFDDDDDD);
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, (int) density)));

        columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        panel.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> dismiss());
        rootView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView titleButton(int textRes, int color, int pad) {
        TextView button = new TextView(context);
        button.setText(textRes);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, 0, pad, 0);
        button.setTextColor(color != 0 ? color : 0xFF057DFF);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, params.subCalSize > 0 ? params.subCalSize : 17);
        return button;
    }

    /** Adds a column to the right of the existing ones. */
    protected NumberPicker addColumn() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            if (params.textColorCenter != 0) {
                picker.setTextColor(params.textColorCenter);
            }
            if (params.contentTextSize > 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        params.contentTextSize, context.getResources().getDisplayMetrics()));
            }
        }
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    protected void removeColumns() {
        columns.removeAllViews();
    }

    /** Puts the labels into a column and selects the index (clamped); an empty list shows one blank row. */
    protected static void fill(NumberPicker picker, String[] labels, int selected) {
        if (labels.length == 0) {
            labels = new String[]{""};
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
        picker.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
    }

    /** Called before the picker appears, to bring the columns up to date. */
    protected void onShow() {
    }

    /** Hands the current choice to the listener; the picker is dismissed afterwards. */
    protected abstract void onSubmit(View submitView);

    public void show() {
        if (isShowing()) {
            return;
        }
        onShow();
        ViewGroup parent = params.decorView;
        if (parent == null) {
            Activity activity = findActivity(context);
            if (activity != null) {
                parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            }
        }
        if (parent != null) {
            parent.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            dialog = new Dialog(context);
            dialog.setContentView(rootView);
            dialog.setOnDismissListener(d -> dismiss());
            dialog.show();
        }
    }

    public void dismiss() {
        Dialog shown = dialog;
        dialog = null;
        if (shown != null) {
            shown.dismiss();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
