/*
 * Write side of screen capture parameters, where callers push each new value.
 */
package tv.twitch.android.broadcast.gamebroadcast.observables

import tv.twitch.android.app.broadcast.ScreenCaptureParams

interface ScreenCaptureParamsUpdater {
    fun pushUpdate(update: ScreenCaptureParams)
}
