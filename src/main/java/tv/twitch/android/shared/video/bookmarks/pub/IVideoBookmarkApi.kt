/*
 * Declares one asynchronous operation that creates a bookmark and delivers its result once as a
 * Single.
 */
package tv.twitch.android.shared.video.bookmarks.pub

import io.reactivex.Single

/**
 * Public interface for video bookmark operations.
 */
interface IVideoBookmarkApi {
    fun createBookmark(
        id: String,
        epoch: String?,
        description: String?,
        medium: BookmarkMedium
    ): Single<CreateVideoBookmarkResponse>
}
