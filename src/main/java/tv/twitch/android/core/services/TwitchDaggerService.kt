/*
 * Base service that injects its dependencies before the parent's onCreate, then reports its
 * creation and destruction to the injected counter under its concrete class.
 */
package tv.twitch.android.core.services

import dagger.android.AndroidInjection
import javax.inject.Inject

abstract class TwitchDaggerService : TwitchMvpService() {

    @Inject
    lateinit var activeServicesCounter: ActiveServicesCounter

    override fun onCreate() {
        // Injection must run first, because reading the lateinit counter before it is set throws.
        AndroidInjection.inject(this)
        super.onCreate()
        activeServicesCounter.incrementActiveServices(this::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        activeServicesCounter.decrementActiveServices(this::class.java)
    }
}
