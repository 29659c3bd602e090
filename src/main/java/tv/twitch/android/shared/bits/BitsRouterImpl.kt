/*
 * Opens the Bits purchase dialog for a given amount, source screen, button text and chat mode
 * metadata by asking the injected fragment router to show a dialog fragment.
 */
package tv.twitch.android.shared.bits

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.commerce.BitsPurchaseScreen
import tv.twitch.android.routing.routers.BitsRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.bits.meow.BitsPurchaseDialogFragment
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

/**
 * Implementation of the router for Bits related navigation.
 */
class BitsRouterImpl @Inject constructor(private val fragmentRouter: IFragmentRouter) : BitsRouter {

    override fun showBitsPurchaseDialogFragment(
        activity: FragmentActivity,
        sourceScreen: BitsPurchaseScreen,
        amount: Int,
        buttonText: StringResource,
        chatModeMetadata: ChatModeMetadata
    ) {
        // The button text StringResource is turned into a plain string with the activity before
        // the fragment is created. The dialog is handed over with the fixed tag
        // "BitsPurchaseDialogFragment".
        fragmentRouter.showDialogFragmentIfEmpty(activity,
            BitsPurchaseDialogFragment.create(amount, sourceScreen, buttonText.getString(activity), chatModeMetadata),
            "BitsPurchaseDialogFragment")
    }
}
