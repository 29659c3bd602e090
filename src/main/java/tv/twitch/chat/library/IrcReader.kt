package tv.twitch.chat.library

import tv.twitch.chat.library.analytics.IrcEventLogger
import tv.twitch.chat.library.debug.Logger
import tv.twitch.chat.library.model.ChatChannelProperties
import tv.twitch.chat.library.model.CtcpEvent
import tv.twitch.chat.library.model.IrcCommand
import tv.twitch.chat.library.repo.bits.BitsConfig

internal class IrcReader(
    private val logger: Logger,
    private val eventLogger: IrcEventLogger?
) {
    private val eventParser = IrcEventParser(logger, ChatMessageTokenizer(logger), eventLogger)
    private val contentParser = IrcMessageContentParser()

    /**
     * Each entry is "key=value" separated by ';'; values are unescaped, keys are only trimmed. A
     * duplicate key keeps its last value, as toMap does.
     */
    private fun parseMessageTags(tagString: String): Map<String, String> {
        return tagString.split(";")
            .mapNotNull {
                val components = it.trim().split("=", limit = 2)
                // Only the first '=' separates key from value; a value may hold more. A tag with no
                // '=' is dropped, while "color=" keeps the key with an empty value.
                if (components.size < 2) null else (components[0].trim() to unescapedTag(components[1].trim()))
            }.toMap()
    }

    fun processInput(
        components: IrcEventComponents,
        currentUser: LoggedInUser,
        chatChannelProperties: ChatChannelProperties,
        config: BitsConfig,
        replay: Boolean = false
    ): IrcEvent {
        // local helpers, one per command
        fun parsePrivateMessageEvent() = components.channel?.let { channelName ->
            eventParser.parsePrivateMessageChatEvent(currentUser, chatChannelProperties, config, components)?.let {
                // Only private messages carry the caller's replay flag; every other chat event is
                // built with false.
                IrcEvent.Chat(channelName, it.first, it.second, replay)
            } ?: IrcEvent.Unknown
        } ?: IrcEvent.Unknown

        fun parseUserStateEvent() = components.channel?.let { channelName ->
            eventParser.parseUserStateChatEvent(currentUser, chatChannelProperties, components)?.let {
                IrcEvent.Chat(channelName, it.first, it.second, false)
            } ?: IrcEvent.Unknown
        } ?: IrcEvent.Unknown

        fun parseRoomStateEvent() = components.channel?.let { channelName ->
            eventParser.parseRoomStateChatEvent(chatChannelProperties.restrictions, components)?.let {
                IrcEvent.Chat(channelName, it, null, false)
            } ?: IrcEvent.Unknown
        } ?: IrcEvent.Unknown

        // NOTICE and CLEARCHAT need only a channel; their parsers return a non-null event here.
        fun parseNoticeEvent() = components.channel?.let { channelName ->
            IrcEvent.Chat(channelName, eventParser.parseNoticeChatEvent(components), null, false)
        } ?: IrcEvent.Unknown

        fun parseCapEvent() = IrcEvent.Unknown

        fun parseClearChatEvent() = components.channel?.let { channelName ->
            IrcEvent.Chat(channelName, eventParser.parseClearChatChatEvent(components), null, false)
        } ?: IrcEvent.Unknown

        // The event is parsed before the channel is checked, so a missing channel still costs a
        // parse but yields Unknown.
        fun parseHostTargetEvent() = eventParser.parseHostTargetChatEvent(components)?.let {
            components.channel?.let { channelName ->
                IrcEvent.Chat(channelName, it, null, false)
            }
        } ?: IrcEvent.Unknown

        fun parseUserNoticeEvent() = components.channel?.let { channelName ->
            eventParser.parseUserNoticeChatEvent(currentUser, chatChannelProperties, components)?.let {
                IrcEvent.Chat(channelName, it, null, false)
            } ?: IrcEvent.Unknown
        } ?: IrcEvent.Unknown

        fun parseClearMessageEvent() = eventParser.parseClearMessageChatEvent(components)?.let {
            components.channel?.let { channelName ->
                IrcEvent.Chat(channelName, it, null, false)
            }
        } ?: IrcEvent.Unknown

        fun parsePingEvent() = IrcEvent.Ping
        fun parsePongEvent() = IrcEvent.Pong
        fun parseWelcomeEvent() = IrcEvent.Welcome
        fun parseModeEvent() = IrcEvent.Mode
        fun parseNamReplyEvent() = IrcEvent.NamReply

        fun parseJoinEvent(): IrcEvent? {
            return eventParser.parseJoinEvent(components)
        }

        fun parsePartEvent(): IrcEvent? {
            return eventParser.parsePartEvent(components)
        }

        fun parseUnknownEvent() = IrcEvent.Unknown

        return when (components.command) {
            // Commands that return a ChatEvent:
            IrcCommand.PRIVMSG -> {
                // CTCP messages other than ACTION are reported as Unknown; a plain message or an
                // ACTION is parsed as chat.
                if (components.ctcpEvent == null || components.ctcpEvent == CtcpEvent.ACTION) {
                    parsePrivateMessageEvent()
                } else {
                    IrcEvent.Unknown
                }
            }
            IrcCommand.USERSTATE -> parseUserStateEvent()
            IrcCommand.ROOMSTATE -> parseRoomStateEvent()
            IrcCommand.NOTICE -> parseNoticeEvent()
            IrcCommand.CAP -> parseCapEvent()
            IrcCommand.CLEARCHAT -> parseClearChatEvent()
            IrcCommand.HOSTTARGET -> parseHostTargetEvent()
            IrcCommand.USERNOTICE -> parseUserNoticeEvent()
            IrcCommand.CLEARMSG -> parseClearMessageEvent()
            // Commands not known or returning something other than a ChatEvent:
            IrcCommand.PING -> parsePingEvent()
            IrcCommand.PONG -> parsePongEvent()
            IrcCommand.RPL_WELCOME -> parseWelcomeEvent()
            IrcCommand.MODE -> parseModeEvent()
            IrcCommand.RPL_NAMREPLY -> parseNamReplyEvent()
            // JOIN and PART fall back to Unknown when their parser returns null, so processInput
            // never returns null.
            IrcCommand.JOIN -> parseJoinEvent() ?: parseUnknownEvent()
            IrcCommand.PART -> parsePartEvent() ?: parseUnknownEvent()
            else -> parseUnknownEvent()
        }
    }

    fun split(input: String): IrcEventComponents? {
        val commandTokenIndex = 1
        val tokens = input.split(" ").toMutableList()
        // Fewer than two tokens means there is no command position to read, so null is returned
        // after logging.
        if (tokens.size <= commandTokenIndex) {
            // A single token without content cannot be parsed into a command.
            logger.d("${tokens.size} elements in the inputQueue, add custom handling: $tokens")
            eventLogger?.logIrcParseError(IrcEventLogger.IrcParseError.INPUT_QUEUE_EMPTY)
            return null
        }

        // remove the extra spaces if it comes after the first token so that the position of the command string
        // is not a problem. Example: ":<data>   PRIVMSG :<message>" will then be ":<data> PRIVMSG :<message>"
        while (tokens.size >= commandTokenIndex + 1 && tokens[commandTokenIndex] == "") {
            tokens.removeAt(commandTokenIndex)
        }

        val metadata = when {
            // Tags, if present, must be consumed before the prefix check so that tokens[0] then
            // refers to the prefix or the command.
            tokens[0].startsWith('@') -> {
                // tags, e.g. @badge-info=subscriber/5;color=;emote-sets=0,5297;subscriber=1;user-type=
                val tagList = tokens.removeAt(0)
                tagList.trimStart('@')
            }
            else -> ""
        }

        // Read the prefix e.g. :tmi.twitch.tv
        val prefix = when {
            tokens[0].startsWith(':') -> {
                tokens.removeAt(0).trimStart(':')
            }
            else -> null
        }

        // Read the command. This indicates what kind of message we're parsing.
        val command = tokens.removeAt(0)

        var channel: String? = null
        var ctcpEvent: CtcpEvent? = null
        var message: String? = null

        // read the tokens following the command
        for (match in 0 until tokens.size) {
            val token = tokens[match]
            // Only the first token starting with '#' becomes the channel; later ones are ignored.
            if (channel == null) {
                // Parse the channel name from a token starting with '#'
                channel = if (token.isNotEmpty() && token[0] == '#') {
                    token.trimStart('#')
                } else {
                    channel
                }
            }
            if (ctcpEvent == null && message == null) {
                // A token starting with ':' begins the trailing message; everything from here on is the message,
                // optionally carrying a CTCP event
                var ctc: Pair<CtcpEvent?, String?>? = null
                if (token.isNotEmpty() && token[0] == ':') {
                    // The message is rebuilt from this token to the end, so spaces inside the
                    // message survive the earlier split on " ". substring(1) removes only the
                    // leading ':' of the first token.
                    val ctcpString = tokens.subList(match, tokens.size).joinToString(" ").substring(1)
                    ctc = contentParser.tryParseCtcpEvent(ctcpString) ?: Pair(null, ctcpString)
                }
                if (ctc != null) {
                    ctcpEvent = ctc.first
                    message = ctc.second
                    // Stopping here keeps later tokens of the message from being read as a channel
                    // name.
                    break
                }
            }
        }
        // Commands that are not recognised map to UNKNOWN
        val ircCommand = IrcCommand.fromString(command) ?: IrcCommand.UNKNOWN

        return IrcEventComponents(
            messageTags = parseMessageTags(metadata),
            prefix = prefix,
            command = ircCommand,
            channel = channel,
            ctcpEvent = ctcpEvent,
            content = message
        )
    }

    /**
     * Un-escapes data in a tag.
     */
    fun unescapedTag(escapedTag: String): String {
        // Replaces the sequences \\:, \\s, \\\\, \\r and \\n with ';', space, backslash, CR and
        // LF. Example: "a\\sb\\:c" becomes "a b;c".
        val unescapedTag = StringBuilder()

        var indexPassedTo = 0

        // iterate through the whole string
        while (indexPassedTo <= escapedTag.lastIndex) {
            // first find where the next sequence starts
            val nextIndex = escapedTag.indexOf("\\", indexPassedTo)

            if (nextIndex == -1) {
                // there are no escape sequences left
                val nextString = escapedTag.substring(indexPassedTo)
                unescapedTag.append(nextString)
                break
            }

            // there are still more escape sequences
            // first append what we found so far
            val nextString = escapedTag.substring(indexPassedTo, nextIndex)
            unescapedTag.append(nextString)

            // detect the next escape sequence; null if the backslash is the last character
            val sequence = escapedTag.getOrNull(nextIndex + 1)

            // process the sequences
            val replaceWith = when (sequence) {
                ':' -> Pair(";", 2)
                's' -> Pair(" ", 2)
                '\\' -> Pair("\\", 2)
                'r' -> Pair("\r", 2)
                'n' -> Pair("\n", 2)
                // A backslash at the very end has no sequence character, so it contributes nothing
                // and the loop ends after it.
                null -> Pair("", 1)
                else -> Pair("\\", 1)
            }

            // need the new starting position for the string
            val (toAppend, newIndex) = replaceWith
            // Unknown escapes advance one character and keep the backslash, so the following
            // character is copied as plain text. Example: "a\\xb" gives "a\\xb" unchanged. A
            // trailing backslash advances one and is dropped, so "ab\\" gives "ab".
            indexPassedTo = newIndex + nextIndex

            // update the un-escaped tag
            unescapedTag.append(toAppend)
        }

        return unescapedTag.toString()
    }
}
