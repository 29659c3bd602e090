/*
 * Supplies the media route controller dialog, built with the app's own MediaRouteControllerDialog
 * style.
 */
package tv.twitch.android.shared.chromecast.view

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import tv.twitch.android.core.resources.R

class ChromecastControllerDialogFragment : MediaRouteControllerDialogFragment() {
    /**
     * The base fragment calls this to build its dialog; savedInstanceState is not used.
     */
    override fun onCreateControllerDialog(
        context: Context,
        savedInstanceState: Bundle?
    ): MediaRouteControllerDialog =
        MediaRouteControllerDialog(context, R.style.MediaRouteControllerDialog)
}
