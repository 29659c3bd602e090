/*
 * Copies a response's has-more flag and cursor into the fetcher, so its paging state follows the
 * latest response.
 */
package tv.twitch.android.feature.followed

import tv.twitch.android.shared.schedule.pub.FollowedUpcomingStreamsResponse

private class FollowedUpcomingStreamsResponseHandler(
    private val fetcher: FollowedUpcomingStreamsFetcher
) : (FollowedUpcomingStreamsResponse) -> Unit {
    override fun invoke(response: FollowedUpcomingStreamsResponse) {
        fetcher.setHasMoreContent(response.hasMore)
        fetcher.setCursor(response.cursor)
    }
}
