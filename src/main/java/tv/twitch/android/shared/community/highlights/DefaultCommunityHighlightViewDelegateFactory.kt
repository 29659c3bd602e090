/*
 * Builds the default highlight view delegate from the injected activity each time the base factory
 * asks for a new one.
 */
package tv.twitch.android.shared.community.highlights

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class DefaultCommunityHighlightViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<DefaultCommunityHighlightViewDelegate>() {
    override fun createViewDelegate(): DefaultCommunityHighlightViewDelegate = DefaultCommunityHighlightViewDelegate(activity)
}
