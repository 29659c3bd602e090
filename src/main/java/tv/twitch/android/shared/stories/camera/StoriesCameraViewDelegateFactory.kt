/*
 * Builds a StoriesCameraViewDelegate by inflating its layout binding and handing it the two
 * injected gesture listeners.
 */
package tv.twitch.android.shared.stories.camera

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.stories.camera.controls.StoriesCameraGestureListener
import tv.twitch.android.shared.stories.camera.controls.StoriesCameraScaleGestureListener
import tv.twitch.android.shared.stories.camera.databinding.StoriesCameraLayoutBinding

class StoriesCameraViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
    private val storiesCameraGestureListener: StoriesCameraGestureListener,
    private val storiesCameraScaleGestureListener: StoriesCameraScaleGestureListener,
) : ViewDelegateFactory<StoriesCameraViewDelegate>() {

    /**
     * Each call inflates a fresh binding, so every delegate gets its own view tree, while all
     * delegates this factory creates share the same listener instances.
     */
    override fun createViewDelegate(): StoriesCameraViewDelegate {
        return StoriesCameraViewDelegate(
            StoriesCameraLayoutBinding.inflate(inflater),
            storiesCameraGestureListener,
            storiesCameraScaleGestureListener,
        )
    }
}
