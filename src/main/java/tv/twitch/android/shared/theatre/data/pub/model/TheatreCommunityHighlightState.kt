/*
 * Highlight states. isHypeTrainActive is false only for IDLE and true for HIDDEN and VISIBLE.
 */
package tv.twitch.android.shared.theatre.data.pub.model

enum class TheatreCommunityHighlightState(val isHypeTrainActive: Boolean) {
    IDLE(isHypeTrainActive = false),
    HIDDEN(isHypeTrainActive = true),
    VISIBLE(isHypeTrainActive = true);
}
