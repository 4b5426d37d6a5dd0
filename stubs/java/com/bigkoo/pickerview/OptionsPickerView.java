/**
 * Stand-in for pickerview's OptionsPickerView (bigkoo pickerview, not served for the support
 * library): one to three linked columns. The second list is indexed by the first column's choice
 * and the third by the first two, so changing a column refills the ones to its right. Items are
 * shown by getPickerViewText() for IPickerViewData, else by toString(); submit hands the three
 * indexes to the listener.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Params params;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.params = new Params(context);
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            params.title = title;
            return this;
        }

        public Builder setDividerColor(int color) {
            params.dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            params.textColorCenter = color;
            return this;
        }

        public Builder setContentTextSize(int sizeSp) {
            params.contentTextSize = sizeSp;
            return this;
        }

        public Builder setCancelColor(int color) {
            params.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            params.submitColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            params.titleBgColor = color;
            return this;
        }

        public Builder setSubCalSize(int sizeSp) {
            params.subCalSize = sizeSp;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            params.decorView = decorView;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(params, listener);
        }
    }

    private final OnOptionsSelectListener listener;
    private List<?> options1Items = Collections.emptyList();
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;
    private NumberPicker column1, column2, column3;

    private OptionsPickerView(Params params, OnOptionsSelectListener listener) {
        super(params);
        this.listener = listener;
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items != null ? options1Items : Collections.emptyList();
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        removeColumns();
        column1 = addColumn();
        column2 = options2Items != null ? addColumn() : null;
        column3 = options3Items != null ? addColumn() : null;
        column1.setOnValueChangedListener((picker, oldVal, newVal) -> refill(2));
        if (column2 != null) {
            column2.setOnValueChangedListener((picker, oldVal, newVal) -> refill(3));
        }
        refill(1);
    }

    @Override
    protected void onShow() {
        // The lists may have changed since setPicker: show their current contents.
        if (column1 != null) {
            refill(1);
        }
    }

    /** Refills the given column and those to its right, keeping each selection where it still fits. */
    private void refill(int from) {
        if (from <= 1) {
            fill(column1, labels(options1Items), column1.getValue());
        }
        int i1 = column1.getValue();
        if (column2 != null && from <= 2) {
            fill(column2, labels(at(options2Items, i1)), column2.getValue());
        }
        int i2 = column2 != null ? column2.getValue() : 0;
        if (column3 != null) {
            List<?> thirds = options3Items != null && i1 < options3Items.size()
                    ? at(options3Items.get(i1), i2) : null;
            fill(column3, labels(thirds), column3.getValue());
        }
    }

    private static List<?> at(List<? extends List<?>> lists, int index) {
        return lists != null && index < lists.size() ? lists.get(index) : null;
    }

    private static String[] labels(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
            labels[i] = text != null ? text : "";
        }
        return labels;
    }

    @Override
    protected void onSubmit(View submitView) {
        if (listener == null || column1 == null || options1Items.isEmpty()) {
            return;
        }
        listener.onOptionsSelect(column1.getValue(), column2 != null ? column2.getValue() : 0,
                column3 != null ? column3.getValue() : 0, submitView);
    }
}
