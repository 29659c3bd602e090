/*
 * Community highlight events. The only case records a dismissal, its direction and whether it was
 * a hype train highlight.
 */
package tv.twitch.android.shared.theatre.data.pub.model

sealed class TheatreCommunityHighlightEvent {
    data class TheatreCommunityHighlightDismissed(
        val isHypeTrainHighlight: Boolean,
        val dismissedDirection: TheatreCommunityHighlightDismissedDirection
    ) : TheatreCommunityHighlightEvent()
}
