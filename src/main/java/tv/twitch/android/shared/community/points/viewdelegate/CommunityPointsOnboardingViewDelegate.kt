/*
 * Shows the onboarding screen that introduces a streamer's channel points currency. The view
 * inflates its own layout with no parent. render fills the description and learn-more link and
 * turns taps into ConfirmButtonPressed or OnLearnMoreButtonClicked events.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.util.toHtmlSpanned
import tv.twitch.android.core.strings.R as StringsR

class CommunityPointsOnboardingViewDelegate(context: Context)
    : RxViewDelegate<CommunityPointsOnboardingViewDelegate.State,
        CommunityPointsOnboardingViewDelegate.Event>(
        context,
        View.inflate(context, R.layout.community_points_onboarding_screen, null)
) {
    sealed class State : ViewDelegateState {
        data class Onboarding(val streamerName: String, val currencyName: String) : State()
    }

    sealed class Event : ViewDelegateEvent {
        object ConfirmButtonPressed : Event()
        object OnLearnMoreButtonClicked : Event()
    }

    private val description = findView<TextView>(R.id.onboarding_description)
    private val learnMoreButton = findView<TextView>(R.id.onboarding_description_learn_more)
    /**
     * The confirm tap target is this container, so a tap anywhere in the framed area, not only on
     * its label, sends the confirm event.
     */
    private val confirmButtonBackground = findView<FrameLayout>(R.id.confirm_button_container)

    override fun render(state: State) {
        if (state is State.Onboarding) {
            // The format string receives streamerName first and currencyName second, in that
            // order.
            description.text = context.getString(StringsR.string.onboarding_description, state.streamerName, state.currencyName)
            val htmlStringLearnMore = context.getString(StringsR.string.onboarding_description_learn_more)
            // The learn-more string holds HTML markup, which is turned into spans so it shows as
            // formatted text.
            learnMoreButton.text = htmlStringLearnMore.toHtmlSpanned()

            // Listeners are replaced on each render, so only one of each stays attached.
            learnMoreButton.setOnClickListener { pushEvent(Event.OnLearnMoreButtonClicked) }
            confirmButtonBackground.setOnClickListener { pushEvent(Event.ConfirmButtonPressed) }
        }
    }
}
