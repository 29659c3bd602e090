/*
 * Runs the edit-profile screen. It keeps a State built from the account manager, and a single
 * reducer folds view clicks, activity results and upload outcomes into new states. Clicking the
 * picture or the banner opens a bottom sheet and records which image is being changed. Choosing
 * camera or gallery passes that type to ProfileImageUploader, and its upload events come back
 * paired with the latest state. A cropped file is uploaded, and a successful upload starts a
 * five-second timer that refetches the profile unless a pub-sub update arrives first. Errors go
 * through a dispatcher and are shown as snackbars while the presenter is active.
 */
package tv.twitch.android.settings.editprofile

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.app.core.SnackbarHelperWrapper
import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.LoggedInUserInfoUpdater
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.profile.HeroPreset
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.settings.editprofile.ProfileImageUploader.UploadEvent
import tv.twitch.android.shared.edit.profile.pub.EditProfileApi
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.safeSubscribe
import tv.twitch.android.util.toMaybe

/**
 * The attached view delegate is kept in a field so back presses can be routed to its bottom sheet.
 * The injected uploader is registered as a sub-presenter, so it receives this presenter's
 * lifecycle events.
 */
class EditProfilePresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    private val loggedInUserInfoUpdater: LoggedInUserInfoUpdater,
    private val extraViewContainer: ExtraViewContainer,
    private val profileImageUploader: ProfileImageUploader,
    private val editProfileApi: EditProfileApi,
    private val toastUtil: ToastUtil,
    private val fragmentRouter: IFragmentRouter,
    private val editProfileTracker: EditProfileTracker,
    private val snackbarHelperWrapper: SnackbarHelperWrapper
) : RxPresenter<EditProfilePresenter.State, EditProfileViewDelegate>() {

    /**
     * Everything the view renders. The name, bio, picture and banner fields come from the account
     * manager, so refreshing means building a new State from it rather than copying the old one.
     */
    data class State(
        val username: String,
        val displayName: String,
        val bio: String,
        val profilePictureUri: String?,
        val bannerPictureUri: String?,
        val heroPreset: HeroPreset?,
        val creatorColor: Int?,
        val showImageUploadBottomSheet: Boolean,
        val selectedImageType: ImageType?,
        val isUploading: Boolean
    ) : PresenterState, ViewDelegateState {
        /**
         * Builds a fresh State from the account manager, and the bottom sheet is always closed.
         * The display name falls back to the username: if getDisplayName() is null and
         * getUsername() is "abc", both fields become "abc", and if both are null, both become "".
         * The hero preset defaults to CreatorColour unless a caller passes another value.
         */
        constructor(
            accountManager: TwitchAccountManager,
            heroPreset: HeroPreset? = HeroPreset.CreatorColour,
            creatorColor: Int? = null,
            selectedImageType: ImageType? = null,
            isUploading: Boolean = false
        ) : this(
            accountManager.getUsername().orEmpty(),
            accountManager.getDisplayName() ?: accountManager.getUsername().orEmpty(),
            accountManager.getBio().orEmpty(),
            accountManager.getLogo(),
            accountManager.getBanner(),
            heroPreset,
            creatorColor,
            false,
            selectedImageType,
            isUploading

        )
    }

    sealed class UpdateEvent : StateUpdateEvent {
        object ProfileImageClicked : UpdateEvent()
        object BannerClicked : UpdateEvent()
        object TakePhotoClicked : UpdateEvent()
        object ChooseFromGalleryClicked : UpdateEvent()
        object BottomSheetDismissed : UpdateEvent()
        object ProfileRefreshRequested : UpdateEvent()
        /**
         * The reducer sets isUploading to false from this event itself, whatever the uploading
         * field holds.
         */
        data class UserProfileFetched(
            val heroPreset: HeroPreset,
            val creatorColor: Int?,
            val uploading: Boolean = false
        ) : UpdateEvent()

        object UploadInterrupted : UpdateEvent()
        object SelectedImageTypeReset : UpdateEvent()
        data class OnActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?) :
            UpdateEvent()
    }

    /**
     * Each error carries the string resource that the snackbar shows in onActive.
     */
    sealed class ErrorEvent(val messageResId: Int) {
        object NetworkError : ErrorEvent(R.string.network_error)
        object ImageUploadError : ErrorEvent(R.string.image_upload_error)
    }

    /**
     * The initial state is read from the account manager when the presenter is built. Every pushed
     * event passes through updatePresenterState with the current state.
     */
    private val stateUpdater = object : StateUpdater<State, UpdateEvent>(State(accountManager)) {
        override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State {
            return updatePresenterState(currentState, updateEvent)
        }
    }

    private val errorEventDispatcher = EventDispatcher<ErrorEvent>()
    private var viewDelegate: EditProfileViewDelegate? = null
    /**
     * At most one pending fallback refetch is kept here. A new upload success or a pub-sub update
     * disposes it first.
     */
    private var uploadTimeOutDisposable: Disposable? = null

    /**
     * Order matters here. The uploader and state updater must be registered before rendering and
     * the upload subscription rely on them.
     */
    init {
        registerSubPresenterForLifecycleEvents(profileImageUploader)
        registerStateUpdater(stateUpdater)
        renderViewOnStateChange()
        addBottomSheetView()

        // withLatestFromStateObserver pairs each upload event with the current state, so tracking
        // uses the image type chosen by the last click.
        profileImageUploader.observeUploadEvents().withLatestFromStateObserver().directSubscribe { (event, state) ->
            onUploadEventReceived(state, event)
        }
    }

    private fun addBottomSheetView() {
        // switchMap follows only the most recent view delegate, so an older view stops driving the
        // bottom sheet once a new one appears.
        val viewObservable = viewObserver().switchMapMaybe { it.toMaybe() }
        val attachObservable = viewObservable.switchMap { view ->
            onActiveObserver()
                .map { view to it }
        }
        // The bottom sheet's content view is added to the extra container while the presenter is
        // active and removed when it is not. This makes the sheet visible only during active
        // periods.
        attachObservable.directSubscribe { (bottomSheet, isActive) ->
            if (isActive) extraViewContainer.addExtraView(bottomSheet.imageUploadBottomSheet.contentView)
            else extraViewContainer.removeExtraView(bottomSheet.imageUploadBottomSheet.contentView)
        }
    }

    @Suppress("CheckResult")
    private fun fetchAndUpdateUserProfile() {
        // The user id is sent as a string. On success, the user model goes to the info updater
        // before the state event is pushed, and the reducer then rebuilds the text fields from the
        // account manager.
        editProfileApi.getUserProfile(accountManager.getUserId().toString()).asyncSubscribe(
            {
                loggedInUserInfoUpdater.updateWithUserModel(it.userModel)
                stateUpdater.pushStateUpdate(
                    UpdateEvent.UserProfileFetched(
                        it.heroPreset,
                        it.creatorColorInt
                    )
                )
            },
            {
                // A failed fetch only shows a network error and leaves the state as it was.
                errorEventDispatcher.pushEvent(ErrorEvent.NetworkError)
            }
        )
    }

    /**
     * Each navigation helper opens its fragment with a fixed tag and no arguments through
     * addOrRecreateFragment.
     */
    private fun navigateToEditBio() {
        fragmentRouter.addOrRecreateFragment(
            activity,
            EditProfileEditBioFragment(),
            "EditProfileEditBio",
            null
        )
    }

    private fun navigateToEditDisplayName() {
        fragmentRouter.addOrRecreateFragment(
            activity,
            EditProfileEditDisplayNameFragment(),
            "EditProfileEditDisplayName",
            null
        )
    }

    private fun navigateToEditSocialLinks() {
        fragmentRouter.addOrRecreateFragment(
            activity,
            EditSocialLinksFragment(),
            "EditSocialLinks",
            null
        )
    }

    private fun navigateToUsernameInstruction() {
        fragmentRouter.addOrRecreateFragment(
            activity,
            EditProfileUsernameInstructionFragment(),
            "EditProfileUsernameInstruction",
            null
        )
    }

    /**
     * Tracking calls in every branch run only when an image type is still selected in the paired
     * state. A null type skips tracking but still runs the rest of the branch.
     */
    private fun onUploadEventReceived(state: State, event: UploadEvent) {
        when (event) {
            is UploadEvent.CameraPhotoTaken ->
                state.selectedImageType?.run {
                    editProfileTracker.trackPhotoGalleryEvent(
                        toSaveTarget(),
                        EditProfileTracker.PhotoGalleryActions.SelectCamera
                    )
                }
            is UploadEvent.GalleryPhotoSelected ->
                state.selectedImageType?.run {
                    editProfileTracker.trackPhotoGalleryEvent(
                        toSaveTarget(),
                        EditProfileTracker.PhotoGalleryActions.SelectLibrary
                    )
                }
            is UploadEvent.ImageCropped -> {
                state.selectedImageType?.run {
                    editProfileTracker.trackSaveAttempted(toSaveTarget())
                }
                // uploadPhotoToProfile also clears the selected image type, so later upload events
                // may arrive with a null type.
                uploadPhotoToProfile(event.file)
            }
            is UploadEvent.PubSubUpdateReceived -> {
                // A pub-sub update means the server has the new image. The fallback timer is
                // cancelled so the profile is fetched once, not twice.
                uploadTimeOutDisposable?.dispose()
                fetchAndUpdateUserProfile()
            }
            is UploadEvent.ImageUploadSucceeded -> {
                state.selectedImageType?.run {
                    editProfileTracker.trackSaveResult(
                        toSaveTarget(),
                        EditProfileTracker.SaveResult.Success
                    )
                }
                toastUtil.showToast(R.string.edit_profile_image_saved)
                // Any earlier timer is disposed before a new one is stored, which keeps at most
                // one delayed refetch pending.
                uploadTimeOutDisposable?.dispose()
                // Refetch the profile anyway if no pub-sub update arrives within the timeout
                uploadTimeOutDisposable = Flowable.timer(5, TimeUnit.SECONDS).safeSubscribe {
                    fetchAndUpdateUserProfile()
                }
            }
            is UploadEvent.ImageUploadFailed -> {
                state.selectedImageType?.run {
                    editProfileTracker.trackSaveResult(
                        toSaveTarget(),
                        EditProfileTracker.SaveResult.Failure("upload_failed")
                    )
                }
                // Clearing isUploading stops the view's upload indicator before the error snackbar
                // is queued.
                stateUpdater.pushStateUpdate(UpdateEvent.UploadInterrupted)
                errorEventDispatcher.pushEvent(ErrorEvent.ImageUploadError)
            }
            is UploadEvent.NetworkErrorOccurred -> {
                state.selectedImageType?.run {
                    editProfileTracker.trackSaveResult(
                        toSaveTarget(),
                        EditProfileTracker.SaveResult.Failure(event.errorStr)
                    )
                }
                // Uses the same state reset as the upload-failed branch, but records the server's
                // error string and shows the network message.
                stateUpdater.pushStateUpdate(UpdateEvent.UploadInterrupted)
                errorEventDispatcher.pushEvent(ErrorEvent.NetworkError)
            }
        }
    }

    /**
     * Picture and banner clicks change state and are tracked. Text-field edits are tracked and
     * then navigate. Social links only navigate.
     */
    private fun onViewEventReceived(event: EditProfileViewDelegate.Event) {
        when (event) {
            is EditProfileViewDelegate.Event.OnBottomSheetDismissed -> {
                stateUpdater.pushStateUpdate(UpdateEvent.BottomSheetDismissed)
            }
            is EditProfileViewDelegate.Event.OnProfilePictureClicked -> {
                stateUpdater.pushStateUpdate(UpdateEvent.ProfileImageClicked)
                editProfileTracker.trackEditEvent(EditProfileTracker.SaveTarget.Image)
            }
            is EditProfileViewDelegate.Event.OnBannerClicked -> {
                stateUpdater.pushStateUpdate(UpdateEvent.BannerClicked)
                editProfileTracker.trackEditEvent(EditProfileTracker.SaveTarget.Banner)
            }
            is EditProfileViewDelegate.Event.TakePhotoClicked -> {
                stateUpdater.pushStateUpdate(UpdateEvent.TakePhotoClicked)
            }
            is EditProfileViewDelegate.Event.ChooseFromGalleryClicked -> {
                stateUpdater.pushStateUpdate(UpdateEvent.ChooseFromGalleryClicked)
            }
            is EditProfileViewDelegate.Event.EditBioRequested -> {
                editProfileTracker.trackEditEvent(EditProfileTracker.SaveTarget.Description)
                navigateToEditBio()
            }
            is EditProfileViewDelegate.Event.ChangeUsernameRequested -> {
                editProfileTracker.trackEditEvent(EditProfileTracker.SaveTarget.Username)
                navigateToUsernameInstruction()
            }
            is EditProfileViewDelegate.Event.UpdateDisplayNameRequested -> {
                editProfileTracker.trackEditEvent(EditProfileTracker.SaveTarget.DisplayName)
                navigateToEditDisplayName()
            }
            is EditProfileViewDelegate.Event.EditSocialLinksRequested -> navigateToEditSocialLinks()
        }
    }

    /**
     * Pure copies except for the camera and gallery branches, which start the uploader and track
     * as side effects each time that event is reduced.
     */
    private fun updatePresenterState(state: State, event: UpdateEvent): State = when (event) {
        is UpdateEvent.ProfileImageClicked -> state.copy(
            showImageUploadBottomSheet = true,
            selectedImageType = ImageType.IMAGE_TYPE_PROFILE_IMAGE
        )
        is UpdateEvent.BannerClicked -> state.copy(
            showImageUploadBottomSheet = true,
            selectedImageType = ImageType.IMAGE_TYPE_PROFILE_BANNER
        )
        is UpdateEvent.TakePhotoClicked -> {
            // Camera or gallery starts only if a picture or banner was clicked first. The sheet
            // closes either way.
            state.selectedImageType?.let {
                profileImageUploader.takeProfileImagePhoto(it)
                editProfileTracker.trackPhotoGalleryEvent(
                    it.toSaveTarget(),
                    EditProfileTracker.PhotoGalleryActions.StartCamera
                )
            }
            state.copy(showImageUploadBottomSheet = false)
        }
        is UpdateEvent.ChooseFromGalleryClicked -> {
            state.selectedImageType?.let {
                profileImageUploader.pickProfileImageFromGallery(it)
                editProfileTracker.trackPhotoGalleryEvent(
                    it.toSaveTarget(),
                    EditProfileTracker.PhotoGalleryActions.StartLibrary
                )
            }
            state.copy(showImageUploadBottomSheet = false)
        }
        is UpdateEvent.BottomSheetDismissed ->
            state.copy(showImageUploadBottomSheet = false)
        is UpdateEvent.ProfileRefreshRequested -> State(
            accountManager,
            heroPreset = state.heroPreset,
            creatorColor = state.creatorColor,
            selectedImageType = state.selectedImageType,
            isUploading = state.isUploading
        )
        is UpdateEvent.UserProfileFetched -> State(
            accountManager,
            heroPreset = event.heroPreset,
            creatorColor = event.creatorColor,
            selectedImageType = state.selectedImageType,
            isUploading = false
        )
        is UpdateEvent.UploadInterrupted -> state.copy(isUploading = false)
        is UpdateEvent.SelectedImageTypeReset -> state.copy(selectedImageType = null)
        is UpdateEvent.OnActivityResult -> {
            // The uploader sees every activity result. Only request code 70 with RESULT_OK marks
            // an upload as started: (70, RESULT_OK) sets isUploading to true, while (70,
            // RESULT_CANCELED) or any other code leaves the state unchanged.
            profileImageUploader.onActivityResult(event.requestCode, event.resultCode)
            if (event.requestCode == 70 && event.resultCode == Activity.RESULT_OK) {
                state.copy(isUploading = true)
            } else {
                state
            }
        }
    }

    private fun uploadPhotoToProfile(file: File?) {
        // A null file from cropping becomes an image upload error instead of an upload call.
        if (file != null) profileImageUploader.uploadPhotoImage(file) else errorEventDispatcher.pushEvent(
            ErrorEvent.ImageUploadError
        )
        // The image type is reset whether or not the upload started, so the next image change
        // needs a new picture or banner click.
        stateUpdater.pushStateUpdate(UpdateEvent.SelectedImageTypeReset)
    }

    @Suppress("CheckResult")
    override fun onActive() {
        super.onActive()

        // Each activation rebuilds the displayed fields from the account manager, so changes saved
        // while this screen was inactive appear.
        stateUpdater.pushStateUpdate(UpdateEvent.ProfileRefreshRequested)

        // Each error is paired with the present view delegate. switchMap drops a pairing still
        // waiting for a view when a newer error arrives.
        val errorEventObservable = errorEventDispatcher.eventObserver()
            .switchMap { action ->
                viewObserver()
                    .flatMapMaybe { it.toMaybe() }
                    .map { action to it }
            }

        // Disposed when the presenter becomes inactive and re-created on the next onActive, so
        // errors raised while inactive are not shown later by this subscription.
        errorEventObservable.directSubscribe(DisposeOn.INACTIVE) { (action, viewDelegate) ->
            snackbarHelperWrapper.createErrorSnackbar(
                viewDelegate.contentView,
                action.messageResId
            )
        }
    }

    /**
     * The host activity forwards results here. They are reduced like any other event, and the
     * reducer passes them on to the uploader.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        stateUpdater.pushStateUpdate(
            UpdateEvent.OnActivityResult(
                requestCode,
                resultCode,
                intent
            )
        )
    }

    /**
     * True only when an attached view's bottom sheet consumed the back press. With no view
     * attached, the result is false.
     */
    fun onBackPressed() = viewDelegate?.imageUploadBottomSheet?.handleBackPress() == true

    /**
     * Permission results bypass the state and go straight to the uploader.
     */
    fun onRequestPermissionResult(requestCode: Int, grantResults: IntArray) {
        profileImageUploader.onRequestPermissionResult(requestCode, grantResults)
    }

    override fun attach(viewDelegate: EditProfileViewDelegate) {
        super.attach(viewDelegate)
        this.viewDelegate = viewDelegate
        // View events are handled directly, without pairing them with the state.
        viewDelegate.eventObserver().directSubscribe { onViewEventReceived(it) }
        // Every attach starts a server fetch, so hero preset and creator color are loaded as soon
        // as a view exists.
        fetchAndUpdateUserProfile()
    }
}
