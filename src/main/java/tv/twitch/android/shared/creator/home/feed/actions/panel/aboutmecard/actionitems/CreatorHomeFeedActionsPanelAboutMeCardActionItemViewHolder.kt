/*
 * Shows one action item row and reports taps on it. Views are looked up once when the holder is
 * constructed. The click listener is set once in init and reads whichever adapter item is bound at
 * click time, so it stays correct when the holder is recycled for another item.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel.aboutmecard.actionitems

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.ui.kit.primitives.Pill
import tv.twitch.android.shared.creator.home.feed.actions.panel.R

class CreatorHomeFeedActionsPanelAboutMeCardActionItemViewHolder(
    view: View,
    private val selectedActionItemDispatcher: EventDispatcher<CreatorHomeFeedActionsPanelAboutMeCardActionItemModel>
) : AbstractTwitchRecyclerViewHolder(view) {
    private val label: TextView = view.findViewById(R.id.label)
    private val icon: AppCompatImageView = view.findViewById(R.id.icon)
    private val cta: AppCompatImageView = view.findViewById(R.id.cta)
    private val pill: Pill = view.findViewById(R.id.pill)

    init {
        itemView.setOnClickListener {
            // If no item of this adapter type is bound, the click is dropped and no event is
            // pushed.
            getBindingDataItem(CreatorHomeFeedActionsPanelAboutMeCardActionItemAdapterItem::class.java)?.let {
                selectedActionItemDispatcher.pushEvent(it.model)
            }
        }
    }

    override fun onBindDataItem(item: RecyclerAdapterItem) {
        item.to(CreatorHomeFeedActionsPanelAboutMeCardActionItemAdapterItem::class.java)
            ?.model?.let { model ->
                label.text = model.label
                icon.setImageDrawable(model.icon)
                // The call-to-action icon and the completed pill are mutually exclusive. A
                // completed item shows only the pill, and an open item shows only the icon.
                cta.visibility = if (!model.isCompleted) View.VISIBLE else View.GONE
                pill.visibility = if (model.isCompleted) View.VISIBLE else View.GONE
            }
    }
}
