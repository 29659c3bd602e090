/*
 * Creates the settings view delegate with the injected activity as its context. The presenter
 * registers this factory and inflates and detaches the view through it.
 */
package tv.twitch.android.shared.one.chat.settings

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class OneChatSettingsViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
) : ViewDelegateFactory<OneChatSettingsViewDelegate>() {
    override fun createViewDelegate(): OneChatSettingsViewDelegate {
        return OneChatSettingsViewDelegate(activity)
    }
}
