/*
 * Shows an anchored whisper-settings popup for one conversation partner and carries out the action
 * the user picks. showDialog stores the participant and thread in two lateinit fields that every
 * action method reads, so those methods can only run after it. The popup's result callback then
 * dispatches to one of six private actions. Each action first records an analytics event, then
 * either opens a dialog or report screen or fires an async request whose callbacks show a toast or
 * update local thread state.
 */
package tv.twitch.android.feature.social.settings

import android.view.View
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.social.ChatThreadManager
import tv.twitch.android.provider.social.IWhispersApi
import tv.twitch.android.provider.social.IWhispersTracker
import tv.twitch.android.provider.social.model.WhisperParticipantModel
import tv.twitch.android.provider.social.model.WhisperThreadModel
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.blocking.BlockedUsersManager
import tv.twitch.android.shared.chat.ignorereason.IgnoreReasonDialogController
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.util.ToastUtil

class WhisperSettingsPopupController @Inject constructor(private val fragmentRouter: IFragmentRouter, private val activity: FragmentActivity, private val toastUtil: ToastUtil, private val tracker: WhisperSettingsTracker, private val whispersApi: IWhispersApi, private val whispersTracker: IWhispersTracker, private val chatThreadManager: ChatThreadManager, private val blockedUsersManager: BlockedUsersManager, private val reportDialogRouter: ReportDialogRouter, @param:Named("ScreenName") private val screenName: String) : BasePresenter() {
    /**
     * Assigned by showDialog before the popup appears; reading it or thread earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var targetUserInfo: WhisperParticipantModel
    private lateinit var thread: WhisperThreadModel
    /**
     * Only records the block tap and hands the rest of the block flow to
     * IgnoreReasonDialogController; no block request is made here.
     */
    private fun ignoreUser() {
        val threadId: String = thread.threadId
        // A user id that is not numeric is tracked as -1
        val targetUserId: Int = targetUserInfo.userId.toIntOrNull() ?: -1
        tracker.trackBlock(targetUserId, threadId)
        val ignoreReasonDialogController = IgnoreReasonDialogController(fragmentRouter, activity, targetUserInfo.displayName, targetUserInfo.username, targetUserInfo.userId.toIntOrNull() ?: -1, "dock")
        ignoreReasonDialogController.showDialog()
    }

    private fun unIgnoreUser() {
        val threadId: String = thread.threadId
        val targetUserId: Int = targetUserInfo.userId.toIntOrNull() ?: -1
        tracker.trackUnblock(targetUserId, threadId)
        // The first lambda shows the success toast and the second shows the error toast, so the
        // user gets feedback either way.
        asyncSubscribe(blockedUsersManager.unblockUser(targetUserInfo.userId), {
            toastUtil.showToast(R.string.unblock_success)
        }, {
            toastUtil.showToast(R.string.unblock_error)
        })
    }

    private fun archiveThread() {
        val threadId: String = thread.threadId
        whispersTracker.whispersConversationMod(threadId, "archive")
        asyncSubscribe(whispersApi.archiveWhisperThread(threadId), {
            // The thread list in ChatThreadManager changes only after the server archive call
            // succeeds, so a failed call leaves it untouched and shows hide_fail instead.
            chatThreadManager.archiveThread(threadId)
        }, {
            toastUtil.showToast(R.string.hide_fail)
        })
    }

    private fun muteThread() {
        // Kept in a local so the callback flags the thread this call started with, even if a later
        // showDialog replaces the thread field before the response arrives.
        val threadData: WhisperThreadModel = thread
        val threadId: String = threadData.threadId
        whispersTracker.whispersConversationMod(threadId, "mute")
        // Only a success lambda is passed, so isMuted and the toast change only when the request
        // succeeds.
        asyncSubscribe(whispersApi.setThreadMuted(threadId, true)) {
            threadData.isMuted = true
            toastUtil.showToast(R.string.disable_notifications_success)
        }
    }

    private fun unMuteThread() {
        val threadData: WhisperThreadModel = thread
        val threadId: String = threadData.threadId
        whispersTracker.whispersConversationMod(threadId, "unmute")
        asyncSubscribe(whispersApi.setThreadMuted(threadId, false)) {
            threadData.isMuted = false
            toastUtil.showToast(R.string.enable_notifications_success)
        }
    }

    private fun reportThread() {
        val threadId: String = thread.threadId
        val targetUserId: Int = targetUserInfo.userId.toIntOrNull() ?: -1
        tracker.trackReport(targetUserId, threadId)
        // The thread id is sent as the reported content id, together with the injected screen
        // name.
        reportDialogRouter.showReportFragment(activity, UserReportModel(ReportContentType.WHISPER_REPORT, threadId,
                targetUserInfo.userId, targetUserInfo.username, targetUserInfo.displayName, screenName))
    }

    fun showDialog(view: View?, targetUser: WhisperParticipantModel, threadData: WhisperThreadModel) {
        targetUserInfo = targetUser
        thread = threadData
        // The popup is shown only for numeric ids: for example, "abc" returns without any UI,
        // while "0042" parses to 42.
        val targetUserId: Int? = targetUser.userId.toIntOrNull()
        if (targetUserId != null) {
            val threadMuted: Boolean = thread.isMuted
            // The blocked check uses the re-stringified number, so "0042" is looked up as "42".
            val isUserBlocked: Boolean = blockedUsersManager.isUserBlocked("" + targetUserId)
            // The mute and block state are read once here and passed to the popup.
            WhisperSettingsPopupWindow.showUsingAnchorWithArguments(view, activity, threadMuted, isUserBlocked, false) { result ->
                when (result) {
                    WhisperSettingsPopupWindow.Result.IgnoreUser -> ignoreUser()
                    WhisperSettingsPopupWindow.Result.UnIgnoreUser -> unIgnoreUser()
                    WhisperSettingsPopupWindow.Result.ArchiveThread -> archiveThread()
                    WhisperSettingsPopupWindow.Result.MuteThread -> muteThread()
                    WhisperSettingsPopupWindow.Result.UnMuteThread -> unMuteThread()
                    WhisperSettingsPopupWindow.Result.ReportThread -> reportThread()
                    else -> {}
                }
            }
        }
    }
}
