/*
 * Maps chat notice type strings to enum values. fromString needs an exact, case-sensitive match
 * and returns null for any unknown string.
 */
package tv.twitch.chat.library.internal

internal enum class ChatMessageType(val stringValue: String) {
    Sub("sub"),
    Resub("resub"),
    SubGift("subgift"),
    ExtendSub("extendsub"),
    SubMysteryGift("submysterygift"),
    Raid("raid"),
    Unraid("unraid"),
    Ritual("ritual");


    companion object {
        fun fromString(stringValue: String): ChatMessageType? {
            return enumValues<ChatMessageType>().firstOrNull { it.stringValue == stringValue }
        }
    }
}
