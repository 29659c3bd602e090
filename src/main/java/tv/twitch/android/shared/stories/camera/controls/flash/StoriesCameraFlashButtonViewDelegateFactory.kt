/*
 * Creates a flash button delegate by inflating its layout binding with the injected inflater. Each
 * call yields a new delegate that the presenter inflates or detaches through this factory.
 */
package tv.twitch.android.shared.stories.camera.controls.flash

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.stories.camera.databinding.StoriesCameraControlsFlashButtonBinding

class StoriesCameraFlashButtonViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
) : ViewDelegateFactory<StoriesCameraFlashButtonViewDelegate>() {

    override fun createViewDelegate(): StoriesCameraFlashButtonViewDelegate {
        val binding = StoriesCameraControlsFlashButtonBinding.inflate(inflater)

        return StoriesCameraFlashButtonViewDelegate(binding)
    }
}
