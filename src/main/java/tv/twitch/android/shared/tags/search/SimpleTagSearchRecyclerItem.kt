/*
 * Shows one tag as a tappable row in a search list and reports taps to a listener. The adapter
 * item supplies the layout and a generator for TagSearchViewHolder, which looks up the views.
 * bindToViewHolder then fills those views from the tag and shows an info button only for curated
 * tags.
 */
package tv.twitch.android.shared.tags.search

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.models.tags.BrandedContentTag
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.models.tags.MatureTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.tags.R
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class SimpleTagSearchRecyclerItem(
    context: Context, model: Tag,
    private val listener: Listener,
    private val index: Int,
    private val transitionHelper: TransitionHelper
) : ModelRecyclerAdapterItem<Tag>(context, model) {

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // A holder of any other type is ignored and nothing is bound.
        val holder = viewHolder as? TagSearchViewHolder
        holder?.apply {
            // Re-declaring model smart-casts it in each branch, so the CuratedTag branch can pass
            // it to onTagInfoRequested.
            when (val model = model) {
                is CuratedTag -> {
                    // Allow requesting tag info
                    tagInfo.visibilityForBoolean(true)
                    tagInfo.setOnClickListener { listener.onTagInfoRequested(model) }
                }
                is FreeformTag -> {
                    // No info button
                    tagInfo.visibilityForBoolean(false)
                }
                is MatureTag -> {
                    // No info button
                    tagInfo.visibilityForBoolean(false)
                }
                is BrandedContentTag -> {
                    // No info button
                    tagInfo.visibilityForBoolean(false)
                }
            }

            tagName.text = model.displayName

            // Set on every bind, so a recycled holder reports this item's model and index; the
            // transition on itemView is begun before onTagChosen runs.
            root.setOnClickListener {
                transitionHelper.beginDelayedTransition(itemView)
                listener.onTagChosen(model, index)
            }
        }
    }

    /**
     * Implemented by the list's owner; index is the value this item was built with, not the
     * holder's adapter position.
     */
    interface Listener {
        fun onTagInfoRequested(tag: CuratedTag)
        fun onTagChosen(model: Tag, index: Int)
    }

    override fun getViewHolderResId(): Int = R.layout.simple_tag_search_recycler_item

    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator { view -> TagSearchViewHolder(view) }

    /**
     * The views are looked up once per holder and reused across binds.
     */
    class TagSearchViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val root: ViewGroup = view.findViewById(R.id.tag_search_result_clickable_region)
        val tagName: TextView = view.findViewById(R.id.tag_search_name)
        val tagInfo: ImageView = view.findViewById(R.id.tag_search_info)
    }
}
