/*
 * Builds the capture button delegate by inflating its binding and reading the video eligibility
 * flag once, at creation. That flag decides whether the long-press video gestures are wired, so a
 * later change in eligibility only takes effect in a newly created delegate.
 */
package tv.twitch.android.shared.stories.camera.controls.capture

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.stories.camera.databinding.StoriesCameraControlsCaptureButtonBinding

class StoriesCameraCaptureButtonViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
) : ViewDelegateFactory<StoriesCameraCaptureButtonViewDelegate>() {

    override fun createViewDelegate(): StoriesCameraCaptureButtonViewDelegate {
        val binding = StoriesCameraControlsCaptureButtonBinding.inflate(inflater)
        val createVideoEnabled = storiesEligibilityProvider.createVideoEnabled()
        return StoriesCameraCaptureButtonViewDelegate(binding, createVideoEnabled)
    }
}
