package tv.twitch.android.shared.creator.briefs.mentions

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.shared.search.pub.SearchApi
import tv.twitch.android.util.async

/**
 * Provides the user search results used for creating mentions.
 */
class CreatorBriefsMentionsSearchResultsProvider @Inject constructor(
    private val searchApi: SearchApi
) {
    /**
     * Searches for users matching the given input. When an error occurs, an empty list is returned.
     * @param searchInput string entered by user in order to find a matching channel.
     * @return single emitting the list of matching user [ChannelModel]s.
     */
    fun searchUsers(searchInput: String): Single<List<ChannelModel>> {
        // Search failures become an empty list, so a failed request hides the results without
        // ending the outer stream.
        return searchApi.searchForUsers(searchInput).async().onErrorReturn { emptyList() }
    }
}
