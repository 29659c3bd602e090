/*
 * Builds the overlay view delegate by inflating its generated binding with the injected inflater
 * and passing that binding to the delegate constructor. Each call produces a new binding and
 * delegate pair.
 */
package tv.twitch.android.shared.creator.briefs.composer.overlay

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.composer.overlay.databinding.BriefsOverlayViewBinding

class BriefsOverlayViewDelegateFactory @Inject constructor(private val inflater: LayoutInflater) :
    ViewDelegateFactory<BriefsOverlayViewDelegate>() {

    override fun createViewDelegate(): BriefsOverlayViewDelegate {
        val binding = BriefsOverlayViewBinding.inflate(inflater)
        return BriefsOverlayViewDelegate(binding)
    }
}
