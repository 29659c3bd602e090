/*
 * Builds the restrictions sheet view delegate against the injected activity, with no parent view,
 * for the fragment's onCreateView.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class ChatRestrictionsBottomSheetViewDelegateFactory @Inject constructor(private val activity: FragmentActivity) : ViewDelegateFactory<ChatRestrictionsBottomSheetViewDelegate>() {
    public override fun createViewDelegate(): ChatRestrictionsBottomSheetViewDelegate {
        return ChatRestrictionsBottomSheetViewDelegate.create(activity, null)
    }
}
