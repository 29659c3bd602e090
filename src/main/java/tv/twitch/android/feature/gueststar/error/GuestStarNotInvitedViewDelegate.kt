/*
 * Renders the not-invited screen and reports clicks: the same button either opens the host channel
 * or exits, depending on whether state holds a host channel. Portrait and landscape constraint
 * sets are cloned from layout resources at construction. One of them is applied to the inner
 * container at init and again on every configuration change.
 */
package tv.twitch.android.feature.gueststar.error

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.feature.gueststar.R.layout
import tv.twitch.android.feature.gueststar.databinding.GuestStarNotInvitedLayoutBinding
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel

class GuestStarNotInvitedViewDelegate(
    inflater: LayoutInflater,
    container: ViewGroup?,
    private val viewBinding: GuestStarNotInvitedLayoutBinding = GuestStarNotInvitedLayoutBinding.inflate(inflater, container, false)
) : RxViewDelegate<GuestStarNotInvitedPresenter.State, GuestStarNotInvitedViewDelegate.Event>(
    viewBinding.root
) {

    /**
     * Cloned once from the layout resource and reused on each orientation change.
     */
    private val portraitConstraints = ConstraintSet().apply {
        clone(
            context,
            layout.guest_star_not_invited_layout_port
        )
    }

    private val landscapeContraints = ConstraintSet().apply {
        clone(
            context,
            layout.guest_star_not_invited_layout_land
        )
    }

    /**
     * Runs after both constraint sets are initialised, because Kotlin runs property initialisers
     * and init blocks in declaration order.
     */
    init {
        setConstraintsForExp()
    }

    sealed class Event : ViewDelegateEvent {
        data class GoToHostChannelClicked(val hostChannel: GuestStarUserModel) : Event()
        object ExitGuestStar : Event()
    }

    private fun setConstraintsForExp() {
        // Chooses a set by the current orientation (a landscape context gets the landscape
        // constraints), then applies it to the container's root view.
        if (Experience.isLandscape(context)) {
            landscapeContraints
        } else {
            portraitConstraints
        }.applyTo(viewBinding.guestStarNotInvitedLayoutContainer.root)
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        setConstraintsForExp()
    }

    override fun render(state: GuestStarNotInvitedPresenter.State) {
        // The listener is reset on each render so it captures the latest state; with a host
        // channel it sends GoToHostChannelClicked, and with null it sends ExitGuestStar.
        viewBinding.guestStarNotInvitedLayoutContainer.guestStarNotInvitedChannelNavigate.setOnClickListener {
            state.hostChannel?.let {
                pushEvent(Event.GoToHostChannelClicked(it))
            } ?: run {
                pushEvent(Event.ExitGuestStar)
            }
        }

        // The label mirrors the click action: the channel navigation string formatted with the
        // host's internationalized display name, or the exit string when there is no host channel.
        viewBinding.guestStarNotInvitedLayoutContainer.guestStarNotInvitedChannelNavigate.text =
            state.hostChannel?.let {
                context.getString(
                    string.guest_star_end_call_channel_navigate,
                    DisplayNameFormatter.internationalizedDisplayName(
                        context,
                        it.displayName,
                        it.userName
                    )
                )
            } ?: run {
                context.getString(
                    string.guest_star_exit_guest_star
                )
            }
    }
}
