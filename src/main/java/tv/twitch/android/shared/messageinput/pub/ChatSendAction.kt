/*
 * How a message was sent, each value paired with the lowercase label used for tracking.
 */
package tv.twitch.android.shared.messageinput.pub

enum class ChatSendAction(val trackingName: String) {
    CLICK("click"),
    RETURN("return")
}
