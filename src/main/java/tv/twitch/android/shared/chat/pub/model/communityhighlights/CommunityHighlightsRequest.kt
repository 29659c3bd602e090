/*
 * Sealed set of requests whose single case is a stateless singleton asking to collapse community
 * highlights.
 */
package tv.twitch.android.shared.chat.pub.model.communityhighlights

sealed class CommunityHighlightsRequest {
    object CollapseCommunityHighlights : CommunityHighlightsRequest()
}
