/*
 * Binds CameraX preview and still capture, plus video capture when video creation is enabled, to
 * the activity lifecycle, and records which use case group is active.
 * bindCameraProviderToLifecycle binds directly once a provider is cached. Otherwise it falls back
 * to initializeCameraProvider, which obtains the process provider asynchronously on the main
 * executor, unbinds everything and binds there. Both paths send failures to
 * handleBindingException. A group holding preview, image and video capture is retried with a
 * preview-plus-image group, and any other failing group is reported as a non-fatal error.
 * currentUseCaseGroup drives the default arguments and the enabled checks.
 */
package tv.twitch.android.shared.stories.camera

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.stories.camera.preferences.StoriesCameraPreferences
import tv.twitch.android.util.LogTag

class CameraProviderHolder @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val crashReporterUtil: CrashReporterUtil,
    private val cameraPreferences: StoriesCameraPreferences,
    private val preview: Preview,
    private val imageCapture: ImageCapture,
    private val videoCapture: VideoCapture<Recorder>,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider
) {
    /**
     * Null until the first asynchronous initialization succeeds; while it is null, binds go
     * through initializeCameraProvider.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Set on each successful bind, and keeps its last value when a bind throws.
     */
    var camera: Camera? = null
        private set

    /**
     * Computed at construction, so the video eligibility check runs once per holder instance.
     */
    private var currentUseCaseGroup: UseCaseGroup = generateDefaultUseCaseGroup()

    private fun generateDefaultUseCaseGroup(): UseCaseGroup {
        val builder = UseCaseGroup.Builder()
            .addUseCase(preview)
            .addUseCase(imageCapture)
        if (storiesEligibilityProvider.createVideoEnabled()) {
            builder.addUseCase(videoCapture)
        }
        return builder.build()
    }

    private fun generateDefaultUseCaseGroupFallback(): UseCaseGroup {
        return UseCaseGroup.Builder()
            .addUseCase(preview)
            .addUseCase(imageCapture)
            .build()
    }

    private fun handleBindingException(useCaseGroup: UseCaseGroup, cameraSelector: CameraSelector, exception: Exception) {
        if (isUseCaseGroupIncompatibleWithLimitedHardware(useCaseGroup)) {
            initializeCameraProvider(
                useCaseGroup = generateDefaultUseCaseGroupFallback(),
                cameraSelector = cameraSelector
            )
        } else {
            crashReporterUtil.logTaggedNonFatalException(
                tag = LogTag.STORIES,
                throwable = exception,
                errorMessageResId = R.string.error_binding_use_cases
            )
        }
    }

    private fun isUseCaseGroupIncompatibleWithLimitedHardware(useCaseGroup: UseCaseGroup): Boolean {
        // Compares exact runtime classes, so a subclass would not match. The fallback group has no
        // VideoCapture and never matches, so a failing fallback is logged rather than retried
        // again.
        return useCaseGroup.useCases.map { it::class.java }.containsAll(
            listOf(
                Preview::class.java,
                ImageCapture::class.java,
                VideoCapture::class.java
            )
        )
    }

    fun bindCameraProviderToLifecycle(
        useCaseGroup: UseCaseGroup = currentUseCaseGroup,
        cameraSelector: CameraSelector = cameraPreferences.getDefaultCameraSelector()
    ) {
        try {
            // With a cached provider the bind happens synchronously. Without one,
            // initializeCameraProvider only schedules the bind, and the assignment below still
            // runs at once, before that asynchronous bind succeeds or fails.
            cameraProvider?.apply {
                camera = bindToLifecycle(
                    fragmentActivity,
                    cameraSelector,
                    useCaseGroup
                )
            } ?: initializeCameraProvider(useCaseGroup, cameraSelector)
            currentUseCaseGroup = useCaseGroup
        } catch (exception: Exception) {
            handleBindingException(useCaseGroup, cameraSelector, exception)
        }
    }

    fun generateImageOnlyUseCaseGroup(): UseCaseGroup {
        return UseCaseGroup.Builder()
            .addUseCase(preview)
            .addUseCase(imageCapture)
            .build()
    }

    fun generateVideoOnlyUseCaseGroup(): UseCaseGroup {
        return UseCaseGroup.Builder()
            .addUseCase(preview)
            .addUseCase(videoCapture)
            .build()
    }

    /**
     * Initializes the camera provider on demand.
     *
     * This method unbinds all instances, rebinds to the provider and lifecycle, and updates [cameraProvider] so that
     * any new requests for [bindCameraProviderToLifecycle] leverage the on-demand [UseCase] being supplied.
     *
     */
    fun initializeCameraProvider(
        useCaseGroup: UseCaseGroup = currentUseCaseGroup,
        cameraSelector: CameraSelector = cameraPreferences.getDefaultCameraSelector()
    ) {
        // getInstance returns a future, and the listener runs on the main thread once the provider
        // is ready, so this method returns before any binding happens.
        ProcessCameraProvider.getInstance(fragmentActivity).apply {
            addListener({
                try {
                    // Unbind cameras before binding new camera
                    unbindInstances()

                    // Create instance of the CameraProvider from the listener
                    val freshCameraProvider: ProcessCameraProvider = get()

                    // Unbind all use case groups
                    freshCameraProvider.unbindAll()

                    // Create a new on-demand instance of Camera
                    camera = freshCameraProvider.bindToLifecycle(
                        fragmentActivity,
                        cameraSelector,
                        useCaseGroup
                    )

                    // Update the default use case group
                    currentUseCaseGroup = useCaseGroup

                    // Update the camera provider so that any requests from this point on can bind other use cases if need be
                    cameraProvider = freshCameraProvider
                } catch (exception: Exception) {
                    handleBindingException(useCaseGroup, cameraSelector, exception)
                }
            }, ContextCompat.getMainExecutor(fragmentActivity))
        }
    }

    fun isImageUseCaseEnabled(): Boolean = currentUseCaseGroup.useCases.any { it is ImageCapture }

    fun isVideoUseCaseEnabled(): Boolean = currentUseCaseGroup.useCases.any { it is VideoCapture<*> }

    /**
     * Does nothing and returns null before a provider is cached.
     */
    fun unbindInstances(): Unit? = cameraProvider?.unbindAll()
}
