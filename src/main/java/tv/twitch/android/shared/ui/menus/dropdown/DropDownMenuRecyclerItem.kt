/*
 * A recycler item that shows a DropDownMenuModel as an optional header, an optional action button
 * and a spinner. On binding, it sets each view's visibility from which model fields are present,
 * attaches the model's array adapter to the spinner, forwards selections to the model's optional
 * selection callback by position, and then applies the model's selected option. A generator
 * creates the view holder that looks up the views in the layout.
 */
package tv.twitch.android.shared.ui.menus.dropdown

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.ui.menus.R

class DropDownMenuRecyclerItem<T> constructor(
    context: Context,
    dropDownMenuModel: DropDownMenuModel<T>
) : ModelRecyclerAdapterItem<DropDownMenuModel<T>>(context, dropDownMenuModel) {

    override fun getViewHolderResId(): Int {
        return R.layout.drop_down_menu_recycler_item
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Any other holder type is left untouched.
        if (viewHolder !is DropDownMenuViewHolder) return

        when {
            // The button appears only when both the text and the listener exist; text with no
            // listener hides it.
            model.auxiliaryText != null && model.clickListener != null -> {
                viewHolder.button.visibility = View.VISIBLE
                viewHolder.button.text = model.auxiliaryText
                viewHolder.button.setOnClickListener(model.clickListener)
            }
            else -> viewHolder.button.visibility = View.GONE
        }

        when {
            // The header stays visible if either text is present, and each text view then handles
            // its own null value.
            model.primaryText != null || model.secondaryText != null -> {
                viewHolder.header.visibility = View.VISIBLE
                viewHolder.title.setTextAndVisibilityIfValid(model.primaryText)
                viewHolder.description.setTextAndVisibilityIfValid(model.secondaryText)
            }
            else -> viewHolder.header.visibility = View.GONE
        }

        // This is set on the model's shared array adapter on every bind, before the adapter is
        // attached to the spinner.
        model.arrayAdapter.setDropDownViewResource(tv.twitch.android.core.resources.R.layout.twitch_spinner_dropdown_item)
        viewHolder.dropdown.adapter = model.arrayAdapter
        viewHolder.dropdown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // With no selection callback on the model, selections are ignored; the callback
                // receives the model itself along with the position.
                model.dropDownMenuItemSelection?.onDropDownItemSelected(model, position)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        // View holders are reused, so each bind restores the spinner position stored in the model.
        viewHolder.dropdown.setSelection(model.selectedOption)
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> DropDownMenuViewHolder(view) }
    }

    /**
     * The views are looked up once when the holder is created and reused on later binds.
     */
    class DropDownMenuViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        internal val dropdown: Spinner = view.findViewById(R.id.spinner)
        internal val button: TextView = view.findViewById(R.id.button)
        internal val header: ViewGroup = view.findViewById(R.id.header)
        internal val title: TextView = view.findViewById(R.id.menu_item_title)
        internal val description: TextView = view.findViewById(R.id.menu_item_description)
    }
}
