/*
 * Base service that forwards Android service callbacks to a lifecycle event dispatcher, so
 * presenters registered here receive start, stop, destroy and configuration events. Its visibility
 * provider always answers true, so the dispatcher treats the service as visible.
 */
package tv.twitch.android.core.services

import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import tv.twitch.android.core.mvp.lifecycle.LifecycleEventDispatcher
import tv.twitch.android.core.mvp.lifecycle.VisibilityProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter

abstract class TwitchMvpService : Service() {
    private val visibilityProvider = VisibilityProvider { true }
    private val dispatcher = LifecycleEventDispatcher(visibilityProvider)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dispatcher.onConfigurationChanged()
    }

    override fun onDestroy() {
        // A Service has no onStop callback, so stop is dispatched here, just before destroy.
        dispatcher.onStop()
        dispatcher.onDestroy()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This runs on every start command, so each repeated startService call dispatches onStart
        // again.
        dispatcher.onStart()
        return super.onStartCommand(intent, flags, startId)
    }

    protected fun registerForLifecycleEvents(presenter: BasePresenter) {
        dispatcher.registerForLifecycleEvents(presenter)
    }
}
