/*
 * Drives a bottom-sheet dialog of settings for one whisper thread. It builds a State from the
 * fragment arguments and the blocked-users manager, pushes it once at construction, and redraws
 * the view on state changes. Once a view is attached, each click event goes to a private handler
 * that logs tracking and then either publishes a FragmentResult for the host fragment to act on or
 * opens another screen. After any event the optional dismiss listener runs.
 */
package tv.twitch.android.feature.social.settings

import androidx.fragment.app.FragmentActivity
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.provider.social.IWhispersTracker
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.blocking.BlockedUsersManager
import tv.twitch.android.shared.chat.ignorereason.IgnoreReasonDialogController
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel

class WhisperSettingsDialogPresenter @Inject constructor (
    private val fragmentRouter: IFragmentRouter,
    private val fragmentActivity: FragmentActivity,
    private val whispersTracker: IWhispersTracker,
    private val whisperSettingsTracker: WhisperSettingsTracker,
    private val settingsRouter: SettingsRouter,
    private val blockedUsersManager: BlockedUsersManager,
    private val reportDialogRouter: ReportDialogRouter,
    private val resultPublisher: FragmentResultPublisher<WhisperSettingsDialogFragment.FragmentResult>,
    private val argumentsBundle: WhisperSettingsDialogFragment.FragmentArgumentsBundle,
    @param:Named("ScreenName") private val screenName: String
) : RxPresenter<WhisperSettingsDialogPresenter.State, BottomSheetWhisperSettingsViewDelegate>() {
    /**
     * Holds the three values the sheet shows; equals and hashCode are written by hand over all
     * three fields, giving it the value equality a data class would have.
     */
    class State(
        val isMuted: Boolean,
        val isBlocked: Boolean,
        val whiteListedUntilDate: Date?
    ) : PresenterState, ViewDelegateState {
        override fun equals(other: Any?): Boolean {
            when {
                this === other -> return true
                other !is State -> return false
            }

            // This cast cannot fail, because the `!is State` branch above has already returned for
            // anything else, including null.
            val state = other as State?
            when {
                this.isMuted != state!!.isMuted -> return false
                this.isBlocked != state.isBlocked -> return false
                this.whiteListedUntilDate != state.whiteListedUntilDate -> return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = isMuted.hashCode()
            result = 31 * result + isBlocked.hashCode()
            // A null date adds 0. For isMuted=false, isBlocked=true and a null date: 1237, then
            // 31*1237+1231=39578, then 31*39578+0=1226918.
            result = 31 * result + (this.whiteListedUntilDate?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "State(" +
                    "isMuted=" + this.isMuted + ", " +
                    "isBlocked=" + this.isBlocked + ", " +
                    "whiteListedUntilDate=" + this.whiteListedUntilDate + ")"
        }
    }

    /**
     * Set by whoever owns the dialog; while it is null, events are still handled but nothing
     * closes the sheet.
     */
    var onDismissListener: (() -> Unit)? = null

    init {
        // Blocked status is read from the manager when the presenter is built, while the mute flag
        // and whitelist date are taken from the arguments as passed.
        pushState(
            State(
                argumentsBundle.isMuted,
                blockedUsersManager.isUserBlocked(argumentsBundle.targetUserInfo.userId),
                argumentsBundle.whitelistedUntil
            )
        )

        // Ties state pushes to view rendering, so later pushState calls redraw the sheet.
        renderViewOnStateChange()
    }

    private fun archiveThread() {
        whispersTracker.whispersConversationMod(argumentsBundle.threadId, "archive")
        resultPublisher.publishResult(WhisperSettingsDialogFragment.FragmentResult.HideClicked)
    }

    private fun disableWhisperAccess() {
        resultPublisher.publishResult(WhisperSettingsDialogFragment.FragmentResult.DisableAccessClicked)
    }

    private fun ignoreUser() {
        // The target's userId is a string, converted with toInt for tracking and the ignore
        // dialog; the report model and the unblock result take it unconverted.
        whisperSettingsTracker.trackBlock(argumentsBundle.targetUserInfo.userId.toInt(), argumentsBundle.threadId)
        // The block itself is left to the ignore-reason dialog; this presenter publishes no result
        // and does not change isBlocked.
        IgnoreReasonDialogController(
            fragmentRouter, fragmentActivity,
            argumentsBundle.targetUserInfo.displayName,
            argumentsBundle.targetUserInfo.username,
            argumentsBundle.targetUserInfo.userId.toInt(),
            "dock"
        ).showDialog()
    }

    private fun muteThread() {
        whispersTracker.whispersConversationMod(argumentsBundle.threadId, "mute")
        resultPublisher.publishResult(WhisperSettingsDialogFragment.FragmentResult.MuteClicked)
    }

    private fun openWhisperPrivacySettings() {
        settingsRouter.showSettings(fragmentActivity, SettingsDestination.SecurityPrivacy)
    }

    private fun reportThread() {
        whisperSettingsTracker.trackReport(argumentsBundle.targetUserInfo.userId.toInt(), argumentsBundle.threadId)
        // The report model carries the thread id, the target user's id, username and display name,
        // and the injected screen name.
        reportDialogRouter.showReportFragment(
            fragmentActivity, UserReportModel(
                ReportContentType.WHISPER_REPORT,
                argumentsBundle.threadId,
                argumentsBundle.targetUserInfo.userId,
                argumentsBundle.targetUserInfo.username,
                argumentsBundle.targetUserInfo.displayName,
                screenName
            )
        )
    }

    private fun unIgnoreUser() {
        whisperSettingsTracker.trackUnblock(argumentsBundle.targetUserInfo.userId.toInt(), argumentsBundle.threadId)
        // The unblock is carried out by whoever receives this result; the presenter's own state is
        // not updated here.
        resultPublisher.publishResult(WhisperSettingsDialogFragment.FragmentResult.UnblockUserClicked(argumentsBundle.targetUserInfo.userId))
    }

    private fun unMuteThread() {
        whispersTracker.whispersConversationMod(argumentsBundle.threadId, "unmute")
        resultPublisher.publishResult(WhisperSettingsDialogFragment.FragmentResult.MuteClicked)
    }

    override fun attach(viewDelegate: BottomSheetWhisperSettingsViewDelegate) {
        super.attach(viewDelegate)

        // The subscription is disposed when the view detaches, so a later attach subscribes again
        // without a second handler still running.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { action ->
            if (action == BottomSheetWhisperSettingsViewDelegate.Event.PrivacySettingsClicked) {
                openWhisperPrivacySettings()
            } else if (action == BottomSheetWhisperSettingsViewDelegate.Event.MuteClicked) {
                muteThread()
            } else if (action == BottomSheetWhisperSettingsViewDelegate.Event.UnmuteClicked) {
                unMuteThread()
            } else if (action == BottomSheetWhisperSettingsViewDelegate.Event.BlockClicked) {
                ignoreUser()
            } else if (action == BottomSheetWhisperSettingsViewDelegate.Event.UnblockClicked) {
                unIgnoreUser()
            } else if (action == BottomSheetWhisperSettingsViewDelegate.Event.DisableAccessClicked) {
                disableWhisperAccess()
            } else if (action == BottomSheetWhisperSettingsViewDelegate.Event.ArchiveClicked) {
                archiveThread()
            } else if (action == BottomSheetWhisperSettingsViewDelegate.Event.ReportClicked) {
                reportThread()
            }

            // Any handled action closes the dialog
            onDismissListener?.invoke()
        }
    }
}
