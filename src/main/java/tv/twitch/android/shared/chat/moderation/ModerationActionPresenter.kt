/*
 * Shows a bottom sheet of moderation actions for a chat message or user, and carries out the
 * action the moderator picks. showActionPicker builds the sheet from the message and role flags
 * and registers a listener on it. Each picked event is first pushed to subscribers of
 * eventObserver and then handled by onModActionConfirmed. That handler calls the matching
 * ModerationApi request, maps the returned response code to an error string and posts it as a chat
 * system message; a successful request posts nothing. Copying a message is handled locally and
 * never calls the API.
 */
package tv.twitch.android.shared.chat.moderation

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.CopyToClipboardHelper
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.chat.messages.ChatMessagesDispatcher
import tv.twitch.android.shared.chat.pub.BanUserResponseCode
import tv.twitch.android.shared.chat.pub.DeleteMessageResponseCode
import tv.twitch.android.shared.chat.pub.ModUserResponseCode
import tv.twitch.android.shared.chat.pub.UnbanOrUntimeoutUserResponseCode
import tv.twitch.android.shared.chat.pub.UnmodUserResponseCode
import tv.twitch.android.shared.chat.pub.api.ModerationApi
import tv.twitch.android.util.ToastUtil

/**
 * Presenter with no view of its own: its only state is the event dispatcher, and its visible
 * output is either a chat system message or a toast.
 */
class ModerationActionPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val moderationApi: ModerationApi,
    private val chatMessagesDispatcher: ChatMessagesDispatcher,
    private val copyToClipboardHelper: CopyToClipboardHelper,
    private val toastUtil: ToastUtil,
    private val fragmentRouter: IFragmentRouter
) : BasePresenter() {
    /**
     * Relays every event picked in the sheet to outside observers, including events this presenter
     * does nothing with itself.
     */
    private val eventDispatcher = EventDispatcher<ModerationActionEvent>()

    /**
     * Turns a confirmed event into its side effect. Each API branch follows the same pattern: map
     * the response code to a nullable string id, where null means success, and post a system
     * message only when the id is not null.
     */
    private fun onModActionConfirmed(event: ModerationActionEvent) {
        when (event) {
            is ModerationActionEvent.Ban -> {
                // A ban is the ban request with a reason and no duration, which is what separates
                // it from the Timeout branch below.
                moderationApi.banUserFromChannel(
                    channelId = event.channelId,
                    userName = event.username,
                    reason = event.reason
                ).asyncSubscribe { responseCode ->
                    val resId = when (responseCode) {
                        // Success maps to null so nothing is posted. Any code not listed here
                        // falls to the generic error text; for example, a code added to the enum
                        // later shows "something went wrong" rather than failing.
                        BanUserResponseCode.SUCCESS -> null
                        BanUserResponseCode.FORBIDDEN -> R.string.moderation_error_forbidden
                        BanUserResponseCode.TARGET_NOT_FOUND -> R.string.moderation_error_invalid_target
                        BanUserResponseCode.TARGET_IS_SELF -> R.string.moderation_error_ban_target_self
                        BanUserResponseCode.TARGET_IS_ANONYMOUS -> R.string.moderation_error_ban_target_anon
                        BanUserResponseCode.TARGET_IS_MOD -> R.string.moderation_error_ban_target_mod
                        BanUserResponseCode.TARGET_IS_BROADCASTER -> R.string.moderation_error_ban_target_broadcaster
                        BanUserResponseCode.TARGET_IS_STAFF -> R.string.moderation_error_ban_target_staff
                        BanUserResponseCode.TARGET_IS_ADMIN -> R.string.moderation_error_ban_target_admin
                        BanUserResponseCode.TARGET_IS_GLOBAL_MOD -> R.string.moderation_error_ban_target_global_mod
                        BanUserResponseCode.TARGET_ALREADY_BANNED -> R.string.moderation_error_target_banned
                        else -> R.string.generic_something_went_wrong
                    }

                    // The let block is skipped for the null success value, so a successful ban
                    // adds nothing to chat.
                    resId?.let {
                        chatMessagesDispatcher.addSystemMessage(StringResource.fromStringId(
                            it
                        ), false)
                    }
                }
            }

            is ModerationActionEvent.Unban -> {
                // Unban sends only the channel and user name, and reads its result as the shared
                // unban-or-untimeout response code.
                moderationApi.unbanUserFromChannel(
                    channelId = event.channelId,
                    userName = event.username
                ).asyncSubscribe { responseCode ->
                    val resId = when (responseCode) {
                        UnbanOrUntimeoutUserResponseCode.SUCCESS -> null
                        UnbanOrUntimeoutUserResponseCode.FORBIDDEN -> R.string.moderation_error_forbidden
                        UnbanOrUntimeoutUserResponseCode.TARGET_NOT_FOUND -> R.string.moderation_error_invalid_target
                        // For an unban, a target who is not banned gets the "not banned" text; the
                        // Untimeout branch maps the same code to different wording.
                        UnbanOrUntimeoutUserResponseCode.TARGET_NOT_BANNED -> R.string.moderation_error_target_not_banned
                        else -> R.string.generic_something_went_wrong
                    }

                    resId?.let {
                        chatMessagesDispatcher.addSystemMessage(StringResource.fromStringId(
                            it
                        ), false)
                    }
                }
            }

            is ModerationActionEvent.Timeout -> {
                // A timeout reuses the ban request but passes a duration and no reason, so it gets
                // back the same BanUserResponseCode values as a ban.
                moderationApi.banUserFromChannel(
                    channelId = event.channelId,
                    userName = event.username,
                    duration = event.duration
                ).asyncSubscribe { responseCode ->
                    val resId = when (responseCode) {
                        BanUserResponseCode.SUCCESS -> null
                        BanUserResponseCode.FORBIDDEN -> R.string.moderation_error_forbidden
                        BanUserResponseCode.TARGET_NOT_FOUND -> R.string.moderation_error_invalid_target
                        // The codes match the ban branch, but the strings are the timeout
                        // versions. For example, TARGET_IS_MOD here posts
                        // moderation_error_timeout_target_mod instead of
                        // moderation_error_ban_target_mod.
                        BanUserResponseCode.TARGET_IS_SELF -> R.string.moderation_error_timeout_target_self
                        BanUserResponseCode.TARGET_IS_ANONYMOUS -> R.string.moderation_error_timeout_target_anon
                        BanUserResponseCode.TARGET_IS_MOD -> R.string.moderation_error_timeout_target_mod
                        BanUserResponseCode.TARGET_IS_BROADCASTER -> R.string.moderation_error_timeout_target_broadcaster
                        BanUserResponseCode.TARGET_IS_STAFF -> R.string.moderation_error_timeout_target_staff
                        BanUserResponseCode.TARGET_IS_ADMIN -> R.string.moderation_error_timeout_target_admin
                        BanUserResponseCode.TARGET_IS_GLOBAL_MOD -> R.string.moderation_error_timeout_target_global_mod
                        // An already banned target gets the same text whether the attempt was a
                        // ban or a timeout.
                        BanUserResponseCode.TARGET_ALREADY_BANNED -> R.string.moderation_error_target_banned
                        else -> R.string.generic_something_went_wrong
                    }

                    resId?.let {
                        chatMessagesDispatcher.addSystemMessage(StringResource.fromStringId(
                            it
                        ), false)
                    }
                }
            }

            is ModerationActionEvent.Untimeout -> {
                // Untimeout calls the same unban request as Unban, so the two actions differ only
                // in how the result is worded.
                moderationApi.unbanUserFromChannel(
                    channelId = event.channelId,
                    userName = event.username
                ).asyncSubscribe { responseCode ->
                    val resId = when (responseCode) {
                        UnbanOrUntimeoutUserResponseCode.SUCCESS -> null
                        UnbanOrUntimeoutUserResponseCode.FORBIDDEN -> R.string.moderation_error_forbidden
                        UnbanOrUntimeoutUserResponseCode.TARGET_NOT_FOUND -> R.string.moderation_error_invalid_target
                        // Same code as in the Unban branch, but the message says the user is not
                        // timed out.
                        UnbanOrUntimeoutUserResponseCode.TARGET_NOT_BANNED -> R.string.moderation_error_target_not_timed_out
                        else -> R.string.generic_something_went_wrong
                    }
                    resId?.let {
                        chatMessagesDispatcher.addSystemMessage(StringResource.fromStringId(
                            it
                        ), false)
                    }
                }
            }

            is ModerationActionEvent.Mod -> {
                // Modding a user recognises only the forbidden and not-found failures; every other
                // failure code gets the generic message.
                moderationApi.modUser(channelId = event.channelId, userName = event.username)
                    .asyncSubscribe { responseCode ->
                        val resId = when (responseCode) {
                            ModUserResponseCode.SUCCESS -> null
                            ModUserResponseCode.FORBIDDEN -> R.string.moderation_error_forbidden
                            ModUserResponseCode.TARGET_NOT_FOUND -> R.string.moderation_error_invalid_target
                            else -> R.string.generic_something_went_wrong
                        }

                        resId?.let {
                            chatMessagesDispatcher.addSystemMessage(StringResource.fromStringId(
                                it
                            ), false)
                        }
                    }
            }

            is ModerationActionEvent.Unmod -> {
                // Unmod handles codes in the same way as Mod, with its own response type.
                moderationApi.unmodUser(
                    channelId = event.channelId,
                    userName = event.username
                ).asyncSubscribe { responseCode ->
                    val resId = when (responseCode) {
                        UnmodUserResponseCode.SUCCESS -> null
                        UnmodUserResponseCode.FORBIDDEN -> R.string.moderation_error_forbidden
                        UnmodUserResponseCode.TARGET_NOT_FOUND -> R.string.moderation_error_invalid_target
                        else -> R.string.generic_something_went_wrong
                    }

                    resId?.let {
                        chatMessagesDispatcher.addSystemMessage(StringResource.fromStringId(
                            it
                        ), false)
                    }
                }
            }

            is ModerationActionEvent.DeleteMessage -> {
                // Deletion targets a message by its id in the channel, not a user name.
                moderationApi.deleteMessage(
                    channelId = event.channelId,
                    messageId = event.messageId
                ).asyncSubscribe { responseCode ->
                    val resId = when (responseCode) {
                        DeleteMessageResponseCode.SUCCESS -> null
                        DeleteMessageResponseCode.FORBIDDEN -> R.string.moderation_error_forbidden
                        // Deleting a broadcaster's or moderator's message fails with a
                        // role-specific text; there is no target-not-found case here, so that code
                        // would fall to the generic text.
                        DeleteMessageResponseCode.TARGET_IS_BROADCASTER -> R.string.moderation_error_delete_broadcaster
                        DeleteMessageResponseCode.TARGET_IS_MODERATOR -> R.string.moderation_error_delete_mod
                        else -> R.string.generic_something_went_wrong
                    }

                    resId?.let {
                        chatMessagesDispatcher.addSystemMessage(StringResource.fromStringId(
                            it
                        ), false)
                    }
                }
            }

            is ModerationActionEvent.CopyMessage -> {
                // Copies the raw message string, not any formatted form, and then shows a toast
                // whether or not anything else happened.
                copyToClipboardHelper.copyTextToClipboard(event.rawMessageString)
                toastUtil.showToast(R.string.copied_to_clipboard_toast)
            }

            is ModerationActionEvent.ShowUser -> {
                // Nothing to do for this event here.
            }
        }
    }

    /**
     * Callers subscribe here to react to picked actions. This includes ShowUser, which the
     * presenter leaves entirely to them.
     */
    fun eventObserver(): Flowable<ModerationActionEvent> = eventDispatcher.eventObserver()

    /**
     * Opens the action sheet. The user and message ids are nullable so the sheet can open without
     * them; the flags are passed to the sheet unchanged and are not read by this presenter.
     */
    fun showActionPicker(
        userId: Int?,
        channelId: Int,
        messageId: String?,
        messageString: String?,
        isDeleted: Boolean,
        isBroadcaster: Boolean,
        sourceIsEzMod: Boolean,
        isAnimatedMessageType: Boolean = false,
    ) {
        // Order matters: observers get the event before the API request is made, so they see it
        // even for actions whose request later fails.
        val fragmentListener: (ModerationActionEvent) -> Unit = {
            eventDispatcher.pushEvent(it)
            onModActionConfirmed(it)
        }

        // A new sheet is built on each call, carrying the caller's arguments in the same order as
        // the parameters.
        val moderationActionPickerSheet = ModerationActionBottomSheetFragment(
            userId,
            channelId,
            messageId,
            messageString,
            isDeleted,
            isBroadcaster,
            sourceIsEzMod,
            isAnimatedMessageType
        ).apply {
            // The sheet reports its result through this listener, which is the only path from a
            // user's choice to onModActionConfirmed.
            setOnFragmentResultListener(fragmentListener)
        }
        // The router is given the activity and a fixed tag to identify this sheet; whether a
        // second sheet is shown while one is open is decided by the router.
        fragmentRouter.showDialogFragmentIfEmpty(
            fragmentActivity,
            moderationActionPickerSheet,
            "ModerationActionBottomSheetFragmentTag"
        )
    }
}
