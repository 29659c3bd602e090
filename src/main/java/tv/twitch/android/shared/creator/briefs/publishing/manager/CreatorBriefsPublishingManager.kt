/*
 * Publishes a creator brief as a chain of steps driven by a single State value: a request starts
 * in Initialized, the story is flattened if needed, the flattened video is uploaded, and the brief
 * is created through the API. Each step finishes by storing the next state and calling
 * processState again, which then starts the following step. Failures wrap the state they
 * interrupted, and retryFailedPublish unwraps it to resume. Progress is reported through the
 * EventDispatcher and tagged with publisherId. prepareForPublishing must run before publishBrief,
 * because the coroutine launches and events depend on the scope and dispatcher it supplies.
 */
package tv.twitch.android.shared.creator.briefs.publishing.manager

import io.reactivex.disposables.Disposable
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCreationResult
import tv.twitch.android.shared.creator.briefs.data.models.StoryFlatteningEvent
import tv.twitch.android.shared.creator.briefs.data.repositories.CreatorBriefAggregateStateRepository.AggregateBriefState
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.shared.creator.briefs.publishing.manager.tracking.CreatorBriefsPublishingResultTracker
import tv.twitch.android.shared.stories.storage.AssetCacheHelper
import tv.twitch.android.shared.stories.video.flattening.StoryFlattener
import tv.twitch.android.shared.video.upload.pub.VideoAssetUploader
import tv.twitch.android.util.Logger
import tv.twitch.android.util.async

/**
 * Holds at most one publish at a time. The state fields below are mutated from Rx callbacks and
 * from coroutines on publishingScope.
 */
