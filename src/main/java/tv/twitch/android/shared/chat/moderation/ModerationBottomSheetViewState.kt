package tv.twitch.android.shared.chat.moderation

import androidx.annotation.ColorInt
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

/**
 * What the moderation sheet shows for one chat user and message. isAnimationPlaying is null when
 * the message has no message effect, which disables the play/pause row.
 */
data class ModerationBottomSheetViewState(
    val channelId: String,
    val username: String,
    @ColorInt val nameColor: Int,
    val createDateMillis: Long?,
    val messageId: String?,
    val rawMessage: String?,
    val messageHasBeenDeleted: Boolean,
    val isBanned: Boolean,
    val isTimedOut: Boolean,
    val isMod: Boolean,
    val isCurrentUserBroadcaster: Boolean,
    val showMoreUserActions: Boolean,
    val isAnimationPlaying: Boolean?
) : PresenterState, ViewDelegateState
