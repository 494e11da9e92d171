/*
 * An ArrayAdapter of strings whose first entry can never be selected, so position zero acts as a
 * spinner placeholder.
 */
package com.zalnenor.clarin365.components

import android.content.Context
import android.widget.ArrayAdapter

class CustomSpinnerAdapter(context: Context, resource: Int, items: Array<String>) :
    ArrayAdapter<String>(context, resource, items) {
    override fun isEnabled(position: Int): Boolean {
        // Disable the first item
        return position != 0
    }
}
