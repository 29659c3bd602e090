/*
 * Builds countdown view delegates on demand by inflating the countdown layout binding. It wraps
 * each binding in a new delegate, which the presenter then inflates or detaches through this
 * factory.
 */
package tv.twitch.android.shared.stories.camera.controls.countdown

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.stories.camera.databinding.StoriesCameraCountdownBinding

class StoriesCameraCountdownViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
) : ViewDelegateFactory<StoriesCameraCountdownViewDelegate>() {

    override fun createViewDelegate(): StoriesCameraCountdownViewDelegate {
        val binding = StoriesCameraCountdownBinding.inflate(inflater)

        return StoriesCameraCountdownViewDelegate(binding)
    }
}
