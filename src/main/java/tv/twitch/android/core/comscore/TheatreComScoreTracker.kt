package tv.twitch.android.core.comscore

import com.comscore.Analytics
import javax.inject.Inject

/**
 * Notifies ComScore when the app enters or exits the foreground.
 */
class TheatreComScoreTracker @Inject constructor() {
    /**
     * Callers must pair this with trackExitForeground so ComScore sees matching enter and exit
     * events.
     */
    fun trackEnterForeground() {
        Analytics.notifyEnterForeground()
    }

    fun trackExitForeground() {
        Analytics.notifyExitForeground()
    }
}
