/*
 * Builds the permission view delegate by inflating its layout binding with the injected
 * LayoutInflater; each createViewDelegate call inflates a fresh view, and the factory keeps no
 * reference to it.
 */
package tv.twitch.android.shared.stories.camera.permissions

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.stories.camera.databinding.StoriesCameraPermissionLayoutBinding

class StoriesCameraPermissionViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<StoriesCameraPermissionViewDelegate>() {
    override fun createViewDelegate(): StoriesCameraPermissionViewDelegate {
        return StoriesCameraPermissionViewDelegate(StoriesCameraPermissionLayoutBinding.inflate(inflater))
    }
}
