/*
 * Drives a bottom-sheet options menu over a story player, offering delete and download actions for
 * the story currently supplied by the data provider. On attach it pauses playback and sets up four
 * reactive subscriptions, all disposed when the view detaches. One derives download visibility
 * from each new story. One chains a delete tap through a confirmation dialog into an API call. One
 * starts a download of the story's first asset, and the last watches completed downloads to clear
 * the downloading flag. Each change pushes a fresh immutable State, and detaching resumes
 * playback.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu.creator

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.shared.creator.briefs.player.options.menu.CreatorBriefsPlayerOptionsMenuPresenter
import tv.twitch.android.shared.creator.briefs.player.options.menu.deletedialog.CreatorBriefsDeleteBriefConfirmationDialogFactory
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreEventsDispatcher
import tv.twitch.android.shared.creator.briefs.theatre.data.PlaybackStateRepository
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefsTheatreEvent
import tv.twitch.android.shared.mediadownloader.DownloadResult
import tv.twitch.android.shared.mediadownloader.MediaDownloaderPresenter
import tv.twitch.android.shared.mediadownloader.MediaDownloadsRepository
import tv.twitch.android.shared.mediadownloader.tracking.DownloadTracker
import tv.twitch.android.shared.mediadownloader.tracking.DownloadTrackingModel
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog
import tv.twitch.android.util.ToastUtil

/**
 * Serves as both the fragment result request key and the bundle key, so a listener registered
 * under this key reads the deleted story back with the same key.
 */
private const val DELETE_SUCCESS_KEY = "DeleteBriefSuccessKey"

/**
 * Presenter used to show a bottom sheet over a Creator Briefs theatre that contains options that can
 * be performed in the context of the Creator Briefs player for a user's creator stories (e.g. "Delete").
 */
