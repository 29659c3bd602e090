/*
 * Builds the chat identity view delegate on the injected activity each time the base view factory
 * requests a view.
 */
package tv.twitch.android.shared.chat.settings.identity

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class ChatIdentityViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
) : ViewDelegateFactory<ChatIdentityViewDelegate>() {
    override fun createViewDelegate(): ChatIdentityViewDelegate {
        return ChatIdentityViewDelegate(activity)
    }
}
