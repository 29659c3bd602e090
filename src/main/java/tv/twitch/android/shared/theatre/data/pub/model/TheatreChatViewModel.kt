/*
 * Works out the landscape chat mode to use from the user's preference and from flags telling which
 * chat elements are visible. The flags are constructor values, so changing one needs a new
 * instance, for example through copy.
 */
package tv.twitch.android.shared.theatre.data.pub.model

import tv.twitch.android.models.chat.LandscapeChatMode

data class TheatreChatViewModel(
    val landscapeChatModePreference: LandscapeChatMode,
    val overlaysPlayerInLandscape: Boolean,
    val isExpandedByUser: Boolean,
    val isChatOverlayVisible: Boolean = false,
    val isForcingColumnChatForOneChatMessageInput: Boolean = false,
    private val isChatRulesVisible: Boolean = false,
    private val isChatTrayVisible: Boolean = false,
    private val isMessageInputPromptVisible: Boolean = false,
    private val isCommunityHighlightExpanded: Boolean = false,
    private val isExtensionsVisible: Boolean = false,
) {
    /**
     * This is computed once when the object is built. It is true if any flag is true; with all the
     * defaults false, the preference is used.
     */
    val hasForcingChatElements = isChatOverlayVisible ||
        isChatRulesVisible ||
        isChatTrayVisible ||
        isMessageInputPromptVisible ||
        isCommunityHighlightExpanded ||
        isExtensionsVisible ||
        isForcingColumnChatForOneChatMessageInput

    // Any forcing chat element overrides the user's preference with column mode.
    val landscapeChatMode: LandscapeChatMode get() = when {
        hasForcingChatElements -> LandscapeChatMode.Column
        else -> landscapeChatModePreference
    }

    /**
     * Example: with a OneChat preference and isChatTrayVisible true, the mode is Column, so this
     * returns true and isOneChatMode returns false.
     */
    fun isColumnChatMode(): Boolean = landscapeChatMode == LandscapeChatMode.Column

    fun isOneChatMode(): Boolean = landscapeChatMode == LandscapeChatMode.OneChat
}
