/*
 * Builds the live-guests panel: it inflates the layout, creates a content list inside the guests
 * container and sends dismiss taps out as events. Callers fill the list through setAdapter and can
 * reach the request button's delegate directly. State wraps the guest list and bases equality on
 * that list alone.
 */
package tv.twitch.android.shared.gueststar

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate

class GuestStarLiveGuestsViewDelegate(context: Context) :
    RxViewDelegate<GuestStarLiveGuestsViewDelegate.State, GuestStarLiveGuestsViewDelegate.Event>(
        context,
        LayoutInflater.from(context).inflate(R.layout.guest_star_live_guests_layout, null, false)
    ) {
    private val guestsContainer: FrameLayout = findView(R.id.guests_container)
    private val dismissButton: ImageView = findView(R.id.dismiss_button)
    /**
     * This must stay declared after guestsContainer, because property initializers run in
     * declaration order and the list is built inside that container; moving it earlier would read
     * an uninitialized field.
     */
    private val guestsListViewDelegate: ContentListViewDelegate = createGuestsListViewDelegate()

    val requestButtonViewDelegate = GuestStarRequestButtonViewDelegate(findView(R.id.request_button))

    init {
        dismissButton.setOnClickListener {
            pushEvent(Event.DismissEvent)
        }
    }

    private fun createGuestsListViewDelegate(): ContentListViewDelegate {
        val layoutInflater = LayoutInflater.from(context)
        val listViewDelegate = ContentListViewDelegate.createDefaultList(layoutInflater, guestsContainer)
        // Places the list's root view inside guestsContainer, first removing it from any parent it
        // already has.
        listViewDelegate.removeFromParentAndAddTo(guestsContainer)
        listViewDelegate.setGridViewId(tv.twitch.android.core.resources.R.id.guest_star_guests_gridview)

        return listViewDelegate
    }

    override fun render(state: State) {
    }

    /**
     * The rows shown in the guest list come from this adapter.
     */
    fun setAdapter(adapter: TwitchAdapter) {
        guestsListViewDelegate.setAdapter(adapter)
    }

    sealed class Event : ViewDelegateEvent {
        object DismissEvent : Event()
    }

    /**
     * Equality, hash and text form all rest only on the guest list, so two states holding equal
     * lists compare equal.
     */
    class State(private val guests: List<GuestStarUserModel>) : ViewDelegateState {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false
            return guests == other.guests
        }

        override fun hashCode(): Int {
            return guests.hashCode()
        }

        override fun toString(): String {
            return "State(guests=$guests)"
        }
    }
}
