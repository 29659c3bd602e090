/*
 * Declares the network calls the clip editor relies on: creating a clip from a live broadcast or a
 * video, renaming it, reading its raw status through a callback, and publishing a chosen segment.
 */
package tv.twitch.android.feature.clip.editor.network

import io.reactivex.Maybe
import io.reactivex.Single
import tv.twitch.android.network.graphql.GraphQlCallback

interface ClipEditorApi {

    fun createClip(
        createClipMode: CreateClipMode,
        id: Long,
        channelId: Int,
        offset: Double
    ): Single<CreateClipResponse>

    fun editClipTitle(slug: String, title: String): Maybe<MutateClipResponse>

    fun getRawClipStatus(slug: String, callback: GraphQlCallback<in ClipRawStatusResponse>)

    /**
     * Offset and duration are whole seconds here and are converted to doubles by the
     * implementation.
     */
    fun publishClip(
        slug: String,
        title: String,
        offset: Int,
        duration: Int
    ): Maybe<MutateClipResponse>
}
