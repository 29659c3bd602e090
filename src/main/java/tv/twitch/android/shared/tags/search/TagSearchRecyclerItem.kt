/*
 * Binds one curated tag to a recycler row showing its name, an info button and a selection toggle.
 * The item keeps its own selection flag, set at construction; tapping the selector flips it,
 * animates the row and reports the new value through the Listener, while the info button only
 * passes the tag to the listener. The nested view holder looks up the row's views once and swaps
 * the selector icon between a check and an empty circle.
 */
package tv.twitch.android.shared.tags.search

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.shared.tags.R
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.core.resources.R as CoreResourcesR

class TagSearchRecyclerItem(
    context: Context,
    model: CuratedTag,
    private val listener: Listener,
    private var isSelected: Boolean,
    private val transitionHelper: TransitionHelper
) :
    ModelRecyclerAdapterItem<CuratedTag>(context, model) {

    interface Listener {
        fun onTagInfoRequested(tag: CuratedTag)
        fun onTagSelectionChanged(tag: CuratedTag, isSelected: Boolean)
    }

    override fun getViewHolderResId(): Int = R.layout.tag_stream_info_search_view

    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { view: View ->
        TagSearchViewHolder(view)
    }

    class TagSearchViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val selector: ViewGroup = view.findViewById(R.id.tag_search_select_tag)
        val tagName: TextView = view.findViewById(R.id.tag_search_name)
        val tagInfo: ImageView = view.findViewById(R.id.tag_search_info)
        private val selectorImage: ImageView = view.findViewById(R.id.tag_search_selector)

        fun resolveImage(isSelected: Boolean) {
            selectorImage.setImageResource(if (isSelected) CoreResourcesR.drawable.ic_signup_check else CoreResourcesR.drawable.ic_unfilled_circle_purple)
        }
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? TagSearchViewHolder)?.let {
            it.tagInfo.setOnClickListener { listener.onTagInfoRequested(model) }
            it.tagName.text = model.displayName
            it.resolveImage(isSelected)
            it.selector.setOnClickListener { _ ->
                isSelected = !isSelected
                // The transition starts before the icon change so that the swap is animated.
                transitionHelper.beginDelayedTransition(it.itemView)
                it.resolveImage(isSelected)
                listener.onTagSelectionChanged(model, isSelected)
            }
        }
    }
}
