/*
 * Supplies ExtendedPlayerMetadataViewDelegate instances for dependency injection: each
 * createViewDelegate call builds a new one through the static factory, using the injected activity
 * and transition helper and passing null as the second argument.
 */
package tv.twitch.android.feature.theatre.metadata

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class ExtendedMetadataViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val transitionHelper: TransitionHelper
) : ViewDelegateFactory<ExtendedPlayerMetadataViewDelegate>() {
    override fun createViewDelegate(): ExtendedPlayerMetadataViewDelegate {
        return ExtendedPlayerMetadataViewDelegate.createExtendedPlayerMetadataViewDelegate(activity, null, transitionHelper)
    }
}
