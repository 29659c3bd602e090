package tv.twitch.android.shared.privacy

import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds a random consent ID. Each new session gets a new consent ID.
 */
@Singleton
class ConsentSessionId @Inject constructor() {
    /**
     * A fresh ID exists from construction, so toString never returns empty before startNewSession.
     */
    private var uuid = UUID.randomUUID().toString()
    fun startNewSession() {
        uuid = UUID.randomUUID().toString()
    }

    /**
     * Callers use the string form directly as the session consent ID.
     */
    override fun toString(): String {
        return uuid
    }
}
