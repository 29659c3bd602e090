package tv.twitch.android.core.hermes.network.wsd

/**
 * Thread-safe holder for the WSD session lifecycle state. The state only ever moves forward
 * through [SessionState] in declaration order.
 */
class AtomicWsdSessionState {

    private var state: SessionState = SessionState.INIT

    enum class SessionState {
        INIT,
        STARTED,
        CONNECTED,
        RECONNECTING,
        CLOSED,
    }

    /**
     * Only moves to a later state, so a repeated or backward request returns false and leaves the
     * state unchanged; e.g. CONNECTED then STARTED stays CONNECTED.
     */
    @Synchronized
    private fun tryState(state: SessionState): Boolean {
        val oldState = this.state

        if (oldState < state) {
            this.state = state
        }

        // Return true if the state changed.
        return oldState != this.state
    }

    @Synchronized
    fun get(): SessionState {
        return state
    }

    @Synchronized
    fun isAvailableState(): Boolean {
        // INIT, STARTED and CONNECTED count as available; RECONNECTING and CLOSED do not.
        return state <= SessionState.CONNECTED
    }

    fun tryClose(): Boolean {
        return tryState(SessionState.CLOSED)
    }

    fun tryConnected(): Boolean {
        // CONNECTED is reachable only straight from STARTED, so a session already RECONNECTING or
        // CLOSED is never pulled back. The state read here is outside the lock.
        return state == SessionState.STARTED && tryState(SessionState.CONNECTED)
    }

    fun tryReconnecting(): Boolean {
        return tryState(SessionState.RECONNECTING)
    }

    fun tryStarted(): Boolean {
        return tryState(SessionState.STARTED)
    }
}
