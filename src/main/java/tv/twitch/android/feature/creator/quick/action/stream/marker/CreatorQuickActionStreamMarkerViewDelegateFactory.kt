/*
 * Creates the stream-marker view delegate from a new view binding, inflated with the injected
 * LayoutInflater. The presenter reaches it by calling inflate() in show().
 */
package tv.twitch.android.feature.creator.quick.action.stream.marker

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.feature.creator.quick.action.stream.marker.databinding.CreatorQuickActionStreamMarkerBinding

class CreatorQuickActionStreamMarkerViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorQuickActionStreamMarkerViewDelegate>() {

    /**
     * The one-argument binding inflate attaches the root to no parent.
     */
    override fun createViewDelegate() =
        CreatorQuickActionStreamMarkerViewDelegate(CreatorQuickActionStreamMarkerBinding.inflate(inflater))
}
