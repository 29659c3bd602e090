/*
 * Turns outgoing IRC send messages into text lines for a Twitch-style chat server. processOutput
 * builds the plain line with buildMessage. For channel messages it first checks for a leading
 * slash command, which can turn the message into a CTCP action, suppress output, or drop tags.
 * When tags are allowed, buildMessageTags finds emote words through createEmoteRanges and
 * tryGetEmoteId, encodes them with buildEmotesTag, and adds user fields. The result pairs the
 * plain line with an optional "@k=v;... " prefixed variant.
 */
package tv.twitch.chat.library

import tv.twitch.chat.library.debug.Logger
import tv.twitch.chat.library.irc.IrcSendMessage
import tv.twitch.chat.library.model.CtcpEvent
import tv.twitch.chat.library.model.Emote
import tv.twitch.chat.library.model.EmoteSet
import tv.twitch.chat.library.tokenization.EmoteRange

internal class IrcWriter(
    private val logger: Logger
) {

    /**
     * Groups ranges by id, in order of first appearance, into "id:start-end,start-end/id:...";
     * e.g. (25,0,4),(25,6,10),(88,12,15) gives "25:0-4,6-10/88:12-15".
     */
    private fun buildEmotesTag(emoteRanges: List<EmoteRange>): String = buildString {
        val groupedRanges = emoteRanges.groupBy { it.id }
        for ((id, ranges) in groupedRanges) {
            append(id)
            append(":")
            for (range in ranges) {
                append(range.start)
                append("-")
                append(range.end)
                append(",")
            }
            // groupBy never yields an empty group, so this always strips the trailing comma of the
            // group.
            if (ranges.isNotEmpty()) {
                deleteCharAt(lastIndex)
            }
            append("/")
        }
        // Strips the last "/"; with no ranges nothing was appended, so nothing is removed.
        if (groupedRanges.isNotEmpty()) {
            deleteCharAt(lastIndex)
        }
    }

    private fun buildMessage(message: IrcSendMessage, ctcpEvent: CtcpEvent? = null): String = buildString {
        // Connection header
        if (message.user != null) {
            append(":")
            append(message.user)
            append("!")
            append(message.user)
            append("@")
            append(message.user)
            append(".tmi.twitch.tv", " ")
        }

        // IRC Command
        append(message.command.cmdString, " ")

        // Channel
        append("#")
        append(message.channel)

        // Message
        if (message.content != null) {
            append(" ", ":")
            if (ctcpEvent != null) {
                append("\u0001", ctcpEvent.eventString, " ", message.content, "\u0001")
            } else {
                append(message.content)
            }
        }
    }

    /**
     * mutableMapOf keeps insertion order, so the tags come out in this order; user-id is always
     * put, so the map is never empty.
     */
    private fun buildMessageTags(channelMessage: IrcSendMessage.Channel): Map<String, String> =
        mutableMapOf<String, String>().apply {
            val emoteRanges = createEmoteRanges(channelMessage.content, channelMessage.userEmoteSets)
            if (emoteRanges.isNotEmpty()) {
                put("emotes", buildEmotesTag(emoteRanges))
            }
            if (channelMessage.badgesTag != null) {
                put("badges", channelMessage.badgesTag)
            }
            put("user-id", channelMessage.userId.toString())
            // The colour value is written as a base-10 number, not hex.
            channelMessage.chatUserInfo.nameColorARGB?.let { put("color", it.toString(10)) }
            channelMessage.chatUserInfo.displayName?.let { put("display-name", it) }
            if (channelMessage.chatUserInfo.userMode.moderator) {
                put("mod", "1")
            }
            if (channelMessage.chatUserInfo.userMode.subscriber) {
                put("subscriber", "1")
            }
        }

    private fun convertMessageTagsToString(tags: Map<String, String>): String =
        tags.map { (k, v) -> "$k=$v" }.joinToString(";")

    /**
     * Walks whitespace-separated words and records inclusive character spans of emote words; in
     * "hi Kappa", "Kappa" spans 3..7, hence end - 1.
     */
    private fun createEmoteRanges(message: String, userEmoteSets: List<EmoteSet>): MutableList<EmoteRange> {
        val emoteRanges = mutableListOf<EmoteRange>()
        var index = 0
        while (index < message.length) {
            while (index < message.length && message[index].isWhitespace()) {
                index++
            }
            // Only whitespace was left, so no word follows.
            if (index == message.length) {
                break
            }

            var end = index
            while (end < message.length && !message[end].isWhitespace()) {
                end++
            }

            val word = message.substring(index, end)
            val emoteId = tryGetEmoteId(word, userEmoteSets)
            if (emoteId != null) {
                emoteRanges.add(EmoteRange(emoteId, index, end - 1))
            }

            index = end
        }
        return emoteRanges
    }

    /**
     * Returns the first match across sets and emotes, in list order. A regex must match the whole
     * word. An exact token matches itself, or the token plus "_" plus a modifier code; e.g. token
     * "Kappa" with modifier "SG" turns "Kappa_SG" into "<id>_SG".
     */
    private fun tryGetEmoteId(word: String, userEmoteSets: List<EmoteSet>): String? {
        for (emoteSet in userEmoteSets) {
            for (emote in emoteSet.emotes) {
                val foundId = when (val token = emote.token) {
                    is Emote.Token.Regex -> {
                        if (token.regex.matches(word)) {
                            emote.id
                        } else {
                            null
                        }
                    }
                    is Emote.Token.Exact -> when {
                        word == token.exact -> emote.id
                        word.indexOf(token.exact) == 0 -> {
                            emote.modifiers.firstOrNull { modifier ->
                                word == "${token.exact}_${modifier.code}"
                            }?.let { modifier ->
                                "${emote.id}_${modifier.code}"
                            }
                        }
                        else -> null
                    }
                }
                if (foundId != null) {
                    return foundId
                }
            }
        }
        return null
    }

    /**
     * Returns null for blank channel content and for /ignore and /unignore; non-channel messages
     * never carry tags.
     */
    fun processOutput(event: IrcSendMessage): IrcOutput? {
        var allowTags = true
        var output = true
        var text = buildMessage(event).trim()

        if (event is IrcSendMessage.Channel) {
            var message = event.content.trim()
            var tagSource: IrcSendMessage.Channel = event
            if (message.isEmpty()) {
                return null
            } else if (message.getOrNull(0) == '/') {
                // Lowercasing makes command matching case-insensitive; only the first
                // space-separated token is checked.
                val args = message.split(' ').map { it.lowercase() }
                val command = args[0]
                when (command) {
                    "/me" -> {
                        // The command was matched case-insensitively, so the prefix is found the
                        // same way and "/ME hi" sends "hi" as the action text.
                        val meIndex = message.indexOf("/me ", ignoreCase = true)
                        if (meIndex != -1) {
                            // Skips the four characters of "/me " to leave the action text.
                            message = message.substring(meIndex + 4)
                        }
                        // The tags are built from the copy so emote spans index into the action
                        // text, not the original with its prefix.
                        tagSource = event.copy(content = message)
                        text = buildMessage(tagSource, CtcpEvent.ACTION)
                    }
                    "/ignore" -> {
                        allowTags = false
                        output = false
                    }
                    "/unignore" -> {
                        allowTags = false
                        output = false
                    }
                    "/host", "/unhost" -> {
                        // These commands are still sent, but only as the plain line.
                        allowTags = false
                    }
                    "/clear" -> {
                        allowTags = false
                    }
                    else -> {
                    }
                }
            }

            // Holds the tagged variant of the same line, or null when tags are disallowed.
            val tags = when {
                allowTags -> {
                    val messageTags = buildMessageTags(tagSource)
                    if (messageTags.isNotEmpty()) {
                        "@${convertMessageTagsToString(messageTags)} $text"
                    } else {
                        text
                    }
                }
                else -> null
            }

            return when {
                output -> IrcOutput(text, tags)
                else -> null
            }
        }

        return IrcOutput(text, null)
    }

}