class CreatorBriefsPublishingManager @Inject constructor(
    private val creatorBriefsApi: CreatorBriefsApi,
    private val resultTracker: CreatorBriefsPublishingResultTracker,
    private val storyFlattener: StoryFlattener,
    internal val videoUploader: VideoAssetUploader,
    private val assetCacheHelper: AssetCacheHelper,
    @param:Named("publishingStoryFlatteningEvent") private val storyFlatteningEventDispatcher: SharedEventDispatcher<StoryFlatteningEvent>,
) {

    /**
     * Holds whichever Rx subscription is current: first the flattening-event observer, then the
     * create-brief call. The error paths and cleanUp dispose it.
     */
    private var activeDisposable: Disposable? = null
    private var publishingScope: CoroutineScope? = null
    internal var eventDispatcher: EventDispatcher<CreatorBriefsPublishingPool.Event>? = null
    /**
     * Assigned when an Initialized state is processed and read by createBrief. Retries keep the
     * same id.
     */
    private lateinit var publishRequestId: String
    internal var publishingState: State = State.Idle
    internal var publisherId: String? = null

    /**
     * Only the in-flight work and the state are reset. The publisherId, dispatcher and scope stay,
     * so the manager can publish again without calling prepareForPublishing.
     */
    private fun cleanUp() {
        activeDisposable?.dispose()
        publishingState = State.Idle
    }

    /**
     * Final step, reached from UploadingAssetsComplete. Its state already carries the uploaded
     * flattenedAssetKey.
     */
    private fun createBrief(state: AggregateBriefState) {
        eventDispatcher?.pushEvent(
            CreatorBriefsPublishingPool.Event.PublishingStarted(
                publisherId.orEmpty(),
            ),
        )

        val compositionItems = state.compositionItems.toList()
        val compositionType = state.compositionType
        val interactiveBaseLayer = state.interactiveBaseLayer
        val description = state.description
        // Thrown synchronously before the Rx chain exists, so it propagates to the caller of
        // processState rather than to doOnError.
        val audience = state.targetAudience ?: throw IllegalStateException(
            "Cannot create brief with null target audience.",
        )
        val flattenedAssetKey = state.flattenedAssetKey
        val sharedAssetOptions = state.storiesExpirationOptions?.expirationInSeconds?.toInt()
        // The error lambda passed to subscribe is empty. Failures are handled in doOnError
        // instead, and the result path in doOnSuccess.
        activeDisposable = creatorBriefsApi.createBrief(
            compositionItems = compositionItems,
            compositionType = compositionType,
            interactiveBaseLayer = interactiveBaseLayer,
            description = description,
            targetAudience = audience,
            publishRequestId = publishRequestId,
            flattenedAssetKey = flattenedAssetKey,
            sharedStoriesAssetOptionsExpirationInSeconds = sharedAssetOptions,
        ).doOnSuccess { response ->
            when (response) {
                is CreatorBriefCreationResult.Success -> {
                    resultTracker.trackComposerSent(
                        CreatorBriefsPublishingResultTracker.Result.Success(
                            state,
                        ),
                    )
                    // The create call has produced its result, so its subscription is dropped
                    // before the state moves on.
                    activeDisposable?.dispose()
                    publishingState = State.PublishingBriefSucceeded(state)
                    eventDispatcher?.pushEvent(
                        CreatorBriefsPublishingPool.Event.PublishingComplete(
                            publisherId.orEmpty(),
                        ),
                    )
                    // With PublishingBriefSucceeded stored, this call deletes the temporary files
                    // and returns the manager to Idle.
                    processState()
                }

                is CreatorBriefCreationResult.Error -> {
                    // A server-reported error may carry a storyId, while a thrown exception passes
                    // null for it.
                    handleBriefPublishFailed(
                        state,
                        response.storyId,
                        response.message,
                    )
                }
            }
        }.doOnError { exception ->
            handleBriefPublishFailed(
                state,
                null,
                exception.message,
            )
        }.async().subscribe({ }, { })
    }

    /**
     * Produces the flattened video file. Completion and failure arrive as StoryFlatteningEvents
     * rather than as a return value.
     */
    private fun flattenStory(state: AggregateBriefState) {
        // The subscription is made before the flattener is launched, so the observer is already
        // listening when the flattener starts emitting.
        observeFlatteningEvents(state)
        publishingScope?.launch {
            runCatching {
                storyFlattener.flattenStory(state, storyFlatteningEventDispatcher)
            }.onFailure {
                // The failure is handled on the main dispatcher, so state changes and events
                // happen there rather than on the flattening coroutine.
                withContext(Dispatchers.Main) {
                    activeDisposable?.dispose()
                    // The error is wrapped only around Initialized, so a state that is already an
                    // error is not wrapped a second time.
                    if (publishingState is State.Initialized) {
                        publishingState = State.Error.AssetsUploadFailed(publishingState)
                    }
                    eventDispatcher?.pushEvent(
                        CreatorBriefsPublishingPool.Event.Error.AssetUploadsFailed(
                            publisherId.orEmpty(),
                        ),
                    )
                }
            }
        } ?: eventDispatcher?.pushEvent(
            CreatorBriefsPublishingPool.Event.Error.AssetUploadsFailed(
                publisherId.orEmpty(),
            ),
        )
    }

    private fun handleBriefPublishFailed(
        state: AggregateBriefState,
        storyId: String?,
        errorMessage: String?,
    ) {
        Logger.e("Publishing story failed - $errorMessage")
        resultTracker.trackComposerSent(
            CreatorBriefsPublishingResultTracker.Result.Error(
                state,
                errorMessage,
            ),
        )
        activeDisposable?.dispose()
        // The state that was current at the time is wrapped. When the API call fails, that state
        // is UploadingAssetsComplete, so a retry re-runs createBrief.
        publishingState = State.Error.PublishingBriefFailed(publishingState)
        eventDispatcher?.pushEvent(
            CreatorBriefsPublishingPool.Event.Error.PublishingFailed(
                publisherId.orEmpty(),
                storyId,
            ),
        )
    }

    /**
     * Turns flattener events into state transitions. Only the failure and completion events act;
     * the rest are ignored.
     */
    private fun observeFlatteningEvents(state: AggregateBriefState) {
        activeDisposable = storyFlatteningEventDispatcher.dataObserver().subscribe { event ->
            when (event) {
                StoryFlatteningEvent.FlatteningStarted,
                is StoryFlatteningEvent.FlatteningProgress,
                is StoryFlatteningEvent.ClipDownloaded,
                -> {
                    // Intermediate flattening events need no action
                }

                is StoryFlatteningEvent.FlatteningFailed -> {
                    Logger.e("Story flattening failed during submission")
                    activeDisposable?.dispose()
                    // Unlike the coroutine failure path in flattenStory, this wraps the current
                    // state unconditionally.
                    publishingState = State.Error.AssetsUploadFailed(publishingState)
                    eventDispatcher?.pushEvent(
                        CreatorBriefsPublishingPool.Event.Error.AssetUploadsFailed(
                            publisherId.orEmpty(),
                        ),
                    )
                }

                is StoryFlatteningEvent.FlatteningComplete -> {
                    activeDisposable?.dispose()
                    // The new file path lives only in this copy, which is passed to the upload.
                    // publishingState still holds the original Initialized state, so a retry
                    // flattens again.
                    val updatedState = state.copy(
                        flattenedStoryFile = event.filePath,
                        updatesSinceLastSave = false,
                    )
                    uploadVideoAsset(updatedState)
                }
            }
        }
    }

    /**
     * Moves the manager forward by one step based on publishingState. Idle and both error states
     * are resting points that wait for publishBrief or retryFailedPublish.
     */
    internal fun processState() {
        when (val state = publishingState) {
            State.Idle -> Unit
            is State.Initialized -> {
                // A fresh id is created each time a publish begins from Initialized.
                val uuid = UUID.randomUUID()
                publishRequestId = uuid.toString()
                uploadAssets(state.aggregateBriefState)
            }

            is State.UploadingAssetsComplete -> createBrief(state.aggregateBriefState)
            is State.PublishingBriefSucceeded -> {
                // Temporary files are removed only on the success path. Error states leave them in
                // place.
                assetCacheHelper.deleteTempFiles()
                cleanUp()
            }

            is State.Error.AssetsUploadFailed -> Unit
            is State.Error.PublishingBriefFailed -> Unit
        }
    }

    /**
     * Calls uploadAssets directly instead of going through processState, so the publishRequestId
     * from the first attempt is reused.
     */
    private fun retryAssetUploads(state: AggregateBriefState) {
        uploadAssets(state)
    }

    private fun uploadAssets(state: AggregateBriefState) {
        eventDispatcher?.pushEvent(
            CreatorBriefsPublishingPool.Event.AssetUploadsStarted(
                publisherId.orEmpty(),
            ),
        )

        // Re-flattening happens when the story was edited since the last save or was never
        // flattened. Otherwise the existing file goes straight to upload.
        if (state.updatesSinceLastSave || state.flattenedStoryFile == null) {
            flattenStory(state)
        } else {
            uploadVideoAsset(state)
        }
    }

    /**
     * Uploads the flattened file in a coroutine. On success it stores UploadingAssetsComplete and
     * continues the chain.
     */
    private fun uploadVideoAsset(state: AggregateBriefState) {
        publishingScope?.launch {
            runCatching {
                // A missing file is thrown inside runCatching and ends up in the failure branch,
                // just like a failed upload.
                val flattenedFile = state.flattenedStoryFile
                    ?: throw IllegalArgumentException("Flattened Video Uri is null")
                val flattenedAssetKey = videoUploader.uploadVideoAsset(flattenedFile)
                // Camera videos are re-pointed at the uploaded asset key
                val cameraVideo = (state.compositionType as? CreatorBriefCompositionType.Camera)
                    ?.cameraResult as? CameraResult.Video
                // For example, with Camera(video, oldKey) and an upload returning key K, the
                // result is Camera(video, K) with flattenedAssetKey K. Other composition types
                // keep their value and only flattenedAssetKey changes.
                val updatedState = state.copy(
                    compositionType = if (cameraVideo != null) {
                        CreatorBriefCompositionType.Camera(
                            cameraVideo,
                            flattenedAssetKey,
                        )
                    } else {
                        state.compositionType
                    },
                    flattenedAssetKey = flattenedAssetKey,
                )
                this@CreatorBriefsPublishingManager.publishingState =
                    State.UploadingAssetsComplete(updatedState)
                eventDispatcher?.pushEvent(
                    CreatorBriefsPublishingPool.Event.AssetUploadsComplete(
                        publisherId.orEmpty(),
                    ),
                )
                // This runs inside runCatching, so an exception thrown synchronously while
                // createBrief starts is reported through the asset-upload failure branch.
                processState()
            }.onFailure {
                Logger.e("Video asset upload failed")
                // Normally this wraps Initialized, which lets retryFailedPublish restart the
                // upload.
                publishingState = State.Error.AssetsUploadFailed(publishingState)
                eventDispatcher?.pushEvent(
                    CreatorBriefsPublishingPool.Event.Error.AssetUploadsFailed(
                        publisherId.orEmpty(),
                    ),
                )
            }
        } ?: run {
            eventDispatcher?.pushEvent(
                CreatorBriefsPublishingPool.Event.Error.AssetUploadsFailed(
                    publisherId.orEmpty(),
                ),
            )
        }
    }

    /**
     * Must be called before publishBrief. Without a scope, neither flattening nor uploading can
     * launch.
     */
    internal fun prepareForPublishing(
        publisherId: String,
        eventDispatcher: EventDispatcher<CreatorBriefsPublishingPool.Event>,
        publishingScope: CoroutineScope,
    ) {
        this.publisherId = publisherId
        this.eventDispatcher = eventDispatcher
        this.publishingScope = publishingScope
    }

    internal fun publishBrief(aggregateBriefState: AggregateBriefState) {
        // Ready means prepareForPublishing has supplied both an id and a dispatcher.
        val isPoolReady = publisherId != null && eventDispatcher != null
        if (!isPoolReady) {
            this.eventDispatcher?.pushEvent(
                CreatorBriefsPublishingPool.Event.Error.InvalidStateForPublishing(
                    publisherId.orEmpty(),
                ),
            )
        }
        // Terminal states (success or either error) are reset to Idle so that a new brief can
        // start. Initialized and UploadingAssetsComplete are mid-publish, so they stay and cause
        // the rejection below.
        when (publishingState) {
            State.Idle -> Unit
            is State.Error.AssetsUploadFailed -> cleanUp()
            is State.Error.PublishingBriefFailed -> cleanUp()
            is State.Initialized -> Unit
            is State.PublishingBriefSucceeded -> cleanUp()
            is State.UploadingAssetsComplete -> Unit
        }

        if (publishingState != State.Idle) {
            eventDispatcher?.pushEvent(
                CreatorBriefsPublishingPool.Event.Error.InvalidStateForPublishing(
                    publisherId.orEmpty(),
                ),
            )
            return
        }
        // Storing Initialized and calling processState generates the request id and begins the
        // upload step.
        publishingState = State.Initialized(aggregateBriefState)
        processState()
    }

    /**
     * Cancels the current subscription and returns to Idle. Coroutines already launched on
     * publishingScope are not cancelled here.
     */
    internal fun resetPublisher() {
        cleanUp()
    }

    /**
     * Only the two error states can be retried. Any other state produces InvalidStateForRetrying.
     */
    internal fun retryFailedPublish() {
        when (val state = publishingState) {
            State.Idle,
            is State.Initialized,
            is State.PublishingBriefSucceeded,
            is State.UploadingAssetsComplete,
            -> {
                eventDispatcher?.pushEvent(
                    CreatorBriefsPublishingPool.Event.Error.InvalidStateForRetrying(
                        publisherId.orEmpty(),
                    ),
                )
            }

            is State.Error.AssetsUploadFailed -> {
                // Restores the state that failed. Only a restored Initialized state resumes, by
                // uploading again; any other restored state is left as it is.
                publishingState = state.failedState
                when (publishingState) {
                    State.Idle -> Unit
                    is State.Error.AssetsUploadFailed -> Unit
                    is State.Error.PublishingBriefFailed -> Unit
                    is State.Initialized -> retryAssetUploads(
                        (publishingState as State.Initialized).aggregateBriefState,
                    )

                    is State.PublishingBriefSucceeded -> Unit
                    is State.UploadingAssetsComplete -> Unit
                }
            }

            is State.Error.PublishingBriefFailed -> {
                // Restores the state that failed, typically UploadingAssetsComplete, and
                // processState then calls createBrief again with the same publishRequestId.
                publishingState = state.failedState
                processState()
            }
        }
    }

    /**
     * Initialized leads to UploadingAssetsComplete, which leads to PublishingBriefSucceeded and
     * then back to Idle. Either error can wrap the state in which the failure happened.
     */
    sealed class State {

        sealed class Error : State() {
            /**
             * failedState is what retryFailedPublish restores to resume from the interrupted step.
             */
            data class AssetsUploadFailed(val failedState: State) : Error()
            data class PublishingBriefFailed(val failedState: State) : Error()
        }

        object Idle : State()
        data class Initialized(val aggregateBriefState: AggregateBriefState) : State()
        /**
         * The brief state is kept private because nothing reads it. processState only checks the
         * type.
         */
        data class PublishingBriefSucceeded(private val aggregateBriefState: AggregateBriefState) : State()
        data class UploadingAssetsComplete(val aggregateBriefState: AggregateBriefState) : State()
    }
}
