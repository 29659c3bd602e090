/*
 * Acts as the ViewDelegateFactory for StickyMetadataViewDelegate: each createViewDelegate call
 * returns the result of createAndAddToContainer on the injected FragmentActivity.
 */
package tv.twitch.android.feature.theatre.metadata

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class StickyMetadataViewDelegateFactory @Inject constructor(private val activity: FragmentActivity) :
    ViewDelegateFactory<StickyMetadataViewDelegate>() {

    override fun createViewDelegate(): StickyMetadataViewDelegate {
        return StickyMetadataViewDelegate.createAndAddToContainer(activity)
    }

}
