/*
 * Display states that the coordinator reports to an autoplay view holder.
 */
package tv.twitch.android.shared.ui.cards.autoplay

enum class AutoPlayState {
    IDLE,
    LOADING,
    PLAYING
}
