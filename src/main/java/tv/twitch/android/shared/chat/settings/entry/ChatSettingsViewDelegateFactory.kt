/*
 * Builds the chat settings view delegate on the injected activity each time the base view factory
 * asks for one.
 */
package tv.twitch.android.shared.chat.settings.entry

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class ChatSettingsViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
) : ViewDelegateFactory<ChatSettingsViewDelegate>() {
    override fun createViewDelegate(): ChatSettingsViewDelegate {
        return ChatSettingsViewDelegate(activity)
    }
}
