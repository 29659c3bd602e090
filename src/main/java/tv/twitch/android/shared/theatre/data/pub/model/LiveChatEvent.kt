/*
 * Sealed set of live-chat events, mostly visibility changes of overlays, widgets, chat rules and
 * extensions, plus an object requesting landscape chat. Every subtype is declared here, so
 * consumers can match them exhaustively with when.
 */
package tv.twitch.android.shared.theatre.data.pub.model

sealed class LiveChatEvent {

    object ForceShowLandscapeChatRequested : LiveChatEvent()

    data class ExtensionVisibilityChanged(
        val isVisible: Boolean
    ) : LiveChatEvent()

    data class ChatRulesVisibilityChanged(val isVisible: Boolean) : LiveChatEvent()

    /**
     * isVisible is private, yet as a constructor property it still takes part in the generated
     * equals, hashCode and toString.
     */
    data class CommunityHighlightsVisibilityChanged(
        private val isVisible: Boolean,
        val isExpanded: Boolean
    ) : LiveChatEvent()

    data class ChatOverlayVisibilityChanged(
        val isVisible: Boolean
    ) : LiveChatEvent()

    data class KeyboardOrBottomWidgetVisibilityChanged(
        val isVisible: Boolean
    ) : LiveChatEvent()

    data class LandscapeWidgetVisibilityChanged(
        val isVisible: Boolean
    ) : LiveChatEvent()

    class MessageInputPromptExpandedChanged protected constructor() : LiveChatEvent() {

        var isExpanded = false
            private set

        /**
         * Equality and hashing use only isExpanded, so any two instances with the same flag
         * compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is MessageInputPromptExpandedChanged) {
                return false
            }
            return isExpanded == other.isExpanded
        }

        override fun hashCode(): Int {
            return isExpanded.hashCode()
        }

        override fun toString(): String {
            return "MessageInputPromptExpandedChanged(isExpanded=$isExpanded)"
        }
    }
}
