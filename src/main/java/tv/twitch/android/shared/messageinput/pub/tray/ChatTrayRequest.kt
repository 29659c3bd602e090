/*
 * Sealed set of tray commands: hide the tray, show a configuration, or show a viewer alert
 * accordion with its session id.
 */
package tv.twitch.android.shared.messageinput.pub.tray

import tv.twitch.android.models.ViewerAlertCustomization

sealed class ChatTrayRequest {
    object HideChatTray : ChatTrayRequest()
    data class ShowChatTray(val config: ChatTrayConfiguration) : ChatTrayRequest()
    data class ShowViewerAlertAccordion(
        val viewerAlertCustomization: ViewerAlertCustomization,
        val sessionId: String
    ) : ChatTrayRequest()
}
