/*
 * Builds the category selection view delegate from the injected activity, which serves as the
 * inflation context, and the shared transition helper, creating a new instance on every
 * createViewDelegate call.
 */
package tv.twitch.android.shared.gamesearch

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class StreamInfoCategorySelectionViewDelegateFactory @Inject constructor(private val activity: FragmentActivity, private val transitionHelper: TransitionHelper) : ViewDelegateFactory<StreamInfoCategorySelectionViewDelegate>() {
    override fun createViewDelegate(): StreamInfoCategorySelectionViewDelegate {
        return StreamInfoCategorySelectionViewDelegate(activity, transitionHelper)
    }
}
