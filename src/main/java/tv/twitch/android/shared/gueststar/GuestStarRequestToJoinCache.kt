/*
 * Remembers in memory which channel ids each user id has explicitly requested, storing a fresh
 * immutable set on every change.
 */
package tv.twitch.android.shared.gueststar

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GuestStarRequestToJoinCache @Inject constructor() {

    private val cacheMap = mutableMapOf<String, Set<String>>()

    fun addExplicitRequestForChannel(userId: String, channelId: String) {
        val cacheSet = cacheMap.getOrPut(userId) { emptySet() }
        cacheMap[userId] = cacheSet + channelId
    }

    fun hasExplicitlyRequestedForChannel(userId: String, channelId: String): Boolean =
        cacheMap[userId]?.contains(channelId) ?: false

    /**
     * An unknown user is left untouched, and an emptied set stays in the map.
     */
    fun removeExplicitRequestForChannel(userId: String, channelId: String) {
        cacheMap[userId]?.let {
            cacheMap[userId] =
                it - channelId
        }
    }
}
