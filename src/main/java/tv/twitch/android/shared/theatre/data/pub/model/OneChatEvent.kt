/*
 * Chat events for community highlight pills being expanded, with the commerce case nested as its
 * own sealed family whose only member is Sub.
 */
package tv.twitch.android.shared.theatre.data.pub.model

import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType

sealed class OneChatEvent {

    data class HighlightPillExpanded(val type: CommunityHighlightType) : OneChatEvent()

    sealed class CommerceHighlightPillExpanded() : OneChatEvent() {
        object Sub : CommerceHighlightPillExpanded()
    }
}
