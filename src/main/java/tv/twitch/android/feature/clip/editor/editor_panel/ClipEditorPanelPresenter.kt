/*
 * Drives the clip creation bottom panel. It sends a create-clip request for a live stream or a
 * VOD, feeds the result through a state updater, and renders each resulting State on the attached
 * view delegate. Clip requests start from player overlay clicks or from retry events. Retry events
 * are dispatched by this presenter and read back in observeClipCreationRequests. Side effects of
 * update events open the title editor, whose result comes back through onActivityResult. View
 * events start whisper, app or copy-link sharing, each reported to the share trackers. Detaching
 * the view cancels any request still in flight.
 */
package tv.twitch.android.feature.clip.editor.editor_panel

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.clip.editor.ClipEditorRouter
import tv.twitch.android.feature.clip.editor.ClipEditorTracker
import tv.twitch.android.feature.clip.editor.network.ClipEditorCreateClipFetcher
import tv.twitch.android.feature.clip.editor.network.ClipRawStatusResponse
import tv.twitch.android.feature.clip.editor.network.CreateClipError
import tv.twitch.android.feature.clip.editor.network.CreateClipResponse
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.social.SearchReason
import tv.twitch.android.models.social.UserSearchDialogFragmentListener
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.provider.social.WhisperRouter
import tv.twitch.android.shared.share.panel.ShareContentType
import tv.twitch.android.shared.share.panel.ShareLocation
import tv.twitch.android.shared.share.panel.SharePlatform
import tv.twitch.android.shared.share.panel.ShareRepository
import tv.twitch.android.shared.share.panel.ShareTextDataGenerator
import tv.twitch.android.shared.share.panel.ShareUtil
import tv.twitch.android.shared.share.panel.tracking.MobileShareTracker
import tv.twitch.android.shared.share.panel.tracking.ShareTracker
import tv.twitch.android.shared.theatre.data.pub.PlayableTimeOffsetProvider
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory
import tv.twitch.android.util.async

class ClipEditorPanelPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val tracker: ClipEditorTracker,
    private val mobileShareTracker: MobileShareTracker,
    private val shareTextDataGenerator: ShareTextDataGenerator,
    private val shareTrackerLazy: dagger.Lazy<ShareTracker>,
    private val clipEditorCreateClipFetcher: ClipEditorCreateClipFetcher,
    private val clipEditorRouter: ClipEditorRouter,
    private val whisperRouter: WhisperRouter,
    private val clipEditorPanelStateUpdater: ClipEditorPanelStateUpdater,
    private val viewFactory: ClipEditorPanelViewDelegateFactory,
    private val shareRepository: ShareRepository,
    private val shareUtil: ShareUtil,
    private val playerOverlayEventProvider: DataProvider<RxPlayerOverlayEvent>,
    private val streamModelProvider: DataProvider<StreamModel>,
    private val playableTimeOffsetProvider: PlayableTimeOffsetProvider
) : RxPresenter<ClipEditorPanelPresenter.State, ClipEditorPanelViewDelegate>() {
    /**
     * Optional callback that is told about a retry click before the retry event is dispatched. If
     * it is null, retries still run through eventObserver.
     */
    var createClipListener: CreateClipListener? = null
    /**
     * Resolved from the dagger.Lazy on the first share-tracking call, then reused.
     */
    private val shareTracker by lazy { shareTrackerLazy.get() }
    /**
     * Feeds eventObserver(), which this presenter also consumes in observeClipCreationRequests, so
     * a retry pushed here loops back into a new stream clip request.
     */
    private val presenterEventDispatcher = EventDispatcher<CreateClipEvent>()

    /**
     * Holds the in-flight create request. createClipBootstrap and onViewDetached dispose it, so
     * the response of an older or abandoned request cannot push state later.
     */
    private var createClipDisposable: Disposable? by AutoDisposeProperty()
    private var shareDisposable: Disposable? by AutoDisposeProperty()
    /**
     * Starts true and is overwritten only when a ClipCreationSucceeded state is rendered, so it
     * holds the flag of the last rendered success.
     */
    var shouldPopout = true
        private set

    /**
     * Kept from attach so that handleClipEditTitle can show the published notification outside of
     * a render pass.
     */
    private var clipPanelViewDelegate: ClipEditorPanelViewDelegate? = null

    /**
     * Inputs to the state updater. Every reduction is delegated to clipEditorPanelStateUpdater,
     * and the side-effect subscription in init reacts to some of these events after the reduction.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        object CreateClipRequested : UpdateEvent()
        data class ClipFetched(val clipModel: ClipModel) : UpdateEvent()
        data class ClipEdited(
            val clipModel: ClipModel,
            val rawClipStatus: ClipRawStatusResponse?
        ) : UpdateEvent()
        data class ClipFetchFailed(
            val originalClipTimeOffsetSeconds: Long,
            val errorResponse: CreateClipResponse.Error
        ) : UpdateEvent()
        data class EditClipRequested(val clip: ClipModel) : UpdateEvent()
    }

    /**
     * Presenter-side phases of the panel. Pending is the initial state and is pushed again at the
     * start of every new request.
     */
    sealed class State : PresenterState {
        object ClipCreationPending : State()
        data class ClipCreationFailed(
            val originalClipTimeOffsetSeconds: Long,
            val errorResponse: CreateClipResponse.Error
        ) : State()

        data class ClipCreationSucceeded(
            val clip: ClipModel,
            val rawClipStatus: ClipRawStatusResponse?,
            val shouldPopout: Boolean
        ) : State()
    }

    /**
     * Starts in ClipCreationPending and delegates all transitions, so changes to the state machine
     * belong in ClipEditorPanelStateUpdater, not here.
     */
    private val stateUpdater = object : StateUpdater<State, UpdateEvent>(
        State.ClipCreationPending
    ) {
        override fun processStateUpdate(
            currentState: State,
            updateEvent: UpdateEvent
        ): State {
            return clipEditorPanelStateUpdater.processStateUpdate(currentState, updateEvent)
        }
    }

    /**
     * Rendering only happens once both a view and a state exist. In the side-effect branch,
     * ClipEdited re-inflates the panel through viewFactory, while ClipFetched, ClipFetchFailed and
     * CreateClipRequested cause no side effect.
     */
    init {
        registerStateUpdater(stateUpdater)
        registerViewFactory(viewFactory)
        // Subscribed in init rather than attach, so overlay clicks and retries start requests for
        // the presenter's whole lifetime, even with no view attached.
        observeClipCreationRequests()

        // when there is a view and a state, render the state
        directSubscribe(viewAndStateObserver()) { (view, state) ->
            onPresenterStateChanged(view, state)
        }
        // respond to side effect
        directSubscribe(stateUpdater.sideEffectObserver) { (_, state, event) ->
            when (event) {
                is UpdateEvent.EditClipRequested -> {
                    // Uses the state produced after the EditClipRequested reduction. The title
                    // editor opens only from a success state and gets the raw status stored in
                    // that state. Its result returns through onActivityResult.
                    if (state is State.ClipCreationSucceeded) {
                        clipEditorRouter.showClipEditorEditTitleActivity(
                            activity,
                            event.clip,
                            state.rawClipStatus
                        )
                    } else if (state !is State.ClipCreationPending && state !is State.ClipCreationFailed) {
                    }
                }
                is UpdateEvent.ClipEdited -> viewFactory.inflate()
                is UpdateEvent.ClipFetched -> {
                    // can do nothing here currently
                }
                is UpdateEvent.ClipFetchFailed -> {
                    // can do nothing here currently
                }
                UpdateEvent.CreateClipRequested -> {
                    // nothing to do here
                }
            }
        }
    }

    /**
     * Only request code 24532 is handled; any other code is ignored. The host has to forward its
     * activity results here for edited clips to reach the state updater.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            24532 -> handleClipEditTitle(
                resultCode,
                data
            )
        }
    }

    /**
     * Every detach is tracked as an abandon, whatever the current state. It also disposes the
     * pending create request so its response never reaches the state updater.
     */
    override fun onViewDetached() {
        super.onViewDetached()
        tracker.trackCreateClipAbandon()
        createClipDisposable?.dispose()
    }

    /**
     * Missing data or a missing clipModel extra ends the call with no state change. For example,
     * RESULT_OK without a clipRawStatusModel extra falls to the ClipFetched branch.
     */
    private fun handleClipEditTitle(resultCode: Int, data: Intent?) {
        if (data == null) {
            return
        }
        val clipModel = data.getParcelableExtra<ClipModel>("clipModel") ?: return
        val rawClipStatus =
            data.getParcelableExtra<ClipRawStatusResponse>("clipRawStatusModel")
        // Both conditions are needed for the published path, which pushes ClipEdited, tracks the
        // post-edit view and shows the published notification.
        if (resultCode == Activity.RESULT_OK && rawClipStatus != null) {
            // clip has been published and returned
            stateUpdater.pushStateUpdate(
                UpdateEvent.ClipEdited(
                    clipModel,
                    rawClipStatus
                )
            )
            tracker.trackPostEditView()
            clipPanelViewDelegate?.showPublishedNotification()
        } else {
            // clip has been cancelled to be published, or editor did not run correctly
            // clip may or may not be published
            stateUpdater.pushStateUpdate(UpdateEvent.ClipFetched(clipModel))
        }
    }

    /**
     * Lets the view factory drive, and be driven by, the given bottom sheet.
     */
    fun registerBottomSheet(bottomSheet: BottomSheetBehaviorViewDelegate) {
        registerBottomSheetWithViewDelegateFactory(viewFactory, bottomSheet)
    }

    /**
     * Generates no session id. Overlay clicks generate one upstream, and retries keep the current
     * one. Any thrown error is reported as an UNKNOWN failure tied to the same offset.
     */
    fun createClipForStream(stream: StreamModel, contentOffsetSeconds: Long) {
        createClipBootstrap()

        createClipDisposable = clipEditorCreateClipFetcher.createClipForStream(stream, contentOffsetSeconds).async()
            .subscribe({ response ->
                onCreateClipResponse(response, contentOffsetSeconds)
            }, { throwable ->
                onClipCreationFailed(contentOffsetSeconds, throwable.message.toString())
            })
    }

    /**
     * Unlike the stream path, this generates its own session id before bootstrapping, because it
     * is called directly rather than through observeClipCreationRequests.
     */
    fun createClipForVod(vod: VodModel, contentOffsetSeconds: Long) {
        tracker.generateSessionId()
        createClipBootstrap()

        createClipDisposable = clipEditorCreateClipFetcher.createClipForVod(
                vod,
                contentOffsetSeconds
            ).async()
            .subscribe({ response ->
                onCreateClipResponse(response, contentOffsetSeconds)
            }, { throwable ->
                onClipCreationFailed(contentOffsetSeconds, throwable.message.toString())
            })
    }

    /**
     * Inflates the panel first, then pushes CreateClipRequested so the view shows the pending
     * state while the request runs.
     */
    private fun createClipBootstrap() {
        viewFactory.inflate()
        stateUpdater.pushStateUpdate(UpdateEvent.CreateClipRequested)
        tracker.trackCreateClipStart()
        tracker.trackPreEditView()
        // Drops the previous request before the caller assigns the new subscription, so only the
        // latest request's response can update state.
        createClipDisposable?.dispose()
    }

    /**
     * Both subscriptions use DisposeOn.VIEW_DETACHED, so attaching a new view delegate
     * re-subscribes to that view's events and active flag.
     */
    override fun attach(viewDelegate: ClipEditorPanelViewDelegate) {
        super.attach(viewDelegate)
        this.clipPanelViewDelegate = viewDelegate

        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED)
        { viewDelegateEvent ->
            onViewEventReceived(viewDelegateEvent)
        }

        // Forwards the presenter's active flag to the view so it can start or stop its own work.
        directSubscribe(onActiveObserver(), DisposeOn.VIEW_DETACHED) { active ->
            if (active) {
                viewDelegate.onActive()
            } else {
                viewDelegate.onInactive()
            }
        }
    }

    /**
     * Disposes any earlier share listener, so at most one share flow is watched. take(1) ends the
     * flow after the first completed share whose content id matches this clip's slug.
     */
    private fun shareClipViaApp(clip: ClipModel) {
        shareDisposable?.dispose()
        shareDisposable = shareRepository.observeCompletedShares()
            .filter { it.contentId == clip.clipSlugId }
            .take(1)
            .doOnSubscribe {
                // The share is started on subscription, so the completed-share listener is already
                // in place before the share UI can report back.
                initiateClipShare(clip)
            }
            .doOnNext {
                onClipShared(
                    clip,
                    it.sharePlatform
                )
            }
            .flatMapCompletable {
                // Turns the single matching share into a Completable, so subscribe() needs no item
                // handler. The work happens in doOnNext.
                Completable.complete()
            }
            .subscribe()
    }

    /**
     * Records the initiation with the mobile tracker and the share tracker, then hands the clip to
     * shareUtil for the app chooser from the player location.
     */
    private fun initiateClipShare(clip: ClipModel) {
        mobileShareTracker.trackMobileShareInitiated(
            "${clip.broadcasterId}",
            clip.clipSlugId,
            ShareContentType.CLIP.trackingString
        )
        shareTracker.trackClipShare(SharePlatform.THIRD_PARTY_APP, clip)
        shareUtil.shareClip(activity, clip, ShareLocation.PLAYER)
    }

    /**
     * Runs at most once per shareClipViaApp call, because of take(1), and receives the platform
     * reported by the share repository.
     */
    private fun onClipShared(
        clip: ClipModel,
        sharePlatform: String
    ) {
        mobileShareTracker.trackMobileShareSend(
            "${clip.broadcasterId}",
            clip.clipSlugId,
            ShareContentType.CLIP.trackingString,
            sharePlatform
        )
    }

    /**
     * Only records tracking; this method copies nothing itself.
     */
    private fun onCopyLinkClicked(clip: ClipModel) {
        shareTracker.trackClipShare(SharePlatform.COPY_LINK, clip)
    }

    /**
     * Maps presenter states to view states. For a success it builds the share text again on each
     * render.
     */
    private fun onPresenterStateChanged(
        viewDelegate: ClipEditorPanelViewDelegate,
        presenterState: State
    ) {
        when (presenterState) {
            is State.ClipCreationPending -> viewDelegate.render(
                ClipEditorPanelViewDelegate.State.ClipCreationPending
            )
            is State.ClipCreationSucceeded -> {
                // Updated only here, so shouldPopout changes only when a success state is actually
                // rendered to a view.
                shouldPopout = presenterState.shouldPopout
                viewDelegate.render(
                    ClipEditorPanelViewDelegate.State.ClipCreationSucceeded(
                        presenterState.clip,
                        shareTextDataGenerator.getShareTextForClip(
                            activity,
                            presenterState.clip
                        )
                    )
                )
            }
            is State.ClipCreationFailed -> viewDelegate.render(toViewState(presenterState))
        }
    }

    /**
     * Routes each view event to its handler. Closing the panel detaches it through the view
     * factory, which leads to onViewDetached.
     */
    private fun onViewEventReceived(event: ClipEditorPanelViewDelegate.Event) {
        when (event) {
            is ClipEditorPanelViewDelegate.Event.RetryCreateClipClicked -> {
                // The listener is notified first, then the retry event is pushed. That event
                // re-enters observeClipCreationRequests and becomes a stream clip request at the
                // stored offset.
                createClipListener?.onRetryCreateClip(event.originalClipTimeOffsetSeconds)
                presenterEventDispatcher.pushEvent(
                    CreateClipEvent.RetryClipRequested(
                        event.originalClipTimeOffsetSeconds
                    )
                )
            }
            is ClipEditorPanelViewDelegate.Event.ClipOverlayClicked -> {
                stateUpdater.pushStateUpdate(
                    UpdateEvent.EditClipRequested(
                        event.clip
                    )
                )
            }
            is ClipEditorPanelViewDelegate.Event.CloseButtonClicked -> viewFactory.detach()
            is ClipEditorPanelViewDelegate.Event.ShareViaWhisperClicked -> openWhisperUserList(
                event.clip
            )
            is ClipEditorPanelViewDelegate.Event.ShareViaAppClicked -> shareClipViaApp(event.clip)
            is ClipEditorPanelViewDelegate.Event.CopyLinkClicked -> onCopyLinkClicked(event.clip)
        }
    }

    /**
     * The share text is built once when the list opens and reused for the message body. Tracking
     * happens when the list opens, not when a message is sent.
     */
    private fun openWhisperUserList(clip: ClipModel) {
        val shareTextData = shareTextDataGenerator.getShareTextForClip(activity, clip)
        shareTracker.trackClipShare(SharePlatform.WHISPER, clip)
        shareTracker.trackShare(
            ShareContentType.CLIP,
            ShareLocation.PLAYER,
            shareTextData.url
        )
        whisperRouter.openWhisperUserList(activity, object : UserSearchDialogFragmentListener {
            override fun onUserSelected(
                user: String,
                trackingSource: String,
                resultPage: Int
            ) {
                // dismiss panel after whisper
                viewFactory.detach()
                whisperRouter.showPendingThread(
                    activity,
                    user,
                    trackingSource,
                    resultPage,
                    shareTextData.body
                )
            }
        }, SearchReason.WHISPER)
    }

    /**
     * The parameter name says milliseconds, but callers pass the same seconds offset used for the
     * request, and it is stored as originalClipTimeOffsetSeconds.
     */
    private fun onClipCreationFailed(
        offsetMs: Long,
        errorResponse: CreateClipResponse.Error
    ) {
        tracker.trackCreateClipError(errorResponse.reason.toString())
        stateUpdater.pushStateUpdate(
            UpdateEvent.ClipFetchFailed(
                offsetMs,
                errorResponse
            )
        )
    }

    /**
     * Used for thrown errors. The message goes to tracking, and null becomes the text "null"
     * through toString. The state always gets CreateClipError.UNKNOWN, so the view shows the
     * generic error text.
     */
    private fun onClipCreationFailed(offsetMs: Long, error: String) {
        tracker.trackCreateClipError(error)
        stateUpdater.pushStateUpdate(
            UpdateEvent.ClipFetchFailed(
                offsetMs,
                CreateClipResponse.Error(CreateClipError.UNKNOWN)
            )
        )
    }

    private fun onClipCreationSucceeded(clip: ClipModel) {
        tracker.trackCreateClipSuccess(clip)
        stateUpdater.pushStateUpdate(UpdateEvent.ClipFetched(clip))
    }

    /**
     * A response that is neither Success nor Error pushes no update and leaves the panel pending.
     */
    private fun onCreateClipResponse(
        response: CreateClipResponse,
        contentTimeOffsetSeconds: Long
    ) {
        if (response is CreateClipResponse.Success) {
            onClipCreationSucceeded(response.clip)
        } else if (response is CreateClipResponse.Error) {
            onClipCreationFailed(contentTimeOffsetSeconds, response)
        }
    }

    /**
     * Both DJ-related reasons get a tappable learn-more span that routes to the DJ program FAQ.
     * Every other reason, including UNKNOWN, gets the plain generic error string.
     */
    private fun toViewState(failedState: State.ClipCreationFailed): ClipEditorPanelViewDelegate.State.ClipCreationFailed =
        when (failedState.errorResponse.reason) {
            CreateClipError.PARTICIPATING_DJ_CHANNEL_NOT_CLIPPABLE ->
                ClipEditorPanelViewDelegate.State.ClipCreationFailed(
                    failedState.originalClipTimeOffsetSeconds,
                    setupLearnMoreHereErrorSpan(
                        textResource = R.string.clip_create_error_participating_dj,
                        onLearnMoreClick = {
                            clipEditorRouter.routeToDjProgramFAQ()
                        }
                    ),
                    false
                )
            CreateClipError.DJ_CATEGORY_NOT_CLIPPABLE ->
                ClipEditorPanelViewDelegate.State.ClipCreationFailed(
                    failedState.originalClipTimeOffsetSeconds,
                    setupLearnMoreHereErrorSpan(
                        textResource = R.string.clip_create_error_dj_category,
                        onLearnMoreClick = {
                            clipEditorRouter.routeToDjProgramFAQ()
                        }
                    ),
                    false
                )
            else -> ClipEditorPanelViewDelegate.State.ClipCreationFailed(
                failedState.originalClipTimeOffsetSeconds,
                activity.getString(R.string.clip_create_error)
            )
        }

    /**
     * The string resource must contain a format slot, and the formatted text must contain the
     * learn-more text. For example, if that text has length 15 and starts at index 40, the
     * clickable span covers indexes 40 to 55, end exclusive.
     */
    private fun setupLearnMoreHereErrorSpan(
        @StringRes textResource: Int,
        onLearnMoreClick: () -> Unit
    ): Spannable {
        val learnMoreHereText = activity.getString(R.string.learn_more_here)

        val body = String.format(activity.getString(textResource), learnMoreHereText)
        val spannable = SpannableStringBuilder(body)

        // Only the first occurrence is made clickable. If the text is missing, indexOf returns -1
        // and the range passed to setSpan starts below zero.
        val startIndex = spannable.indexOf(learnMoreHereText)
        val endIndex = startIndex + learnMoreHereText.length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLearnMoreClick()
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Merges overlay clip clicks with retry events and pairs each offset with the latest stream.
     * Because of withLatestFrom, an offset that arrives before any stream has been provided is
     * dropped.
     */
    private fun observeClipCreationRequests() {
        directSubscribe(
            playerOverlayEventProvider.dataObserver()
                .ofType(RxPlayerOverlayEvent.CreateClipClicked::class.java)
                .map { playableTimeOffsetProvider.currentOffsetInSeconds }
                .doOnNext {
                    tracker.generateSessionId()
                }
                .mergeWith(
                    eventObserver()
                        .ofType(CreateClipEvent.RetryClipRequested::class.java)
                        .map { it.originalClipTimeOffsetSeconds }
                )
                .withLatestFrom(streamModelProvider.dataObserver(), { videoOffset, stream ->
                    stream to videoOffset
                })
        ) {
            // Every request from this pipeline goes through createClipForStream, including retries
            // of a VOD clip.
            val (stream, contentTimeOffsetSeconds) = it
            // Only create a clip for a non-negative offset
            if (contentTimeOffsetSeconds >= 0) {
                // A negative offset, for example -1, is ignored silently, so the panel is not
                // inflated and no state is pushed.
                createClipForStream(stream, contentTimeOffsetSeconds)
            }
        }
    }

    /**
     * Exposes the presenter's own events. observeClipCreationRequests subscribes to it internally,
     * so outside subscribers share the same stream.
     */
    fun eventObserver(): Flowable<CreateClipEvent> = presenterEventDispatcher.eventObserver()

    /**
     * Lets a host react to a retry click using the offset of the failed request.
     */
    interface CreateClipListener {
        fun onRetryCreateClip(originalClipTimeOffsetSeconds: Long)
    }

    /**
     * Events the presenter emits about itself. Retry is the only case for now.
     */
    sealed class CreateClipEvent {
        data class RetryClipRequested(val originalClipTimeOffsetSeconds: Long) : CreateClipEvent()
    }
}