class CreatorStoriesPlayerOptionsMenuPresenter @Inject constructor(
    viewDelegateFactory: CreatorStoriesPlayerOptionsMenuViewDelegateFactory,
    extraViewContainer: ExtraViewContainer,
    private val fragmentActivity: FragmentActivity,
    private val deleteConfirmationDialogFactory: CreatorBriefsDeleteBriefConfirmationDialogFactory,
    private val tracker: CreatorStoriesPlayerOptionsMenuTracker,
    private val creatorStoryModelProvider: DataProvider<CreatorBrief>,
    private val creatorStoriesTheatreEventsDispatcher: CreatorBriefsTheatreEventsDispatcher,
    private val playbackStateRepository: PlaybackStateRepository,
    private val creatorStoriesApi: CreatorBriefsApi,
    private val toastUtil: ToastUtil,
    private val mediaDownloader: MediaDownloaderPresenter,
    private val downloadsRepository: MediaDownloadsRepository,
    private val downloadTracker: DownloadTracker,
    @param:Named("screenName") private val screenName: String
) : CreatorBriefsPlayerOptionsMenuPresenter<CreatorStoriesPlayerOptionsMenuPresenter.State, CreatorStoriesPlayerOptionsMenuViewDelegate>(
    viewDelegateFactory = viewDelegateFactory,
    extraViewContainer = extraViewContainer
) {
    /**
     * showDownloadOption is true when the story has at least one flattened asset. isDownloading
     * stays true from a download tap until a failed result or a matching completed download, and
     * while true, further download taps are filtered out.
     */
    data class State(
        val showDownloadOption: Boolean = false,
        val isDownloading: Boolean = false
    ) : PresenterState, ViewDelegateState

    init {
        // Add the mediaDownloader as a sub-presenter so it receives lifecycle events
        registerSubPresentersForLifecycleEvents(mediaDownloader)
        // Binds pushed State values to view rendering, so every pushState call below updates the
        // sheet.
        renderViewOnStateChange()
    }

    override fun onViewDetached() {
        // Resuming before super undoes the pause made at the end of attach.
        playbackStateRepository.maybeResumePlayback()
        super.onViewDetached()
    }

    override fun attach(viewDelegate: CreatorStoriesPlayerOptionsMenuViewDelegate) {
        super.attach(viewDelegate)
        // Hands the bottom sheet to the base presenter before any subscription can push state into
        // it.
        registerBottomSheet(viewDelegate.bottomSheetBehaviorViewDelegate)
        observeCreatorBriefs()
        observeDeleteRequests()
        observeDownloadRequests()
        observeCompletedDownloads()
        // Paused last, once every subscription is in place; onViewDetached makes the matching
        // resume call.
        playbackStateRepository.maybePausePlayback()
    }

    private fun observeCreatorBriefs() {
        val showDownloadOnLatestStory = creatorStoryModelProvider.dataObserver()

        // With withLatestFrom, story emissions arriving before viewObserver has emitted anything
        // are dropped rather than buffered.
        directSubscribe(
            showDownloadOnLatestStory.withLatestFrom(viewObserver()) { story, view -> story to view },
            DisposeOn.VIEW_DETACHED
        ) {
            val (creatorBrief, viewOptional) = it
            // Only push state while a view delegate is attached
            if (viewOptional.get() != null) {
                // A new story emission always resets isDownloading to false, even if a download
                // for an earlier story is still running.
                pushState(
                    State(
                        showDownloadOption = creatorBrief.flattenedAsset.isNotEmpty(),
                        isDownloading = false
                    )
                )
            }
        }
    }

    private fun observeDeleteRequests() {
        // One dialog instance is built per attach and reused for every delete tap.
        val alertDialog = deleteConfirmationDialogFactory.createDialog()
        // Flow: delete tap, then the latest story for tracking and showing the dialog, then
        // switchMap to confirmations, then the latest story again. switchMap stops listening for
        // confirmations tied to an earlier tap once a new tap arrives. The story handed on is the
        // one current at confirmation time, not at tap time.
        directSubscribe(
            viewEventObserver()
                .ofType(CreatorStoriesPlayerOptionsMenuViewDelegate.ViewEvent.DeleteClicked::class.java)
                .withLatestFrom(creatorStoryModelProvider.dataObserver()) { _, brief ->
                    brief
                }
                .doOnNext { showDeleteConfirmationDialog(it.id, alertDialog) }
                .switchMap {
                    deleteConfirmationDialogFactory
                    .observeDialogConfirmed()
                }.withLatestFrom(creatorStoryModelProvider.dataObserver()) { _, brief ->
                    brief
                },
            DisposeOn.VIEW_DETACHED
        ) {
            handleDeleteRequest(it)
        }
    }

    private fun showDeleteConfirmationDialog(briefId: String, alertDialog: TwitchAlertDialog) {
        tracker.trackDeleteTap(briefId)
        alertDialog.show()
    }

    private fun handleDeleteRequest(brief: CreatorBrief) {
        // deleteBrief yields a boolean; a false result and an error both end in the same error
        // toast.
        asyncSubscribe(
            creatorStoriesApi.deleteBrief(brief.id).toFlowable(),
            onNext = { isDeleted ->
                if (isDeleted) {
                    handleDeleteSuccess(brief)
                } else {
                    handleDeleteError()
                }
            },
            onError = {
                handleDeleteError()
            }
        )
        // The confirm is tracked as soon as the request is subscribed, before its result is known.
        tracker.trackDeleteConfirm(brief.id)
    }

    private fun handleDeleteSuccess(brief: CreatorBrief) {
        val resultBundle = Bundle().apply {
            // The whole brief is stored as a Parcelable, so the receiver gets the deleted model
            // itself, not just its id.
            putParcelable(DELETE_SUCCESS_KEY, brief)
        }
        fragmentActivity.supportFragmentManager.setFragmentResult(DELETE_SUCCESS_KEY, resultBundle)
        // The theatre is hidden only after the fragment result is set, so the result is already in
        // place when the hide event goes out.
        creatorStoriesTheatreEventsDispatcher.pushUpdate(
            CreatorBriefsTheatreEvent.HideTheatreAnimated
        )
    }

    private fun handleDeleteError() {
        toastUtil.showToast(R.string.creator_briefs_delete_error)
    }

    private fun observeDownloadRequests() {
        // Two filters guard the request. Taps made while isDownloading is true are dropped, and
        // stories whose first flattened asset is missing or has a blank url are dropped.
        directSubscribe(
            viewEventObserver()
                .ofType(CreatorStoriesPlayerOptionsMenuViewDelegate.ViewEvent.DownloadClicked::class.java)
                .withLatestFromStateObserver()
                .filter { (_, state) -> !state.isDownloading }
                .withLatestFrom(creatorStoryModelProvider.dataObserver()) { _, brief ->
                    brief
                }.filter {
                    !it.flattenedAsset.isEmpty() &&  it.flattenedAsset.firstOrNull()?.url?.isNotBlank() == true
                },
            DisposeOn.VIEW_DETACHED
        ) { brief ->
            handleDownloadRequest(brief)
        }
    }

    /**
     * url defaults to null for cases where no asset url is known; the tracking model has no field
     * for it.
     */
    private fun getDownloadTrackingModel(brief: CreatorBrief, url: String? = null) =
        DownloadTrackingModel(
            type = "story",
            location = screenName,
            storyId = brief.id
        )

    private fun handleDownloadRequest(brief: CreatorBrief) {
        // This holds the first asset object, not a string; its url field is what gets downloaded.
        val downloadUrl = brief.flattenedAsset.firstOrNull()
        if (downloadUrl != null) {
            // The flag is set before the request starts, so a second tap during the download is
            // caught by the isDownloading filter.
            pushState(
                State(
                    showDownloadOption = brief.flattenedAsset.isNotEmpty(),
                    isDownloading = true
                )
            )
            playbackStateRepository.maybePausePlayback()

            mediaDownloader.requestDownload(downloadUrl.url) { downloadResult ->
                // Success is reset by the completed download; a failure or refusal never gets one.
                if (downloadResult != DownloadResult.Success) {
                    pushState(State(showDownloadOption = brief.flattenedAsset.isNotEmpty(), isDownloading = false))
                }
                // Every result is tracked, whether success, failure or refusal. The tracking model
                // carries only type, screen and story id.
                downloadTracker.trackDownloadVideoResult(
                    result = downloadResult,
                    item = getDownloadTrackingModel(brief, downloadUrl.url)
                )
            }
        } else {
            // The failure handling is only wrapped in a lambda here and is never run
            {
                downloadTracker.trackDownloadVideoResult(
                    result = DownloadResult.Failure,
                    item = getDownloadTrackingModel(brief)
                )
                toastUtil.showToast(R.string.story_download_failed)
            }
        }
    }

    private fun observeCompletedDownloads() {
        // distinctUntilChanged stops an equal completion emitted twice in a row from showing the
        // completion toast twice.
        val completedDownloads = downloadsRepository.observeCompletedDownloads()
            .distinctUntilChanged()

        directSubscribe(
            completedDownloads.withLatestFrom(creatorStoryModelProvider.dataObserver()) { download, story ->
                download to story
            },
            DisposeOn.VIEW_DETACHED
        ) { (model, brief) ->
            if (model.url == brief.flattenedAsset.firstOrNull()?.url) {
                pushState(
                    State(
                        showDownloadOption = brief.flattenedAsset.isNotEmpty(),
                        isDownloading = false
                    )
                )
                toastUtil.showToast(R.string.story_download_complete)
            }
        }
    }
}
