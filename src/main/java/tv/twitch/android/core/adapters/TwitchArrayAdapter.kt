/*
 * Spinner adapter on top of ArrayAdapter that uses one layout for both the closed view and the
 * drop-down rows. After the superclass binds a row, its text is overwritten with the item's
 * getDisplayString for the view's context.
 */
package tv.twitch.android.core.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import tv.twitch.android.core.resources.R

/**
 * Adapter for displaying "Spinner" components such as a drop down
 */
class TwitchArrayAdapter<T: TwitchArrayAdapterModel>(
    context: Context,
    items: List<T>,
    resource: Int = R.layout.twitch_spinner_dropdown_item) : ArrayAdapter<T>(context, resource, items) {

    init {
        setDropDownViewResource(resource)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        updateTitle(view, position)
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        updateTitle(view, position)
        return view
    }

    private fun updateTitle(view: View, position: Int) {
        val item = getItem(position)
        // A null item or a row whose root is not a TextView keeps the text the superclass bound.
        if (item != null && view is TextView) {
            view.text = item.getDisplayString(view.context)
        }
    }
}
