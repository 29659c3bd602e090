/*
 * Binds the call-end layout: a button labelled with the host's name emits ChannelNavigateClicked
 * when tapped. Two ConstraintSets are cloned from separate portrait and landscape layouts at
 * construction. The one that matches the orientation is applied to the root ConstraintLayout at
 * creation and again after every configuration change. render formats the host's name into the
 * button text.
 */
package tv.twitch.android.feature.gueststar.broadcast.callend

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.feature.gueststar.R
import tv.twitch.android.core.strings.R as StringsR

class GuestStarCallEndViewDelegate(
    view: View
) : RxViewDelegate<GuestStarCallEndPresenter.State, GuestStarCallEndViewDelegate.Event>(view) {

    private val parentLayout = view.findViewById<ConstraintLayout>(R.id.guest_star_end_call_layout)
    private val channelNavigateButton = view.findViewById<TextView>(R.id.guest_star_end_call_channel_navigate)

    /**
     * Cloning reads only the constraints from the layout resource, and applyTo later repositions
     * the existing views without inflating them again.
     */
    private val portraitConstraints = ConstraintSet().apply {
        clone(context, R.layout.guest_star_call_end_fragment_port)
    }

    private val landscapeContraints = ConstraintSet().apply {
        clone(context, R.layout.guest_star_call_end_fragment_land)
    }

    init {
        channelNavigateButton.setOnClickListener {
            pushEvent(Event.ChannelNavigateClicked)
        }
        setConstraintsForExp()
    }

    /**
     * Experience.isLandscape chooses the set, and any result that is not landscape falls back to
     * the portrait constraints.
     */
    private fun setConstraintsForExp() {
        when {
            Experience.isLandscape(context) -> landscapeContraints.applyTo(parentLayout)
            else -> portraitConstraints.applyTo(parentLayout)
        }
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        setConstraintsForExp()
    }

    override fun render(state: GuestStarCallEndPresenter.State) {
        // Both the display name and the login are passed to the formatter, and its result is
        // inserted into the button's string resource.
        val displayName = DisplayNameFormatter.internationalizedDisplayName(
            context = context,
            displayName = state.hostChannel.displayName,
            login = state.hostChannel.userName
        )

        channelNavigateButton.text =
            context.getString(StringsR.string.guest_star_end_call_channel_navigate, displayName)
    }

    sealed class Event : ViewDelegateEvent {
        object ChannelNavigateClicked : Event()
    }
}
