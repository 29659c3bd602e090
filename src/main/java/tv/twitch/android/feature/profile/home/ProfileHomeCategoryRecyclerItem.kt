/*
 * Shows one game category in the profile home list as box art plus a name, and turns taps into
 * events. The item holds a GameModel and its tracking info. bindToViewHolder copies the model into
 * a ProfileHomeCategoryViewHolder built from the item's layout. A click pushes a CategoryClicked
 * event to the shared event dispatcher, carrying the model, the holder's position and the tracking
 * info.
 */
package tv.twitch.android.feature.profile.home

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.feature.profile.R
import tv.twitch.android.feature.profile.home.ProfileHomeAdapterBinder.ProfileHomeEvent
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.ItemImpressionTrackingInfoProvider
import tv.twitch.android.shared.ui.elements.image.AspectRatioMaintainingNetworkImageWidget

class ProfileHomeCategoryRecyclerItem(
    context: Context,
    model: GameModel,
    override val trackingInfo: ItemImpressionTrackingInfo,
    private val eventDispatcher: EventDispatcher<ProfileHomeEvent>
) : ModelRecyclerAdapterItem<GameModel>(context, model), ItemImpressionTrackingInfoProvider {

    override fun getViewHolderResId(): Int = R.layout.profile_home_category_view

    override fun newViewHolderGenerator() = ViewHolderGenerator { view -> ProfileHomeCategoryViewHolder(view) }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Any other holder type is left untouched, so binding to a holder of a different layout
        // does nothing.
        if (viewHolder !is ProfileHomeCategoryViewHolder) return

        viewHolder.boxArt.setImageURL(model.boxArtUrl)

        viewHolder.categoryName.text = model.displayName

        viewHolder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the item is bound, so it stays
            // current after the list shifts.
            eventDispatcher.pushEvent(
                ProfileHomeEvent.CategoryClicked(
                    model,
                    viewHolder.absoluteAdapterPosition,
                    trackingInfo
                )
            )
        }
    }

    class ProfileHomeCategoryViewHolder(view: View): AbstractTwitchRecyclerViewHolder(view) {
        val boxArt: AspectRatioMaintainingNetworkImageWidget = view.findViewById(R.id.box_art)
        val categoryName: TextView = view.findViewById(R.id.category_name)
    }
}
