/*
 * Runs the story composer screen. On construction it tracks the session, registers Rx
 * subscriptions for overlay actions, publish requests, publishing-pool events, discard
 * confirmations and keyboard visibility, then seeds the composition type repository from the
 * optional initial base. Attaching a view delegate hands each sub-presenter its container and
 * swaps the composition container between the camera presenter and the composition presenter as
 * the composition type changes. A publish request is paired with the latest aggregate state,
 * validated and sent to the publishing pool. Pool events for the stored publisher id then show an
 * error snackbar or finish the activity.
 */
package tv.twitch.android.feature.stories.composer

import android.net.Uri
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.twitch.android.core.activities.SnackbarViewContainer
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.stories.composer.bottommenu.StoriesComposerBottomMenuPresenter
import tv.twitch.android.feature.stories.composer.erroralert.ReshareErrorAlertDialogFactory
import tv.twitch.android.feature.stories.composer.loadingalert.StoryComposerLoadingAlertPresenter
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.api.pub.clips.IClipsApi
import tv.twitch.android.shared.creator.briefs.composer.overlay.BriefsOverlayPresenter
import tv.twitch.android.shared.creator.briefs.composer.overlay.actions.BriefsOverlayActionsEventDispatcher
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefPublishError
import tv.twitch.android.shared.creator.briefs.data.models.StoriesComposerInitialBase
import tv.twitch.android.shared.creator.briefs.data.models.StoryExpiration
import tv.twitch.android.shared.creator.briefs.data.models.StoryReshareDownloadEvent
import tv.twitch.android.shared.creator.briefs.data.repositories.CreatorBriefAggregateStateRepository
import tv.twitch.android.shared.creator.briefs.data.repositories.CreatorBriefCompositionItemsRepository
import tv.twitch.android.shared.creator.briefs.description.editor.DescriptionEditorDialogPresenter
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.creator.briefs.emote.picker.CreatorBriefsEmotePickerPresenter
import tv.twitch.android.shared.creator.briefs.mentions.CreatorBriefsMentionsStickerEditorPresenter
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.shared.creator.briefs.publishing.manager.CreatorBriefsPublishingPool
import tv.twitch.android.shared.creator.briefs.publishing.manager.notifications.CreatorBriefsPublishNotificationSnackbarFactory
import tv.twitch.android.shared.creator.briefs.text.editor.CreatorBriefsTextEditorPresenter
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.shared.stories.background.canvas.picker.StoriesCanvasBackgroundPickerPresenter
import tv.twitch.android.shared.stories.camera.StoriesCameraPresenter
import tv.twitch.android.shared.stories.camera.controls.cameramodeselector.CameraMode
import tv.twitch.android.shared.stories.composition.StoryCompositionPresenter
import tv.twitch.android.shared.stories.composition.dialogs.StoryDiscardDialogFactory
import tv.twitch.android.shared.stories.storage.AssetCacheHelper
import tv.twitch.android.shared.stories.storage.LocalImageTransformer
import tv.twitch.android.shared.stories.storage.toFile
import tv.twitch.android.shared.stories.video.trimmer.StoriesVideoTrimmerEditorOverlayPresenter
import tv.twitch.android.shared.stories.video.trimmer.data.VideoTrimmerStartRequests
import tv.twitch.android.shared.stories.video.trimmer.ui.composables.VideoTrimmer
import tv.twitch.android.shared.stories.video.trimmer.ui.viewmodels.VideoTrimmerViewModel
import tv.twitch.android.util.KeyboardStateProvider
import tv.twitch.android.util.Logger
import tv.twitch.android.util.ToastUtil

/**
 * Coordinates the sub-presenters and shared repositories of the composer. Two
 * StateObserverRepository<VideoTrimmerStartRequests> parameters are injected: attachVideoTrimmer
 * reads from videoTrimmerStartRequestsRepository, and setInitialLocalVideo writes to
 * videoTrimmerStartRequestRepository.
 */
