/*
 * Supplies the chat-restrictions banner view delegate from the injected activity. It builds the
 * delegate with no parent, so the inflated view comes back unattached for the caller to place.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class ChatRestrictionsBannerViewFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<ChatRestrictionsBannerViewDelegate>() {
    override fun createViewDelegate(): ChatRestrictionsBannerViewDelegate {
        return ChatRestrictionsBannerViewDelegate.create(activity, null)
    }
}
