/*
 * Reports a list item's new checked state with its view and position.
 */
package com.PelviRo.interfaces;

import android.view.View;

public interface OnItemCheckListener {

    void onItemCheck(View v, boolean isChecked, int position);
}
