/*
 * Rewrites Twitch chat messages so that third-party emote codes become emote tokens and extra
 * badges are added after the sender's badges. A Builder connects one EmoteProvider and one
 * BadgeProvider to a shared NetProvider, and the hook methods then read whatever those providers
 * have loaded so far. onFirstActivityCreated starts the first fetch, and onConnectingToChannel
 * refreshes the emotes for the channel being joined. Messages hooked before any emote data arrives
 * come back without emote tokens.
 */
package ptv.mod.emotes

import java.util.Collections

import ptv.mod.badges.BadgeProvider
import ptv.mod.badges.model.BadgeToken
import ptv.mod.badges.model.factory.BadgeRoomFactory
import ptv.mod.emotes.model.EmoteToken
import ptv.mod.emotes.model.emote.Emote
import ptv.mod.net.NetProvider
import ptv.mod.util.Logger

import tv.twitch.android.models.chat.MessageBadge
import tv.twitch.android.shared.chat.messages.refactor.data.ChatMessage
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageInterface
import tv.twitch.android.shared.chat.pub.model.messages.MessageToken
import tv.twitch.android.shared.chat.pub.model.messages.MessageTokenV2

class ChatHookProvider internal constructor(
    private val emoteProvider: EmoteProvider,
    private val badgeProvider: BadgeProvider
) {

    class Builder {

        /**
         * maxRoomCacheSize is passed to the EmoteProvider's RoomCache, and the emote and badge
         * room factories both get the same netProvider.
         */
        fun build(
            maxRoomCacheSize: Int = 5,
            netProvider: NetProvider
        ): ChatHookProvider {
            return ChatHookProvider(
                EmoteProvider(provideEmoteRoomFactory(netProvider), maxRoomCacheSize),
                BadgeProvider(provideBadgeRoomFactory(netProvider))
            )
        }

        companion object {
            private fun provideEmoteRoomFactory(netProvider: NetProvider): EmoteRoomFactory {
                return EmoteRoomFactory(netProvider)
            }

            private fun provideBadgeRoomFactory(netProvider: NetProvider): BadgeRoomFactory {
                return BadgeRoomFactory(netProvider)
            }
        }
    }

    /**
     * Builds a wrapper over the original message with new token and badge lists, copied into
     * mutable ones, while every other property is still read from cmi. Emotes are looked up by the
     * given channelId and badges by the message's userId.
     */
    fun hookMessageInterface(cmi: ChatMessageInterface, channelId: Int): ChatMessageInterface {
        val tokens = injectEmotes(cmi.tokens, channelId)
        val badges = injectBadges(cmi.badges, cmi.userId)

        return ChatMessageInterfaceWrapper(
            cmi = cmi,
            tokens = tokens.toMutableList(),
            badges = badges.toMutableList()
        )
    }

    /**
     * Builds a new LiveChatMessage that copies every field from msg except two: the tokens are
     * replaced by the emote-injected list, and the third argument is set to an empty map.
     */
    fun hookLiveChatMessage(msg: ChatMessage.LiveChatMessage, channelId: Int): ChatMessage.LiveChatMessage {
        val tokens = injectEmotesV2(msg.messageTokens, channelId)

        return ChatMessage.LiveChatMessage(
            msg.messageId,
            msg.messageType,
            Collections.emptyMap(),
            msg.senderBadges,
            msg.senderColor,
            msg.sender,
            tokens,
            msg.gigantifiedEmoteToken,
            msg.timestampSeconds,
            msg.isDeleted,
            msg.isDeletedMessageClickable,
            msg.isAction
        )
    }

    private fun injectBadges(
        badges: List<MessageBadge>,
        userId: Int,
    ): List<MessageBadge> {
        // With no badge data for this user, the caller's list is returned as it is, without a
        // copy.
        if (!badgeProvider.hasBadges(userId)) {
            return badges
        }

        // The return inside also exits injectBadges itself, so an empty badge result also returns
        // the original list untouched.
        val newBadges = badgeProvider.getBadges(userId)
            .also { if (it.isEmpty()) return badges }
            .map { BadgeToken(it.code, it.url) }

        // The copy keeps the message's own badges first and appends the injected ones after them,
        // and the input list is not modified.
        return badges
            .toMutableList()
            .apply { addAll(newBadges) }
    }

    // Splits text tokens into words and replaces each word that matches a known emote
    private fun injectEmotes(
        tokens: List<MessageToken>,
        channelId: Int
    ): List<MessageToken> {
        // Non-text tokens pass through in order. For the text "hi Kappa yo" with Kappa known, the
        // output is TextToken("hi "), EmoteToken(Kappa), TextToken("yo "). Every plain word gets a
        // trailing space, including the last one, and emote tokens carry none.
        return tokens
            .fold(mutableListOf()) { acc, messageToken ->
                if (messageToken !is MessageToken.TextToken) {
                    return@fold acc.apply { add(messageToken) }
                }

                messageToken.text
                    .split(" ")
                    .forEach { word ->
                        val emote = emoteProvider.getEmote(word, channelId)

                        if (emote != null) {
                            // The token gets the emote's code as its text, the LARGE size URL and
                            // the emote's zero-width flag.
                            acc.add(EmoteToken(emote.code, emote.getUrl(Emote.Size.LARGE), emote.isZeroWidth))
                        } else {
                            // Each plain word becomes its own token and keeps the flags of the
                            // text token it came from.
                            acc.add(MessageToken.TextToken(word + " ", messageToken.flags))
                        }
                    }

                acc
            }
    }

    /**
     * Uses the same splitting as injectEmotes, but produces the MessageTokenV2 types that
     * LiveChatMessage holds.
     */
    private fun injectEmotesV2(
        tokens: List<MessageTokenV2>,
        channelId: Int
    ): List<MessageTokenV2> {
        return tokens
            .fold(mutableListOf()) { acc, messageToken ->
                if (messageToken !is MessageTokenV2.TextToken) {
                    return@fold acc.apply { add(messageToken) }
                }

                messageToken.text
                    .split(" ")
                    .forEach { word ->
                        val emote = emoteProvider.getEmote(word, channelId)

                        if (emote != null) {
                            // Unlike the V1 path, no zero-width flag is passed, and the first
                            // argument is left empty.
                            acc.add(MessageTokenV2.EmoteToken("", emote.code, emote.getUrl(Emote.Size.LARGE)))
                        } else {
                            // V2 text tokens are rebuilt from the word alone, with the trailing
                            // space but without flags.
                            acc.add(MessageTokenV2.TextToken(word + " "))
                        }
                    }

                acc
            }
    }

    /**
     * Starts the first load for both providers, and lookups only see what these fetches have
     * loaded.
     */
    fun onFirstActivityCreated() {
        Logger.debug("onFirstActivityCreated")
        emoteProvider.fetch()
        badgeProvider.fetch()
    }

    fun onConnectingToChannel(channelId: Int) {
        Logger.debug("onConnectingToChannel($channelId)")

        // A channelId of -1 or 0 is logged and skipped, so no room lookup or refresh happens for
        // it.
        if (channelId == -1 || channelId == 0) {
            Logger.error("onConnectingToChannel: Ignore channelId: $channelId")
            return
        }

        // Refreshes this channel's room and the global room, while the badge refresh takes no
        // channel.
        emoteProvider.refresh(channelId)
        badgeProvider.refresh()
    }
}
