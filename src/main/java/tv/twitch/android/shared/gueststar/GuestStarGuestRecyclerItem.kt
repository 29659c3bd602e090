/*
 * Shows one guest star user as a recycler row with an avatar and a display name, and turns taps on
 * that row into OnGuestClicked events. The item holds the model and the dispatcher. The view
 * holder fills its views from whatever item is bound and, on a click, pushes the bound item's
 * model through that item's dispatcher.
 */
package tv.twitch.android.shared.gueststar

import android.content.Context
import android.view.View
import android.widget.TextView
import javax.inject.Inject
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel

class GuestStarGuestRecyclerItem @Inject constructor(
  context: Context,
  model: GuestStarUserModel,
  private val eventDispatcher: EventDispatcher<OnGuestClicked>,
) : ModelRecyclerAdapterItem<GuestStarUserModel>(context, model) {

  override fun getViewHolderResId() = R.layout.guest_star_guest_recycler_item_layout

  override fun newViewHolderGenerator() = ViewHolderGenerator { view ->
    GuestStarGuestItemViewHolder(view)
  }

  class GuestStarGuestItemViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
    private val profileImage: Avatar = view.findViewById(R.id.profile_image)
    private val displayName: TextView = view.findViewById(R.id.display_name)

    init {
      // The item is looked up when the tap happens rather than captured here, because a holder is
      // reused for different items; if nothing is bound, the tap is ignored.
      view.setOnClickListener {
        val guestRecyclerItem = getBindingDataItem(GuestStarGuestRecyclerItem::class.java)
        guestRecyclerItem?.let {
          it.eventDispatcher.pushEvent(OnGuestClicked(guestRecyclerItem.model))
        }
      }
    }

    override fun onBindDataItem(item: RecyclerAdapterItem) {
      // Binding is skipped when the item is not a GuestStarGuestRecyclerItem, which leaves the
      // previous avatar and name in place.
      to(item, GuestStarGuestRecyclerItem::class.java)?.let { recyclerItem ->
        val guestDetails = recyclerItem.model
        profileImage.setAvatarUrl(guestDetails.profileImageUrl)
        displayName.text = guestDetails.displayName
      }
    }
  }

  data class OnGuestClicked(
    val model: GuestStarUserModel,
  )
}
