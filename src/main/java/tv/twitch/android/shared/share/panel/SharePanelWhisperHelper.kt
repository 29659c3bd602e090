package tv.twitch.android.shared.share.panel

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.ShareTextData
import tv.twitch.android.models.social.SearchReason
import tv.twitch.android.models.social.UserSearchDialogFragmentListener
import tv.twitch.android.provider.social.WhisperRouter

/**
 * Shares through a whisper: the user picks a recipient in the user search dialog, and a pending
 * thread with that user opens with the share text as its prefilled message.
 */
class SharePanelWhisperHelper @Inject constructor(
    private val activity: FragmentActivity,
    private val whisperRouter: WhisperRouter
) {
    fun shareViaWhisper(shareTextData: ShareTextData) {
        whisperRouter.openWhisperUserList(activity, object : UserSearchDialogFragmentListener {
            override fun onUserSelected(user: String, trackingSource: String, position: Int) {
                whisperRouter.showPendingThread(activity, user, trackingSource, position, shareTextData.body)
            }
        }, SearchReason.WHISPER)
    }
}
