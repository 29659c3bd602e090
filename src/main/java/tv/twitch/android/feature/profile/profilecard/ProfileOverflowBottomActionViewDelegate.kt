/*
 * Builds the overflow bottom sheet on a profile card. Each button tap becomes an Event pushed on
 * the delegate's Rx stream, so a presenter can react to report, whisper, share or dismiss without
 * touching views. render only fills in the report and whisper labels from the channel name. Click
 * listeners are set once at construction, so taps produce events even before the first render.
 */
package tv.twitch.android.feature.profile.profilecard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R as CoreR
import tv.twitch.android.feature.profile.R

class ProfileOverflowBottomActionViewDelegate(
    context: Context,
    root: View
) : RxViewDelegate<ProfileOverflowBottomActionViewDelegate.State, ProfileOverflowBottomActionViewDelegate.Event>(context, root) {

    data class State(val channelName: String) : ViewDelegateState

    sealed class Event : ViewDelegateEvent {
        object DismissClicked : Event()
        object ReportClicked : Event()
        object WhisperClicked : Event()
        object ShareClicked : Event()
    }

    companion object {
        /**
         * Inflates with a null parent and attachToRoot false, so the returned delegate's view is
         * detached and whoever shows the sheet must add it.
         */
        fun create(inflater: LayoutInflater): ProfileOverflowBottomActionViewDelegate {
            return ProfileOverflowBottomActionViewDelegate(
                inflater.context,
                inflater.inflate(R.layout.profile_extra_options_bottom_view, null, false)
            )
        }
    }

    private val reportButton: View = root.findViewById(R.id.report)
    private val reportText: TextView = root.findViewById(R.id.report_text)
    private val whisperButton: View = root.findViewById(R.id.whisper)
    private val whisperText: TextView = root.findViewById(R.id.whisper_text)
    private val shareButton: View = root.findViewById(R.id.share)
    private val dismissButton: View = root.findViewById(R.id.dismiss_button)

    /**
     * Every event is a singleton object, so repeated taps push the same instance and carry no
     * data; the presenter reads the channel from its own state.
     */
    init {
        reportButton.setOnClickListener { pushEvent(Event.ReportClicked) }
        whisperButton.setOnClickListener { pushEvent(Event.WhisperClicked) }
        shareButton.setOnClickListener { pushEvent(Event.ShareClicked) }
        dismissButton.setOnClickListener { pushEvent(Event.DismissClicked) }
    }

    /**
     * Share and dismiss labels stay static; for channelName "abc" both format strings receive
     * "abc" as their argument, and rendering again overwrites the previous name.
     */
    override fun render(state: State) {
        reportText.text = context.getString(CoreR.string.report_username, state.channelName)
        whisperText.text = context.getString(CoreR.string.whisper_user, state.channelName)
    }
}
