/*
 * Builds a story's visual layers inside a theatre view and reports through Event pushes when the
 * images it started have finished loading. render waits until the root has a non-zero width,
 * because emote sizes and positions are derived from the layer container's size, and then clears
 * and rebuilds every layer. Before any request starts, populateExpectedPendingAssets records each
 * URL in pendingAssets. Each image listener then removes its URL on success or failure, and an
 * empty set pushes AssetsLoaded. performFinalLoadCheck inspects the views' drawables directly and
 * reports either AssetsLoaded or AssetsLoadTimeout.
 */
package tv.twitch.android.feature.stories.theatre.composition

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnDetach
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.feature.stories.theatre.clipplayer.StoriesTheatreClipPlayerViewDelegate
import tv.twitch.android.feature.stories.theatre.databinding.StoriesTheatreCompositionBinding
import tv.twitch.android.feature.stories.theatre.loading.StoryLoadingViewDelegate
import tv.twitch.android.feature.stories.theatre.videoplayer.StoriesTheatreVideoPlayerViewDelegate
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefBaseLayerData
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefInteractiveItemData
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class StoriesTheatreCompositionViewDelegate(
    private val viewBinding: StoriesTheatreCompositionBinding,
    private val animatedEmotesUrlUtil: AnimatedEmotesUrlUtil,
    transitionHelper: TransitionHelper,
) : RxViewDelegate<StoriesTheatreCompositionPresenter.State, StoriesTheatreCompositionViewDelegate.Event>(viewBinding.root) {

    /**
     * Child delegates are built once per instance over fixed containers in the binding, and they
     * are public so they can be used from outside this class.
     */
    val clipPlayerViewDelegate = StoriesTheatreClipPlayerViewDelegate(viewBinding.clipPlayerContainer, transitionHelper)
    val videoPlayerViewDelegate = StoriesTheatreVideoPlayerViewDelegate(viewBinding.videoPlayerContainer, transitionHelper)
    val storyLoadingViewDelegate = StoryLoadingViewDelegate(viewBinding.loadingView)

    /**
     * LoadingAssets is pushed when pendingAssets goes from empty to one entry. AssetsLoaded is
     * pushed whenever the set is found empty. AssetsLoadTimeout is pushed only from
     * performFinalLoadCheck.
     */
    sealed class Event : ViewDelegateEvent {
        object LoadingAssets : Event()
        object AssetsLoaded : Event()
        object AssetsLoadTimeout : Event()
    }

    /**
     * Holds the latest state whose render was deferred because the root width was zero. It is
     * non-null only while layoutListener is registered.
     */
    private var pendingState: StoriesTheatreCompositionPresenter.State? = null
    /**
     * URLs still awaiting a load result. Because this is a set, two layers sharing the same URL
     * count once, and the first completion for that URL removes it.
     */
    private val pendingAssets = mutableSetOf<String>()
    private var storyId = ""
    /**
     * Glide target from the most recent setBlurBackground call, cleared when the blur view
     * detaches. It stays null until a blur load has run.
     */
    internal var blurImageViewHolder: ViewTarget<ImageView, Drawable>? = null

    /**
     * Fires on every global layout pass while registered and re-runs render with the deferred
     * state.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        pendingState?.let {
            render(it)
        }
    }

    // darkens and blurs the background image
    private val backgroundMultiTransformation = MultiTransformation<Bitmap>(
        ColorFilterTransformation(ContextCompat.getColor(context, R.color.opac_b_9)),
        BlurTransformation(IMAGE_BLUR_RADIUS, IMAGE_SCALE)
    )

    init {
        // release the blur background request once its view is detached
        if (viewBinding.blurBackground.isAttachedToWindow) {
            // doOnDetach runs its action once. Because the lambda reads blurImageViewHolder when
            // it runs, it clears whichever blur request was stored last, not the value present at
            // construction.
            viewBinding.blurBackground.doOnDetach {
                Glide.with(context).clear(blurImageViewHolder)
            }
        } else {
            Glide.with(context).clear(blurImageViewHolder)
        }
    }

    /**
     * The flow is: no story clears everything, zero width defers, and otherwise all layers are
     * rebuilt and the pending set is checked. The same flow runs again from layoutListener for
     * deferred states.
     */
    override fun render(state: StoriesTheatreCompositionPresenter.State) {
        // if we do not have a story, no reason to load anything into our views
        val story = state.story
        // Drops any deferred state and its listener and empties the layers. No event is pushed in
        // this case.
        if (story == null) {
            pendingState = null
            viewBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            clearLayers()
            return
        }

        // Width is zero before the first layout. Rendering then would size every emote as 0 ×
        // LAYER_BASE_SCALE × scale = 0 px, so the state is kept and retried on a later layout
        // pass.
        if (viewBinding.root.width == 0) {
            // base the layer spacing and sizing off the view's final size to render absolute positions for our layers
            pendingState = state
            // Each deferred render keeps a single registration of the listener; while pendingState
            // is set, every layout pass re-runs render until a non-zero width is seen.
            viewBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            viewBinding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            return
        }

        // Once a real width is seen, the listener is removed so later layout passes do not rebuild
        // the layers again.
        if (pendingState != null) {
            pendingState = null
            viewBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }

        storyId = story.id

        applyState(state)
        // Pushes AssetsLoaded right away when no URL was tracked, or when every tracked request
        // already reported back before this point.
        checkIfAssetsLoaded()
    }

    private fun applyState(state: StoriesTheatreCompositionPresenter.State) {
        clearLayers()
        setLayers(state)
    }

    private fun checkIfAssetsLoaded() {
        // layers have been removed aggressively as they reported completion
        if (pendingAssets.isEmpty()) {
            pushEvent(Event.AssetsLoaded)
        }
    }

    /**
     * Resetting pendingAssets here drops URLs from the previous story, so their late listener
     * callbacks only remove entries that are already gone.
     */
    private fun clearLayers() {
        // clear any currently tracked asset loading
        pendingAssets.clear()

        // clear background assets as well
        viewBinding.baseContentImage.setImageURL(null)
        viewBinding.blurBackground.setImageURL(null)

        viewBinding.contentLayersContainer.removeAllViews()
    }

    /**
     * Success and failure both count as completion, so a broken image cannot keep the pending set
     * from ever emptying. Returning false leaves Glide's normal handling of the target in place.
     */
    private fun createImageListener(url: String): RequestListener<Drawable> {
        return object : RequestListener<Drawable> {
            fun handleAssetLoadComplete() {
                removePendingAsset(url)
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                handleAssetLoadComplete()

                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                handleAssetLoadComplete()

                return false
            }
        }
    }

    /**
     * Expected URLs are recorded before any request starts. If a load completed synchronously
     * before its URL was added, that URL would stay pending and AssetsLoaded would never fire.
     */
    private fun setLayers(state: StoriesTheatreCompositionPresenter.State) {
        // adding expected assets to load
        populateExpectedPendingAssets(state)

        // The overall background
        setBackground(state)

        // Interactive layers and act for final placement of the layers associated to the base content
        addInteractiveLayers(state)
    }

    /**
     * Mirrors the URL choices of setBackground and addInteractiveLayers so that each listener's
     * remove finds a matching entry. For example, when flattenedAsset is non-empty, only
     * story.thumbnailUrl is tracked and no interactive layer URLs are. A null base URL adds
     * nothing.
     */
    private fun populateExpectedPendingAssets(state: StoriesTheatreCompositionPresenter.State) {
        val story = state.story ?: return

        val imageAssetForLoadTracking = if (story.flattenedAsset.isEmpty()) {
            story.interactiveLayers.sortedBy { it.placement.zIndex }.forEach {
                when (it) {
                    is CreatorBriefInteractiveItemData.Emote -> addPendingAsset(animatedEmotesUrlUtil.getEmoteUrl(context, it.emoteId, 3.0f))
                    is CreatorBriefInteractiveItemData.Text -> addPendingAsset(it.assetUrl)
                    is CreatorBriefInteractiveItemData.MentionSticker -> addPendingAsset(it.assetUrl)
                }
            }

            when (val baseLayerData = story.baseLayer) {
                is CreatorBriefBaseLayerData.Clip -> baseLayerData.clipAsset.thumbnailUrl
                is CreatorBriefBaseLayerData.Video -> story.thumbnailUrl
                is CreatorBriefBaseLayerData.Reshare -> story.thumbnailUrl
                is CreatorBriefBaseLayerData.Color -> baseLayerData.assetUrl
                is CreatorBriefBaseLayerData.Image -> baseLayerData.assetUrl
                is CreatorBriefBaseLayerData.TwitchImage -> baseLayerData.assetUrl
            }
        } else {
            story.thumbnailUrl
        }

        imageAssetForLoadTracking?.let { addPendingAsset(it) }
    }

    /**
     * Clip, Video and flattened stories load their thumbnail into the blurred background and leave
     * the content image empty. Reshare, Color, Image and TwitchImage load their URL into
     * baseContentImage instead.
     */
    private fun setBackground(state: StoriesTheatreCompositionPresenter.State) {
        val story = state.story ?: return

        val contentImageURL = if (story.flattenedAsset.isEmpty()) {
            when (val baseLayerData = story.baseLayer) {
                is CreatorBriefBaseLayerData.Clip -> { setBlurBackground(baseLayerData.clipAsset.thumbnailUrl); null }
                is CreatorBriefBaseLayerData.Video -> { setBlurBackground(story.thumbnailUrl); null }
                is CreatorBriefBaseLayerData.Reshare -> { story.thumbnailUrl }
                is CreatorBriefBaseLayerData.Color -> { baseLayerData.assetUrl }
                is CreatorBriefBaseLayerData.Image -> { baseLayerData.assetUrl }
                is CreatorBriefBaseLayerData.TwitchImage -> { baseLayerData.assetUrl }
            }
        } else {
            setBlurBackground(story.thumbnailUrl)
            null
        }

        // The blur view is shown only for Clip or flattened stories. For Video the blur request
        // still runs and still clears its pending URL, but the view stays hidden.
        viewBinding.blurBackground.visibilityForBoolean(
            story.baseLayer is CreatorBriefBaseLayerData.Clip || story.flattenedAsset.isNotEmpty()
        )

        contentImageURL?.let {
            viewBinding.baseContentImage.setImageURL(
                url = it,
                cacheRefreshFrequency = NetworkImageWidget.CACHE_REFRESH_FREQUENCY_SHORT,
                listener = createImageListener(it)
            )
        }
    }

    /**
     * The image is darkened by the colour filter and then blurred. A listener is attached only for
     * a non-null URL, which matches populateExpectedPendingAssets tracking only non-null URLs. The
     * returned target is kept so it can be cleared on detach.
     */
    private fun setBlurBackground(overlayUrl: String?) {
        blurImageViewHolder = Glide.with(context)
            .load(overlayUrl)
            .apply(RequestOptions.bitmapTransform(backgroundMultiTransformation))
            .addListener(
                overlayUrl?.let { createImageListener(it) }
            )
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .signature(GlideHelper.createDefaultCacheSignature(NetworkImageWidget.CACHE_REFRESH_FREQUENCY_SHORT))
            .into(viewBinding.blurBackground)
    }

    private fun addInteractiveLayers(state: StoriesTheatreCompositionPresenter.State) {
        val story = state.story ?: return
        if (story.flattenedAsset.isEmpty()) {
            // Layers are added in ascending zIndex, and a FrameLayout draws later children on top,
            // so higher zIndex appears above lower. sortedBy is stable, so equal zIndex values
            // keep their list order.
            story.interactiveLayers.sortedBy { it.placement.zIndex }.forEach {
                when (it) {
                    is CreatorBriefInteractiveItemData.Emote -> addEmoteLayer(it)
                    is CreatorBriefInteractiveItemData.Text -> addTextLayer(it)
                    is CreatorBriefInteractiveItemData.MentionSticker -> addMentionStickerLayer(it)
                }
            }
        }
    }

    private fun addEmoteLayer(emote: CreatorBriefInteractiveItemData.Emote) {
        val imageView = NetworkImageWidget(context)
        // placement.positionX and positionY give the emote's centre as fractions of the container.
        // For example, with a 1000×1600 container, scale 1.5 and position (0.5, 0.25): size = 1000
        // × 0.2 × 1.5 = 300, half = 150, x = 500 − 150 = 350 and y = 400 − 150 = 250.
        val size = (viewBinding.contentLayersContainer.width * LAYER_BASE_SCALE * emote.placement.scale).toInt()
        val halfSize = (size / 2)
        val xPosition = (viewBinding.contentLayersContainer.width * emote.placement.positionX - halfSize).toInt()
        val yPosition = (viewBinding.contentLayersContainer.height * emote.placement.positionY - halfSize).toInt()
        imageView.layoutParams = FrameLayout.LayoutParams(size, size).apply {
            leftMargin = xPosition
            topMargin = yPosition
        }
        // View.rotation is in degrees around the view's centre.
        imageView.rotation = emote.placement.rotation

        val emoteUrl = animatedEmotesUrlUtil.getEmoteUrl(context, emote.emoteId, 3.0f)

        imageView.setImageURL(emoteUrl, createImageListener(emoteUrl), NetworkImageWidget.CACHE_REFRESH_FREQUENCY_SHORT)
        viewBinding.contentLayersContainer.addView(imageView)
    }

    private fun addTextLayer(text: CreatorBriefInteractiveItemData.Text) {
        val imageView = NetworkImageWidget(context)
        // The placement is not read here. The text image fills the whole container.
        imageView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        imageView.setImageURL(text.assetUrl, createImageListener(text.assetUrl), NetworkImageWidget.CACHE_REFRESH_FREQUENCY_SHORT)
        viewBinding.contentLayersContainer.addView(imageView)
    }

    private fun addMentionStickerLayer(mentionSticker: CreatorBriefInteractiveItemData.MentionSticker) {
        val imageView = NetworkImageWidget(context)
        // Like text layers, the sticker image fills the whole container and its placement is not
        // applied.
        imageView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        imageView.setImageURL(mentionSticker.assetUrl, createImageListener(mentionSticker.assetUrl), NetworkImageWidget.CACHE_REFRESH_FREQUENCY_SHORT)
        viewBinding.contentLayersContainer.addView(imageView)
    }

    /**
     * Called from every listener result. Removing a URL that is already gone leaves the set
     * unchanged but still triggers the empty check.
     */
    private fun removePendingAsset(assetUrl: String) {
        pendingAssets.remove(assetUrl)
        checkIfAssetsLoaded()
    }

    private fun addPendingAsset(assetUrl: String) {
        pendingAssets.add(assetUrl)
        // Only the transition from empty to one entry pushes LoadingAssets. Adding a URL that is
        // already present keeps the size unchanged and pushes nothing.
        if (pendingAssets.size == 1) {
            pushEvent(Event.LoadingAssets)
        }
    }

    /**
     * Judges completion by whether each view holds a drawable rather than by pendingAssets. For
     * example, two emote children with one drawable missing give remainingAssets = 1, which pushes
     * AssetsLoadTimeout.
     */
    fun performFinalLoadCheck() {
        // iterate through the children, count out all the views with no assets
        var remainingAssets = 0
        for (index in 0 until viewBinding.contentLayersContainer.childCount) {
            val view = viewBinding.contentLayersContainer.getChildAt(index)
            if (view is NetworkImageWidget) {
                if (view.drawable == null) {
                    remainingAssets++
                }
            }
        }

        // now process the background views if visible and had a url attached to it
        if (viewBinding.blurBackground.isVisible && viewBinding.blurBackground.imageUrl != null) {
            if (viewBinding.blurBackground.drawable == null) {
                remainingAssets++
            }
        }

        if (viewBinding.baseContentImage.imageUrl != null) {
            if (viewBinding.baseContentImage.drawable == null) {
                remainingAssets++
            }
        }

        if (remainingAssets > 0) {
            pushEvent(Event.AssetsLoadTimeout)
        } else {
            pushEvent(Event.AssetsLoaded)
        }
    }

    companion object {
        /**
         * A scale-1 emote is 0.2 of the container width on each side. The blur radius and sampling
         * values are passed to BlurTransformation as its radius and sampling arguments.
         */
        private const val LAYER_BASE_SCALE = 0.2f
        private const val IMAGE_BLUR_RADIUS = 16
        private const val IMAGE_SCALE = 3
    }
}
