/*
 * Turns an extension-message event into an ExtensionMessageKt for chat. The message is an
 * anonymous ChatMessageInterface that captures the event and recomputes badges, tokens and
 * timestamp from it on every call, while type, action, system and deleted flags are fixed.
 * Alongside it goes an ExtensionModel built from the sender fields and a color parsed from the
 * sender's color string.
 */
package tv.twitch.android.shared.chat.parser

import android.graphics.Color
import com.google.gson.JsonObject
import java.text.ParseException
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.chat.StreamChatPubSubEvent
import tv.twitch.android.models.chat.MessageBadge
import tv.twitch.android.models.extensions.ExtensionModel
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageInterface
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageType
import tv.twitch.android.shared.chat.pub.model.messages.AutoModMessageFlags
import tv.twitch.android.shared.chat.pub.model.messages.MessageToken
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.NullableUtils

class ExtensionMessageParser @Inject constructor(
    val coreDateUtil: CoreDateUtil,
    val twitchAccountManager: TwitchAccountManager,
) {

    fun parseExtensionMessage(data: StreamChatPubSubEvent.ExtensionMessageReceivedType): ExtensionMessageKt {
        val message = object : ChatMessageInterface {
            // Builds a fresh list on each call, one MessageBadge per sender badge, keeping its id
            // and version.
            override fun getBadges(): MutableList<MessageBadge> = data.data.sender.badges.map { badge -> MessageBadge(badge.id, badge.version) }.toMutableList()

            // Each content fragment yields at most one token, checked in order: emote, then
            // mention, then link, then plain text. For example, a fragment with "text" and "link"
            // becomes a UrlToken, and one with only "text" becomes a TextToken.
            override fun getTokens(): MutableList<MessageToken> = data.data.content.fragmentsJsonArray.mapNotNull { fragmentsJson ->
                    try {
                        // Array elements that are not JSON objects are dropped instead of failing
                        // the whole message.
                        val fragmentsObject = fragmentsJson as? JsonObject ?: return@mapNotNull null
                        val text = fragmentsObject.get("text")?.asString
                        // If "emoticon" is present but not an object, Gson's asJsonObject throws,
                        // and the catch below drops just this fragment.
                        val emote = fragmentsObject.get("emoticon")?.asJsonObject?.get("id")?.asString
                        val mention = fragmentsObject.get("mention")?.asJsonObject
                        val link = fragmentsObject.get("link")
                        when {
                            text != null && emote != null -> {
                                MessageToken.EmoticonToken(
                                    text = text,
                                    emoteId = emote,
                                )
                            }
                            text != null && mention != null -> {
                                // A mention needs both display_name and user_id; user_id is read
                                // as an Int so it can be checked against the logged-in user.
                                NullableUtils.ifNotNull(
                                    mention.get("display_name")?.asString,
                                    mention.get("user_id")?.asInt,
                                ) { displayName, userId ->
                                    MessageToken.MentionToken(
                                        text = text,
                                        userName = displayName,
                                        isLoggedInUser = twitchAccountManager.isLoggedInUserId(userId),
                                    )
                                }
                            }
                            text != null && link != null -> {
                                MessageToken.UrlToken(text, false)
                            }
                            text != null -> {
                                MessageToken.TextToken(text, AutoModMessageFlags())
                            }
                            // fragments without text produce no token
                            else -> null
                        }
                    } catch (e: Exception) {
                        CrashReporterUtil.throwDebugAndLogProd(e, R.string.error_parsing_extension_message)
                        null
                    }
                }.toMutableList()

            // Both the user name and the display name come from the sender's display name.
            override fun getUserName(): String = data.data.sender.displayName
            override fun getDisplayName(): String = data.data.sender.displayName

            override fun getUserId(): Int = 0

            override fun getMessageType(): ChatMessageType {
                return ChatMessageType.None
            }

            override fun isAction(): Boolean = false

            override fun isSystemMessage(): Boolean = false

            override fun isDeleted(): Boolean = false

            // The sent-at string is parsed to a Date, and its milliseconds divided by 1000 give
            // seconds, for example 5123 ms becomes 5; an unparseable string yields 0.
            override fun getTimestampSeconds(): Long = try {
                    coreDateUtil.getStandardizeDateString(data.data.sentAtTimeStamp).time / 1000L
                } catch (e: ParseException) {
                    0L
                }
        }

        // The extension is identified by the sender's client id and version, with its display
        // name.
        val extension = ExtensionModel(data.data.sender.clientId, data.data.sender.version, data.data.sender.displayName)
        // Color.parseColor throws on an unrecognised string; any exception here falls back to
        // black so parsing never fails on color.
        val chatColor = try {
            Color.parseColor(data.data.sender.chatColorString)
        } catch (exception: Exception) {
            Color.BLACK
        }

        return ExtensionMessageKt(
            chatMessage = message,
            model = extension,
            chatColor = chatColor,
        )
    }
}
