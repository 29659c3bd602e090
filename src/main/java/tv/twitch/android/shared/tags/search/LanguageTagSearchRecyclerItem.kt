/*
 * Renders one language choice from the tag search as a recycler row with a name and a checkbox.
 * All input flows through the checkbox: a tap anywhere in the clickable region flips it with an
 * animated transition, and every change to its checked state reports the bound model to the
 * listener.
 */
package tv.twitch.android.shared.tags.search

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.ui.kit.primitives.Checkbox
import tv.twitch.android.shared.tags.R
import tv.twitch.android.shared.tags.search.TagSearchPresenter
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class LanguageTagSearchRecyclerItem(
    context: Context,
    model: TagSearchPresenter.LanguageSelection,
    private val listener: Listener,
    private val transitionHelper: TransitionHelper
) : ModelRecyclerAdapterItem<TagSearchPresenter.LanguageSelection>(context, model) {

    interface Listener {
        fun onTagClicked(selection: TagSearchPresenter.LanguageSelection)
    }

    class TagSearchViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val root: ViewGroup = view.findViewById(R.id.tag_search_result_clickable_region)
        val tagName: TextView = view.findViewById(R.id.tag_search_name)
        val checkbox: Checkbox = view.findViewById(R.id.language_checkbox)
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? TagSearchViewHolder)?.apply {
            // Clear the old listeners, if any, to prevent cascading checks
            checkbox.setOnCheckedChangeListener(null)

            tagName.text = model.languageModel.languageTag.displayName
            // The state is set before the new listener is attached, so restoring the model's
            // selection on a recycled holder does not report a click.
            checkbox.setChecked(model.isSelected)

            // This fires on both check and uncheck, and it passes the bound model rather than the
            // new checked value.
            checkbox.setOnCheckedChangeListener { _, _ ->
                listener.onTagClicked(model)
            }
            root.setOnClickListener {
                // Flipping the box triggers the checkbox listener above, so a row tap and a direct
                // checkbox tap each reach onTagClicked once.
                val isChecked = checkbox.isChecked
                transitionHelper.beginDelayedTransition(itemView)
                checkbox.setChecked(!isChecked)
            }
        }
    }

    override fun getViewHolderResId(): Int {
        return R.layout.language_tag_search_recycler_item
    }

    override fun newViewHolderGenerator() = ViewHolderGenerator(::TagSearchViewHolder)
}
