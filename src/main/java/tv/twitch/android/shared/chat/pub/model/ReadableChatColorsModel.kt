/*
 * Carries one flag telling whether readable chat colors are enabled.
 */
package tv.twitch.android.shared.chat.pub.model

class ReadableChatColorsModel(val isReadableChatColorsEnabled : Boolean)
