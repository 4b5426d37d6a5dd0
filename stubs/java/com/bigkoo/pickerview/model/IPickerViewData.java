/**
 * Stand-in for pickerview's IPickerViewData (bigkoo pickerview, not served for the support
 * library): an item that gives the text a picker column shows for it.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
