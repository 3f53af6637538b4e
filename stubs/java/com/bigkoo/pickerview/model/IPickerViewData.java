package com.bigkoo.pickerview.model;

/** Stand-in for PickerView 3.x's IPickerViewData (picker dialog): an item with the text the picker shows. */
public interface IPickerViewData {
    String getPickerViewText();
}
