/*
 * Sets up the launcher handler for the AndroidX visual media picker. It takes a
 * PickVisualMediaRequest and emits the chosen media Uri, and emits nothing when the picker returns
 * null.
 */
package tv.twitch.android.shared.activity.results.impls

import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.shared.activity.results.ActivityResultLauncherHandler

class PickVisualMediaActivityResultLauncherHandler @Inject constructor(activity: FragmentActivity)
    : ActivityResultLauncherHandler<PickVisualMediaRequest, Uri>(
        activity,
        ActivityResultContracts.PickVisualMedia(),
    )
