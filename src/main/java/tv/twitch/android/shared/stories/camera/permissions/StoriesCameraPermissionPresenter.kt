/*
 * Decides which permission prompt the stories camera shows, issues the matching Android permission
 * request, and publishes each result. The results go into the fragment-scoped camera and
 * microphone repositories. The init block subscribes to capture mode changes, to the launcher's
 * interaction events (for tracking) and to its permission results, and then fires a camera request
 * without rationale. Results update the named repositories, and the capture mode combined with the
 * camera result chooses between the camera and microphone states. Each onActive re-reads the
 * launcher's cached results, and each attach rewires the grant button to request whichever
 * permission the current state names.
 */
package tv.twitch.android.shared.stories.camera.permissions

import androidx.annotation.StringRes
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.activities.permissions.ApplicationPermission
import tv.twitch.android.core.activities.permissions.PermissionEvent
import tv.twitch.android.core.activities.permissions.PermissionRequestLauncher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker
import tv.twitch.android.shared.creator.briefs.tracking.getActionDetails
import tv.twitch.android.shared.stories.camera.controls.cameramodeselector.CameraMode

/**
 * Presenter that requests and tracks the camera and microphone permissions for the stories camera.
 */
class StoriesCameraPermissionPresenter @Inject internal constructor(
    private val cameraModeRepository: StateObserverRepository<CameraMode>,
    private val viewFactory: StoriesCameraPermissionViewDelegateFactory,
    private val permissionRequestLauncher: PermissionRequestLauncher,
    private val storiesComposerTracker: CreatorBriefsComposerTracker,
    @Named("cameraPermissionGranted") private val cameraPermissionGrantedRepository: StateObserverRepository<Boolean>,
    @Named("micPermissionGranted") private val micPermissionGrantedRepository: StateObserverRepository<Boolean>
) : RxPresenter<StoriesCameraPermissionPresenter.State, StoriesCameraPermissionViewDelegate>() {

    /**
     * Photo mode always shows the camera prompt, while Video mode moves to the microphone prompt
     * only once camera access is granted. For example, Video with camera false gives
     * CameraPermission, and Video with camera true gives MicPermission. Under withLatestFrom, only
     * capture mode emissions trigger this, and they are dropped until the camera repository has
     * emitted once. A permission change alone does not re-evaluate the state.
     */
    private fun observeCameraMode() {
       cameraModeRepository.dataObserver().withLatestFrom(cameraPermissionGrantedRepository.dataObserver()) { cameraMode, cameraGranted -> cameraMode to cameraGranted }.directSubscribe { (cameraMode, cameraPermissionGranted) ->
            when (cameraMode) {
                CameraMode.Photo -> {
                    pushState(State.CameraPermission)
                }
                CameraMode.Video -> {
                    if (cameraPermissionGranted) {
                        pushState(State.MicPermission)
                    } else {
                        pushState(State.CameraPermission)
                    }
                }
            }
        }
    }

    /**
     * Both subscriptions filter launcher events with this list, so a single launcher can serve
     * other features while this presenter reacts only to the two stories permission groups.
     */
    private fun handledStoriesPermissions() = listOf(
        ApplicationPermission.STORIES_CAMERA.permissions,
        ApplicationPermission.STORIES_MICROPHONE.permissions
    )

    private fun observeCameraPermissions() {
        logCameraPermissionEvents()
        observePermissionResultObserver()
    }

    /**
     * Maps each stories permission event to a tracking name. An event whose getActionDetails
     * returns null is not sent to the tracker.
     */
    private fun logCameraPermissionEvents() {
        permissionRequestLauncher.permissionEventObserver()
            .filter { it.permissions in handledStoriesPermissions() }
            .directSubscribe {
                val eventName = when (it.permissions) {
                    ApplicationPermission.STORIES_CAMERA.permissions -> "camera_access"
                    ApplicationPermission.STORIES_MICROPHONE.permissions -> "microphone_access"
                    else -> ""
                }
                it.getActionDetails()?.let { actionDetails ->
                    storiesComposerTracker.trackComposerInteraction(eventName, actionDetails)
                }
            }
    }

    /**
     * Routes each stories result to the handler for its permission group, which keeps the camera
     * and microphone repositories independent.
     */
    private fun observePermissionResultObserver() {
        permissionRequestLauncher.permissionResultObserver()
            .filter { it.permissions in handledStoriesPermissions() }
            .directSubscribe {
                when (it.permissions) {
                    ApplicationPermission.STORIES_CAMERA.permissions -> {
                        handleCameraPermissionResult(it)
                    }
                    ApplicationPermission.STORIES_MICROPHONE.permissions -> {
                        handleMicPermissionResult(it)
                    }
                }
            }
    }

    /**
     * Only Granted and Denied change the repository; any other result type leaves the last pushed
     * value in place.
     */
    private fun handleCameraPermissionResult(
        it: PermissionEvent.PermissionResult
    ) = when (it) {
        is PermissionEvent.PermissionResult.Granted -> {
            cameraPermissionGrantedRepository.pushUpdate(true)
        }
        is PermissionEvent.PermissionResult.Denied -> {
            cameraPermissionGrantedRepository.pushUpdate(false)
        }
        else -> { }
    }

    /**
     * Mirrors the camera handler for the microphone repository, with the same rule that
     * non-Granted, non-Denied results are ignored.
     */
    private fun handleMicPermissionResult(
        it: PermissionEvent.PermissionResult
    ) = when (it) {
        is PermissionEvent.PermissionResult.Granted -> {
            micPermissionGrantedRepository.pushUpdate(true)
        }
        is PermissionEvent.PermissionResult.Denied -> {
            micPermissionGrantedRepository.pushUpdate(false)
        }
        else -> { }
    }

    // region EventDispatchers
    private fun handlePermissionSettingsTapped() {
        // Each tap is paired with the latest presenter state, so the button requests the
        // permission that the prompt is showing. The subscription is disposed when the view
        // detaches, which is why attach sets it up again every time.
        viewEventObserver()
            .ofType(StoriesCameraPermissionViewDelegate.ViewEvent.GrantAccessButtonTapped::class.java)
            .withLatestFromStateObserver()
            .directSubscribe(DisposeOn.VIEW_DETACHED) {
                it.second.let { state ->
                    when (state) {
                        State.CameraPermission -> {
                            requestCameraPermission(true)
                        }
                        State.MicPermission -> {
                            requestMicrophonePermission()
                        }
                    }
                }
            }
    }
    // endregion

    // region Permission Requests
    private fun requestCameraPermission(forceRequest: Boolean) {
        // forceRequest becomes showRationale. The init call passes false, while a button tap
        // passes true so the user sees the rationale.
        permissionRequestLauncher.maybeRequestPermissions(
            permissions = ApplicationPermission.STORIES_CAMERA.permissions,
            showRationale = forceRequest
        )
    }

    private fun requestMicrophonePermission() {
        permissionRequestLauncher.maybeRequestPermissions(
            permissions = ApplicationPermission.STORIES_MICROPHONE.permissions,
            showRationale = true
        )
    }
    // endregion

    /**
     * Check if any of the stories permissions have cached results.
     */
    private fun updateWithLatestPermissionResults() {
        // Applies results the launcher has cached to both repositories using the same
        // Granted/Denied rule as the live handlers. This brings them up to date with results that
        // arrived while the presenter was not active.
        val storiesCameraPermissionResult =
            permissionRequestLauncher.getPermissionResult(ApplicationPermission.STORIES_CAMERA.permissions)
        when (storiesCameraPermissionResult) {
            is PermissionEvent.PermissionResult.Granted -> {
                cameraPermissionGrantedRepository.pushUpdate(true)
            }
            is PermissionEvent.PermissionResult.Denied -> {
                cameraPermissionGrantedRepository.pushUpdate(false)
            }
            else -> { }
        }

        val storiesMicPermissionResult =
            permissionRequestLauncher.getPermissionResult(ApplicationPermission.STORIES_MICROPHONE.permissions)
        when (storiesMicPermissionResult) {
            is PermissionEvent.PermissionResult.Granted -> {
                micPermissionGrantedRepository.pushUpdate(true)
            }
            is PermissionEvent.PermissionResult.Denied -> {
                micPermissionGrantedRepository.pushUpdate(false)
            }
            else -> { }
        }
    }

    /**
     * The view is registered and rendering is hooked up before any state is pushed, so the initial
     * state reaches the view. The result observers are subscribed before the first camera request
     * is issued, and CameraPermission is the default prompt until a capture mode emission decides
     * otherwise.
     */
    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        observeCameraMode()
        observeCameraPermissions()
        requestCameraPermission(false)
        pushState(State.CameraPermission)
    }

    /**
     * Refreshes permission state each time the presenter becomes active, rather than only once at
     * construction.
     */
    override fun onActive() {
        super.onActive()
        updateWithLatestPermissionResults()
    }

    /**
     * Re-subscribes the grant button handler for this view delegate, because the previous
     * subscription ended with the last detach.
     */
    override fun attach(viewDelegate: StoriesCameraPermissionViewDelegate) {
        super.attach(viewDelegate)
        handlePermissionSettingsTapped()
    }

    /**
     * Inflates the prompt view; hide detaches it through the same factory.
     */
    fun show() {
        viewFactory.inflate()
    }

    fun hide() {
        viewFactory.detach()
    }

    /**
     * Each state carries the string resources for the prompt text and the grant button label, so
     * the view delegate renders either prompt from the same two fields.
     */
    sealed class State private constructor(
        @StringRes val permissionDescriptionRes: Int,
        @StringRes val grantAccessButtonRes: Int
    ) : PresenterState, ViewDelegateState {

        object CameraPermission : State(
            permissionDescriptionRes = R.string.stories_camera_permission_description,
            grantAccessButtonRes = R.string.stories_camera_permission_action
        )

        object MicPermission : State(
            permissionDescriptionRes = R.string.stories_mic_permission_description,
            grantAccessButtonRes = R.string.stories_mic_permission_action
        )
    }
}
