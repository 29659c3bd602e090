/*
 * Drives one story asset through generation, upload-URL request, upload and clean-up as a state
 * machine stepped by processState. Subclasses provide generateImage and setAssetKey. The base
 * class reads uploaderState and starts the matching step. Each async step that succeeds stores the
 * next state and calls processState again, so one attemptUpload can run the whole chain. Progress
 * and failures go out as Events tagged with this uploader's id, through the dispatcher behind
 * eventObserver. A failed step wraps the state it started from in State.Error, which processState
 * skips until retryUpload unwraps it.
 */
package tv.twitch.android.shared.creator.briefs.publishing.manager.assetuploader

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.shared.creator.briefs.pub.models.AssetUrlResponseAndRequestBody
import tv.twitch.android.util.Logger
import tv.twitch.gql.type.StoryAssetUploadType

/**
 * @param creatorBriefsApi - the API to use to fetch an upload URL and perform the asset upload
 * @param id - a unique identifier for this uploader, this is used to alert listeners of changes to this specific uploader,
 *
 * This class is responsible for managing the creation, upload state & lifecycle of Story Assets (image/text/etc).
 * Implement the uploader for each StoryAsset type
 */
abstract class CreatorBriefAssetUploader(
    private val creatorBriefsApi: CreatorBriefsApi,
    val id: String = UUID.randomUUID().toString()
) {
    /**
     * Holds the one in-flight Rx call; each step overwrites it, and beforeStateProcessing or
     * cleanUp dispose it.
     */
    internal var activeDisposable: Disposable? = null
    private val eventDispatcher: EventDispatcher<Event> = EventDispatcher()
    /**
     * Changes only when a step succeeds, so at failure time it still names the step that failed;
     * that is the state State.Error wraps and retryUpload restores.
     */
    internal var uploaderState: State = State.Initialized

    data class Event(
        val id: String,
        val status: EventStatus
    )

    sealed class State {
        object Initialized : State()
        data class AssetReady(val assetFile: File) : State()
        data class UploadUrlReady(
            val assetFile: File,
            val urlAndRequestBody: AssetUrlResponseAndRequestBody
        ) : State()

        data class UploadComplete(
            val assetFile: File,
            val urlAndRequestBody: AssetUrlResponseAndRequestBody
        ) : State()

        /**
         * Keeps the state whose step failed, so a retry or reset can still reach its file and
         * upload response.
         */
        data class Error(val state: State) : State()
    }

    abstract val assetUploadType: StoryAssetUploadType

    sealed class EventStatus {
        object GeneratingAsset : EventStatus()
        object AssetGenerated : EventStatus()
        object RequestingUploadUrl : EventStatus()
        object UploadUrlReceived : EventStatus()
        object UploadingAsset : EventStatus()
        object AssetUploadComplete : EventStatus()

        sealed class Error : EventStatus() {
            object AssetGenerationFailed : Error()
            object UploadUrlRequestFailed : Error()
            object AssetUploadFailed : Error()
        }
    }

    fun attemptUpload() {
        processState()
    }

    internal open fun beforeStateProcessing() {
        // base implementation
        activeDisposable?.dispose()
    }

    /**
     * The base version ignores body and deletes the local asset file if one is given; a null file
     * only disposes the active call.
     */
    internal open fun cleanUp(file: File?, body: AssetUrlResponseAndRequestBody?) {
        activeDisposable?.dispose()
        file?.delete()
    }

    fun eventObserver(): Flowable<Event> {
        return eventDispatcher.eventObserver()
    }

    internal fun processState() {
        // Disposing first stops a superseded subscription from still writing uploaderState or
        // pushing events after a new step begins.
        beforeStateProcessing()
        // For example, AssetReady(f) calls requestUploadUrl(f, assetUploadType). Its success sets
        // UploadUrlReady and re-enters here to call uploadAsset, and that success sets
        // UploadComplete and re-enters to call cleanUp.
        when (uploaderState) {
            is State.Initialized -> {
                generateImage()
            }
            is State.AssetReady -> {
                requestUploadUrl((uploaderState as State.AssetReady).assetFile, assetUploadType)
            }
            is State.UploadUrlReady -> {
                uploadAsset(
                    (uploaderState as State.UploadUrlReady).assetFile,
                    (uploaderState as State.UploadUrlReady).urlAndRequestBody
                )
            }
            is State.UploadComplete -> {
                // The state stays UploadComplete after clean-up, so calling attemptUpload again
                // only repeats this clean-up.
                cleanUp(
                    (uploaderState as State.UploadComplete).assetFile,
                    (uploaderState as State.UploadComplete).urlAndRequestBody
                )
            }
            is State.Error -> {
                // noop
            }
        }
    }

    internal fun pushAssetGeneratedEvent() {
        eventDispatcher.pushEvent(Event(id, EventStatus.AssetGenerated))
    }

    internal fun pushErrorEvent(error: EventStatus.Error) {
        eventDispatcher.pushEvent(Event(id, error))
    }

    internal fun pushGeneratingAssetEvent() {
        eventDispatcher.pushEvent(Event(id, EventStatus.GeneratingAsset))
    }

    internal fun pushRequestingUploadUrlEvent() {
        eventDispatcher.pushEvent(Event(id, EventStatus.RequestingUploadUrl))
    }

    internal fun pushUploadCompleteEvent() {
        eventDispatcher.pushEvent(Event(id, EventStatus.AssetUploadComplete))
    }

    internal fun pushUploadUrlReceivedEvent() {
        eventDispatcher.pushEvent(Event(id, EventStatus.UploadUrlReceived))
    }

    internal fun pushUploadingAssetEvent() {
        eventDispatcher.pushEvent(Event(id, EventStatus.UploadingAsset))
    }

    internal open fun requestUploadUrl(
        assetFile: File,
        assetUploadType: StoryAssetUploadType
    ) {
        pushRequestingUploadUrlEvent()

        // The request runs on the io scheduler and its callbacks run on the Android main thread,
        // so state changes and events come from the main thread.
        activeDisposable = creatorBriefsApi.fetchAssetUploadUrlAndRequestBody(
            assetFile,
            assetUploadType
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                uploaderState = State.UploadUrlReady(
                    assetFile,
                    it
                )
                pushUploadUrlReceivedEvent()
                processState()
            }, {
                Logger.e("Image asset ($id) upload url request failed - $it")
                // The state wrapped here is still AssetReady, so retryUpload asks for the URL
                // again with the same file.
                uploaderState = State.Error(uploaderState)
                pushErrorEvent(EventStatus.Error.UploadUrlRequestFailed)
            })
    }

    fun resetUploader() {
        val uState = uploaderState
        // Unwrapping an Error lets a reset still find and delete the file that the failed step
        // held.
        val state = if (uState is State.Error) uState.state else uState
        var assetFile: File? = null
        var responseAndRequestBody: AssetUrlResponseAndRequestBody? = null
        // Initialized has no file yet, and an Error nested inside an Error is not unwrapped
        // further, so both pass nulls to cleanUp.
        when (state) {
            is State.AssetReady -> {
                assetFile = state.assetFile
            }
            is State.UploadComplete -> {
                assetFile = state.assetFile
                responseAndRequestBody = state.urlAndRequestBody
            }
            is State.UploadUrlReady -> {
                assetFile = state.assetFile
                responseAndRequestBody = state.urlAndRequestBody
            }

            is State.Initialized, is State.Error -> { }
        }
        // Only disposes and deletes; uploaderState is not reset here, so it keeps pointing at a
        // file that may now be gone.
        cleanUp(assetFile, responseAndRequestBody)
    }

    fun retryUpload() {
        val uState = uploaderState
        // A retry only happens from an Error state. From any other state this call does nothing,
        // and no event is pushed.
        if (uState is State.Error) {
            uploaderState = uState.state
            processState()
        }
    }

    internal abstract fun generateImage()

    internal abstract fun setAssetKey(assetKey: String)

    internal open fun uploadAsset(
        assetFile: File,
        urlResponseAndBody: AssetUrlResponseAndRequestBody
    ) {
        pushUploadingAssetEvent()

        activeDisposable = creatorBriefsApi.uploadAsset(urlResponseAndBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The state advances before the subclass gets the key and before the complete
                // event, so listeners see UploadComplete already in place.
                uploaderState = State.UploadComplete(
                    assetFile,
                    urlResponseAndBody
                )
                // The subclass receives the asset key from the upload-URL response once the upload
                // has succeeded.
                setAssetKey(urlResponseAndBody.imageUploadUrlResponse.assetKey)
                pushUploadCompleteEvent()
                processState()
            }, {
                Logger.e("Image asset ($id) upload failed - $it")
                // The state wrapped here is UploadUrlReady, so a retry uploads again with the same
                // URL and body rather than asking for a new URL.
                uploaderState = State.Error(uploaderState)
                pushErrorEvent(EventStatus.Error.AssetUploadFailed)
            })
    }
}
