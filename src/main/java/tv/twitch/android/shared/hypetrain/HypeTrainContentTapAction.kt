/*
 * Names what tapping hype train content does: show the sub modal or the expanded view.
 */
package tv.twitch.android.shared.hypetrain

enum class HypeTrainContentTapAction {
    SHOW_SUB_MODAL,
    SHOW_EXPANDED_VIEW
}
