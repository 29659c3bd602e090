/*
 * Fetches every emote set for the user through EmoteFetcher and keeps only two kinds: generic sets
 * whose setId is "0" and owner sets whose owner is the logged-in account. The filtered list is
 * handed back through async().
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.data

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.shared.emotes.emotepicker.EmoteFetcher
import tv.twitch.android.util.async

class CreatorBriefsEmoteFetcher @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val emoteFetcher: EmoteFetcher
) {

    private fun filterCurrentUserChannelEmotes(list: List<EmoteSet>): List<EmoteSet.OwnerEmoteSet> {
        return list
            .filterIsInstance<EmoteSet.OwnerEmoteSet>()
            .filter { accountManager.isCurrentLoginUser(it.emoteOwner.id.toString()) }
    }

    private fun filterEmoteSets(list: List<EmoteSet>): List<EmoteSet> {
        // Generic sets come before owner sets in the result, and any set that is neither kind is
        // dropped.
        return filterGlobalEmotes(list) + filterCurrentUserChannelEmotes(list)
    }

    private fun filterGlobalEmotes(list: List<EmoteSet>): List<EmoteSet.GenericEmoteSet> {
        return list
            .filterIsInstance<EmoteSet.GenericEmoteSet>()
            .filter { it.setId == "0" }
    }

    fun fetchCreatorBriefEmoteSets(): Single<List<EmoteSet>> {
        return emoteFetcher.getAllUserEmotes()
            .map { filterEmoteSets(it) }
            .async()
    }

}
