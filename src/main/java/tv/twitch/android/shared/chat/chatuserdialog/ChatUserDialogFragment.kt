/*
 * Bottom-sheet dialog that offers actions on a chat user. showChatUserDialog packs a
 * ChatUserDialogInfo into the arguments, keeps the listener set on the new instance, and hands the
 * fragment to the router under a fixed tag. When the view is created, the injected info's
 * optionsToShow configures a ChatUserDialogViewDelegate. The presenter then attaches that
 * delegate, receives the listeners, and gets a callback that dismisses this fragment. The Listener
 * and Action types describe the requests that can leave the dialog.
 */
package tv.twitch.android.shared.chat.chatuserdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.UserReportExtras

class ChatUserDialogFragment : DaggerBottomSheetDialogFragment() {

    @Inject
    lateinit var experience: Experience

    @Inject
    lateinit var info: ChatUserDialogInfo

    @Inject
    lateinit var presenter: ChatUserDialogPresenter
    /**
     * Held only on this instance and never put in the arguments, so it stays null for a fragment
     * the framework recreates from its saved state.
     */
    private var listeners: Set<Listener>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container, because the dialog framework adds the returned view
        // itself.
        val contentView = inflater.inflate(R.layout.chat_user_dialog_fragment_view, container, false)
        val viewDelegate = ChatUserDialogViewDelegate(
            inflater.context,
            contentView,
            info.optionsToShow
        )
        presenter.attachViewDelegate(viewDelegate)
        // May pass null when the instance was not built through showChatUserDialog.
        presenter.setListeners(listeners)
        // Lets the presenter close the dialog, for example after an action is chosen.
        presenter.setOnDismissListener { this.dismiss() }
        return contentView
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause means the dialog never lingers once its host leaves the foreground.
        dismiss()
    }

    companion object {
        fun showChatUserDialog(
            fragmentRouter: IFragmentRouter,
            activity: FragmentActivity,
            channelId: Int,
            userId: Int?,
            userName: String?,
            currentUserIsMod: Boolean,
            currentUserIsBroadcaster: Boolean,
            chatModeMetadata: ChatModeMetadata?,
            listeners: Set<Listener>,
            messageId: String?,
            rawMessageBody: String?,
            optionsToShow: OptionsToShow?,
            reportExtras: UserReportExtras?,
            reportContentType: ReportContentType?
        ) {
            // Every display option travels in a single parcelable under CHAT_USER_DIALOG_INFO, so
            // the order of these constructor arguments must match ChatUserDialogInfo's fields.
            val args = Bundle()
            args.putParcelable(
                CHAT_USER_DIALOG_INFO,
                ChatUserDialogInfo(
                    channelId,
                    userId,
                    userName,
                    currentUserIsMod,
                    currentUserIsBroadcaster,
                    chatModeMetadata,
                    messageId,
                    rawMessageBody,
                    optionsToShow,
                    reportExtras,
                    reportContentType
                )
            )
            val fragment = ChatUserDialogFragment()
            fragment.arguments = args
            fragment.listeners = listeners

            // Uses CHAT_USER_DIALOG_TAG, the same tag that hideChatUserDialog looks up.
            fragmentRouter.removeAndShowFragment(activity, fragment, CHAT_USER_DIALOG_TAG)
        }

        /**
         * Asks the fragment router to remove the chat user dialog from the activity's supportFragmentManager
         */
        fun hideChatUserDialog(
            activity: FragmentActivity,
            fragmentRouter: IFragmentRouter
        ) {
            val fragment =
                activity.supportFragmentManager.findFragmentByTag(CHAT_USER_DIALOG_TAG)
            // Does nothing when no fragment with that tag is present.
            fragment?.let { fragmentRouter.removeFragment(activity, it) }
        }
    }

    /**
     * The host implements these callbacks so the dialog can hand off viewing, mentioning,
     * reporting, moderating, following, gifting and whispering.
     */
    interface Listener {
        fun onViewInfoRequested(userName: String, userId: Int)
        fun onMentionRequested(userName: String)
        fun onReportRequested(
            username: String,
            userId: Int,
            messageId: String?,
            extras: UserReportExtras?,
            type: ReportContentType?
        )

        fun onModerationActionRequested(
            action: Action,
            userName: String,
            userId: Int,
            reason: String?
        )

        fun onFollowRequested(userName: String, userDisplayName: String, userId: Int, isUnfollow: Boolean)
        fun onGiftSubRequested(
            userName: String,
            userDisplayName: String,
            userId: Int,
            channelId: Int,
            subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata,
            metadata: ChatModeMetadata?
        )

        fun onWhisperRequested(userName: String, userId: Int)
    }

    /**
     * Moderation requests passed to onModerationActionRequested; most of them come as an apply and
     * undo pair.
     */
    enum class Action {
        TIMEOUT,
        BAN,
        MOD,
        UNIGNORE,
        UNTIMEOUT,
        UNBAN,
        UNMOD
    }
}
