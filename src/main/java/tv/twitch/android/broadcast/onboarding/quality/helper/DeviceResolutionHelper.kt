package tv.twitch.android.broadcast.onboarding.quality.helper

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import javax.inject.Inject
import tv.twitch.android.util.Size

/**
 * The full size of the device display in pixels (including system bars), as the broadcast
 * resolution follows the aspect ratio of the whole screen.
 */
class DeviceResolutionHelper @Inject constructor(
    private val context: Context
) {
    val displaySize: Size
        get() {
            val point = Point()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)
                ?.defaultDisplay
                ?.getRealSize(point)
            return Size(point.x, point.y)
        }
}
