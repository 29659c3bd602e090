package tv.twitch.android.util

import android.os.Build
import javax.inject.Inject

/**
 * Facts about the device.
 */
class DeviceUtil @Inject constructor() {

    fun getUserAgent(): String? = Companion.getUserAgent()

    companion object {
        val manufacturer: String
            get() = Build.MANUFACTURER

        val model: String
            get() = Build.MODEL

        val osVersion: String
            get() = Build.VERSION.RELEASE

        /**
         * The system's HTTP user agent, if it has one.
         */
        fun getUserAgent(): String? = System.getProperty("http.agent")
    }
}
