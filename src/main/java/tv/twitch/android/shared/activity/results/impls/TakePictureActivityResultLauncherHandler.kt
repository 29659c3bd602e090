/*
 * Sets up the launcher handler for the AndroidX picture-taking contract. Its input is the Uri the
 * image is written to, and the stream emits the Boolean result, true when a picture was saved.
 */
package tv.twitch.android.shared.activity.results.impls

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.shared.activity.results.ActivityResultLauncherHandler

class TakePictureActivityResultLauncherHandler @Inject constructor(activity: FragmentActivity)
    : ActivityResultLauncherHandler<Uri, Boolean>(
        activity,
        ActivityResultContracts.TakePicture(),
    )
