/*
 * Supplies the player view through the injected view-delegate factory: createViewDelegate builds a
 * DefaultPlayerViewDelegate from the injected activity and transition helper, passing null as the
 * creator's second argument.
 */
package tv.twitch.android.shared.player.viewdelegates

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class DefaultPlayerViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val transitionHelper: TransitionHelper
) : ViewDelegateFactory<DefaultPlayerViewDelegate>() {
    override fun createViewDelegate(): DefaultPlayerViewDelegate {
        return DefaultPlayerViewDelegate.createDefaultPlayerViewDelegate(
            activity,
            null,
            transitionHelper
        )
    }

}
