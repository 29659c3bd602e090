/*
 * Builds the CameraX use cases and shared state holders for the stories camera, so the camera
 * screen's classes can inject the same objects within one fragment. Photo capture takes its size
 * rules from the resolution selector provider, and video capture wraps the recorder provider, so
 * both pipelines are configured here in one place. The two named Boolean repositories, the capture
 * mode repository and the record event dispatcher are fragment scoped. Every injection point in a
 * fragment therefore reads and writes the same instance. This is how the permission presenter's
 * results reach other camera components.
 */
package tv.twitch.android.shared.stories.camera.dagger

import android.util.Size
import android.view.Surface
import androidx.camera.core.ImageCapture
import androidx.camera.core.MirrorMode
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Named
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.stories.camera.controls.cameramodeselector.CameraMode

/**
 * Stories camera module providing Stories camera-related dependencies.
 */
@Module
class StoriesCameraModule {

    /**
     * Favours shutter speed over image quality, and locks the target rotation to ROTATION_0, so
     * device rotation is not applied to the captured image's rotation metadata.
     */
    @Provides
    @FragmentScoped
    fun provideImageCaptureUseCase(
        resolutionSelector: ResolutionSelector,
    ): ImageCapture {
        return ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setJpegQuality(IMAGE_CAPTURE_JPEG_QUALITY)
            .setResolutionSelector(resolutionSelector)
            .setTargetRotation(Surface.ROTATION_0)
            .build()
    }

    /**
     * This provider is not scoped, so each injection builds a new selector. The bound size is
     * 1080x1920 with closest-higher-then-lower fallback: the closest supported size at or above
     * the bound is chosen, and failing that, the closest one below it. Sizes with a 16:9 ratio are
     * preferred, and another ratio is picked automatically when 16:9 is unavailable.
     */
    @Provides
    fun provideImageResolutionSelector(): ResolutionSelector {
        return ResolutionSelector.Builder()
            .setResolutionStrategy(
                ResolutionStrategy(
                    Size(IMAGE_CAPTURE_MAX_WIDTH, IMAGE_CAPTURE_MAX_HEIGHT),
                    ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER
                )
            )
            .setAspectRatioStrategy(
                AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY
            )
            .build()
    }

    @Provides
    @FragmentScoped
    @Named("cameraPermissionGranted")
    fun provideCameraPermissionGrantedRepository(): StateObserverRepository<Boolean> {
        return StateObserverRepository()
    }

    @Provides
    @FragmentScoped
    @Named("micPermissionGranted")
    fun provideMicPermissionGrantedRepository(): StateObserverRepository<Boolean> {
        return StateObserverRepository()
    }

    @Provides
    @FragmentScoped
    fun providePreviewUseCase(): Preview {
        return Preview.Builder()
            .setTargetRotation(Surface.ROTATION_0)
            .build()
    }

    /**
     * Recordings from the front camera are mirrored and back camera output is not; the rotation is
     * fixed at ROTATION_0 like the other use cases.
     */
    @Provides
    @FragmentScoped
    fun provideVideoCaptureUseCase(recorder: Recorder): VideoCapture<Recorder> {
        return VideoCapture.Builder(recorder)
            .setMirrorMode(MirrorMode.MIRROR_MODE_ON_FRONT_ONLY)
            .setTargetRotation(Surface.ROTATION_0)
            .build()
    }

    @Provides
    @FragmentScoped
    fun provideVideoCaptureRecorder(): Recorder {
        // Asks for FHD, and if the device cannot record FHD, falls back to the nearest quality
        // below it.
        return Recorder.Builder()
            .setQualitySelector(
                QualitySelector.from(
                    Quality.FHD,
                    FallbackStrategy.lowerQualityThan(Quality.FHD)
                )
            )
            .build()
    }

    /**
     * The capture mode starts as Photo, which makes the permission presenter ask for the camera
     * first.
     */
    @Provides
    @FragmentScoped
    fun provideCaptureModeRepository(): StateObserverRepository<CameraMode> {
        return StateObserverRepository(CameraMode.Photo)
    }

    @Provides
    @FragmentScoped
    fun provideVideoRecordEventDispatcher(): SharedEventDispatcher<VideoRecordEvent> {
        return SharedEventDispatcher()
    }

    companion object {
        /**
         * The width and height form a portrait 9:16 bound, and the JPEG quality is on the 0 to 100
         * scale.
         */
        private const val IMAGE_CAPTURE_MAX_WIDTH = 1080
        private const val IMAGE_CAPTURE_MAX_HEIGHT = 1920
        private const val IMAGE_CAPTURE_JPEG_QUALITY = 85
    }
}
