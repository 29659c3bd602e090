/*
 * Runs the pick, crop and upload flow for a profile image or banner, and emits its progress as
 * UploadEvent values. Picking from the gallery or taking a photo records selectedImageType and
 * launches an activity; the results arrive through the two launcher handler streams merged in
 * observeUploadEvents. Each picked or taken photo fires a crop intent, and the crop output file
 * and image type are saved to shared prefs. A successful crop result reads them back and emits
 * ImageCropped. uploadPhotoImage then gets an upload URL, uploads the file, deletes the local
 * files and, for banners, sets the hero preset.
 */
package tv.twitch.android.settings.editprofile

import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import tv.twitch.android.core.activities.permissions.PermissionHelper
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.permissions.KisaEntry
import tv.twitch.android.models.profile.HeroPreset
import tv.twitch.android.routing.routers.KisaDialogRouter
import tv.twitch.android.settings.editprofile.pubsub.ProfileImagePubSubClient
import tv.twitch.android.shared.activity.results.impls.PickVisualMediaActivityResultLauncherHandler
import tv.twitch.android.shared.activity.results.impls.TakePictureActivityResultLauncherHandler
import tv.twitch.android.shared.edit.profile.data.CreateImageUploadURLResponse
import tv.twitch.android.shared.edit.profile.data.UrlAndRequestBody
import tv.twitch.android.shared.edit.profile.pub.EditProfileApi

