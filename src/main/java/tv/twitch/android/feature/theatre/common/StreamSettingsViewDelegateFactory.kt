/*
 * Supplies the stream settings view delegate to the factory base class, creating it from the
 * injected activity with null as the second argument.
 */
package tv.twitch.android.feature.theatre.common

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class StreamSettingsViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<StreamSettingsViewDelegate>() {
    override fun createViewDelegate(): StreamSettingsViewDelegate {
        return StreamSettingsViewDelegate.create(activity, null)
    }
}
