/*
 * Builds a SponsoredStreamsViewDelegate for the ViewDelegateFactory base, passing it the injected
 * activity and transition helper.
 */
package tv.twitch.android.feature.sponsored.streams

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class SponsoredStreamsViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val transitionHelper: TransitionHelper
) : ViewDelegateFactory<SponsoredStreamsViewDelegate>() {

    /**
     * Each call returns a new delegate built from the same two injected objects.
     */
    override fun createViewDelegate(): SponsoredStreamsViewDelegate =
        SponsoredStreamsViewDelegate(activity, transitionHelper)

}
