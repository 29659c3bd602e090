/*
 * Shows one vertical selector model as a RecyclerView row. The adapter builds a ViewHolder from
 * the vertical_selector_recycler_item layout. bindToViewHolder then sizes the row, fills its title
 * and optional thumbnail, and wires a click that pushes OnVerticalClicked through the shared
 * dispatcher. Sizing reads the row's current width and layout params, so it depends on the view's
 * existing layout.
 */
package tv.twitch.android.shared.verticals.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.ViewUtil
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.VerticalSelectorModel
import tv.twitch.android.shared.verticals.R as VerticalsR

class VerticalSelectorRecyclerItem(
    context: Context,
    model: VerticalSelectorModel,
    private val eventDispatcher: EventDispatcher<VerticalSelectorEvent>,
    private val experience: Experience
) : ModelRecyclerAdapterItem<VerticalSelectorModel>(context, model) {

    /**
     * Gets a pixel width from ViewUtil, passing the button-width dimension, the experience, two
     * fractions and the row's current width.
     */
    private fun updateLayoutParams(holder: ViewHolder) {
        val width = ViewUtil.getViewWidthPxByWidthPercent(
            context,
            experience,
            R.dimen.vertical_button_width,
            0.34f,
            0.21f,
            holder.itemView.width
        )
        // Rows whose params are not margin params, null included, keep their size and margins
        // unchanged.
        if (holder.itemView.layoutParams is ViewGroup.MarginLayoutParams) {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).run {
                // A non-positive result leaves the existing width in place.
                if (width > 0) {
                    this.width = width
                }
                topMargin = context.resources.getDimensionPixelSize(R.dimen.default_margin)
                bottomMargin = context.resources.getDimensionPixelSize(R.dimen.default_margin)
                // Assigning the params back is what makes the view lay out again with the new
                // values.
                holder.itemView.layoutParams = this
            }
        }
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ViewHolder) {
            updateLayoutParams(viewHolder)
            viewHolder.title.text = model.displayTitle

            // Both branches set visibility because holders are reused. A row that showed a
            // thumbnail must hide it when the new model has none, and GONE frees its space.
            model.thumbnailResId?.let { thumbnailResId ->
                viewHolder.thumbnail.visibility = View.VISIBLE
                viewHolder.thumbnail.setImageResource(thumbnailResId)
            } ?: run {
                viewHolder.thumbnail.visibility = View.GONE
            }

            // The listener is replaced on every bind, so a recycled row reports its current model.
            viewHolder.itemView.setOnClickListener {
                eventDispatcher.pushEvent(VerticalSelectorEvent.OnVerticalClicked(model))
            }

            viewHolder.itemView.tag = model.trackingRowName
        }
    }

    class ViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val title: TextView = view.findViewById(VerticalsR.id.vertical_title)
        val thumbnail: ImageView = view.findViewById(VerticalsR.id.vertical_thumbnail)
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator(::ViewHolder)

    override fun getViewHolderResId(): Int = VerticalsR.layout.vertical_selector_recycler_item

    companion object
}
