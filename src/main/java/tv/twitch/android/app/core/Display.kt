/*
 * Reads the default display's pixel resolution and estimates its physical diagonal in inches from
 * the display metrics.
 */
package tv.twitch.android.app.core

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.util.Logger

@Singleton
class Display @Inject constructor() {

    class Resolution(size: Point) {
        val height = size.y
        val width = size.x
    }

    fun getResolutionOfDefaultDisplay(currentContext : Context) : Resolution {

        val wm = currentContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val size = Point()

        // If the WindowManager or default display is missing, the size stays 0 by 0.
        wm?.let {
            it.defaultDisplay?.getSize(size)
        }

        return Resolution(size)
    }

    fun getScreenSizeInInches(context: Context): Double {
        return try {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val dm = DisplayMetrics()
            display.getMetrics(dm)
            // The diagonal is sqrt((width/xdpi)^2 + (height/ydpi)^2). For example, 1080 by 1920
            // pixels at 440 dpi gives about 5.0066, rounded to 5.0.
            val x = Math.pow((dm.widthPixels / dm.xdpi).toDouble(), 2.0)
            val y = Math.pow((dm.heightPixels / dm.ydpi).toDouble(), 2.0)
            var screenInches = Math.sqrt(x + y)

            // Rounding goes through the double's decimal string, so half-up applies to the printed
            // digits rather than to the binary value.
            screenInches = BigDecimal(screenInches.toString()).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()

            screenInches
        } catch (e: Exception) {
            Logger.e("Error getScreenSizeInInches", e)
            // Any failure is logged and reported as 0.0 inches.
            0.0
        }
    }
}
