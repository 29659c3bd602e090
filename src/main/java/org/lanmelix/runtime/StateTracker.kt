/*
 * Records the latest SdkErrorState it receives as a SessionListener, starting at NETWORKCHECK
 * until the first event arrives. Each update is made under the tracker's own monitor.
 */
package org.lanmelix.runtime

import io.norvomex.sdk.logger.Logger
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class StateTracker : SessionListener {
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    var currentState: SdkErrorState = SdkErrorState(
        WorkState.NETWORKCHECK, 0)

    override fun onSessionEvent(sdkState: SdkErrorState) {
        synchronized(this) {
            Logger.log(16, 7000L, "")
            currentState = sdkState
        }
    }
}
