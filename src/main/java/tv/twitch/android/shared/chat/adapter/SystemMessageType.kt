/*
 * Lists system message kinds; ROOM_LOADING is the only one.
 */
package tv.twitch.android.shared.chat.adapter

enum class SystemMessageType {
    ROOM_LOADING
}
