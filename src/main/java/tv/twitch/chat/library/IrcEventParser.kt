/*
 * Turns IRC event components that have already been split apart (command, prefix, channel, content
 * and tags) into the library's channel and IRC events. Each public parse method handles one
 * command kind. It returns null when a required piece is missing, and most of those cases are
 * logged. Callers pass in whatever state a result must be compared with or built from, such as the
 * current restrictions, channel properties or the logged-in user. Messages and user notices share
 * parseChatMessageInfo, which decodes user info, bits, emote ranges and AutoMod ranges from the
 * tags and hands them to the tokenizer. The class holds no mutable state, only its injected
 * logger, tokenizer and optional event logger.
 */
package tv.twitch.chat.library

import tv.twitch.chat.library.analytics.IrcEventLogger
import tv.twitch.chat.library.debug.Logger
import tv.twitch.chat.library.internal.ChatMessageType
import tv.twitch.chat.library.model.AutoModFlags
import tv.twitch.chat.library.model.ChannelState
import tv.twitch.chat.library.model.ChatChannelProperties
import tv.twitch.chat.library.model.ChatChannelRestrictions
import tv.twitch.chat.library.model.ChatFirstTimeChatterNotice
import tv.twitch.chat.library.model.ChatGenericMessageNotice
import tv.twitch.chat.library.model.ChatLiveMessage
import tv.twitch.chat.library.model.ChatMessageBadge
import tv.twitch.chat.library.model.ChatMessageFlags
import tv.twitch.chat.library.model.ChatMessageInfo
import tv.twitch.chat.library.model.ChatRaidNotice
import tv.twitch.chat.library.model.ChatSubscriptionNotice
import tv.twitch.chat.library.model.ChatSubscriptionNoticePlan
import tv.twitch.chat.library.model.ChatSubscriptionNoticeRecipient
import tv.twitch.chat.library.model.ChatSubscriptionNoticeType
import tv.twitch.chat.library.model.ChatUnraidNotice
import tv.twitch.chat.library.model.ChatUserInfo
import tv.twitch.chat.library.model.ChatUserMode
import tv.twitch.chat.library.model.CtcpEvent
import tv.twitch.chat.library.model.ErrorCode
import tv.twitch.chat.library.model.UserInfo
import tv.twitch.chat.library.repo.bits.BitsConfig
import tv.twitch.chat.library.tokenization.AutoModFlagsRange
import tv.twitch.chat.library.tokenization.ChatTokenizationOptions
import tv.twitch.chat.library.tokenization.EmoteRange

/**
 * eventLogger may be null; in this class it is only used to report a PRIVMSG that arrives without
 * content.
 */
