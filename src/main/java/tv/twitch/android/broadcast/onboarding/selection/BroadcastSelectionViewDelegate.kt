/*
 * Binds the broadcast selection layout to presenter State and turns user actions into Events. The
 * IRL and games buttons push their events directly. A clickable span in the guidelines disclaimer
 * pushes CommunityGuidelinesClicked, but only for the guidelines link. render sets the IRL
 * button's enabled flag, arrow visibility and description text from one boolean.
 */
package tv.twitch.android.broadcast.onboarding.selection

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.ui.elements.span.handleClickableSpans

class BroadcastSelectionViewDelegate constructor(context: Context, root: View)
    : RxViewDelegate<BroadcastSelectionPresenter.State, BroadcastSelectionViewDelegate.Event>(context, root) {
    /**
     * Looked up once at construction. Each id must exist under root, or the null result fails when
     * assigned to the non-null property.
     */
    private val streamIrlButton: ViewGroup = root.findViewById(R.id.stream_irl)
    private val streamIrlArrow: ImageView = root.findViewById(R.id.stream_irl_arrow)
    private val streamIrlDescription: TextView = root.findViewById(R.id.stream_irl_description)
    private val streamGamesButton: ViewGroup = root.findViewById(R.id.stream_games)
    private val guidelinesTextView: TextView = root.findViewById(R.id.follow_community_guidelines)

    init {
        streamIrlButton.setOnClickListener { pushEvent(Event.StreamIrlClicked) }
        streamGamesButton.setOnClickListener { pushEvent(Event.StreamGamesClicked) }
        val disclaimerText = context.getString(tv.twitch.android.core.strings.R.string.follow_community_guidelines)

        // Each tapped span reports its URL. Any URL other than the guidelines page is ignored, so
        // other links in the text push no event.
        guidelinesTextView.handleClickableSpans(disclaimerText) {
            if (it == "https://www.twitch.tv/p/legal/community-guidelines/") {
                pushEvent(Event.CommunityGuidelinesClicked)
            }
        }
    }

    override fun render(state: BroadcastSelectionPresenter.State) {
        // A disabled button ignores clicks, so no StreamIrlClicked is pushed while IRL is
        // unavailable.
        streamIrlButton.isEnabled = state.isIrlBroadcastingEnabled
        streamIrlArrow.visibilityForBoolean(state.isIrlBroadcastingEnabled)
        // For example, State(false) selects the disabled description string.
        streamIrlDescription.text = context.getString(if (state.isIrlBroadcastingEnabled) {
            tv.twitch.android.core.strings.R.string.broadcast_stream_irl_description
        } else {
            tv.twitch.android.core.strings.R.string.broadcast_stream_irl_disabled_description
        })
    }

    // Braces end the empty companion here; without them the parser reads the next word,
    // `sealed`, as the companion's name.
    companion object {}

    /**
     * Sealed, so the presenter's when over events covers all three cases.
     */
    sealed class Event : ViewDelegateEvent {
        object CommunityGuidelinesClicked : Event()
        object StreamIrlClicked : Event()
        object StreamGamesClicked : Event()
    }
}
