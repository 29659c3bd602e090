/*
 * Presents a chat user's card. Attaching a view delegate starts loading the user. A moderator's
 * view also gets the user's chat status, and the result is paired with a live follow status. Each
 * emission binds the view and re-registers the click handlers, which forward actions to the
 * listeners and usually close the card through the dismiss callback. The click handlers read the
 * listeners and the dismiss callback when clicked, so those setters only need to be called before
 * the user clicks.
 */
package tv.twitch.android.shared.chat.chatuserdialog

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.models.social.ChatUser
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.analytics.theatre.ChatUserDialogTracker
import tv.twitch.android.shared.blocking.BlockedUsersManager
import tv.twitch.android.shared.chat.ignorereason.IgnoreReasonDialogController
import tv.twitch.android.shared.chat.pub.ChatUserParser
import tv.twitch.android.shared.chat.pub.api.ChatUserApi
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.flow

class ChatUserDialogPresenter @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val activity: FragmentActivity,
    private val toastUtil: ToastUtil,
    private val chatUserApi: ChatUserApi,
    private val info: ChatUserDialogInfo,
    private val giftSubUserAction: StandardGiftSubscriptionUserAction,
    internal val chatUserParser: ChatUserParser,
    private val blockedUsersManager: BlockedUsersManager,
    private val chatUserDialogTracker: ChatUserDialogTracker,
    private val followsManager: FollowsManager
) : BasePresenter() {

    /**
     * Null until attachViewDelegate runs. Every view call goes through ?., so anything that
     * happens before attach or after the field is cleared does nothing to the view.
     */
    private var viewDelegate: ChatUserDialogViewDelegate? = null
    /**
     * Null or empty means a click still tracks and dismisses, but no action is forwarded.
     */
    private var listeners: Set<ChatUserDialogFragment.Listener>? = null
    private var onDismissListener: (() -> Unit)? = null

    fun attachViewDelegate(viewDelegate: ChatUserDialogViewDelegate) {
        this.viewDelegate = viewDelegate

        // The user id wins over the login when both are present. When both are null, no request is
        // made, so the view is never bound, never shows progress and is never hidden.
        val chatUser: Single<ChatUser>? = if (info.userId != null) {
            chatUserApi.getChatUser(
                userId = info.userId.toInt(),
                channelId = info.channelId,
                shouldForceRefresh = false
            )
        } else if (info.userName != null) {
            chatUserApi.getChatUser(
                userLogin = info.userName,
                channelId = info.channelId,
                shouldForceRefresh = false
            )
        } else null

        chatUser?.let { populateChatUser(it) }
    }

    fun setListeners(listeners: Set<ChatUserDialogFragment.Listener>?) {
        this.listeners = listeners
    }

    fun setOnDismissListener(onDismissListener: () -> Unit) {
        this.onDismissListener = onDismissListener
    }

    /**
     * Error path: a toast, then the card is hidden. The progress flag set in populateChatUser is
     * left on, because the view goes away.
     */
    private fun handleUserFetchFail() {
        toastUtil.showToast(R.string.network_error)
        viewDelegate?.hide(activity, fragmentRouter)
    }

    /**
     * Runs once for each emission of the combined stream, not once per dialog. Each follow-status
     * change rebinds the view, replaces the click handlers with ones that capture the new
     * isFollowing, and logs another card-shown event.
     */
    private fun handleUserFetchSuccess(chatUser: ChatUser, isFollowing: Boolean) {
        // The blocked flag is recomputed from the local block list on every emission, and it
        // overwrites whatever the fetched ChatUser carried.
        chatUser.isBlocked = blockedUsersManager.isUserBlocked(chatUser.userId.toString())
        // The handlers close over this chatUser and this isFollowing, so they must be reinstalled
        // on every emission to keep their state current.
        setupClickHandlers(chatUser, isFollowing)
        viewDelegate?.bind(
            currentUserIsMod = info.currentUserIsMod,
            currentUserIsBroadcaster = info.currentUserIsBroadcaster,
            chatUser = chatUser,
            stringsDescriptor = giftSubUserAction.getConfiguration(chatUser),
            isFollowing = isFollowing
        )
        viewDelegate?.setInProgress(false)
        chatUserDialogTracker.trackUserCardShown()
    }

    private fun populateChatUser(chatUserSrc: Single<ChatUser>) {
        viewDelegate?.setInProgress(true)

        // Only moderators pay for the extra chat-status request, whose result is merged into the
        // user by the parser. If that request fails, the whole chain fails and ends in
        // handleUserFetchFail.
        val chatUser: Single<ChatUser> = chatUserSrc
            .flatMap { user ->
                if (info.currentUserIsMod) {
                    chatUserApi.getChatStatus(
                        info.channelId.toString(),
                        user.userId.toString()
                    ).map { status ->
                        chatUserParser.parseChatUser(user, status)
                    }
                } else {
                    Single.just(user)
                }
            }

        // combineLatest pairs the single fetched user with each follow-status value. For example,
        // a stream emitting false and then true gives two calls: (user, false), then (user, true).
        asyncSubscribe(
            chatUser.flatMapPublisher { user ->
                Flowable.combineLatest(
                    Flowable.just(user),
                    followsManager.getFollowStatusObservable(
                        channelName = user.username,
                        channelId = user.userId.toString()
                    ).flow(),
                    { prevUserInfo: ChatUser, followingStatus: Boolean ->
                        prevUserInfo to followingStatus
                    }
                )
            },
            { (userInfo, followingStatus) ->
                handleUserFetchSuccess(userInfo, followingStatus)
            },
            {
                // This catches errors from any stage: the user lookup, the moderator status
                // request or the follow-status stream.
                handleUserFetchFail()
            }
        )
    }

    /**
     * Listeners hear about the action only when Yes is pressed. No has a null click listener, so
     * it just closes the confirmation.
     */
    private fun requestModerationAction(action: ChatUserDialogFragment.Action, user: ChatUser, message: String) {
        AlertDialog.Builder(activity)
            .setCancelable(true)
            .setMessage(message)
            .setPositiveButton(activity.getString(R.string.yes_prompt)) { _, _ ->
                listeners?.forEach {
                    it.onModerationActionRequested(
                        action,
                        user.username,
                        user.userId,
                        info.messageId
                    )
                }
            }.setNegativeButton(activity.getString(R.string.no_prompt), null)
            .show()

        // Runs right after show(), before the user answers, so the card is dismissed while the
        // confirmation stays open.
        onDismissListener?.invoke()
    }

    /**
     * Handlers for regular users are registered for everyone. The moderation handlers come after
     * the early return below.
     */
    private fun setupClickHandlers(chatUser: ChatUser, isFollowing: Boolean) {
        viewDelegate?.viewInfoText?.setOnClickListener {
            trackActionClick("viewer_info", chatUser)
            listeners?.forEach { it.onViewInfoRequested(chatUser.username, chatUser.userId) }
            onDismissListener?.invoke()
        }
        // The follow click does not call the dismiss callback, so the card stays open and rebinds
        // when the follow stream emits the new status. The tracking name depends on the status
        // captured at the last bind.
        viewDelegate?.followText?.setOnClickListener {
            trackActionClick(
                if (isFollowing) "unfollow_button" else "follow_button",
                chatUser
            )
            listeners?.forEach {
                it.onFollowRequested(
                    chatUser.username,
                    chatUser.displayName,
                    chatUser.userId,
                    isFollowing
                )
            }
        }
        viewDelegate?.giftSubText?.setOnClickListener {
            trackActionClick("gift_sub", chatUser)
            listeners?.forEach {
                it.onGiftSubRequested(
                    chatUser.username,
                    chatUser.displayName,
                    chatUser.userId,
                    info.channelId,
                    SubscribeButtonTrackingMetadata(viewDelegate?.giftSubTextRes),
                    info.chatModeMetadata
                )
            }
            onDismissListener?.invoke()
        }
        viewDelegate?.mentionText?.setOnClickListener {
            trackActionClick("mention", chatUser)
            listeners?.forEach { it.onMentionRequested(chatUser.username) }
            onDismissListener?.invoke()
        }
        viewDelegate?.whisperText?.setOnClickListener {
            trackActionClick("whisper", chatUser)
            listeners?.forEach { it.onWhisperRequested(chatUser.username, chatUser.userId) }
            onDismissListener?.invoke()
        }
        // This acts as a toggle. For a user who is not blocked, the click tracks a block and opens
        // the reason dialog. For a blocked user, the click sends UNIGNORE to the listeners with no
        // confirmation and no tracking event.
        viewDelegate?.ignoreText?.setOnClickListener {
            if (!chatUser.isBlocked) {
                trackActionClick("block", chatUser)
                val displayName = chatUser.internationalDisplayName(activity)
                IgnoreReasonDialogController(
                    fragmentRouter = fragmentRouter,
                    activity = activity,
                    displayName = displayName,
                    userName = chatUser.username,
                    userId = chatUser.userId,
                    source = "chat_card"
                ).showDialog()
            } else {
                listeners?.forEach {
                    it.onModerationActionRequested(
                        ChatUserDialogFragment.Action.UNIGNORE,
                        chatUser.username,
                        chatUser.userId,
                        info.messageId
                    )
                }
            }
            onDismissListener?.invoke()
        }
        // Like follow, report leaves the card open.
        viewDelegate?.reportText?.setOnClickListener {
            trackActionClick("report", chatUser)
            listeners?.forEach {
                it.onReportRequested(
                    chatUser.username,
                    chatUser.userId,
                    info.messageId,
                    info.reportExtras,
                    info.reportContentType
                )
            }
        }

        // For non-moderators, the moderation views get no click listener from this presenter.
        if (!info.currentUserIsMod) return

        // Each moderation action below follows the same pattern: a confirmation message built from
        // the localized display name, then requestModerationAction, which forwards the action only
        // after Yes.
        viewDelegate?.timeoutText?.setOnClickListener {
            requestModerationAction(
                action = ChatUserDialogFragment.Action.TIMEOUT,
                user = chatUser,
                message = activity.getString(
                    R.string.confirm_timeout,
                    chatUser.internationalDisplayName(activity)
                )
            )
        }
        viewDelegate?.untimeoutText?.setOnClickListener {
            requestModerationAction(
                action = ChatUserDialogFragment.Action.UNTIMEOUT,
                user = chatUser,
                message = activity.getString(
                    R.string.confirm_untimeout,
                    chatUser.internationalDisplayName(activity)
                )
            )
        }
        viewDelegate?.banText?.setOnClickListener {
            requestModerationAction(
                action = ChatUserDialogFragment.Action.BAN,
                user = chatUser,
                message = activity.getString(
                    R.string.confirm_ban,
                    chatUser.internationalDisplayName(activity)
                )
            )
        }
        viewDelegate?.unbanText?.setOnClickListener {
            requestModerationAction(
                action = ChatUserDialogFragment.Action.UNBAN,
                user = chatUser,
                message = activity.getString(
                    R.string.confirm_unban,
                    chatUser.internationalDisplayName(activity)
                )
            )
        }
        viewDelegate?.modText?.setOnClickListener {
            requestModerationAction(
                action = ChatUserDialogFragment.Action.MOD,
                user = chatUser,
                message = activity.getString(
                    R.string.confirm_mod,
                    chatUser.internationalDisplayName(activity)
                )
            )
        }
        viewDelegate?.unmodText?.setOnClickListener {
            requestModerationAction(
                action = ChatUserDialogFragment.Action.UNMOD,
                user = chatUser,
                message = activity.getString(
                    R.string.confirm_unmod,
                    chatUser.internationalDisplayName(activity)
                )
            )
        }
    }

    /**
     * Each tracking event carries the interaction name, the channel from the dialog info and the
     * target user's id.
     */
    private fun trackActionClick(interactionName: String, chatUser: ChatUser) {
        chatUserDialogTracker.trackCardActionClick(
            interactionName,
            info.channelId,
            chatUser.userId
        )
    }
}