internal class IrcEventParser(
    private val logger: Logger,
    private val chatMessageTokenizer: ChatMessageTokenizer,
    private val eventLogger: IrcEventLogger?
) {
    /**
     * Parses the comma-separated flags tag into ranges ordered by start. Each entry needs the
     * shape start-end:categories. A malformed entry is logged and dropped, and the rest of the tag
     * is still used. An empty tag splits into one empty entry, so it yields an empty list.
     */
    private fun parseAndSortAutoModFlagsRanges(tag: String): List<AutoModFlagsRange> {
        val unsorted = tag.split(",").mapNotNull { autoModeFlags ->
            if (autoModeFlags.isEmpty()) {
                return@mapNotNull null
            }
            // 1-1:I.1
            val fragments = autoModeFlags.split(":")
            // Any text after a second colon is ignored; only the range part and the category part
            // are read.
            if (fragments.size < 2) {
                logger.e("Could not parse automod flag: $autoModeFlags, in tag: $tag")
                return@mapNotNull null
            }

            val range = fragments[0].split("-")
            if (range.size < 2) {
                logger.e("Could not parse range for automod flag: $autoModeFlags, in tag: $tag")
                return@mapNotNull null
            }

            val rangeStart = range[0].toIntOrNull()
            val rangeEnd = range[1].toIntOrNull()
            if (rangeStart == null || rangeEnd == null) {
                logger.e("Could not parse range for automod flag: $autoModeFlags, in tag: $tag")
                return@mapNotNull null
            }

            // I.1/A.2
            var identity = 0
            var sexual = 0
            var aggressive = 0
            var profanity = 0

            // For example, "I.1/A.2" gives identity 1, aggressive 2, sexual 0 and profanity 0.
            fragments[1].split("/").forEach { severity ->
                val severityScore = severity.split(".")
                if (severityScore.size < 2) {
                    logger.e("Could not parse severity: $severity, for automod flag: $autoModeFlags, in tag: $tag")
                    // This only skips the bad severity item; the range is still emitted with the
                    // scores that did parse.
                    return@forEach
                }

                val severityType = severityScore[0]
                val severityTypeScore = severityScore[1].toIntOrNull()
                if (severityTypeScore == null) {
                    logger.e("Could not parse severity: $severity, for automod flag: $autoModeFlags, in tag: $tag")
                    return@forEach
                }

                when (severityType) {
                    "I" -> identity = severityTypeScore
                    "S" -> sexual = severityTypeScore
                    "A" -> aggressive = severityTypeScore
                    "P" -> profanity = severityTypeScore
                }
            }

            AutoModFlagsRange(AutoModFlags(identity, sexual, aggressive, profanity), rangeStart, rangeEnd)
        }

        // sortedBy is stable, so ranges with the same start keep the order they had in the tag.
        return unsorted.sortedBy { it.start }
    }

    /**
     * Each emote id can carry several ranges. For example, "25:0-4,6-10/1902:12-16" yields three
     * ranges ordered by start (0, 6, 12). A range that will not parse is logged and skipped on its
     * own, while the emote's other ranges are kept.
     */
    private fun parseAndSortEmoteRanges(tag: String): List<EmoteRange> {
        // emotes = "emote_id:range,range/emote_id:range/emote_id:range,range"
        val unsorted = tag.split("/").flatMap { emoteInfo ->
            if (emoteInfo.isEmpty()) {
                return@flatMap emptyList()
            }
            // emote_id:range,range
            val fragments = emoteInfo.split(":")
            if (fragments.size < 2) {
                logger.e("Expected at least 2 elements for emote: $emoteInfo, in tag: $tag")
                return@flatMap emptyList()
            }

            // range,range = start-end,...,start-end
            val emoteId = fragments[0]
            val emotes = mutableListOf<EmoteRange>()
            fragments[1].split(",").forEach { range ->
                // start,end = 0-6
                val startEndRange = range.split("-")
                // A range without "-" has no second part, so end is null and the range is logged.
                // Parts after a second "-" are ignored.
                val start = startEndRange[0].toIntOrNull()
                val end = startEndRange.getOrNull(1)?.toIntOrNull()
                if (start != null && end != null) {
                    emotes.add(EmoteRange(emoteId, start, end))
                } else {
                    logger.e("Could not parse range for emote id: $emoteId, in tag: $tag")
                }
            }
            emotes
        }

        return unsorted.sortedBy { it.start }
    }

    /**
     * Expects name/version pairs such as "moderator/1,subscriber/12". A pair that does not split
     * into exactly two parts is logged and skipped, and the other badges are kept.
     */
    private fun parseBadges(tag: String): List<ChatMessageBadge> {
        if (tag.isEmpty()) {
            return emptyList()
        }
        val badges = mutableListOf<ChatMessageBadge>()
        tag.split(",").forEach { badge ->
            val fragments = badge.split("/")
            if (fragments.size == 2) {
                badges.add(ChatMessageBadge(fragments[0], fragments[1]))
            } else {
                logger.e("Could not parse badges for tag: $tag")
            }
        }
        return badges
    }

    private fun parseBadgesTagInfo(
        components: IrcEventComponents,
        loggedInUserName: String
    ): BadgesTagInfo? {
        // Returns null only when the badges tag is absent. An empty badges tag still produces a
        // BadgesTagInfo.
        return components.messageTags["badges"]?.let { BadgesTagInfo(it, loggedInUserName) }
    }

    private fun parseChatMessageInfo(
        messageText: String,
        nickname: String,
        user: LoggedInUser?,
        tags: Map<String, String>,
        flags: ChatMessageFlags,
        properties: ChatChannelProperties,
        config: BitsConfig?
    ): ChatMessageInfo {
        // Builds the sender info, bits and token list from the same tag map, which is also passed
        // through whole into the result.
        val info = parseChatUserInfo(nickname, tags, properties)
        // A missing or non-numeric bits tag counts as 0, and bits are only tokenized when the
        // count is positive.
        val bits = tags["bits"]?.toIntOrNull() ?: 0

        val tokenizationOptions = ChatTokenizationOptions(
            parseEmotes = true,
            parseMentions = true,
            parseUrls = true,
            parseBits = bits > 0
        )
        // Missing emotes or flags tags become empty strings, which parse to empty range lists.
        val emoteRanges = parseAndSortEmoteRanges(tags["emotes"] ?: "")
        val autoModFlags = parseAndSortAutoModFlagsRanges(tags["flags"] ?: "")

        val tokenized = chatMessageTokenizer.tokenizeLiveMessageWithCharacterRanges(
            messageText,
            emoteRanges,
            autoModFlags,
            config,
            tokenizationOptions,
            user
        )

        // The tag holds milliseconds and integer division turns it into whole seconds, so 1234567
        // becomes 1234. It is null when the tag is absent or not a number.
        val sentAt = tags["tmi-sent-ts"]?.toLongOrNull()?.let { it / 1000 }
        val badges = tags["badges"]?.let { parseBadges(it) } ?: listOf()
        // Falls back to an empty string when msg-id is absent.
        val messageId = tags["msg-id"] ?: ""
        return ChatMessageInfo(info, flags, sentAt, bits, tokenized, badges, messageId, tags)
    }

    private fun parseChatUserInfo(
        userName: String,
        tags: Map<String, String>,
        properties: ChatChannelProperties
    ): ChatUserInfo {
        // Only the exact value 1 counts for the mod and subscriber tags; a missing tag or any
        // other value gives false.
        val isMod = tags["mod"]?.toIntOrNull() == 1
        // Broadcaster is decided by an exact, case-sensitive match of the channel name against the
        // user name.
        val isBroadcaster = properties.channelInfo.name == userName
        val isSubscriber = tags["subscriber"]?.toIntOrNull() == 1
        // True whenever the raw badges tag contains "vip" anywhere in its text.
        val isVIP = tags["badges"]?.contains("vip") ?: false
        var userMode = ChatUserMode(moderator = isMod, broadcaster = isBroadcaster, subscriber = isSubscriber, vip = isVIP)
        // user-type can only add a flag, never clear one. For example, "mod" sets moderator even
        // when the mod tag is 0. A missing or unlisted user-type leaves the mode as built above.
        when (tags["user-type"]) {
            "global_mod" -> userMode = userMode.copy(globalModerator = true)
            "mod" -> userMode = userMode.copy(moderator = true)
            "admin" -> userMode = userMode.copy(administrator = true)
            "staff" -> userMode = userMode.copy(staff = true)
        }

        val color = ColorParser.parseColor(tags["color"] ?: "", userName)
        // The display name falls back to the login name. The user id is 0 when the tag is absent
        // or non-numeric.
        val displayName = tags["display-name"] ?: userName
        val userId = tags["user-id"]?.toIntOrNull() ?: 0
        return ChatUserInfo(userName, displayName, userMode, color, userId)
    }

    /**
     * Takes the text before the first "!", so "nick!user@host" gives "nick". Returns null when the
     * prefix is null or has no "!". A prefix that starts with "!" gives an empty string. The !!
     * only runs after indexOf has produced a value, which needs a non-null prefix.
     */
    private fun parseNickname(prefix: String?): String? {
        return prefix?.indexOf('!')
            ?.takeUnless { it == -1 }
            ?.let { prefix!!.substring(0, it) }
    }

    private fun parseSubscriptionNotice(
        type: ChatSubscriptionNoticeType,
        info: ChatMessageInfo,
        tags: Map<String, String>
    ): ChatSubscriptionNotice {
        // Streak months are kept only when should-share-streak is exactly 1; otherwise the streak
        // is reported as 0.
        val shouldShareStreak = tags["msg-param-should-share-streak"]?.toIntOrNull() == 1
        val streakMonths = tags["msg-param-streak-months"]?.toIntOrNull()?.takeIf { shouldShareStreak } ?: 0

        // Any plan value outside the four listed strings, including a missing one, maps to
        // Unknown.
        val plan = when (tags["msg-param-sub-plan"]) {
            "1000" -> ChatSubscriptionNoticePlan.Sub1000
            "2000" -> ChatSubscriptionNoticePlan.Sub2000
            "3000" -> ChatSubscriptionNoticePlan.Sub3000
            "Prime" -> ChatSubscriptionNoticePlan.Prime
            else -> ChatSubscriptionNoticePlan.Unknown
        }

        // Fields common to every subscription type are filled here. The branches below add
        // type-specific fields through copy.
        var notice = ChatSubscriptionNotice(
            userMessage = info,
            systemMessage = tags["system-msg"] ?: "",
            streakMonths = streakMonths,
            cumulativeMonths = tags["msg-param-cumulative-months"]?.toIntOrNull() ?: 0,
            noticeType = type,
            plan = plan,
            planName = tags["msg-param-sub-plan-name"] ?: "",
            id = tags["id"] ?: "",
            shouldShareStreak = shouldShareStreak
        )

        // Read once, but only the two gift types copy it into the notice.
        val senderCount = tags["msg-param-sender-count"]?.toIntOrNull() ?: 0
        when (type) {
            // Sub and Resub need nothing beyond the common fields.
            ChatSubscriptionNoticeType.Sub, ChatSubscriptionNoticeType.Resub -> {
            }
            ChatSubscriptionNoticeType.SubGift -> {
                // The recipient name fields stay null when their tags are absent, while the id
                // falls back to 0.
                val recipient = ChatSubscriptionNoticeRecipient(
                    userName = tags["msg-param-recipient-user-name"],
                    displayName = tags["msg-param-recipient-display-name"],
                    userId = tags["msg-param-recipient-id"]?.toIntOrNull() ?: 0
                )
                notice = notice.copy(senderCount = senderCount, recipient = recipient)
            }
            ChatSubscriptionNoticeType.SubMassGift -> {
                val massGiftCount = tags["msg-param-mass-gift-count"]?.toIntOrNull() ?: 0
                notice = notice.copy(senderCount = senderCount, massGiftCount = massGiftCount)
            }
            ChatSubscriptionNoticeType.ExtendSub -> {
                val subscriptionBenefitEndMonth = tags["msg-param-sub-benefit-end-month"]?.toIntOrNull() ?: 0
                notice = notice.copy(benefitEndMonth = subscriptionBenefitEndMonth)
            }
        }
        return notice
    }

    /**
     * Merges room-state tags into the previous restrictions. A tag that is absent or non-numeric
     * keeps the previous value, and null previous restrictions start from the defaults. The tags
     * are applied independently, so a partial update changes only the fields it names.
     */
    private fun updatedChatRestrictions(
        restrictions: ChatChannelRestrictions?,
        tags: Map<String, String>
    ): ChatChannelRestrictions {
        val undefinedRestrictions = restrictions ?: ChatChannelRestrictions()
        // Any nonzero value turns emote-only on, and 0 turns it off.
        val emoteOnly = tags["emote-only"]?.toIntOrNull()?.let { it != 0 } ?: undefinedRestrictions.emoteOnly

        val followerOnlyValue = tags["followers-only"]?.toIntOrNull() // -1 (off), 0 (at least "0"), etc.
        val isFollowerOnly = followerOnlyValue != null
        val isFollowerOnlyActive = followerOnlyValue != -1
        // Traced values: followers-only "10" gives followersOnly true with 10 minutes; "0" gives
        // true with 0; "-1" gives false, and the duration is clamped to 0.
        val followersOnly = followerOnlyValue?.let { isFollowerOnlyActive } ?: undefinedRestrictions.followersOnly

        // If it is 0 or not follower only, the duration is 0 (off)
        // Otherwise give back the minute value
        // -1 means no value has been set, so set it to 0
        val followerOnlyDuration = followerOnlyValue?.let { if (isFollowerOnly) maxOf(it, 0) else 0 } ?: undefinedRestrictions.followersDuration

        // As with emote-only, any nonzero value enables subscriber mode and r9k, and 0 disables
        // them.
        val isSubscriberMode = tags["subs-only"]?.toIntOrNull()?.let { it != 0 } ?: undefinedRestrictions.subscribersOnly
        val isR9K = tags["r9k"]?.toIntOrNull()?.let { it != 0 } ?: undefinedRestrictions.r9k

        // If it is 0 or not slow mode, the duration is 0 (off)
        // Otherwise give back the second value
        // -1 means no value has been set, so set it to 0
        val slowModeSeconds = tags["slow"]?.toIntOrNull()?.let { maxOf(it, 0) }
        // Negative seconds are clamped to 0 above, so "-1" gives slow mode off with duration 0,
        // and "30" gives on with 30 seconds.
        val isSlowMode = slowModeSeconds?.let { it != 0 } ?: undefinedRestrictions.slowMode
        val slowModeDuration = slowModeSeconds ?: undefinedRestrictions.slowModeDuration

        return undefinedRestrictions.copy(
            followersDuration = followerOnlyDuration,
            slowModeDuration = slowModeDuration,
            emoteOnly = emoteOnly,
            followersOnly = followersOnly,
            subscribersOnly = isSubscriberMode,
            slowMode = isSlowMode,
            r9k = isR9K
        )
    }

    /**
     * A missing, non-numeric or zero target-user-id clears the whole channel. Any other id clears
     * only that user's messages.
     */
    fun parseClearChatChatEvent(components: IrcEventComponents): ChannelEvent {
        val targetId = components.messageTags["target-user-id"]?.toIntOrNull()
        return if (targetId == null || targetId == 0) {
            ChannelEvent.ChatChannelMessagesCleared
        } else {
            ChannelEvent.ChatChannelUserMessagesCleared(targetId)
        }
    }

    /**
     * All three values are required and are checked in this order. The first missing one is logged
     * and stops parsing with null.
     */
    fun parseClearMessageChatEvent(components: IrcEventComponents): ChannelEvent? {
        val messageId = components.messageTags["target-msg-id"]
        if (messageId == null) {
            logger.e("IrcCommand was ${components.command} but no target-msg-id in tags found")
            return null
        }
        val login = components.messageTags["login"]
        if (login == null) {
            logger.e("IrcCommand was ${components.command} but no login in tags found")
            return null
        }
        val deletedMessage = components.content
        if (deletedMessage == null) {
            logger.e("IrcCommand was ${components.command} but no deleted message found")
            return null
        }
        return ChannelEvent.ChatChannelMessageDeleted(messageId, login, deletedMessage)
    }

    /**
     * Content is read as channel name, then viewer count; for example, "somechannel 42" gives
     * ("somechannel", 42). A missing or non-numeric count becomes 0. An empty first token, such as
     * from a leading space, gives null without logging.
     */
    fun parseHostTargetChatEvent(components: IrcEventComponents): ChannelEvent? {
        val message = components.content ?: return null
        val tokenized = message.split(" ")
        val channelName = tokenized.getOrNull(0)?.takeUnless { it.isEmpty() } ?: return null
        val viewerCount = tokenized.getOrNull(1)?.toIntOrNull() ?: 0
        return ChannelEvent.ChatChannelHostTargetChanged(channelName, viewerCount)
    }

    /**
     * Needs both the channel and a nickname from the prefix; otherwise it returns null without
     * logging.
     */
    fun parseJoinEvent(components: IrcEventComponents): IrcEvent? {
        val channel = components.channel ?: return null
        val nickname = parseNickname(components.prefix) ?: return null
        return IrcEvent.Join(channel, nickname)
    }

    fun parseNoticeChatEvent(components: IrcEventComponents): ChannelEvent {
        // Works on a copy, so removing msg-id and adding _defaultText leave the components' own
        // tag map untouched. The notice type may be null when msg-id is absent.
        val tags = components.messageTags.toMutableMap()
        val noticeType = tags.remove("msg-id")
        // A banned notice is reported as a disconnection with the banned-user error code rather
        // than as a notice.
        if (noticeType == "msg_banned") {
            return ChannelEvent.ChatChannelStateChanged(ChannelState.Disconnected, ErrorCode.TTV_EC_BANNED_USER)
        }
        components.content?.let {
            tags["_defaultText"] = it
        }
        return ChannelEvent.ChatChannelNoticeReceived(noticeType, tags)
    }

    fun parsePartEvent(components: IrcEventComponents): IrcEvent? {
        val channel = components.channel ?: return null
        val nickname = parseNickname(components.prefix) ?: return null
        return IrcEvent.Part(channel, nickname)
    }

    /**
     * Missing content is both logged and reported to the event logger when one is set. A prefix
     * without "!" gives an empty nickname rather than a failure. The result wraps exactly one live
     * message, paired with badge info for the sender when a badges tag is present.
     */
    fun parsePrivateMessageChatEvent(
        user: LoggedInUser?,
        chatChannelProperties: ChatChannelProperties,
        config: BitsConfig?,
        components: IrcEventComponents
    ): Pair<ChannelEvent, BadgesTagInfo?>? {
        val messageText = components.content
        if (messageText == null) {
            logger.e("IrcCommand was ${components.command} but no content received")
            eventLogger?.logIrcParseError(IrcEventLogger.IrcParseError.PRIVMSG_NO_CONTENT)
            return null
        }
        val nickname = parseNickname(components.prefix) ?: ""
        // The message is marked as an action only when the components carry a CTCP ACTION event.
        val flags = ChatMessageFlags(action = components.ctcpEvent == CtcpEvent.ACTION)
        val liveMessage = ChatLiveMessage(
            messageId = components.messageTags["id"],
            messageInfo = parseChatMessageInfo(messageText, nickname, user, components.messageTags, flags, chatChannelProperties, config)
        )
        val event = ChannelEvent.ChatChannelMessagesReceived(listOf(liveMessage))
        return Pair(event, parseBadgesTagInfo(components, nickname))
    }

    fun parseRoomStateChatEvent(
        restrictions: ChatChannelRestrictions?,
        components: IrcEventComponents
    ): ChannelEvent? {
        // Returns null when the merged restrictions equal the ones passed in, so an event is only
        // emitted for a real change. When no restrictions were passed, the merged value is never
        // null, so the first room state always produces an event.
        val updated = updatedChatRestrictions(restrictions, components.messageTags).takeIf { it != restrictions } ?: return null
        return ChannelEvent.ChatChannelRestrictionsChanged(updated)
    }

    /**
     * msg-id is required. The sender comes from the login tag, and no bits config is passed, so
     * bits in a user notice are tokenized without one. Subscription types return early. Raid,
     * unraid and the new_chatter ritual get dedicated events, and every other notice, including
     * other ritual names, falls back to a generic notice.
     */
    fun parseUserNoticeChatEvent(
        user: LoggedInUser?,
        chatChannelProperties: ChatChannelProperties,
        components: IrcEventComponents
    ): ChannelEvent? {
        val messageId = components.messageTags["msg-id"]
        if (messageId == null) {
            logger.e("IrcCommand was ${components.command} but no msg-id in tags found")
            return null
        }
        val chatType = ChatMessageType.fromString(messageId)
        val messageText = components.content ?: ""
        // Info is built before the type is known because both the subscription and the generic
        // paths need it.
        val info = parseChatMessageInfo(messageText, components.messageTags["login"] ?: "", user, components.messageTags, ChatMessageFlags(), chatChannelProperties, null)
        val subscriptionNoticeType = when (chatType) {
            ChatMessageType.Sub -> ChatSubscriptionNoticeType.Sub
            ChatMessageType.Resub -> ChatSubscriptionNoticeType.Resub
            ChatMessageType.SubGift -> ChatSubscriptionNoticeType.SubGift
            ChatMessageType.ExtendSub -> ChatSubscriptionNoticeType.ExtendSub
            ChatMessageType.SubMysteryGift -> ChatSubscriptionNoticeType.SubMassGift
            else -> null
        }
        subscriptionNoticeType?.let {
            val notice = parseSubscriptionNotice(it, info, components.messageTags)
            return ChannelEvent.ChatChannelSubscriptionNoticeReceived(notice)
        }

        var raidNotice: ChannelEvent? = null
        val noticeId = components.messageTags["id"] ?: ""
        val systemMessage = components.messageTags["system-msg"] ?: ""
        when (chatType) {
            ChatMessageType.Raid -> {
                val profileImageUrl = components.messageTags["msg-param-profileImageURL"] ?: ""
                // The raider id is read from the sender's user-id tag, while login and display
                // name come from msg-param tags.
                val raiderId = components.messageTags["user-id"]?.toIntOrNull() ?: 0
                val raiderLogin = components.messageTags["msg-param-login"] ?: ""
                val raiderDisplayName = components.messageTags["msg-param-displayName"] ?: ""
                // UserInfo is given null for its second argument.
                val raider = UserInfo(raiderId, null, raiderLogin, raiderDisplayName)
                val viewCount = components.messageTags["msg-param-viewerCount"]?.toIntOrNull() ?: 0
                val raid = ChatRaidNotice(systemMessage, profileImageUrl, raider, viewCount)
                raidNotice = ChannelEvent.ChatChannelRaidNoticeReceived(raid)
            }
            ChatMessageType.Unraid -> {
                val unraid = ChatUnraidNotice(systemMessage)
                raidNotice = ChannelEvent.ChatChannelUnraidNoticeReceived(unraid)
            }
            ChatMessageType.Ritual -> {
                val ritualName = components.messageTags["msg-param-ritual-name"]
                if (ritualName == "new_chatter") {
                    val newChatter = ChatFirstTimeChatterNotice(info, systemMessage, noticeId)
                    raidNotice = ChannelEvent.ChatChannelFirstTimeChatterNoticeReceived(newChatter)
                }
            }
            else -> {
            }
        }

        // Reached when no raid, unraid or new-chatter event was built above.
        return raidNotice ?: run {
            val notice = ChatGenericMessageNotice(info, noticeId)
            ChannelEvent.ChatChannelGenericNoticeReceived(notice)
        }
    }

    fun parseUserStateChatEvent(
        loggedInUser: LoggedInUser,
        chatChannelProperties: ChatChannelProperties,
        components: IrcEventComponents
    ): Pair<ChannelEvent, BadgesTagInfo?>? {
        // User-mode flags and color come from the tags, but the display name and user id are then
        // overwritten with the logged-in user's own values.
        val info = parseChatUserInfo(loggedInUser.username, components.messageTags, chatChannelProperties)
        val updatedInfo = info.copy(displayName = loggedInUser.displayName, userId = loggedInUser.userId)
        // Returns null when the rebuilt info equals the stored user info, so only a change in the
        // local user's state produces an event.
        if (updatedInfo != chatChannelProperties.userInfo) {
            return Pair(ChannelEvent.ChatChannelLocalUserChanged(updatedInfo), parseBadgesTagInfo(components, loggedInUser.username))
        }
        return null
    }
}
