/*
 * Classifies the device once as phone, tablet or Chromebook, and answers layout and orientation
 * questions from that class and the current configuration. Orientation locking works as a cycle:
 * setDeviceOrientation puts the activity in a sensor landscape or portrait mode, stores the lock
 * and starts an OrientationEventListener. When the physical angle matches the lock, the listener
 * posts a delayed main-thread message whose handler calls removeOrientationLock, which drops the
 * listener and gives rotation back to the user. The listener and lock value live in the singleton
 * returned by getInstance, so a new lock call replaces any earlier listener.
 */
package tv.twitch.android.app.core

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.Display
import android.view.OrientationEventListener
import android.view.Surface
import android.view.WindowManager
import java.lang.ref.WeakReference
import javax.inject.Inject
import tv.twitch.android.core.resources.R
import tv.twitch.android.util.Logger

class Experience {
    private var orientationListener: OrientationEventListener? = null
    /**
     * Holds the Configuration orientation being locked, or 0 when no lock is active; the listener
     * schedules an unlock only when this is landscape or portrait.
     */
    internal var lockedOrientation = 0
    /**
     * Runs on the main looper; each message carries the activity behind a WeakReference, and a
     * cleared reference or a non-activity payload makes the message do nothing.
     */
    internal val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            try {
                val `object` = msg.obj
                val weakReference = `object` as? WeakReference<*>
                val activity = weakReference?.get() as? Activity
                activity?.let { removeOrientationLock(it) }
            } catch (e: Exception) {
                Logger.e("Error removing orientation lock", e)
            }
        }
    }

    /**
     * Computed once on first access from the application context and never re-evaluated; any
     * exception while querying features or resources falls back to Phone.
     */
    val currentExperience: SupportedExperiences by lazy {
        val context = ApplicationContext.getInstance().context
        try {
            // Devices with this feature are reported as Chromebooks before the tablet check runs.
            if (context.packageManager.hasSystemFeature("org.chromium.arc.device_management")) {
                SupportedExperiences.Chromebook
            } else if (context.resources.getBoolean(R.bool.isTablet))
                SupportedExperiences.Tablet
            else
                SupportedExperiences.Phone
        } catch (e: Exception) {
            SupportedExperiences.Phone
        }
    }

    enum class SupportedExperiences {
        Phone,
        Tablet,
        Chromebook
    }

    /**
     * Listens for orientation changes and removes the orientation lock.
     *
     */
    private fun detectOrientationChanges(activity: Activity, compensateRotation: Boolean) {
        // Each reported angle is checked against the stored lock; only angles within about ten
        // degrees of the locked posture schedule an unlock.
        orientationListener = object : OrientationEventListener(activity) {
            override fun onOrientationChanged(angle: Int) {
                var adjustedAngle = angle
                if (adjustedAngle == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return
                }
                // If the user has turned auto-rotate off (value 0; a missing setting counts as
                // on), the lock is kept.
                if (Settings.System.getInt(
                        activity.contentResolver,
                        Settings.System.ACCELEROMETER_ROTATION,
                        1
                    ) == 0
                ) {
                    return
                }

                //Adjust the angle to compensate for devices with a rotated default orientation
                if (compensateRotation) {
                    // Shifts by a quarter turn and wraps into 0..359, e.g. 300 becomes 390, then
                    // 30.
                    adjustedAngle += 90
                    if (adjustedAngle >= 360) {
                        adjustedAngle -= 360
                    }
                }
                val isCorrectPortraitOrientation: Boolean
                val isCorrectLandscapeOrientation: Boolean
                if (lockedOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Landscape matches 81..99 or 261..279, e.g. 90 and 270 match while 100 does
                    // not.
                    isCorrectLandscapeOrientation =
                        (adjustedAngle >= 81 && adjustedAngle < 100 ||
                                adjustedAngle >= 261 && adjustedAngle < 280)
                    if (isCorrectLandscapeOrientation) {
                        // Cancelling first keeps at most one unlock pending, so the unlock fires
                        // only after 500 ms pass without another matching reading.
                        handler.removeMessages(1)
                        handler.sendMessageDelayed(getOrientationUnlockMessage(activity), 500)
                    }
                } else if (lockedOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    isCorrectPortraitOrientation =
                        adjustedAngle > 350 || adjustedAngle < 10 || adjustedAngle >= 171 && adjustedAngle < 190
                    if (isCorrectPortraitOrientation) {
                        handler.removeMessages(1)
                        handler.sendMessageDelayed(getOrientationUnlockMessage(activity), 500)
                    }
                }
            }
        }
        orientationListener?.enable()
    }

    private fun getAnimationDurationScale(context: Context): Float {
        return Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f
        )
    }

    /**
     * what = 1 is the code that the listener and setDeviceOrientation cancel with
     * removeMessages(1).
     */
    internal fun getOrientationUnlockMessage(activity: Activity): Message {
        val message = Message()
        message.what = 1
        message.obj = WeakReference(activity)
        return message
    }

    /**
     * Checks if device animation duration scale is not zero.
     *
     * @param context A context.
     * @return Status of current animation duration scale value.
     */
    fun areDeviceAnimationsEnabled(context: Context): Boolean {
        // A scale of exactly 0 means animations are off; a missing setting defaults to 1 and
        // counts as enabled.
        return getAnimationDurationScale(context) != 0f
    }

    fun isLandscapeMode(context: Context): Boolean {
        return isLandscape(context)
    }

    fun isPhone(): Boolean {
        return currentExperience == SupportedExperiences.Phone
    }

    fun isPhoneAndLandscapeMode(context: Context): Boolean {
        return isPhone() && isLandscapeMode(context)
    }

    fun isPortraitMode(context: Context): Boolean {
        return isPortrait(context)
    }

    fun isTablet(): Boolean {
        return currentExperience == SupportedExperiences.Tablet
    }

    /**
     * Enables device rotation. The orientation listener will be disabled.
     *
     * @param activity The activity to remove the rotation lock from.
     */
    fun removeOrientationLock(activity: Activity?) {
        if (activity == null) {
            return
        }
        if (orientationListener != null) {
            orientationListener?.disable()
        }
        orientationListener = null
        // SCREEN_ORIENTATION_USER hands rotation back to the sensor under the user's rotation
        // preference.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    fun resetOrientation(activity: Activity?) {
        // UNSPECIFIED lets the system choose; unlike removeOrientationLock, this leaves any
        // running listener in place.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    fun setDeviceOrientation(activity: Activity?, lockedOrientation: Int, lockDevice: Boolean) {
        if (activity == null || activity.resources == null) {
            return
        }
        // Any value other than landscape or portrait, including undefined, leaves the activity
        // untouched.
        if (lockedOrientation != Configuration.ORIENTATION_LANDSCAPE && lockedOrientation != Configuration.ORIENTATION_PORTRAIT) {
            return
        }
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = wm.defaultDisplay.rotation
        val isRotatedDefaultOrientation: Boolean
        if (lockedOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            // Decides from the current display rotation whether the listener should add 90 degrees
            // to each angle.
            isRotatedDefaultOrientation =
                (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            isRotatedDefaultOrientation =
                rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_0
        }
        // The old listener is dropped before a new one may start, so at most one listener exists
        // at a time.
        if (orientationListener != null) {
            orientationListener?.disable()
        }
        orientationListener = null
        if (lockDevice) {
            this.lockedOrientation = lockedOrientation
            detectOrientationChanges(activity, isRotatedDefaultOrientation)
            // Also cancels an unlock scheduled by the previous listener, so it cannot release the
            // new lock.
            handler.removeMessages(1)
        } else {
            // With lockDevice false, the activity stays in the sensor mode set above and no
            // listener will release it.
            this.lockedOrientation = 0
        }
    }

    fun shouldShowTabletUI(context: Context): Boolean {
        return when (currentExperience) {
            SupportedExperiences.Phone -> false
            SupportedExperiences.Tablet -> true
            // A Chromebook gets the tablet UI only while its display is wider than it is tall.
            SupportedExperiences.Chromebook -> Utility.getDisplaySize(context).let { it.x > it.y }
        }
    }

    fun toggleOrientation(activity: Activity?) {
        if (activity != null && activity.resources != null) {
            activity.resources.configuration?.let {
                // Anything not portrait, including undefined, switches to portrait; the new
                // orientation stays locked until the device physically matches it.
                if (it.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setDeviceOrientation(activity, Configuration.ORIENTATION_LANDSCAPE, true)
                } else {
                    setDeviceOrientation(activity, Configuration.ORIENTATION_PORTRAIT, true)
                }
            }
        }
    }

    /**
     * Injected per activity, it forwards to the shared singleton and the static checks for that
     * one activity.
     */
    class Helper @Inject constructor(private val activity: Activity) {
        private val display: Display =
            activity.windowManager.defaultDisplay

        val isLandscape: Boolean
            get() = Experience.isLandscape(activity)

        fun resetOrientation() {
            getInstance().resetOrientation(activity)
        }
        fun setActivityRequestedOrientation(value: Int) {
            activity.requestedOrientation = value
        }
    }

    companion object {
        /**
         * Created lazily on the first getInstance call, so all callers share one instance and its
         * orientation state.
         */
        private val privateInstance: Experience by lazy { Experience() }

        @JvmStatic
        fun getInstance(): Experience = privateInstance

        @JvmStatic
        fun isLandscape(context: Context?): Boolean {
            return !isPortrait(context)
        }

        @JvmStatic
        fun isPortrait(context: Context?): Boolean {
            // A null context, resources or configuration counts as portrait, so isLandscape
            // returns false in those cases.
            if (context != null &&
                context.resources != null &&
                context.resources.configuration != null) {
                return context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            }
            return true
        }
    }
}
