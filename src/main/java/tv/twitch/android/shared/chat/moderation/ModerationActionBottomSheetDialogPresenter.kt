/*
 * Drives the moderation sheet opened on a chat user. It fetches the user with fresh channel
 * status, renders a view state built from that user and from the ModerationActionBundle, and turns
 * each button click into at most one published ModerationActionEvent. Data flows from the bundle's
 * user id through ChatUserApi into createViewState and pushState. Clicks flow from the view
 * delegate through onActionClicked to the FragmentResultPublisher. The presenter never closes
 * anything itself: dismiss only calls the listener given to setOnDismissListener, so the host must
 * register one for the sheet to close after a click or a failed lookup.
 */
package tv.twitch.android.shared.chat.moderation

import javax.inject.Inject
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.models.social.ChatUser
import tv.twitch.android.shared.chat.pub.api.ChatUserApi
import tv.twitch.android.shared.chat.settings.data.readablecolors.NameColorHelper
import tv.twitch.android.shared.chat.settings.preferences.ChatSettingsPreferencesFile

/**
 * Backs the moderator's action sheet for one chat user and message: loads the user, shows the
 * actions that apply, and hands the picked action to the opener as a ModerationActionEvent before
 * closing the sheet.
 */
class ModerationActionBottomSheetDialogPresenter @Inject constructor(
    private val bundle: ModerationActionBundle,
    private val chatUserApi: ChatUserApi,
    private val resultPublisher: FragmentResultPublisher<ModerationActionEvent>,
    private val chatSettingsPreferencesFile: ChatSettingsPreferencesFile,
    private val nameColorHelper: NameColorHelper
) : RxPresenter<ModerationBottomSheetViewState, ModerationActionBottomSheetViewDelegate>() {

    /**
     * Set by the host through setOnDismissListener. While it is null, dismiss does nothing, so
     * neither a failed lookup nor a click closes the sheet.
     */
    private var onDismissListener: (() -> Unit)? = null

    init {
        renderViewOnStateChange()

        // Without a user there is nothing to moderate; a failed lookup closes the sheet.
        val userId = bundle.userId
        if (userId != null) {
            // The third argument forces a refresh, so the ban, timeout and moderator flags shown
            // come from the network rather than an earlier cached answer. A success pushes a
            // single state built by createViewState.
            chatUserApi.getChatUser(userId, bundle.channelId, true).asyncSubscribe(
                onSuccess = { pushState(createViewState(it)) },
                onError = { dismiss() }
            )
        }

        // Every click ends in dismiss, including the animation toggle, which publishes nothing.
        viewEventObserver().directSubscribe { onActionClicked(it) }
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    /**
     * User-level facts come from the fetched ChatUser: name, color, creation date, and the ban,
     * timeout and moderator flags. Message-level facts and the viewer's own role come from the
     * bundle, so the same user can yield different sheets for different messages.
     */
    private fun createViewState(user: ChatUser) =
        ModerationBottomSheetViewState(
            channelId = bundle.channelId.toString(),
            username = user.username,
            nameColor = nameColorHelper.getAdjustedNameColorInt(user.chatColor, user.username),
            createDateMillis = user.createDateMillis,
            messageId = bundle.messageId,
            rawMessage = bundle.rawMessageString,
            messageHasBeenDeleted = bundle.messageHasBeenDeleted,
            isBanned = user.isBanned,
            isTimedOut = user.isTimedOut,
            isMod = user.isMod,
            isCurrentUserBroadcaster = bundle.currentUserIsBroadcaster,
            showMoreUserActions = bundle.showMoreUserActions,
            isAnimationPlaying = if (bundle.isAnimatedMessageType) {
                // Reads the current chat-wide preference, so the toggle row reflects whether
                // effects are on right now.
                chatSettingsPreferencesFile.isMessageEffectsAnimationsEnabled
            } else {
                null
            }
        )

    /**
     * Each button maps to exactly one ModerationActionEvent carrying the ids from the click event.
     * Ban passes null as its last value. Timeout always uses DEFAULT_TIMEOUT_SECONDS, so a timeout
     * from this sheet never has a custom length.
     */
    private fun onActionClicked(event: ModerationActionBottomSheetViewDelegate.ModerationActionButtonEvent) {
        val result = when (event) {
            is ModerationActionBottomSheetViewDelegate.ModerationActionButtonEvent.UserAction ->
                ModerationActionEvent.ShowUser(event.messageId, event.username, event.rawMessageString)
            is ModerationActionBottomSheetViewDelegate.ModerationActionButtonEvent.Ban ->
                ModerationActionEvent.Ban(event.messageId, event.channelId, event.username, null)
            is ModerationActionBottomSheetViewDelegate.ModerationActionButtonEvent.Unban ->
                ModerationActionEvent.Unban(event.messageId, event.channelId, event.username)
            is ModerationActionBottomSheetViewDelegate.ModerationActionButtonEvent.Timeout ->
                ModerationActionEvent.Timeout(event.messageId, event.channelId, event.username, DEFAULT_TIMEOUT_SECONDS)
            is ModerationActionBottomSheetViewDelegate.ModerationActionButtonEvent.Untimeout ->
                ModerationActionEvent.Untimeout(event.messageId, event.channelId, event.username)
            is ModerationActionBottomSheetViewDelegate.ModerationActionButtonEvent.Delete ->
                ModerationActionEvent.DeleteMessage(event.messageId, event.channelId)
            is ModerationActionBottomSheetViewDelegate.ModerationActionButtonEvent.Copy ->
                ModerationActionEvent.CopyMessage(event.messageId, event.channelId, event.rawMessageString)
            is ModerationActionBottomSheetViewDelegate.ModerationActionButtonEvent.Mod ->
                ModerationActionEvent.Mod(event.messageId, event.channelId, event.username)
            is ModerationActionBottomSheetViewDelegate.ModerationActionButtonEvent.Unmod ->
                ModerationActionEvent.Unmod(event.messageId, event.channelId, event.username)
            ModerationActionBottomSheetViewDelegate.ModerationActionButtonEvent.ToggleMessageEffectAnimation -> {
                // Message effects are switched on or off for the whole chat, not just this message.
                chatSettingsPreferencesFile.isMessageEffectsAnimationsEnabled =
                    !chatSettingsPreferencesFile.isMessageEffectsAnimationsEnabled
                // Null means nothing is published; the sheet still closes below.
                null
            }
        }
        // The result is published before the dismiss listener runs.
        result?.let { resultPublisher.publishResult(it) }
        dismiss()
    }

    private fun dismiss() {
        onDismissListener?.invoke()
    }

    companion object {
        // The default chat timeout, ten minutes, in seconds.
        private const val DEFAULT_TIMEOUT_SECONDS = "600"
    }
}
