package tv.twitch.android.shared.videobookmarks

import android.app.Activity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.video.bookmarks.pub.BookmarkMedium
import tv.twitch.android.shared.video.bookmarks.pub.IVideoBookmarkApi

class VideoBookmarkPresenter @Inject constructor(
    internal val activity: Activity,
    private val createVideoBookmarkApi: IVideoBookmarkApi,
    internal val createVideoBookmarkErrorHandler: CreateVideoBookmarkErrorHandler
) : BasePresenter() {

    /**
     * Create a Stream Marker
     *
     * @param videoId The videoId to associate with the marker
     * @param offsetSeconds Offset of the marker, in seconds
     * @param description A description or label for the bookmark
     * @param onSuccess Callback on success
     * @param onFailure Callback on failure
     */
    fun createStreamMarker(
        videoId: Int,
        offsetSeconds: Long? = null,
        description: String? = null,
        bookmarkMedium: BookmarkMedium,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((errorString: String) -> Unit)? = null
    ) {
        // The API call returns a response either way, so errors arrive in two paths: an error code
        // inside a successful response, or a failed stream.
        asyncSubscribe(
            createVideoBookmarkApi.createBookmark(
                "$videoId",
                offsetSeconds?.toString(),
                description,
                bookmarkMedium
            ),
            {
                val errorCode = it.errorCode
                // An error code is turned into a specific message only when a failure callback
                // exists.
                if (errorCode != null) {
                    onFailure?.invoke(createVideoBookmarkErrorHandler.process(errorCode))
                } else {
                    onSuccess?.invoke()
                }
            },
            {
                // A failed call has no error code, so it always shows the generic message.
                onFailure?.invoke(activity.getString(R.string.stream_markers_generic_error))
            }
        )
    }
}
