/*
 * Opens the chat restrictions bottom sheet for a given state and display type, handing the
 * caller's callback to the fragment so results the sheet publishes reach it.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType

class ChatRestrictionsRouter @Inject constructor(private val activity: FragmentActivity, private val fragmentRouter: IFragmentRouter) {

    fun showChatRestrictionBottomSheet(chatRestrictionsState: ChatRestrictionsState, displayType: ChatRestrictionsDisplayType, fragmentResultListener: ((ChatRestrictionsBottomSheetFragment.FragmentResult) -> Unit)) {
        val fragment = ChatRestrictionsBottomSheetFragment(chatRestrictionsState, displayType)
        // The listener is set before the fragment is shown, so results published once it is
        // running reach the caller.
        fragment.setOnFragmentResultListener(fragmentResultListener)
        // The tag identifies this sheet in the fragment manager.
        fragmentRouter.showDialogFragmentIfEmpty(activity, fragment, "ChatRestrictionsBottomSheetFragmentTag")
    }
}
