/*
 * A bottom-sheet view that offers one action, unfollowing a channel. The create function inflates
 * the layout and builds the delegate. The render method fills the label with the channel name from
 * the Initialized state. A tap on the button is pushed out as UnfollowClicked to whoever observes
 * the delegate's events.
 */
package tv.twitch.android.feature.profile.profilecard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.profile.R
import tv.twitch.android.core.strings.R as StringsR

class ProfileFollowBottomActionViewDelegate(context: Context, root: View) : RxViewDelegate<ProfileFollowBottomActionViewDelegate.State, ProfileFollowBottomActionViewDelegate.Event>(context, root) {

    sealed class Event : ViewDelegateEvent {
        object UnfollowClicked : Event()
    }

    sealed class State : ViewDelegateState {
        data class Initialized(val channelName: String) : State()
    }

    private val unfollowButton: View = root.findViewById(R.id.unfollow_button)
    private val unfollowText: TextView = root.findViewById(R.id.unfollow_text)

    init {
        // The listener is attached once at construction, so taps are forwarded even before the
        // first render has set the label.
        unfollowButton.setOnClickListener {
            pushEvent(Event.UnfollowClicked)
        }
    }

    override fun render(state: State) {
        when (state) {
            is State.Initialized -> {
                unfollowText.text = context.getString(StringsR.string.unfollow_channel_name, state.channelName)
            }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater): ProfileFollowBottomActionViewDelegate {
            // Inflated with no parent and without attaching, so the caller is responsible for
            // placing the returned root into its container.
            val root = inflater.inflate(R.layout.profile_follow_bottom_view, null, false)
            val context = inflater.context
            return ProfileFollowBottomActionViewDelegate(context, root)
        }
    }
}
