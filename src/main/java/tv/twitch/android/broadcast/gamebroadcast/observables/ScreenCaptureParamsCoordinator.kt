/*
 * Holds screen capture parameters for the service scope. One instance serves as both updater and
 * consumer, linking the code that writes parameters to the code that reads them.
 */
package tv.twitch.android.broadcast.gamebroadcast.observables

import io.reactivex.Flowable

import dagger.hilt.android.scopes.ServiceScoped
import javax.inject.Inject

import tv.twitch.android.app.broadcast.ScreenCaptureParams
import tv.twitch.android.core.mvp.presenter.StateObserver

@ServiceScoped
class ScreenCaptureParamsCoordinator @Inject constructor() :
    ScreenCaptureParamsUpdater,
    ScreenCaptureParamsConsumer {

    /**
     * Single shared holder: every pushUpdate writes into it, and stateObserver reads from it.
     */
    private val screenCaptureParamsObserver = StateObserver<ScreenCaptureParams>()

    override fun pushUpdate(update: ScreenCaptureParams) {
        screenCaptureParamsObserver.pushState(update)
    }

    override fun stateObserver(): Flowable<ScreenCaptureParams> {
        return screenCaptureParamsObserver.stateObserver()
    }
}
