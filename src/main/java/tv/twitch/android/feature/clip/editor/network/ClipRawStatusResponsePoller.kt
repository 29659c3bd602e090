/*
 * Polls a clip's raw status by slug through ClipEditorApi, turning each callback-based request
 * into a Flowable that is retried on error through retryWithInterval(30, 1000) and then passed
 * through async(). The first response with a non-empty spritesheet URL is emitted once. A response
 * that has a 480p URL is emitted and completes the stream, and any other response fails the
 * attempt so that it is retried.
 */
package tv.twitch.android.feature.clip.editor.network

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import tv.twitch.android.models.clips.ClipQuality
import tv.twitch.android.network.graphql.GraphQlCallback
import tv.twitch.android.network.retryWithInterval
import tv.twitch.android.util.async
import javax.inject.Inject

class ClipRawStatusResponsePoller @Inject constructor(
    private val clipEditorApi: ClipEditorApi
) {
    /**
     * Shared by every flowable this instance creates and never reset, so only one
     * spritesheet-ready response is ever emitted early per poller.
     */
    private var mClipRawStatusResponse: ClipRawStatusResponse? = null

    fun createFlowable(slug: String): Flowable<ClipRawStatusResponse> {
        var flowable = Flowable.create({ emitter: FlowableEmitter<ClipRawStatusResponse> ->
            clipEditorApi.getRawClipStatus(slug, object : GraphQlCallback<ClipRawStatusResponse> {
                override fun onRequestFailed() {
                    emitter.tryOnError(Throwable("failed network request"))
                }

                override fun onRequestSucceeded(response: ClipRawStatusResponse) {
                    // Wait for a valid spritesheet url first
                    if (mClipRawStatusResponse == null && !response.rawMediaSpritesheetUrl.isNullOrEmpty()) {
                        mClipRawStatusResponse = response
                        emitter.onNext(response)
                    }

                    // When we have a valid video url, we know the quality choices are fully populated
                    if (response.getUrlForQuality(ClipQuality.Quality480p.toString()) != null) {
                        emitter.onNext(response)
                        emitter.onComplete()
                    } else {
                        // Because tryOnError is used, an error raised after the subscriber has
                        // gone is dropped instead of being sent to the global handler.
                        emitter.tryOnError(Throwable("quality options not valid"))
                    }
                }
            })
        }, BackpressureStrategy.BUFFER).retryWithInterval(30, 1000)

        return flowable.async()
    }

    companion object
}
