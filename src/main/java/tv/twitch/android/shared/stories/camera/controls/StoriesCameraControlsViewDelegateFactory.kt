/*
 * Builds the camera controls view delegate by inflating its view binding with the injected
 * LayoutInflater.
 */
package tv.twitch.android.shared.stories.camera.controls

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.stories.camera.databinding.StoriesCameraControlsBinding

class StoriesCameraControlsViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
    ) : ViewDelegateFactory<StoriesCameraControlsViewDelegate>() {

    override fun createViewDelegate(): StoriesCameraControlsViewDelegate {
        // The one-argument inflate attaches to no parent, so the binding root lives on its own
        // until the delegate places it.
        val binding = StoriesCameraControlsBinding.inflate(inflater)
        return StoriesCameraControlsViewDelegate(binding)
    }
}
