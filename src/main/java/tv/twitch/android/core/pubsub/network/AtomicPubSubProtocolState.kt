package tv.twitch.android.core.pubsub.network

class AtomicPubSubProtocolState {
    private var _state : ProtocolState = ProtocolState.INIT

    @Synchronized
    fun get() : ProtocolState = _state

    /**
     * @return true if the state is CONNECTED afterwards (reverted from IDLE_SCHEDULED or already connected)
     */
    @Synchronized
    fun tryCancelIdle() : Boolean {
        // The one backward move, IDLE_SCHEDULED to CONNECTED, is made here because tryForwardState
        // refuses it.
        if (_state == ProtocolState.IDLE_SCHEDULED) {
            _state = ProtocolState.CONNECTED
        }
        return _state == ProtocolState.CONNECTED
    }

    /**
     * @param newState the ProtocolState to be updated to
     * @return true if state is updated
     */
    @Synchronized
    fun tryForwardState(newState : ProtocolState) : Boolean {
        val oldState : ProtocolState = _state
        // Only moves to a later enum entry; for example CLOSED can reach RECONNECT_SCHEDULED, but
        // CLOSED can never go back to CONNECTED.
        if (_state < newState) {
            _state = newState
        }
        return oldState != _state
    }

    @Synchronized
    fun tryIdling() : Boolean {
        // Both checks run under the same lock, so only a state of IDLE_SCHEDULED can become
        // CLOSED, and a concurrent tryCancelIdle wins or loses as a whole.
        return (_state == ProtocolState.IDLE_SCHEDULED) && tryForwardState(ProtocolState.CLOSED)
    }
}
