/*
 * Lists the four display states a community highlight can take.
 */
package tv.twitch.android.shared.community.highlights

sealed class CommunityHighlightState {
    object Default : CommunityHighlightState()
    object Expanded : CommunityHighlightState()
    object Compact : CommunityHighlightState()
    object Hidden : CommunityHighlightState()
}