class ProfileImageUploader @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    private val intentDispatcher: PhotoGalleryIntentDispatcher,
    private val cameraResultLauncherHandler: TakePictureActivityResultLauncherHandler,
    private val photoPickerResultLauncherHandler: PickVisualMediaActivityResultLauncherHandler,
    private val kisaDialogRouter: KisaDialogRouter,
    private val permissionHelper: PermissionHelper.Checker,
    private val profileImageSharedPrefHelper: ProfileImageSharedPrefHelper,
    private val editProfileApi: EditProfileApi,
    private val profileImagePubSubClient: ProfileImagePubSubClient
) : BasePresenter() {
    /**
     * Carries the events pushed from inside this class; observeUploadEvents merges it with the two
     * launcher streams.
     */
    private val uploadEventDispatcher = EventDispatcher<UploadEvent>()
    /**
     * Set by the pick and take methods, or restored from prefs after cropping; reading it before
     * any of these throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedImageType: ImageType
    /**
     * Output file of the last camera launch, kept so it can be deleted when it is replaced or
     * after an upload.
     */
    private var takenPhotoFile: File? = null

    override fun onActive() {
        super.onActive()
        // The subscription is dropped when the presenter goes inactive, so each onActive
        // subscribes again.
        directSubscribe(profileImagePubSubClient.channelImageUpdates(), DisposeOn.INACTIVE) {
            pubSubUpdateReceived()
        }
    }

    /**
     * Cropping is started from inside the launcher streams, so a picked or taken photo is only
     * cropped while this Flowable is subscribed.
     */
    fun observeUploadEvents(): Flowable<UploadEvent> {
        return Flowable.merge(
            uploadEventDispatcher.eventObserver(),
            selectedGalleryPhotosObserver(),
            takenCameraPhotoObserver()
        )
    }

    fun pickProfileImageFromGallery(imageType: ImageType) {
        selectedImageType = imageType
        intentDispatcher.launchPhotoPicker()
    }

    fun takeProfileImagePhoto(imageType: ImageType) {
        selectedImageType = imageType
        // Without the permission no camera is launched here; the request's result comes back
        // through onRequestPermissionResult.
        if (permissionHelper.hasPermissionsGranted(PermissionHelper.CAMERA_PERMISSION)) {
            setTakenPhotoFile(intentDispatcher.launchCamera())
        } else {
            kisaDialogRouter.maybeShowingKisaNoticeAndThen(
                fragmentActivity,
                KisaEntry.CAMERA_TAKE_PICTURE
            ) {
                permissionHelper.requestCameraPermission()
            }
        }
    }

    fun onRequestPermissionResult(requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            // Request code of the camera permission request
            1 -> {
                when {
                    // Matches only a single granted result; an empty array, as from a cancelled
                    // request, falls through and does nothing.
                    grantResults.contentEquals(
                        intArrayOf(PackageManager.PERMISSION_GRANTED)
                    ) -> {
                        setTakenPhotoFile(intentDispatcher.launchCamera())
                    }
                    // Denied with no rationale to show means the dialog will not appear again, so
                    // the user is sent to settings; a denial with a rationale is ignored.
                    !permissionHelper.shouldShowRequestPermissionRationale(PermissionHelper.CAMERA_PERMISSION) -> {
                        permissionHelper.showGoToSettingsForTakePhoto()
                    }
                }
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Cancelled activities produce no event.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Request code of the crop activity
            70 -> {
                // The crop output location and image type were persisted in shared prefs before
                // the crop intent, which lets them survive the activity being recreated while
                // cropping.
                val file = profileImageSharedPrefHelper.getPhotoToUploadFile()
                // If no type was stored, the current value is kept.
                profileImageSharedPrefHelper.getImageType()?.let { selectedImageType = it }
                if (file != null) uploadEventDispatcher.pushEvent(UploadEvent.ImageCropped(file))
            }
        }
    }

    fun uploadPhotoImage(photoToUploadFile: File) {
        // The type is read when the call is made, so the latest pick or take decides which
        // endpoint is used.
        val requestUrlData = when (selectedImageType) {
            ImageType.IMAGE_TYPE_PROFILE_IMAGE -> editProfileApi.getProfileImageUrlAndRequestBody(
                accountManager.userId,
                photoToUploadFile
            )
            ImageType.IMAGE_TYPE_PROFILE_BANNER -> editProfileApi.getBannerImageUrlAndRequestBody(
                accountManager.userId,
                photoToUploadFile
            )
        }

        // URL creation runs on the io scheduler, and a Failure response becomes an error whose
        // message is the error code's string. That error skips the upload, the deletion and the
        // preset update.
        val uploadCompletable = requestUrlData.subscribeOn(Schedulers.io())
            .map {
                when (val response = it.imageUploadUrlResponse) {
                    is CreateImageUploadURLResponse.Success -> UrlAndRequestBody(
                        response.uploadURL,
                        it.requestBody
                    )
                    is CreateImageUploadURLResponse.Failure -> throw Throwable(response.errorCode.errorString)
                }
            }.flatMapCompletable {
                editProfileApi.uploadPhoto(it)
            }.andThen(deleteFiles(photoToUploadFile))
            .andThen(updateHeroPreset(selectedImageType))
            .observeOn(AndroidSchedulers.mainThread())

        directSubscribe(
            uploadCompletable,
            {
                uploadEventDispatcher.pushEvent(UploadEvent.ImageUploadSucceeded)
            },
            {
                // A null message is passed explicitly, so errorStr becomes null rather than the
                // "network_error" default.
                uploadEventDispatcher.pushEvent(UploadEvent.NetworkErrorOccurred(it.message))
            }
        )
    }

    private fun updateHeroPreset(imageType: ImageType): Completable {
        // The preset request is subscribed separately with empty handlers. The upload is reported
        // as succeeded without waiting for it, and its failure is never reported.
        return Completable.fromAction {
            when (imageType) {
                ImageType.IMAGE_TYPE_PROFILE_BANNER -> {
                    asyncSubscribe(
                        editProfileApi.updateHeroPreset(
                            accountManager.userId.toString(),
                            HeroPreset.CustomBannerImage
                        ),
                        {},
                        {}
                    )
                }
                else -> {}
            }
        }
    }

    private fun takenCameraPhotoObserver(): Flowable<UploadEvent> {
        return cameraResultLauncherHandler.observeActivityResult()
            .map { photoTaken ->
                when (photoTaken) {
                    // The camera reported success, but if no output file was recorded there is
                    // nothing to crop.
                    true -> {
                        val photoFile = takenPhotoFile

                        when (photoFile) {
                            null -> UploadEvent.ImageUploadFailed
                            else -> UploadEvent.CameraPhotoTaken(Uri.fromFile(photoFile))
                        }
                    }
                    // A cancelled or failed capture is reported as a failed upload.
                    false -> UploadEvent.ImageUploadFailed
                }
            }.doAfterNext {
                when (it) {
                    is UploadEvent.CameraPhotoTaken -> {
                        cropSelectedPhoto(it.fileUri)
                    }
                    else -> {}
                }
            }
    }

    private fun selectedGalleryPhotosObserver(): Flowable<UploadEvent.GalleryPhotoSelected> {
        return photoPickerResultLauncherHandler.observeActivityResult()
            .map { imageUri ->
                UploadEvent.GalleryPhotoSelected(imageUri)
            }.doAfterNext {
                // Every gallery pick goes straight to cropping with the type set by
                // pickProfileImageFromGallery.
                cropSelectedPhoto(it.fileUri)
            }
    }

    private fun setTakenPhotoFile(takenPhotoFile: File?) {
        // The previous camera file is deleted first. Passing null, when launchCamera returned
        // none, clears the field, so a later success maps to ImageUploadFailed.
        this.takenPhotoFile?.delete()
        this.takenPhotoFile = takenPhotoFile
    }

    private fun cropSelectedPhoto(selectedPhotoUri: Uri) {
        // dispatchCropIntent returns the crop's output file, or null when it could not be started.
        saveCroppedPhotoLocation(intentDispatcher.dispatchCropIntent(selectedPhotoUri, selectedImageType))
    }

    private fun saveCroppedPhotoLocation(file: File?) {
        if (file != null) {
            // The type is stored with the file so onActivityResult can restore both if the
            // activity is recreated during cropping.
            profileImageSharedPrefHelper.setPhotoToUploadFile(file, selectedImageType)
        } else {
            // With no crop output there is nothing to upload, so the flow ends here.
            uploadEventDispatcher.pushEvent(UploadEvent.ImageUploadFailed)
        }
    }

    private fun cleanupFiles(file: File) {
        file.delete()
        // The camera original is removed as well as the cropped file that was uploaded.
        takenPhotoFile?.delete()
    }

    private fun deleteFiles(file: File): Completable {
        return Completable.fromAction {
            cleanupFiles(file)
            // Clearing the prefs keeps a later crop result from reusing the uploaded file or its
            // type.
            profileImageSharedPrefHelper.reset()
        }
    }

    private fun pubSubUpdateReceived() {
        uploadEventDispatcher.pushEvent(UploadEvent.PubSubUpdateReceived)
    }

    sealed class UploadEvent {
        data class CameraPhotoTaken(val fileUri: Uri) : UploadEvent()
        data class GalleryPhotoSelected(val fileUri: Uri) : UploadEvent()
        data class ImageCropped(val file: File): UploadEvent()
        /**
         * The default applies only when no argument is given; an explicit null stays null.
         */
        data class NetworkErrorOccurred(val errorStr: String? = "network_error"): UploadEvent()
        data object ImageUploadFailed : UploadEvent()
        data object ImageUploadSucceeded: UploadEvent()
        data object PubSubUpdateReceived: UploadEvent()
    }
}
