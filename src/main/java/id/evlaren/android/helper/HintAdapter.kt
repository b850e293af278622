package id.evlaren.android.helper

import android.content.Context
import android.widget.ArrayAdapter

/**
 * The last item is a hint: the drop-down leaves it out, and setSelection(count) shows it.
 */
class HintAdapter(context: Context, layout: Int, items: List<String>) : ArrayAdapter<String>(context, layout, items) {
    override fun getCount(): Int = super.getCount() - 1
}
