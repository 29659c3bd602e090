/*
 * Binds one ContentLabel to a RecyclerView row. The checkbox shows the label's name and its
 * isEnabled value, and the description shows its localized text. Each user toggle is pushed to the
 * shared EventDispatcher as TagCheckedChanged. The adapter inflates list_item_mature_tag_selection
 * and creates MatureTagSelectionViewHolder through the generator below.
 */
package tv.twitch.android.shared.mature.content.tagselection

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.shared.mature.content.R

/**
 * One content classification label with its description; locked or unselectable labels show
 * their state but cannot be toggled.
 */
class MatureTagSelectionRecyclerItem(
    context: Context,
    model: ContentLabel,
    private val eventDispatcher: EventDispatcher<MatureTagSelectionItemEvent>
) : ModelRecyclerAdapterItem<ContentLabel>(context, model) {

    sealed class MatureTagSelectionItemEvent {
        /**
         * The tag is the model as it was bound, so its isEnabled may be stale; the new state is
         * isChecked.
         */
        data class TagCheckedChanged(val tag: ContentLabel, val isChecked: Boolean) : MatureTagSelectionItemEvent()
    }

    class MatureTagSelectionViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val checkbox: CheckBox = view.findViewById(R.id.mature_tag_selection_checkbox)
        val description: TextView = view.findViewById(R.id.mature_tag_selection_description)
    }

    /**
     * A holder of any other type fails the safe cast, and the row is left unbound.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? MatureTagSelectionViewHolder)?.run {
            // The listener is cleared first so setting the bound value does not echo an event.
            checkbox.setOnCheckedChangeListener(null)
            checkbox.text = model.localizedName
            checkbox.isChecked = model.isEnabled
            // For example, a selectable label that is locked evaluates true && false, so it is
            // disabled, yet it still shows its checked state.
            checkbox.isEnabled = model.isSelectable && !model.isLocked()
            description.text = model.localizedDescription
            // Set last, so only user taps after binding reach the dispatcher; a recycled holder
            // gets a new listener that captures the new model.
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                eventDispatcher.pushEvent(MatureTagSelectionItemEvent.TagCheckedChanged(model, isChecked))
            }
        }
    }

    override fun getViewHolderResId() = R.layout.list_item_mature_tag_selection

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> MatureTagSelectionViewHolder(view) }
    }
}
