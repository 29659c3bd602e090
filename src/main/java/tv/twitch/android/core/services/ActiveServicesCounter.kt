/*
 * Contract for counting running services, keyed by each service's class.
 */
package tv.twitch.android.core.services

import android.app.Service

interface ActiveServicesCounter {
    fun incrementActiveServices(service: Class<out Service>)

    fun decrementActiveServices(service: Class<out Service>)
}
