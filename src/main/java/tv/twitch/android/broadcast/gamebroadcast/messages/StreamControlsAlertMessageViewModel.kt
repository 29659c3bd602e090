/*
 * Defines the closed set of alert rows the stream controls can show, each carrying styled text,
 * where the subtype chosen by the factory tells the consumer which style applies.
 */
package tv.twitch.android.broadcast.gamebroadcast.messages

import android.text.Spanned

sealed class StreamControlsAlertMessageViewModel {

    abstract val message: Spanned

    /**
     * Only this variant carries a highlight flag, passed through unchanged from the caller of
     * getOverriddenAlertViewModelForRes.
     */
    data class OverriddenAlertViewModel(
        override val message: Spanned,
        val isHighlighted: Boolean
    ) : StreamControlsAlertMessageViewModel()

    data class WarningViewModel(
        override val message: Spanned
    ) : StreamControlsAlertMessageViewModel()

    data class ActivityFeedAlertViewModel(
        override val message: Spanned
    ) : StreamControlsAlertMessageViewModel()

    data class ChatMessageViewModel(
        override val message: Spanned
    ) : StreamControlsAlertMessageViewModel()

    data class HighlightedChatMessageViewModel(
        override val message: Spanned
    ) : StreamControlsAlertMessageViewModel()

}
