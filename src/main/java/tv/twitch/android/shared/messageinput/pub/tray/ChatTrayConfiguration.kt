/*
 * Describes what a chat tray shows: every variant of the sealed class carries a title, description
 * and icon, and each subclass adds its own data. Generic trays may carry content and an action,
 * rewards trays may add auxiliary text and an auxiliary icon, and error trays fix their icon.
 */
package tv.twitch.android.shared.messageinput.pub.tray

import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.resources.R

sealed class ChatTrayConfiguration(
    open val title: StringResource,
    open val description: StringResource,
    open val icon: Icon,
) {
    /**
     * type defaults to a new ChatTrayType.Generic, and both action and populatedContent are
     * optional.
     */
    data class GenericChatTrayWithIcon(
        override val title: StringResource,
        override val description: StringResource,
        override val icon: Icon,
        val populatedContent: String? = null,
        val action: (() -> Unit)? = null,
        val type: ChatTrayType = ChatTrayType.Generic(),
    ) : ChatTrayConfiguration(title, description, icon)

    /**
     * Takes no icon parameter; the superclass always receives the warning_filled local drawable.
     */
    data class ErrorTray(
        override val title: StringResource,
        override val description: StringResource,
        val type: ChatTrayType,
    ) : ChatTrayConfiguration(title, description, Icon.LocalIcon(R.drawable.warning_filled))

    data class RewardsChatTrayWithIconAndAuxiliaryInfo(
        override val title: StringResource,
        override val description: StringResource,
        override val icon: Icon,
        val iconBackground: String?,
        val auxiliaryText: String,
        val auxiliaryIcon: Icon,
    ) : ChatTrayConfiguration(title, description, icon)

    data class RewardsChatTrayWithIcon(
        override val title: StringResource,
        override val description: StringResource,
        override val icon: Icon,
    ) : ChatTrayConfiguration(title, description, icon)
}
