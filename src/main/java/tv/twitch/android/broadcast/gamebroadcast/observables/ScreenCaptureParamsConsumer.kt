/*
 * Read side of screen capture parameters, exposed as a Flowable.
 */
package tv.twitch.android.broadcast.gamebroadcast.observables

import io.reactivex.Flowable

import tv.twitch.android.app.broadcast.ScreenCaptureParams

interface ScreenCaptureParamsConsumer {
    fun stateObserver(): Flowable<ScreenCaptureParams>
}
