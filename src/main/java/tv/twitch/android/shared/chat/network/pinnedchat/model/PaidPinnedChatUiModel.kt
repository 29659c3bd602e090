/*
 * Holds a paid pinned message with its start and end times in milliseconds, amounts and level.
 */
package tv.twitch.android.shared.chat.network.pinnedchat.model

/**
 * isSelected is the only mutable field, and changing it changes equals and hashCode.
 */
data class PaidPinnedChatUiModel(
    val common: PinnedChatCommonUiModel,
    val startTimeMillisecond: Long,
    val endTimeMillisecond: Long,
    val showMessage: Boolean,
    var isSelected: Boolean,
    val paidAmount: String,
    val bitsAmount: Int,
    val level: PaidPinnedChatLevel,
)
