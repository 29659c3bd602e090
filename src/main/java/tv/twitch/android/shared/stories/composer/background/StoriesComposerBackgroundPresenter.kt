/*
 * Chooses, shows and binds the story composer's background layer from the current composition
 * type. Each type emitted by the composition type repository is paired with the presenter's last
 * state and compared by an identity key (camera file, clip slug, text background or reshared story
 * id). When the key changes, all four sub-presenters are hidden and only the matching one is shown
 * again; then the new media is bound and the type is saved as state for the next comparison. A
 * clip picked in the clip chooser panel is pushed back into that same repository as a Clip type.
 * When video creation is enabled, bound media also gets a Glide listener that saves the first
 * loaded image as a JPEG and publishes its Uri through the blurred background updater.
 */
package tv.twitch.android.shared.stories.composer.background

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.clips.ClipAndAsset
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.repositories.CreatorBriefAggregateStateRepository
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.shared.stories.composer.background.clip.StoriesComposerClipPlayerPresenter
import tv.twitch.android.shared.stories.composer.background.color.StoriesComposerColorBackgroundPresenter
import tv.twitch.android.shared.stories.composer.background.photo.StoriesComposerPhotoBackgroundPresenter
import tv.twitch.android.shared.stories.composer.background.tracking.StoriesComposerBackgroundTracker
import tv.twitch.android.shared.stories.composer.background.video.StoriesComposerVideoPlayerPresenter
import tv.twitch.android.shared.stories.storage.AssetCacheHelper
import tv.twitch.android.shared.stories.storage.ImageFileConfig
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

/**
 * Coordinates four sub-presenters (clip player, video player, color and photo) that share one view
 * delegate, each placed in its own container when the view attaches.
 */
class StoriesComposerBackgroundPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val clipPlayerPresenter: StoriesComposerClipPlayerPresenter,
    private val videoPlayerPresenter: StoriesComposerVideoPlayerPresenter,
    private val colorBackgroundPresenter: StoriesComposerColorBackgroundPresenter,
    private val compositionTypeRepository: StateObserverRepository<CreatorBriefCompositionType>,
    private val aggregateStateRepository: CreatorBriefAggregateStateRepository,
    private val photoBackgroundPresenter: StoriesComposerPhotoBackgroundPresenter,
    private val viewFactory: StoriesComposerBackgroundViewDelegateFactory,
    private val tracker: StoriesComposerBackgroundTracker,
    private val assetCacheHelper: AssetCacheHelper,
    @Named("defaultBackground") private val defaultBackground: StoriesBackground,
    @Named("blurredBackgroundFile") private val blurredBackgroundDataUpdater: DataUpdater<Optional<Uri>>,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
) : RxPresenter<StoriesComposerBackgroundPresenter.State, StoriesComposerBackgroundViewDelegate>() {

    /**
     * Holds the last applied composition type, which maybeClearBackground treats as the existing
     * type when the next one arrives.
     */
    data class State(
        val compositionType: CreatorBriefCompositionType = CreatorBriefCompositionType
            .defaultType,
    ) : PresenterState

    /**
     * The getter builds a new listener on every read, so each bind call gets its own one-shot
     * flag; it is null when video creation is disabled, and then no blurred background file is
     * produced.
     */
    private val blurredBackgroundListener: RequestListener<Drawable>?
        get() = if (storiesEligibilityProvider.createVideoEnabled()) {
            BlurredBackgroundListener(assetCacheHelper, blurredBackgroundDataUpdater)
        } else {
            null
        }

    init {
        registerWithContainer(viewFactory)
        registerSubPresentersForLifecycleEvents(
            clipPlayerPresenter,
            videoPlayerPresenter,
            colorBackgroundPresenter,
            photoBackgroundPresenter,
        )
        // The initial state is pushed before observeCompositionType, so the first emitted
        // composition type has a state to be paired and compared with.
        pushState(State())

        observeCompositionType()
        setClipChooserFragmentResultListener()
    }

    /**
     * Reads the chosen clip under a fixed key, using the typed getParcelable overload on API 33
     * and newer and the untyped one before; it returns null when the key is absent.
     */
    private fun Bundle.getSelectedClipAndAsset(): ClipAndAsset? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.getParcelable(
                "ClipChooserPanelSelectedClipKey",
                ClipAndAsset::class.java,
            )
        } else {
            @Suppress("DEPRECATION") this.getParcelable("ClipChooserPanelSelectedClipKey")
        }
    }

    // We clear the previously applied background if the new background is different.
    private fun maybeClearBackground(
        newType: CreatorBriefCompositionType,
        existingType: CreatorBriefCompositionType,
    ): Boolean {
        // A safe cast yields null when the previous type differs, so switching from Text to a Clip
        // with a slug gives null != slug and clears. Two Clips with the same slug do not clear.
        // Switching from Text to a Clip with no clipModel compares null with null and does not
        // clear.
        val shouldClear = when (newType) {
            is CreatorBriefCompositionType.Camera ->
                (existingType as? CreatorBriefCompositionType.Camera)?.cameraResult?.fileUri !=
                    newType.cameraResult?.fileUri
            is CreatorBriefCompositionType.Clip ->
                (existingType as? CreatorBriefCompositionType.Clip)?.clipModel?.clipSlugId !=
                    newType.clipModel?.clipSlugId
            is CreatorBriefCompositionType.Text ->
                (existingType as? CreatorBriefCompositionType.Text)?.background !=
                    newType.background
            is CreatorBriefCompositionType.Reshare ->
                (existingType as? CreatorBriefCompositionType.Reshare)?.story?.id !=
                    newType.story.id
        }
        // All four are hidden whichever one was visible; the set methods that follow show only the
        // one the new type needs.
        if (shouldClear) {
            photoBackgroundPresenter.hide()
            videoPlayerPresenter.hide()
            colorBackgroundPresenter.hide()
            clipPlayerPresenter.hide()
        }
        return shouldClear
    }

    /**
     * The orientation is written into the Clip object held in the current state, and no new state
     * is pushed; the subscription is disposed on view detach and made again on each attach.
     */
    private fun observeClipPlayerSizeChanged() {
        directSubscribe(
            clipPlayerPresenter.observeClipPlayerSizeChanged().withLatestFromStateObserver(),
            DisposeOn.VIEW_DETACHED,
        ) { (clipDimensions, state) ->
            (state.compositionType as? CreatorBriefCompositionType.Clip)?.videoOrientation =
                clipDimensions.getVideoOrientation()
        }
    }

    private fun observeCompositionType() {
        // Each emitted composition type arrives together with the state from the previous
        // emission.
        compositionTypeRepository.dataObserver().withLatestFromStateObserver()
            .doOnSubscribe {
                // The default background is shown first, before any composition type arrives.
                setColorCompositionBackground(true, defaultBackground)
            }
            .let { directSubscribe(it) { (compositionType, state) ->
                val isNewBackground = maybeClearBackground(
                    newType = compositionType,
                    existingType = state.compositionType,
                )
                // Every branch receives isNewBackground, so show() runs only after a clear and
                // otherwise the same sub-presenter is just rebound.
                when (compositionType) {
                    is CreatorBriefCompositionType.Text -> {
                        setColorCompositionBackground(isNewBackground, compositionType.background)
                    }
                    is CreatorBriefCompositionType.Clip -> {
                        setClipCompositionBackground(isNewBackground, compositionType)
                    }
                    is CreatorBriefCompositionType.Camera -> {
                        setCameraCompositionBackground(
                            isNewBackground,
                            compositionType.cameraResult,
                        )
                    }
                    is CreatorBriefCompositionType.Reshare -> {
                        setReshareCompositionBackground(isNewBackground, compositionType)
                    }
                }
                // State is pushed after binding, so the next emission is compared against this
                // type.
                pushState(State(compositionType))
            } }
    }

    /**
     * A Camera type with no result yet falls back to the injected default color background.
     */
    private fun setCameraCompositionBackground(isNewBackground: Boolean, cameraResult: CameraResult?) {
        if (cameraResult != null) {
            when (cameraResult) {
                is CameraResult.Image -> {
                    setCameraCompositionPhotoBackground(isNewBackground, cameraResult.fileUri)
                }
                is CameraResult.Video -> {
                    setCameraVideoBackground(isNewBackground, cameraResult)
                }
            }
        } else {
            setColorCompositionBackground(isNewBackground, defaultBackground)
        }
    }

    private fun setCameraCompositionPhotoBackground(isNewBackground: Boolean, uri: Uri) {
        if (isNewBackground) {
            photoBackgroundPresenter.show()
        }
        // Tracking runs on every bind, including repeated emissions of the same photo where
        // isNewBackground is false.
        tracker.trackBackgroundPhotoSelected()
        photoBackgroundPresenter.bindPhoto(uri, blurredBackgroundListener)
    }

    private fun setCameraVideoBackground(isNewBackground: Boolean, result: CameraResult.Video) {
        if (isNewBackground) videoPlayerPresenter.show()

        videoPlayerPresenter.bindVideo(result, blurredBackgroundListener)
    }

    private fun setClipChooserFragmentResultListener() {
        // The listener is tied to the activity's lifecycle, and the key must match the one the
        // clip chooser panel sets its result under.
        fragmentActivity.supportFragmentManager.setFragmentResultListener(
            "ClipChooserPanelFragmentResultKey",
            fragmentActivity,
        ) { _, bundle ->
            val clipAndAssetChosen = bundle.getSelectedClipAndAsset()

            // Results without a clip are ignored, leaving the current composition type unchanged.
            if (clipAndAssetChosen != null) {
                tracker.trackBackgroundClipSelected()
                // Pushing to the repository loops back through observeCompositionType, which does
                // the clearing, showing and binding.
                compositionTypeRepository.pushUpdate(
                    CreatorBriefCompositionType.Clip(
                        clipModel = clipAndAssetChosen.clipModel,
                        clipAsset = clipAndAssetChosen.clipAsset,
                        fillClip = aggregateStateRepository.hasExpandedClip(),
                    ),
                )
            }
        }
    }

    private fun setClipCompositionBackground(
        isNewBackground: Boolean,
        compositionType: CreatorBriefCompositionType.Clip,
    ) {
        // A Clip type with no clipModel shows the default color background instead of the player.
        if (compositionType.clipModel != null) {
            if (isNewBackground) {
                clipPlayerPresenter.show()
            }
            clipPlayerPresenter.bindClip(compositionType, blurredBackgroundListener)
        } else {
            setColorCompositionBackground(isNewBackground, defaultBackground)
        }
    }

    private fun setColorCompositionBackground(
        isNewBackground: Boolean,
        background: StoriesBackground,
    ) {
        if (isNewBackground) {
            colorBackgroundPresenter.show()
        }
        colorBackgroundPresenter.bindBackground(background)
    }

    private fun setReshareCompositionBackground(
        isNewBackground: Boolean,
        compositionType: CreatorBriefCompositionType.Reshare,
    ) {
        // A reshare uses two layers: the color background is always rebound, and the video is
        // bound only when an asset file Uri is present.
        if (isNewBackground) {
            colorBackgroundPresenter.show()
            videoPlayerPresenter.show()
        }
        colorBackgroundPresenter.bindBackground(compositionType.background)

        compositionType.assetFileUri?.let {
            videoPlayerPresenter.bindReshareVideo(
                fileUri = it,
                story = compositionType.story,
            )
        }
    }

    fun show() {
        // Inflating through the factory registered in init is what creates the view delegate that
        // attach later receives.
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: StoriesComposerBackgroundViewDelegate) {
        super.attach(viewDelegate)
        // Each sub-presenter gets its container before the clip size subscription starts, so they
        // have somewhere to put their views when shown.
        clipPlayerPresenter.setViewDelegateContainer(viewDelegate.playerContainer)
        videoPlayerPresenter.setViewDelegateContainer(viewDelegate.videoContainer)
        colorBackgroundPresenter.setViewDelegateContainer(viewDelegate.backgroundContainer)
        photoBackgroundPresenter.setViewDelegateContainer(viewDelegate.photoContainer)

        observeClipPlayerSizeChanged()
    }

    private class BlurredBackgroundListener(
        private val assetCacheHelper: AssetCacheHelper,
        private val blurredBackgroundDataUpdater: DataUpdater<Optional<Uri>>,
    ) : RequestListener<Drawable> {
        /**
         * Starts true and getAndSet(false) returns true exactly once, so even concurrent callbacks
         * save at most one file per listener.
         */
        private val isFirstResourceReady = AtomicBoolean(true)

        /**
         * Returning false lets Glide continue its own failure handling; nothing is pushed, so the
         * updater keeps whatever value it had.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean = false

        override fun onResourceReady(
            drawable: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            // Only consume the first resource.
            if (isFirstResourceReady.getAndSet(false)) {
                // The cache helper stores a cropped and scaled JPEG copy of the loaded drawable
                // and may return no file.
                val backupFile = drawable?.let { drawable ->
                    assetCacheHelper.saveCroppedAndScaledDrawable(
                        drawable = drawable,
                        imageFileConfig = ImageFileConfig.JPEG,
                    )
                }
                val fileUri = backupFile?.let { file ->
                    Uri.fromFile(file)
                }
                // If no file was saved, fileUri is null and an empty Optional is pushed.
                blurredBackgroundDataUpdater.pushUpdate(fileUri.toOptional())
            }
            // Returning false lets Glide still deliver the drawable to its target, so the listener
            // only observes the load.
            return false
        }
    }
}
