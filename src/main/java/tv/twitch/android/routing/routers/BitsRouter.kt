/*
 * Opens the bits purchase dialog on a FragmentActivity. It passes the screen it was opened from,
 * an amount, the button label as a StringResource and the chat mode metadata.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.commerce.BitsPurchaseScreen
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

interface BitsRouter {
    fun showBitsPurchaseDialogFragment( activity: FragmentActivity, sourceScreen: BitsPurchaseScreen, amount: Int, buttonText: StringResource, chatModeMetadata: ChatModeMetadata )
}
