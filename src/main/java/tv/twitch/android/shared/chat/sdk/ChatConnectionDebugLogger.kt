/*
 * Adapts the chat library's logger to the app logger, forwarding debug, info, warning and error
 * messages at the same level under the mobile chat SDK tag.
 */
package tv.twitch.android.shared.chat.sdk

import tv.twitch.android.util.LogTag
import tv.twitch.chat.library.debug.Logger

class ChatConnectionDebugLogger : Logger {
    override fun d(message: String) {
        tv.twitch.android.util.Logger.d(LogTag.MOBILE_CHAT_SDK, message)
    }

    override fun i(message: String) {
        tv.twitch.android.util.Logger.i(LogTag.MOBILE_CHAT_SDK, message)
    }

    override fun w(message: String) {
        tv.twitch.android.util.Logger.w(LogTag.MOBILE_CHAT_SDK, message)
    }

    override fun e(message: String) {
        tv.twitch.android.util.Logger.e(LogTag.MOBILE_CHAT_SDK, message)
    }
}