@Suppress("TooManyFunctions")
class StoriesComposerPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val viewDelegateFactory: StoriesComposerViewDelegateFactory,
    private val backgroundPickerPresenter: StoriesCanvasBackgroundPickerPresenter,
    private val bottomMenuPresenter: StoriesComposerBottomMenuPresenter,
    private val storiesOverlayPresenter: BriefsOverlayPresenter,
    private val storiesCameraPresenter: StoriesCameraPresenter,
    private val storyCompositionPresenter: StoryCompositionPresenter,
    private val storiesTextEditorPresenter: CreatorBriefsTextEditorPresenter,
    private val storiesMentionsStickerEditorPresenter: CreatorBriefsMentionsStickerEditorPresenter,
    private val videoTrimmerEditorOverlayPresenter: StoriesVideoTrimmerEditorOverlayPresenter,
    private val emotePickerPresenter: CreatorBriefsEmotePickerPresenter,
    private val overlayActionsEventDispatcher: BriefsOverlayActionsEventDispatcher,
    private val descriptionEditorDialogPresenter: DescriptionEditorDialogPresenter,
    private val storiesPublishingPool: CreatorBriefsPublishingPool,
    private val creatorBriefAggregateStateRepository: CreatorBriefAggregateStateRepository,
    private val compositionItemsRepository: CreatorBriefCompositionItemsRepository,
    private val discardDialogFactory: StoryDiscardDialogFactory,
    private val snackbarFactory: CreatorBriefsPublishNotificationSnackbarFactory,
    private val snackbarViewContainer: SnackbarViewContainer,
    private val composerTracker: CreatorBriefsComposerTracker,
    private val trimmerViewModel: VideoTrimmerViewModel,
    private val videoTrimmerStartRequestsRepository: StateObserverRepository<VideoTrimmerStartRequests>,
    @Named("creatorBriefsPublishRequest") private val publishRequestedDispatcher: SharedEventDispatcher<Unit>,
    @Named("creatorBriefsPublishRequestFailed") internal val publishRequestFailedDispatcher: SharedEventDispatcher<Unit>,
    internal val creatorBriefCompositionTypeRepository: StateObserverRepository<CreatorBriefCompositionType>,
    private val sharedStoriesComposerBase: StoriesComposerInitialBase?,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
    @Named("creatorBriefDescriptionRepository") private val creatorBriefDescriptionRepository: StateObserverRepository<String>,
    @Named("creatorBriefStoryExpirationRepository") private val storiesExpirationRepository: StateObserverRepository<StoryExpiration>,
    private val clipsApi: IClipsApi,
    private val keyboardUtil: KeyboardStateProvider,
    private val loadingAlertPresenter: StoryComposerLoadingAlertPresenter,
    @Named("creatorBriefsComposerScope") private val composerScope: CoroutineScope,
    private val assetCacheHelper: AssetCacheHelper,
    @Named("defaultBackground") private val defaultBackground: StoriesBackground,
    private val storiesApi: CreatorBriefsApi,
    private val toastUtil: ToastUtil,
    internal val storyReshareDownloadEventDispatcher: SharedEventDispatcher<StoryReshareDownloadEvent>,
    private val storiesExperiment: StoriesExperiment,
    private val localImageTransformer: LocalImageTransformer,
    private val videoTrimmerStartRequestRepository: StateObserverRepository<VideoTrimmerStartRequests>,
    internal val reshareErrorAlertDialogFactory: ReshareErrorAlertDialogFactory,
    private val cameraModeRepository: StateObserverRepository<CameraMode>
) : RxPresenter<PresenterState, StoriesComposerViewDelegate>() {

    // Written only in maybeCreateBrief. Pool events pass the filter in
    // observeCreatorBriefPublishingEvents only when their publisherId equals this value, and
    // discardStory cancels the publish it names.
    private var storyPublisherId: String? = null
    // Kept so onDestroy can cancel the work. Each call to setupVideoTrimmer overwrites it, so only
    // the latest launch is tracked.
    private var trimmerSetupJob: Job? = null
    // Set by downloadStory, which runs at most once per presenter because it is reached only from
    // setInitialContent during init.
    private var reshareDownloadJob: Job? = null

    // trackInit runs first and reads only the injected initial base. All observers are registered
    // before setInitialContent pushes the first composition type.
    init {
        trackInit()
        observeOverlayActions()
        observeCreatorBriefPublishRequests()
        observeCreatorBriefPublishingEvents()
        observeCompositionDiscardEvent()
        observeKeyboardVisibility()
        // Starts the aggregate repository's source subscriptions; onDestroy pairs this with
        // disposeSources.
        creatorBriefAggregateStateRepository.observeSources()
        setInitialContent()
        // The listed sub-presenters are registered for this presenter's lifecycle events.
        registerSubPresentersForLifecycleEvents(
            backgroundPickerPresenter,
            bottomMenuPresenter,
            storiesCameraPresenter,
            storiesOverlayPresenter,
            storyCompositionPresenter,
            storiesTextEditorPresenter,
            storiesMentionsStickerEditorPresenter,
            descriptionEditorDialogPresenter,
            emotePickerPresenter,
            videoTrimmerEditorOverlayPresenter
        )
    }

    // Binds the trimmer overlay presenter and the Compose trimmer to the view, then reacts to
    // trimmer requests by swapping which UI is visible.
    private fun attachVideoTrimmer(
        videoTrimmerEditorOverlayContainer: ViewDelegateContainer,
        videoTrimmerComposeView: ComposeView
    ) {
        videoTrimmerEditorOverlayPresenter.setViewDelegateContainer(videoTrimmerEditorOverlayContainer)
        videoTrimmerComposeView.setContent {
            VideoTrimmer(trimmerViewModel)
        }

        // Disposed when the view detaches, so each attach subscribes again to the current view's
        // ComposeView.
        videoTrimmerStartRequestsRepository.dataObserver()
            .directSubscribe(DisposeOn.VIEW_DETACHED) { event ->
                when (event) {
                    is VideoTrimmerStartRequests.StartVideoTrimming -> {
                        // The bottom menu and overlay are hidden while trimming, and
                        // FinishVideoTrimming below restores them in reverse.
                        bottomMenuPresenter.hide()
                        storiesOverlayPresenter.hide()
                        videoTrimmerEditorOverlayPresenter.show()

                        // The trimmer view model is reloaded only for a new video. Otherwise it
                        // keeps its current trim state and the same video reopens where it was
                        // left.
                        if (event.isEditingNewVideo()) {
                            setupVideoTrimmer(event.editingVideo.fileUri, false)
                        }

                        videoTrimmerComposeView.visibility = View.VISIBLE
                    }
                    is VideoTrimmerStartRequests.FinishVideoTrimming -> {
                        videoTrimmerEditorOverlayPresenter.hide()
                        bottomMenuPresenter.show()
                        storiesOverlayPresenter.show()
                        videoTrimmerComposeView.visibility = View.GONE
                    }
                    is VideoTrimmerStartRequests.SaveVideoWithoutInitialTrim -> {
                        // No visibility changes here. The video is loaded with saveTrim set to
                        // true, so the trimmer state is stored without the trimmer being shown.
                        // setInitialLocalVideo sends this request for shared content-scheme
                        // videos.
                        setupVideoTrimmer(event.editingVideo.fileUri, true)
                    }
                }
            }
    }

    // Resets the composer's shared state. It clears the description to an empty string, sets the
    // expiration back to FortyEightHours, cancels any publish this composer started, clears the
    // snackbar container and deletes temp files. It is called from the discard dialog confirmation
    // and from both reshare error dialogs.
    internal fun discardStory() {
        // The pan/zoom interaction is tracked only when the base layer was manipulated, using the
        // current composition type.
        if (creatorBriefAggregateStateRepository.hasManipulatedBaseLayer()) {
            composerTracker.trackPZMInteraction(creatorBriefAggregateStateRepository.state.compositionType)
        }
        creatorBriefDescriptionRepository.pushUpdate("")
        storiesExpirationRepository.pushUpdate(StoryExpiration.FortyEightHours)
        // Skipped when no publish was started. The stored id is not cleared here.
        storyPublisherId?.run {
            storiesPublishingPool.cancelPublish(this)
        }

        snackbarViewContainer.getViewContainer().removeAllViews()
        assetCacheHelper.deleteTempFiles()
    }

    // Emits DownloadStarted, downloads the reshared video on Dispatchers.Default, then returns to
    // the main thread to update state or show the error dialog.
    private fun downloadStory(
        compositionType: CreatorBriefCompositionType.Reshare,
        assetUrl: String
    ) {
        storyReshareDownloadEventDispatcher.pushUpdate(StoryReshareDownloadEvent.DownloadStarted)
        reshareDownloadJob = composerScope.launch(Dispatchers.Default) {
            val videoUri = assetCacheHelper.downloadAndSaveVideo(assetUrl)
            withContext(Dispatchers.Main) {
                // On success, the Reshare type pushed earlier with a null video uri is replaced by
                // one with the same background and story and the downloaded uri, followed by
                // DownloadComplete. On a null uri, the error dialog's action discards the story.
                if (videoUri != null) {
                    creatorBriefCompositionTypeRepository.pushUpdate(
                        CreatorBriefCompositionType.Reshare(compositionType.background, compositionType.story, videoUri)
                    )
                    storyReshareDownloadEventDispatcher.pushUpdate(StoryReshareDownloadEvent.DownloadComplete)
                } else {
                    reshareErrorAlertDialogFactory.showError { discardStory() }
                }
            }
        }
    }

    // For a Clip base, the slug of an already loaded clip model is preferred over the raw clipId.
    // Any other base, including a null one, yields null. The smart cast on the private val is what
    // allows direct property access here.
    private fun getClipSlugIdFromBase() = when (sharedStoriesComposerBase) {
        is StoriesComposerInitialBase.Clip -> {
            sharedStoriesComposerBase.clipModel?.clipSlugId ?: sharedStoriesComposerBase.clipId
        }
        else -> null
    }

    // Publishes only when validation returns no error. A non-null error is dropped here, so
    // nothing is published and the state is unchanged. Each successful call takes a fresh
    // publisher id and overwrites the stored one, so events from an earlier publish stop passing
    // the filter.
    private fun maybeCreateBrief(
        aggregateState: CreatorBriefAggregateStateRepository.AggregateBriefState
    ) {
        if (validateIsReadyForPublish(aggregateState) == null) {
            val newPublisher = storiesPublishingPool.getPublisherId()
            storyPublisherId = newPublisher
            storiesPublishingPool.publishBrief(newPublisher, aggregateState)
        }
    }

    private fun observeCompositionDiscardEvent() {
        // Only ConfirmClicked triggers a discard; other dialog events are ignored.
        discardDialogFactory.observeDiscardDialogEventDispatcher()
            .ofType(StoryDiscardDialogFactory.DiscardDialogEvent.ConfirmClicked::class.java)
            .directSubscribe {
                discardStory()
            }
    }

    private fun observeCreatorBriefPublishRequests() {
        // withLatestFrom drops any request that arrives before the aggregate repository has
        // emitted, and it never re-emits on state changes alone. Each request therefore publishes
        // the state current at that moment.
        publishRequestedDispatcher.dataObserver()
            .withLatestFrom(creatorBriefAggregateStateRepository.dataObserver()) { _, aggregateState ->
                aggregateState
            }
            .directSubscribe { aggregateState ->
                maybeCreateBrief(aggregateState)
            }
    }

    // Handles publishing-pool events for this composer's current publisher only. Upload and
    // publish failures show an error snackbar, completion finishes the activity, and the remaining
    // event types are ignored.
    private fun observeCreatorBriefPublishingEvents() {
        storiesPublishingPool.eventObserver()
            .filter { it.publisherId == storyPublisherId }
            .directSubscribe { event ->
                when (event) {
                    is CreatorBriefsPublishingPool.Event.AssetUploadsStarted -> {
                        Logger.d("Asset Uploads Started")
                    }
                    is CreatorBriefsPublishingPool.Event.AssetUploadsComplete -> {
                        Logger.d("Asset Uploads Complete")
                    }
                    is CreatorBriefsPublishingPool.Event.Error.AssetUploadsFailed,
                    is CreatorBriefsPublishingPool.Event.Error.PublishingFailed -> {
                        Logger.d("Story submission failure - $event")
                        // A null second argument is passed. The lambda pushes Unit on
                        // publishRequestFailedDispatcher when the snackbar invokes it.
                        snackbarFactory.createBriefPublishErrorSnackbar(event.publisherId, null) {
                            publishRequestFailedDispatcher.pushUpdate(Unit)
                        }
                    }
                    is CreatorBriefsPublishingPool.Event.PublishingComplete -> {
                        // Closing the activity ends the composer once the story is published.
                        activity.finish()
                    }
                    is CreatorBriefsPublishingPool.Event.PublishingStarted,
                    is CreatorBriefsPublishingPool.Event.Error.InvalidStateForPublishing,
                    is CreatorBriefsPublishingPool.Event.Error.InvalidStateForRetrying -> {
                    }
                }
            }
    }

    // distinctUntilChanged ignores repeated keyboard states. withLatestFrom pairs each change with
    // the latest view, so changes before any view is observed are dropped. When viewDelegate.get()
    // returns null, nothing happens.
    private fun observeKeyboardVisibility() {
        keyboardUtil.keyboardStateObserver()
            .distinctUntilChanged()
            .withLatestFrom(viewObserver()) { isShowing, viewDelegate -> isShowing to viewDelegate }
            .directSubscribe { (isShowing, viewDelegate) ->
                if (isShowing.isVisible) {
                    // While the keyboard is visible, the bottom menu and overlay are hidden. The
                    // else branch makes them visible again.
                    viewDelegate.get()?.apply {
                        bottomMenuContainer.viewGroup.visibility = View.GONE
                        overlayContainer.viewGroup.visibility = View.GONE
                    }
                } else {
                    viewDelegate.get()?.apply {
                        bottomMenuContainer.viewGroup.visibility = View.VISIBLE
                        overlayContainer.viewGroup.visibility = View.VISIBLE
                    }
                }
            }
    }

    // Routes overlay button events using the latest aggregate state. The emote, mention and text
    // events open their editors only when canAddItems allows it for the current composition type.
    // TrimClicked and FillClicked do nothing here.
    @Suppress("NestedBlockDepth")
    private fun observeOverlayActions() {
        overlayActionsEventDispatcher.eventObserver()
            .withLatestFrom(creatorBriefAggregateStateRepository.dataObserver()) { event, aggregateState ->
                event to aggregateState
            }
            .directSubscribe { (event, aggregateState) ->
                when (event) {
                    BriefsOverlayActionsEventDispatcher.BriefsOverlayActionsEvent.TrimClicked -> {
                    }
                    BriefsOverlayActionsEventDispatcher.BriefsOverlayActionsEvent.EmoteClicked -> {
                        if (compositionItemsRepository.canAddItems(aggregateState.compositionType)) {
                            emotePickerPresenter.show()
                        }
                    }
                    BriefsOverlayActionsEventDispatcher.BriefsOverlayActionsEvent.FillClicked -> {
                    }
                    BriefsOverlayActionsEventDispatcher.BriefsOverlayActionsEvent.MentionClicked -> {
                        if (compositionItemsRepository.canAddItems(aggregateState.compositionType)) {
                            // The composition presenter creates an empty mentions sticker, which
                            // is handed to the mentions editor to fill in.
                            storiesMentionsStickerEditorPresenter.show(storyCompositionPresenter.createEmptyInteractiveMentionsSticker())
                        }
                    }
                    BriefsOverlayActionsEventDispatcher.BriefsOverlayActionsEvent.TextClicked -> {
                        if (compositionItemsRepository.canAddItems(aggregateState.compositionType)) {
                            // For example, TextClicked with a composition type that allows items
                            // creates an empty interactive text and opens the text editor on it.
                            // If adding items is not allowed, the click is ignored.
                            storiesTextEditorPresenter.show(storyCompositionPresenter.createEmptyInteractiveText())
                        }
                    }
                }
            }
    }

    // Pushes a Camera composition with no result and selects Video or Photo mode according to the
    // flag.
    private fun setInitialCameraMode(isVideo: Boolean) {
        creatorBriefCompositionTypeRepository.pushUpdate(CreatorBriefCompositionType.Camera(null))
        cameraModeRepository.pushUpdate(if (isVideo) CameraMode.Video else CameraMode.Photo)
    }

    // Chooses the initial composition from the injected base. A null base, or a subtype not listed
    // here, pushes nothing.
    private fun setInitialContent() {
        when (sharedStoriesComposerBase) {
            is StoriesComposerInitialBase.Clip -> { setInitialSelectedClip(sharedStoriesComposerBase) }
            is StoriesComposerInitialBase.Text -> { setInitialSelectedBackground(sharedStoriesComposerBase.backgroundId) }
            is StoriesComposerInitialBase.LocalImage -> { setInitialLocalImage(sharedStoriesComposerBase.imageUri) }
            is StoriesComposerInitialBase.LocalVideo -> { setInitialLocalVideo(sharedStoriesComposerBase.videoUri) }
            is StoriesComposerInitialBase.Camera -> { setInitialCameraMode(sharedStoriesComposerBase.isVideoMode) }
            is StoriesComposerInitialBase.Story -> { setInitialReshareMode(sharedStoriesComposerBase) }
            else -> { /* Do nothing */ }
        }
    }

    private fun setInitialLocalImage(imageUri: Uri) {
        // The experiment picks between scaling only and cropping plus scaling. A null result
        // pushes nothing and shows no message.
        val tempImageFile = if (storiesExperiment.storiesInteractivePhotoEnabled()) {
            localImageTransformer.scale(imageUri)
        } else {
            localImageTransformer.cropAndScale(imageUri)
        }
        tempImageFile?.let {
            creatorBriefCompositionTypeRepository.pushUpdate(
                CreatorBriefCompositionType.Camera(CameraResult.Image(Uri.fromFile(tempImageFile)))
            )
        }
    }

    // For a content uri, the stream is copied to a local mp4 file, a ShareSheet video is pushed,
    // and the trimmer is asked to save its state without an initial trim. For a file uri, the uri
    // is used directly and no trimmer request is sent. Any other scheme does nothing.
    private fun setInitialLocalVideo(videoUri: Uri) {
        if (videoUri.scheme == "content") {
            val inputSteam = activity.contentResolver.openInputStream(videoUri)
            // A null stream from openInputStream skips toFile, leaves videoFile null and leads to
            // the failure toast.
            val videoFile = inputSteam?.toFile(activity, "mp4")
            if (videoFile != null) {
                val result = CameraResult.Video(
                    activity,
                    Uri.fromFile(videoFile),
                    CameraResult.Video.VideoSourceType.ShareSheet
                )
                creatorBriefCompositionTypeRepository.pushUpdate(CreatorBriefCompositionType.Camera(result))
                videoTrimmerStartRequestRepository.pushUpdate(
                    VideoTrimmerStartRequests.SaveVideoWithoutInitialTrim(result)
                )
            } else {
                toastUtil.showToast(R.string.story_shared_video_import_failure)
            }
        } else if (videoUri.scheme == "file") {
            creatorBriefCompositionTypeRepository.pushUpdate(
                CreatorBriefCompositionType.Camera(
                    CameraResult.Video(activity, videoUri, CameraResult.Video.VideoSourceType.ShareSheet)
                )
            )
        }
    }

    // Only the first flattened asset is reshared. The Reshare type is pushed with a null video uri
    // before the download starts, and downloadStory replaces it when the file is ready. An empty
    // asset list shows the error dialog, whose action discards the story.
    private fun setInitialReshareMode(setupBase: StoriesComposerInitialBase.Story) {
        val media = setupBase.story.flattenedAsset
        media.firstOrNull()?.let { asset ->
            val compositionType = CreatorBriefCompositionType.Reshare(
                defaultBackground,
                setupBase.story,
                null
            )
            creatorBriefCompositionTypeRepository.pushUpdate(compositionType)
            downloadStory(compositionType, asset.url)
        } ?: reshareErrorAlertDialogFactory.showError { discardStory() }
    }

    private fun setInitialSelectedBackground(backgroundId: String) {
        // The server's backgrounds map is flattened across all its value lists and searched by
        // key. A match becomes a server background pushed with the flag set to true. If no key
        // matches, showDefaultBackground is used instead.
        storiesApi.getServerBriefsBackgrounds().asyncSubscribe { response ->
            val flattenedBackgrounds = response.values.flatten()
            val selectedBackground = flattenedBackgrounds.find { it.key == backgroundId }
            selectedBackground?.let {
                val background = StoriesBackground.StoriesServerBackground(it.key, it.url)
                creatorBriefCompositionTypeRepository.pushUpdate(CreatorBriefCompositionType.Text(background, true))
            } ?: run {
                showDefaultBackground(backgroundId)
            }
        }
    }

    private fun setInitialSelectedClip(setupBase: StoriesComposerInitialBase.Clip) {
        // A Clip type with no model or asset is pushed first, so the composer starts in clip mode
        // before any clip data is available.
        creatorBriefCompositionTypeRepository.pushUpdate(CreatorBriefCompositionType.Clip(null, null))
        setupBase.clipModel?.let {
            // An explicitly chosen clipAsset takes priority over the clip's default asset, here
            // and in the fetched-response branch.
            val selectedAsset = setupBase.clipAsset ?: it.defaultAsset
            creatorBriefCompositionTypeRepository.pushUpdate(CreatorBriefCompositionType.Clip(it, selectedAsset))
        } ?: run {
            val clipId = setupBase.clipId
            // A null or blank clipId leaves the empty Clip type in place. A failed fetch calls an
            // empty error lambda, so the empty Clip type also stays.
            if (!clipId.isNullOrBlank()) {
                clipsApi.requestClipInfo(clipId).asyncSubscribe(
                    { clipResponse ->
                        creatorBriefCompositionTypeRepository.pushUpdate(
                            CreatorBriefCompositionType.Clip(
                                clipResponse,
                                setupBase.clipAsset ?: clipResponse.defaultAsset
                            )
                        )
                    },
                    { }
                )
            }
        }
    }

    // Each composition type emission hides one presenter and shows the other in the same
    // container. An empty camera shows the camera; every other type shows the composition
    // presenter.
    private fun setupCompositionContainer(container: ViewDelegateContainer) {
        creatorBriefCompositionTypeRepository.dataObserver().directSubscribe {
            when {
                it.isEmptyCamera() -> {
                    storyCompositionPresenter.hide()
                    storiesCameraPresenter.setViewDelegateContainer(container)
                    storiesCameraPresenter.show()
                }
                else -> {
                    storiesCameraPresenter.hide()
                    storyCompositionPresenter.setViewDelegateContainer(container)
                    storyCompositionPresenter.show()
                }
            }
        }
    }

    // Loads the video into the trimmer view model on Dispatchers.Default. When saveTrim is true,
    // the trimmer state is saved right after setup.
    internal fun setupVideoTrimmer(fileUri: Uri, saveTrim: Boolean) {
        trimmerSetupJob = composerScope.launch(Dispatchers.Default) {
            trimmerViewModel.setupNewVideo(activity, fileUri)
            if (saveTrim) {
                trimmerViewModel.saveTrimmerState()
            }
        }
    }

    // Falls back to the injected default background with the flag set to false, unlike the true
    // used for a matched server background, and shows a toast naming the missing backgroundId.
    private fun showDefaultBackground(backgroundId: String) {
        val background = defaultBackground
        creatorBriefCompositionTypeRepository.pushUpdate(CreatorBriefCompositionType.Text(background, false))
        val error = activity.getString(R.string.story_background_asset_failed, backgroundId)
        toastUtil.showToast(error)
    }

    // Reports composer start with the clip slug (null when the base is not a clip), sub-only
    // eligibility and the aggregate repository's session id.
    private fun trackInit() {
        composerTracker.trackComposerInit(
            getClipSlugIdFromBase(),
            storiesEligibilityProvider.canUseSubOnly(),
            creatorBriefAggregateStateRepository.sessionId
        )
    }

    // Returns the first blocking error, or null when the state can be published. Emptiness is
    // checked before the audience, so a state that is empty and has no audience yields IsEmpty.
    // With the background picker experiment on, a composition counts as empty only when it has no
    // base layer selected.
    @Suppress("ReturnCount")
    private fun validateIsReadyForPublish(aggregateState: CreatorBriefAggregateStateRepository.AggregateBriefState): CreatorBriefPublishError? {
        val isEmpty = if (storiesEligibilityProvider.backgroundPickerExperimentEnabled()) {
            !aggregateState.compositionType.hasBaseLayerSelected()
        } else {
            aggregateState.isEmpty()
        }
        if (isEmpty) {
            return CreatorBriefPublishError.IsEmpty
        }
        if (aggregateState.targetAudience == null) {
            return CreatorBriefPublishError.NoAudienceSelected
        }
        return null
    }

    // Calls super first, then disposes the aggregate sources started in init. Each stored job is
    // cancelled only when isActive() returns true at this point.
    override fun onDestroy() {
        super.onDestroy()
        creatorBriefAggregateStateRepository.disposeSources()

        trimmerSetupJob?.let { job ->
            if (isActive()) {
                job.cancel()
            }
        }
        reshareDownloadJob?.let { job ->
            if (isActive()) {
                job.cancel()
            }
        }
    }

    // Runs after super.attach. Bottom menu and overlay are shown immediately. The trimmer and
    // composition container subscriptions are tied to this view, then the editors, bottom sheets
    // and loading alert are bound.
    override fun attach(viewDelegate: StoriesComposerViewDelegate) {
        super.attach(viewDelegate)

        bottomMenuPresenter.setViewDelegateContainer(viewDelegate.bottomMenuContainer)
        bottomMenuPresenter.show()

        storiesOverlayPresenter.setViewDelegateContainer(viewDelegate.overlayContainer)
        storiesOverlayPresenter.show()

        attachVideoTrimmer(viewDelegate.videoTrimmerEditorOverlayContainer, viewDelegate.videoTrimmerComposeView)

        setupCompositionContainer(viewDelegate.compositionContainer)

        storiesTextEditorPresenter.setViewDelegateContainer(viewDelegate.textEditorContainer)
        // The mentions editor shares the text editor's container.
        storiesMentionsStickerEditorPresenter.setViewDelegateContainer(viewDelegate.textEditorContainer)
        backgroundPickerPresenter.registerBottomSheet(viewDelegate.backgroundPickerBottomSheetBehaviorViewDelegate)
        descriptionEditorDialogPresenter.registerBottomSheet(viewDelegate.descriptionEditorBottomSheetBehaviorViewDelegate)
        emotePickerPresenter.registerBottomSheet(viewDelegate.emotePickerBottomSheetBehaviorViewDelegate)
        loadingAlertPresenter.attachToComposeView(viewDelegate.loadingAlertComposeView)
    }
}
