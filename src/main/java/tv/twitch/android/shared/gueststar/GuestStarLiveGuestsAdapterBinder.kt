/*
 * Feeds a list of guest models into a TwitchAdapter and exposes taps on them as a Flowable.
 * setItems wraps each model in a new GuestStarGuestRecyclerItem that shares the one injected
 * dispatcher, so events from every row arrive on the stream returned by observeGuestClickEvents.
 */
package tv.twitch.android.shared.gueststar

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel

class GuestStarLiveGuestsAdapterBinder @Inject constructor(
  private val context: FragmentActivity,
  private val eventDispatcher: EventDispatcher<GuestStarGuestRecyclerItem.OnGuestClicked>,
  val adapter: TwitchAdapter
) {

  fun observeGuestClickEvents(): Flowable<GuestStarGuestRecyclerItem.OnGuestClicked> {
    return eventDispatcher.eventObserver()
  }

  fun setItems(items: List<GuestStarUserModel>) {
    val recyclerItems = items.map { guest ->
      GuestStarGuestRecyclerItem(context, guest, eventDispatcher)
    }
    adapter.setAdapterItems(recyclerItems)
  }
}
