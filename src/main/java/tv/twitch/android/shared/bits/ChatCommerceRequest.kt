/*
 * Sealed set of chat commerce requests; its one case asks to show the bits purchase list.
 */
package tv.twitch.android.shared.bits

import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.commerce.BitsPurchaseScreen
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

sealed class ChatCommerceRequest {
    data class ShowBitsPurchaseListRequested(
        val buttonText: StringResource,
        val sourceScreen: BitsPurchaseScreen,
        private val chatModeMetadata: ChatModeMetadata? = null,
        val channelId: Int? = null
    ) : ChatCommerceRequest()
}
