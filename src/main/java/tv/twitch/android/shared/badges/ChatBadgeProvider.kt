/*
 * Caches chat badge image URLs from IChatBadgesApi in one concurrent map, with global badges under
 * a reserved key beside per-channel maps. Callers load globals with updateGlobalBadges and each
 * channel with fetchChannelBadges, then resolve a badge name and version to a URL, where a
 * channel's own badge wins over the global one. All subscriptions share one CompositeDisposable,
 * so clear cancels pending fetches as well as dropping cached data.
 */
package tv.twitch.android.shared.badges

import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.shared.chat.pub.api.IChatBadgesApi
import tv.twitch.android.shared.chat.pub.model.BadgeKey
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.async

@Singleton
class ChatBadgeProvider @Inject constructor(private val chatBadgesApi: IChatBadgesApi) {
    // Channel id (or GLOBAL_BADGE_KEY for global badges) -> badge key to image URL
    private val badges: MutableMap<Int, Map<BadgeKey, String>> = ConcurrentHashMap()
    /**
     * Channel ids with a fetch in flight, so a repeated fetchChannelBadges call does not send a
     * second request before the first finishes.
     */
    private val requestingBadgeSet = mutableSetOf<Int>()
    private val compositeDisposable = CompositeDisposable()

    fun clear() {
        // Disposing first keeps pending callbacks from writing into the maps after they are
        // emptied.
        compositeDisposable.clear()

        badges.clear()

        requestingBadgeSet.clear()
    }

    fun updateGlobalBadges() {
        compositeDisposable.add(chatBadgesApi.getGlobalBadges()
                .async()
                .subscribe({
                    badges.put(GLOBAL_BADGE_KEY, it)
                }, {
                    CrashReporterUtil.throwDebugAndLogProd(it, R.string.global_badge_fetch_failed)
                }))
    }

    /**
     * Builds a new map of just the global entries whose key has this setId, such as every version
     * of one set; empty when globals are not loaded or nothing matches.
     */
    fun getGlobalBadgesForSetId(setId: String): Map<BadgeKey, String> {
        badges[GLOBAL_BADGE_KEY]?.let {
            val badgeMap = mutableMapOf<BadgeKey, String>()
            it.forEach { (key, value) ->
                if (key.setId == setId) {
                    badgeMap[key] = value
                }
            }
            return badgeMap
        }
        return emptyMap()
    }

    fun fetchChannelBadges(channelId: Int) {
        if (!badges.containsKey(channelId) && !requestingBadgeSet.contains(channelId)) {
            requestingBadgeSet += channelId
            compositeDisposable.add(chatBadgesApi.getChannelBadges(channelId.toString())
                    .async()
                    .subscribe({
                        badges[channelId] = it
                        // Removed on success and on error alike, so a channel whose fetch failed
                        // can be requested again.
                        requestingBadgeSet -= channelId
                    }, {
                        CrashReporterUtil.throwDebugAndLogProd(it, R.string.channel_badge_fetch_failed, LogArg.Safe(channelId.toString()))
                        requestingBadgeSet -= channelId
                    }))
        }
    }

    fun getChatBadgeImageUrl(
            channelId: Int,
            badgeName: String,
            badgeVersion: String
    ): String? {
        val key = BadgeKey(badgeName, badgeVersion)
        // Channel first, global as fallback: if channel 42 has no entry for this name and version,
        // the global URL is returned, or null when neither map has it.
        return badges[channelId]?.get(key) ?: badges[GLOBAL_BADGE_KEY]?.get(key)
    }

    fun removeBadgesForChannel(channelId: Int) {
        badges.remove(channelId)
    }

    companion object {
        // Key under which the global badges are stored
        private const val GLOBAL_BADGE_KEY = -1
    }
}
