/*
 * Enumerates two timing choices, IMMEDIATE and DELAYED, for disconnecting from chat.
 */
package tv.twitch.android.shared.chat

enum class ChatDisconnectTiming {
    IMMEDIATE,

    DELAYED
}
