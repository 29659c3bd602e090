/*
 * Holds everything one render of a notice row needs, compared by value as a data class.
 * handleLongPress tells the delegate whether to emit long-press events.
 */
package tv.twitch.android.shared.chat.messagefactory.adapteritem

import android.text.Spanned

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

data class UserNoticeViewState(
    val userId: Int?,
    val timeStampInSeconds: Long?,
    val messageId: String?,
    val messageSpan: Spanned?,
    val rawMessage: String?,
    val systemMessageSpan: Spanned?,
    val hasBeenDeleted: Boolean,
    val noticeConfig: UserNoticeConfig,
    val handleLongPress: Boolean
) : ViewDelegateState
