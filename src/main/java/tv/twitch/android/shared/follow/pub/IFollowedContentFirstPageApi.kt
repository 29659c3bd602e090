package tv.twitch.android.shared.follow.pub

import io.reactivex.Single

interface IFollowedContentFirstPageApi {
    /**
     * Fetches the first page of FollowedContent; namely the first page of followed live streams &
     * a list of recent followed clips
     *
     * @param first - the number of followed live streams to request
     * @param requestId - id of the request
     */
    fun getFirstPage(first: Int, requestId: String): Single<FollowedFirstPageContent>
}
