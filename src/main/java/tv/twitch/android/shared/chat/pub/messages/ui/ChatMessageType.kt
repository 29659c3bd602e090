/*
 * Maps a server message type string and its tags to a closed set of message kinds. The top-level
 * fromServerValue matches the type string and hands "animated-message" to
 * AnimatedMessage.fromServerValue, which picks a variant from the "animation-id" tag. Values it
 * does not recognise are kept in Unknown variants rather than causing a failure.
 */
package tv.twitch.android.shared.chat.pub.messages.ui

sealed class ChatMessageType(open val messageType: String) {

    /**
     * None and Empty both carry an empty string, so fromServerValue maps "" to Empty and never
     * returns None.
     */
    data object None : ChatMessageType("")

    data object Empty : ChatMessageType("")

    data object GigantifiedEmote : ChatMessageType("gigantified-emote-message")

    data class Unknown(override val messageType: String) : ChatMessageType(messageType)

    sealed class AnimatedMessage : ChatMessageType("animated-message") {

        data object CosmicAbyss : AnimatedMessage()

        data object EmoteParty : AnimatedMessage()

        data object RainbowEclipse : AnimatedMessage()

        data class Unknown(private val animationId: String) : AnimatedMessage()

        companion object {
            /**
             * A missing animation-id tag also lands in Unknown, which then holds an empty string.
             * The tag "simmer" maps to EmoteParty.
             */
            fun fromServerValue(messageTags: Map<String, String>): ChatMessageType =
                when (messageTags["animation-id"]) {
                    "cosmic-abyss" -> {
                        CosmicAbyss
                    }
                    "rainbow-eclipse" -> {
                        RainbowEclipse
                    }
                    "simmer" -> {
                        EmoteParty
                    }
                    else -> {
                        Unknown(messageTags["animation-id"] ?: "")
                    }
                }
        }
    }

    companion object {

        fun fromServerValue(messageType: String, messageTags: Map<String, String>): ChatMessageType {
            return when (messageType) {
                Empty.messageType ->
                    Empty

                GigantifiedEmote.messageType -> {
                    GigantifiedEmote
                }

                "animated-message" -> {
                    AnimatedMessage.fromServerValue(messageTags)
                }

                else -> {
                    Unknown(messageType)
                }
            }
        }
    }
}
