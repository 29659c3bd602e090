/*
 * Gives empty bodies to all nine SessionManagerListener<Session> callbacks, so a subclass such as
 * the anonymous listener in CastSessionStatusRepository overrides only start, resume, end and
 * suspend.
 */
package tv.twitch.android.shared.chromecast;

import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

/**
 * A Cast session listener that does nothing on each callback; users override only the callbacks
 * they need.
 */
public class SessionManagerListenerImpl implements SessionManagerListener<Session> {
    @Override
    public void onSessionEnded(Session session, int error) {
    }

    @Override
    public void onSessionEnding(Session session) {
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
    }

    @Override
    public void onSessionStartFailed(Session session, int error) {
    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {
    }

    @Override
    public void onSessionStarting(Session session) {
    }

    /**
     * Suspension is a separate callback from ending, so a subclass that treats both as
     * disconnection must override both, as the status repository does.
     */
    @Override
    public void onSessionSuspended(Session session, int reason) {
    }
}
