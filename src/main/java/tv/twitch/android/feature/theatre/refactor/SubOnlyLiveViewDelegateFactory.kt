/*
 * Builds the error view delegate for sub-only live streams from the injected activity, passing
 * null as the delegate's second constructor argument each time a delegate is requested.
 */
package tv.twitch.android.feature.theatre.refactor

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.player.viewdelegates.SubOnlyLiveErrorViewDelegate

class SubOnlyLiveViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<SubOnlyLiveErrorViewDelegate>() {

    override fun createViewDelegate(): SubOnlyLiveErrorViewDelegate = SubOnlyLiveErrorViewDelegate(
        activity,
        null
    )
}
