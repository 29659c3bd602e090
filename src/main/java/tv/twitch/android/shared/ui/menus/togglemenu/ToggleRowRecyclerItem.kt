/*
 * Shows a ToggleRowModel as a RecyclerView row and turns taps on its switch into events of the
 * caller's type. The adapter inflates toggle_menu_recycler_item and wraps it in
 * ToggleRowViewHolder through the generator. It then calls bindToViewHolder, which copies the
 * model's fields onto the cached views. A tap wraps the model's dataModel and the switch's new
 * checked state in ToggleRowValueToggled, maps it with transformToEvent and pushes the result to
 * eventDispatcher.
 */
package tv.twitch.android.shared.ui.menus.togglemenu

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.ui.menus.R

/**
 * T is the row's payload type and E is the event type the dispatcher expects; transformToEvent
 * bridges the two.
 */
class ToggleRowRecyclerItem<T : Any, E : Any>(
    context: Context,
    model: ToggleRowModel<T>,
    private val eventDispatcher: EventDispatcher<E>,
    private val transformToEvent: (event: ToggleRowValueToggled<T>)-> E
) : ModelRecyclerAdapterItem<ToggleRowModel<T>>(
    context,
    model
) {
    override fun getViewHolderResId(): Int {
        return R.layout.toggle_menu_recycler_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> ToggleRowViewHolder(view) }
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Other holder types are ignored, so binding a mismatched holder leaves it untouched.
        if(viewHolder !is ToggleRowViewHolder) return
        viewHolder.toggle.apply {
            isEnabled = model.isEnabled
            isChecked = model.toggleState
            setOnClickListener {
                // CompoundButton toggles its checked state before it calls the click listener, so
                // isChecked here is the new value; for example, it is true after tapping an
                // unchecked switch.
                eventDispatcher.pushEvent(transformToEvent(ToggleRowValueToggled(model.dataModel, viewHolder.toggle.isChecked)))
            }
        }
        viewHolder.title.setTextAndVisibilityIfValid(model.primaryText)
        viewHolder.description.setTextAndVisibilityIfValid(model.secondaryText)
        viewHolder.summary.setTextAndVisibilityIfValid(model.auxiliaryText)
        model.icon?.let { icon ->
            viewHolder.icon.apply {
                visibility = View.VISIBLE
                setImageDrawable(model.icon)
            }
        } ?: run { viewHolder.icon.visibility = View.GONE }

        if(!model.includeBackground) {
            viewHolder.rootView.background = null
        }

        viewHolder.pill.setTextAndVisibilityIfValid(model.pillText)
        model.pillColor?.let { viewHolder.pill.setBackgroundColor(it) }
        model.pillTextColor?.let { viewHolder.pill.setTextColor(it) }

        viewHolder.title.setOnClickListener{ model.titleClickListener?.invoke() }
        // setOnClickListener marks the view clickable, so these lines set clickability and focus
        // back to false when the model has no title listener.
        viewHolder.title.isClickable = model.titleClickListener != null
        viewHolder.title.isFocusable = model.titleClickListener != null
    }

    class ToggleRowViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        internal val rootView: View = view.findViewById(R.id.menu_item_root_view)
        internal val title: TextView = view.findViewById(R.id.menu_item_title)
        internal val description: TextView = view.findViewById(R.id.menu_item_description)
        internal val toggle: SwitchCompat = view.findViewById(R.id.toggle)
        internal val summary: TextView = view.findViewById(R.id.section_summary)
        internal val icon: ImageView = view.findViewById(R.id.icon)
        internal val pill: TextView = view.findViewById(R.id.pill)
    }
}
