/*
 * Drives a save button that renders the composed brief into a video file and reports the outcome.
 * A click first waits for the external-storage permission grant, then starts flattening in the
 * composer coroutine scope. Progress, completion and failure come back as StoryFlatteningEvent
 * values through the shared dispatcher, and the presenter observes them to update the button's
 * view model, show snackbars, track results and publish the flattened file's Uri. Brief state
 * changes and publish request or failure events also move the button between states, while saveJob
 * marks a save in flight and is cancelled on destroy.
 */
package tv.twitch.android.shared.creator.briefs.publish.menu.savebutton

import android.net.Uri

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity

import io.reactivex.Completable
import io.reactivex.Maybe

import javax.inject.Inject
import javax.inject.Named

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tv.twitch.android.core.activities.SnackbarViewContainer
import tv.twitch.android.core.activities.permissions.ApplicationPermission
import tv.twitch.android.core.activities.permissions.PermissionEvent
import tv.twitch.android.core.activities.permissions.PermissionRequestLauncher
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarCTA
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarDuration
import tv.twitch.android.core.ui.kit.patterns.snackbar.UtilitySnackbar
import tv.twitch.android.core.ui.kit.patterns.snackbar.UtilitySnackbarType
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.models.StoryFlatteningEvent
import tv.twitch.android.shared.creator.briefs.data.repositories.CreatorBriefAggregateStateRepository
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.creator.briefs.publish.menu.CreatorBriefsPublishMenuTracker
import tv.twitch.android.shared.mediadownloader.DownloadResult
import tv.twitch.android.shared.stories.video.flattening.StoryFlattener
import tv.twitch.android.util.Logger
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

class SaveButtonPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val storyFlattener: StoryFlattener,
    private val snackbarViewContainer: SnackbarViewContainer,
    private val aggregateStateRepository: CreatorBriefAggregateStateRepository,
    private val compositionTypeUpdater: DataUpdater<CreatorBriefCompositionType>,
    private val permissionRequestLauncher: PermissionRequestLauncher,
    private val publishMenuTracker: CreatorBriefsPublishMenuTracker,
    @Named("creatorBriefsPublishRequest") private val publishRequestedDispatcher: SharedEventDispatcher<Unit>,
    @Named("creatorBriefsPublishRequestFailed") private val publishRequestFailedDispatcher: SharedEventDispatcher<Unit>,
    @Named("flattenedStoryFile") private val flattenedStoryFileDataUpdater: DataUpdater<Optional<Uri>>,
    @Named("storyFlatteningEvent") private val storyFlatteningEventDispatcher: SharedEventDispatcher<StoryFlatteningEvent>,
    @Named("creatorBriefsComposerScope") private val composerScope: CoroutineScope,
) : RxPresenter<PresenterState, BaseViewDelegate>() {

    /**
     * Holds the button state that SaveButtonComposable renders; the button's click is routed to
     * handleSaveClick.
     */
    private val saveButtonViewModel = SaveButtonViewModel(::handleSaveClick)

    /**
     * Non-null while a save started by this presenter is running; only the FlatteningComplete and
     * FlatteningFailed events set it back to null.
     */
    private var saveJob: Job? = null

    /**
     * When createVideoEnabled is false, no subscriptions exist and the button state never changes;
     * attachToComposeView also renders nothing in that case.
     */
    init {
        if (storiesEligibilityProvider.createVideoEnabled()) {
            observeStateChanges()
            observeFlatteningEvents()
            observePublishEvents()
        }
    }

    /**
     * mergeWith subscribes to the permission result stream before the Completable fires the
     * request, so a result delivered during the request is not missed; firstElement ends the Maybe
     * on the first matching grant, and a denial leaves it pending.
     */
    private fun requestSaveStoryPermission(): Maybe<PermissionEvent.PermissionResult.Granted> {
        return permissionRequestLauncher.permissionResultObserver()
            .ofType(PermissionEvent.PermissionResult.Granted::class.java)
            .filter {
                // The permission list must match the storage permissions exactly; grants for other
                // permission sets are ignored.
                it.permissions == ApplicationPermission.STORIES_SAVE_EXTERNAL_STORAGE.permissions
            }
            .mergeWith(
                Completable.fromAction {
                    permissionRequestLauncher.maybeRequestPermissions(
                        ApplicationPermission.STORIES_SAVE_EXTERNAL_STORAGE.permissions
                    )
                }
            )
            .firstElement()
    }

    private fun handleSaveClick() {
        val requestSaveStoryPermission = requestSaveStoryPermission()
        // The permission wait is disposed when the view detaches, so a grant arriving afterwards
        // starts no save.
        directSubscribe(requestSaveStoryPermission, DisposeOn.VIEW_DETACHED) {
            // Shows Saving at 0 right away, before the first progress event arrives.
            saveButtonViewModel.setState(SaveButtonState.Saving(0.0f))
            // The job is kept so state handlers can tell a save is running and onDestroy can
            // cancel it.
            saveJob = composerScope.launch {
                try {
                    // Flattens the current aggregate state snapshot; progress and result events
                    // are emitted through the dispatcher passed here.
                    storyFlattener.flattenStory(
                        aggregateStateRepository.state,
                        storyFlatteningEventDispatcher,
                        true
                    )
                    // Runs only if flattenStory returned without throwing; the success or failure
                    // result itself is tracked in handleFlatteningEvent.
                    publishMenuTracker.trackSaveVideo()
                } catch (throwable: Throwable) {
                    // Failures are pushed on the main dispatcher, so they reach
                    // handleFlatteningEvent like any other event, which then clears saveJob; a
                    // throwable without a message gets a fixed fallback text.
                    withContext(Dispatchers.Main) {
                        storyFlatteningEventDispatcher.pushUpdate(
                            StoryFlatteningEvent.FlatteningFailed(
                                error = (throwable.message
                                    ?: "Video failed to save")
                            )
                        )
                    }
                }
            }
        }
    }

    private fun handleStateChange(state: CreatorBriefAggregateStateRepository.AggregateBriefState) {
        // Re-enables the button only when a flattened file exists, there are edits since the last
        // save and no save is running. For example, after Saved, an edit that sets
        // updatesSinceLastSave returns it to Idle(true). There is no branch that disables it.
        if (state.flattenedStoryFile != null && state.updatesSinceLastSave && saveJob == null) {
            saveButtonViewModel.setState(SaveButtonState.Idle(true))
        }
    }

    private fun showSaveSuccess() {
        UtilitySnackbar(
            context = activity,
            parentView = snackbarViewContainer.getViewContainer(),
            utilitySnackbarType = UtilitySnackbarType.SUCCESS,
            titleText = activity.getString(R.string.creator_briefs_save_success_snackbar_text),
            cta = SnackbarCTA.Close(),
            duration = SnackbarDuration.Long
        ).show()
    }

    /**
     * Show a snackbar with an error message.
     */
    private fun showSaveFailed() {
        UtilitySnackbar(
            context = activity,
            parentView = snackbarViewContainer.getViewContainer(),
            utilitySnackbarType = UtilitySnackbarType.ALERT,
            titleText = activity.getString(R.string.stories_save_failed_snackbar_text),
            cta = SnackbarCTA.Close(),
            duration = SnackbarDuration.Long
        ).show()
    }

    private fun handleFlatteningEvent(event: StoryFlatteningEvent) {
        when (event) {
            is StoryFlatteningEvent.FlatteningStarted -> {
                // No-op
            }
            is StoryFlatteningEvent.ClipDownloaded -> {
                // Clip types are forwarded only while a save from this presenter is running.
                if (saveJob != null) {
                    compositionTypeUpdater.pushUpdate(event.clipType)
                }
            }
            is StoryFlatteningEvent.FlatteningProgress -> {
                // Progress is applied only in the Saving state; once a publish request has moved
                // the button to Idle(false), later progress events are ignored.
                val isSaving = saveButtonViewModel.state.value is SaveButtonState.Saving
                if (isSaving) {
                    saveButtonViewModel.setState(SaveButtonState.Saving(event.progress))
                }
            }
            is StoryFlatteningEvent.FlatteningComplete -> {
                // Clearing the job first lets later state changes enable the button again.
                saveJob = null
                publishMenuTracker.trackSaveVideoResult(DownloadResult.Success)
                showSaveSuccess()
                // Publishes the saved file's Uri to other observers of the flattened story file.
                flattenedStoryFileDataUpdater.pushUpdate(event.filePath.toOptional())
                saveButtonViewModel.setState(SaveButtonState.Saved)
            }
            is StoryFlatteningEvent.FlatteningFailed -> {
                Logger.e("Failed to save story: ${event.error}")
                publishMenuTracker.trackSaveVideoResult(DownloadResult.Failure)
                showSaveFailed()
                saveJob = null
                // Returns to an enabled Idle state so the user can retry.
                saveButtonViewModel.setState(SaveButtonState.Idle(true))
            }
        }
    }

    private fun observeStateChanges() {
        // distinctUntilChanged drops consecutive equal states, so repeated identical emissions do
        // not re-run handleStateChange.
        directSubscribe(aggregateStateRepository.dataObserver().distinctUntilChanged()) {
            handleStateChange(it)
        }
    }

    private fun observeFlatteningEvents() {
        directSubscribe(storyFlatteningEventDispatcher.dataObserver()) {
            handleFlatteningEvent(it)
        }
    }

    private fun handlePublishingRequested() {
        // A publish request disables an idle or saving button with Idle(false), while Saved stays
        // unchanged. A running save job is not cancelled here.
        val newState = when (saveButtonViewModel.state.value) {
            is SaveButtonState.Saving,
            is SaveButtonState.Idle -> {
                SaveButtonState.Idle(false)
            }
            SaveButtonState.Saved -> {
                SaveButtonState.Saved
            }
        }
        saveButtonViewModel.setState(newState)
    }

    private fun handlePublishingFailed() {
        val aggregateBriefState = aggregateStateRepository.state
        // After a failed publish, the button is enabled again only if the brief has changed since
        // the last save.
        val newState = when (saveButtonViewModel.state.value) {
            is SaveButtonState.Saving,
            is SaveButtonState.Idle -> {
                SaveButtonState.Idle(aggregateBriefState.updatesSinceLastSave)
            }
            SaveButtonState.Saved -> {
                SaveButtonState.Saved
            }
        }
        saveButtonViewModel.setState(newState)
    }

    private fun observePublishEvents() {
        directSubscribe(publishRequestedDispatcher.dataObserver()) {
            handlePublishingRequested()
        }

        directSubscribe(publishRequestFailedDispatcher.dataObserver()) {
            handlePublishingFailed()
        }
    }

    fun attachToComposeView(composeView: ComposeView) {
        // Uses the same eligibility gate as init, so the button is only shown when its
        // subscriptions exist.
        if (storiesEligibilityProvider.createVideoEnabled()) {
            composeView.setContent {
                SaveButtonComposable(saveButtonViewModel)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a flattening still running when the presenter is destroyed, after the base class
        // teardown.
        saveJob?.let { if (it.isActive) it.cancel() }
    }
}
