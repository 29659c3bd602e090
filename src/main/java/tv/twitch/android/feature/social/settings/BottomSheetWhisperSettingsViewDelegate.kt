/*
 * Renders the whisper thread's settings bottom sheet from presenter state and turns row taps into
 * Event objects pushed to listeners. render passes the muted, blocked and whitelist fields to
 * configureOptions, which retitles the mute and block rows, rebinds every row's click listener and
 * shows or hides the disable-access row. Each render replaces the earlier listeners, so a row
 * always emits the event that matches the latest state. The companion create inflates the layout
 * that supplies every row id looked up in the constructor.
 */
package tv.twitch.android.feature.social.settings

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Date
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.feature.social.R
import tv.twitch.android.shared.ui.elements.bottomsheet.InteractiveRowView
import tv.twitch.android.util.CoreDateUtil

class BottomSheetWhisperSettingsViewDelegate(
    context: Context,
    root: View
) : RxViewDelegate<WhisperSettingsDialogPresenter.State, BottomSheetWhisperSettingsViewDelegate.Event>(context, root) {
    /**
     * Rows are looked up once, at construction. Each id must exist in the inflated layout, or
     * assigning the null result to these non-null properties throws right away rather than on the
     * first render.
     */
    private val privacySettingsText: InteractiveRowView =
        root.findViewById(R.id.privacy_settings_text)
    private val ignoreText: InteractiveRowView = root.findViewById(R.id.ignore_text)
    private val archiveText: InteractiveRowView = root.findViewById(R.id.archive_text)
    private val muteText: InteractiveRowView = root.findViewById(R.id.mute_text)
    private val reportText: InteractiveRowView = root.findViewById(R.id.report_text)
    private val disableWhisperText: InteractiveRowView =
        root.findViewById(R.id.disable_whisper_access_text)

    override fun render(state: WhisperSettingsDialogPresenter.State) {
        configureOptions(state.isMuted, state.isBlocked, state.whiteListedUntilDate)
    }

    /**
     * Every title and listener is overwritten, never added to, so calling this again with the same
     * arguments leaves the rows unchanged.
     */
    fun configureOptions(isMuted: Boolean, isBlocked: Boolean, whitelistedUntil: Date?) {

        // Privacy Settings
        privacySettingsText.setOnClickListener(View.OnClickListener {
            pushEvent(
                Event.PrivacySettingsClicked
            )
        })

        // Mute
        if (isMuted) {
            // The muted flag flips both the label and the event: a muted thread offers
            // enable_notifications and emits UnmuteClicked, and an unmuted one offers
            // disable_notifications and emits MuteClicked.
            muteText.title = context.getString(string.enable_notifications)
            muteText.setOnClickListener(View.OnClickListener { pushEvent(Event.UnmuteClicked) })
        } else {
            muteText.title = context.getString(string.disable_notifications)
            muteText.setOnClickListener(View.OnClickListener { pushEvent(Event.MuteClicked) })
        }

        // Ignore/Block
        if (isBlocked) {
            // Same pattern as mute: a blocked user gets the unblock label and UnblockClicked, and
            // an unblocked user gets the block label and BlockClicked.
            ignoreText.title = context.getString(string.chat_unblock)
            ignoreText.setOnClickListener(View.OnClickListener { pushEvent(Event.UnblockClicked) })
        } else {
            ignoreText.title = context.getString(string.chat_block)
            ignoreText.setOnClickListener(View.OnClickListener { pushEvent(Event.BlockClicked) })
        }

        // Disable whisper messages
        disableWhisperText.visibility = View.GONE
        // The GONE reset above runs first, so a row shown by an earlier render hides again once
        // whitelistedUntil is null or the day count stops being negative. For example, a count of
        // -1 shows the row and 0 hides it.
        if (whitelistedUntil != null &&
            CoreDateUtil().daysBetweenTodayAnd(whitelistedUntil) < 0L
        ) {
            disableWhisperText.visibility = View.VISIBLE
            disableWhisperText.setOnClickListener(View.OnClickListener {
                pushEvent(
                    Event.DisableAccessClicked
                )
            })
        }

        // Hide Chat
        archiveText.setOnClickListener(View.OnClickListener {
            // Hiding the chat asks for confirmation first. ArchiveClicked is pushed only from the
            // positive button; the negative button has no listener and just closes the dialog, and
            // cancelling the dialog also pushes nothing.
            AlertDialog.Builder(context)
                .setCancelable(true)
                .setMessage(string.whispers_hide_confirmation)
                .setPositiveButton(
                    context.getString(string.yes_prompt)
                ) { dialog, which -> pushEvent(Event.ArchiveClicked) }
                .setNegativeButton(
                    context.getString(string.no_prompt),
                    null
                )
                .show()
        })

        // Report
        reportText.setOnClickListener(View.OnClickListener { pushEvent(Event.ReportClicked) })
    }

    /**
     * Every event is a payload-free singleton, so receivers tell them apart by type alone.
     */
    sealed class Event : ViewDelegateEvent {
        object PrivacySettingsClicked : Event()
        object BlockClicked : Event()
        object UnblockClicked : Event()
        object MuteClicked : Event()
        object UnmuteClicked : Event()
        object DisableAccessClicked : Event()
        object ArchiveClicked : Event()
        object ReportClicked : Event()
    }

    companion object {
        /**
         * Because attachToRoot is false, container only supplies layout parameters; the caller
         * attaches contentView itself.
         */
        fun create(context: Context, container: ViewGroup?): BottomSheetWhisperSettingsViewDelegate {
            val contentView: View = LayoutInflater.from(context)
                .inflate(R.layout.whisper_settings_bottomsheet, container, false)
            return BottomSheetWhisperSettingsViewDelegate(context, contentView)
        }
    }
}
