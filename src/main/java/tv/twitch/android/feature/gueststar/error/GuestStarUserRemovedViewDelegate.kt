/*
 * Inflates the removed-guest screen and turns its exit and report button clicks into events for
 * the presenter. It renders the report button label from the host's names. It also exposes the
 * callout view as a container so the presenter's callout sub-presenter can draw into it.
 */
package tv.twitch.android.feature.gueststar.error

import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.gueststar.databinding.GuestStarUserRemovedScreenBinding

class GuestStarUserRemovedViewDelegate(
    inflater: LayoutInflater,
    container: ViewGroup?,
    private val viewBinding: GuestStarUserRemovedScreenBinding = GuestStarUserRemovedScreenBinding.inflate(
        inflater,
        container,
        /* attachToRoot = */ false
    ),
) : RxViewDelegate<GuestStarUserRemovedPresenter.State, GuestStarUserRemovedViewDelegate.Event>(
    viewBinding.root
) {

    /**
     * Each object is a click with no payload, and the presenter matches them in handleViewEvent.
     */
    sealed class Event : ViewDelegateEvent {
        object ExitGuestStarClicked : Event()
        object ReportHostClicked : Event()
    }

    /**
     * Wraps the callout view so the presenter can pass it to the callout sub-presenter before the
     * base attach.
     */
    internal val calloutContainer: ViewDelegateContainer = viewBinding.guestStarCallout.toContainer()

    init {
        viewBinding.exitGuestStarButton.setOnClickListener {
            pushEvent(Event.ExitGuestStarClicked)
        }

        viewBinding.reportHostButton.setOnClickListener {
            pushEvent(Event.ReportHostClicked)
        }
    }

    /**
     * Builds the report label from the host name that DisplayNameFormatter produces from both
     * displayName and userName.
     */
    override fun render(state: GuestStarUserRemovedPresenter.State) {
        viewBinding.reportHostButton.text = context.getString(
            R.string.guest_star_participant_overflow_menu_report_item,
            DisplayNameFormatter.internationalizedDisplayName(
                context,
                state.hostChannel.displayName,
                state.hostChannel.userName
            )
        )
    }
}
