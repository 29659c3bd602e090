/*
 * Turns Cast session callbacks into a stream of connection states: an anonymous listener
 * registered on the helper pushes each change into a StateObserver, and dataObserver reads from
 * that observer.
 */
package tv.twitch.android.shared.chromecast

import com.google.android.gms.cast.framework.Session
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.StateObserver

/**
 * Follows the Cast session: Connected when a session starts or resumes, Disconnected when it ends
 * or is suspended. Starts from the session state at creation.
 */
@Singleton
class CastSessionStatusRepository @Inject constructor(
    private val chromecastHelper: ChromecastHelper
) : DataProvider<CastSessionStatus> {

    private val statusObserver = StateObserver<CastSessionStatus>().apply {
        pushState(currentStatus())
    }

    private val sessionManagerListener = object : SessionManagerListenerImpl() {
        override fun onSessionStarted(session: Session, sessionId: String) {
            // Start and resume read the helper again instead of assuming Connected, so the pushed
            // state carries the current device name.
            statusObserver.pushState(currentStatus())
        }

        override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
            statusObserver.pushState(currentStatus())
        }

        override fun onSessionEnded(session: Session, error: Int) {
            statusObserver.pushState(CastSessionStatus.Disconnected)
        }

        override fun onSessionSuspended(session: Session, reason: Int) {
            statusObserver.pushState(CastSessionStatus.Disconnected)
        }
    }

    init {
        // Without a Cast context the helper drops this registration, so the stream stays at its
        // initial Disconnected.
        chromecastHelper.addSessionManagerListener(sessionManagerListener)
    }

    private fun currentStatus(): CastSessionStatus =
        if (chromecastHelper.isConnected) {
            CastSessionStatus.Connected(chromecastHelper.deviceName)
        } else {
            CastSessionStatus.Disconnected
        }

    /**
     * Connected is a data class, so a resume to the same device equals the previous state and
     * emits nothing.
     */
    override fun dataObserver(): Flowable<CastSessionStatus> = statusObserver.stateObserver().distinctUntilChanged()
}
