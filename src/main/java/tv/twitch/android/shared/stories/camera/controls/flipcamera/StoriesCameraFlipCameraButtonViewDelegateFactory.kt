/*
 * Creates the flip camera view delegate by inflating its binding with the injected LayoutInflater.
 * The presenter registers with this factory and calls inflate and detach from show and hide.
 */
package tv.twitch.android.shared.stories.camera.controls.flipcamera

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.stories.camera.databinding.StoriesCameraControlsFlipCameraButtonBinding

class StoriesCameraFlipCameraButtonViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
) : ViewDelegateFactory<StoriesCameraFlipCameraButtonViewDelegate>() {

    override fun createViewDelegate(): StoriesCameraFlipCameraButtonViewDelegate {
        val binding = StoriesCameraControlsFlipCameraButtonBinding.inflate(inflater)
        return StoriesCameraFlipCameraButtonViewDelegate(binding)
    }
}
