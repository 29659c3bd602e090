/*
 * Drives clip playback for the story composer background. bindClip turns a composition clip into a
 * State, pushes it for rendering, and restarts the inner clip player only when the clip or its
 * asset changed. When a view attaches, the inner player gets that view's player delegate, an
 * interactive base video item may be built, and player-state streams are subscribed: a Playing
 * event clears the loading flag, and a Finished event replays the clip. The last pushed state is
 * kept so later binds can compare against it. hide clears that state, stops playback and detaches
 * the view.
 */
package tv.twitch.android.shared.stories.composer.background.clip

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestListener
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipQuality
import tv.twitch.android.models.player.VideoAspectRatio
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.stories.composer.background.interactivevideo.StoriesComposerInteractiveBaseVideoItem
import tv.twitch.android.shared.stories.composer.background.interactivevideo.StoriesComposerInteractiveClipPlayerPresenter
import tv.twitch.android.shared.stories.composer.background.interactivevideo.StoriesComposerInteractivePlayerViewDelegate
import tv.twitch.android.shared.stories.interactive.InteractiveBaseLayer
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

/**
 * Handles the business logic for playing a clip inside the story composer.
 */
class StoriesComposerClipPlayerPresenter @Inject constructor(
    private val context: Context,
    private val clipPlayerPresenter: StoriesComposerInteractiveClipPlayerPresenter,
    private val viewFactory: StoriesComposerClipPlayerViewDelegateFactory,
    private val interactiveBaseLayerUpdater: DataUpdater<Optional<InteractiveBaseLayer>>,
    private val storiesExperiment: StoriesExperiment,
) : RxPresenter<StoriesComposerClipPlayerPresenter.State, StoriesComposerClipPlayerViewDelegate>() {
    data class State(
        val clipModel: ClipModel,
        val clipAsset: ClipAsset,
        /** Whether the clip must fill the story as opposed to preserve ratio */
        val fillClip: Boolean,
        val isLoading: Boolean,
        val blurBackgroundRequestListener: RequestListener<Drawable>?,
    ) : PresenterState, ViewDelegateState

    /**
     * Set by every pushState. bindClip compares against it to decide whether to reload. hide
     * resets it to null, so the next bind always reloads.
     */
    private var currentState: State? = null
    /**
     * Non-null only while a view is attached, the experiment flag is on, and the player view is
     * the interactive type. It is cleared on view detach.
     */
    private var interactiveBaseVideoItem: StoriesComposerInteractiveBaseVideoItem? = null

    init {
        registerWithContainer(viewFactory)
        registerSubPresenterForLifecycleEvents(clipPlayerPresenter)
        renderViewOnStateChange()
    }

    private fun observeClipPlayerStateUpdates() {
        observeClipPlaying()
        observeClipReplays()
    }

    private fun observeClipPlaying() {
        clipPlayerPresenter.playerStateObserver()
            .ofType(PlayerPresenterState.Playing::class.java)
            .withLatestFrom(stateObserver()) { _, state -> state }
            .directSubscribe(DisposeOn.VIEW_DETACHED) { state -> pushState(state.copy(isLoading = false)) }
    }

    private fun observeClipReplays() {
        clipPlayerPresenter.playerStateObserver()
            .ofType(PlayerPresenterState.Finished::class.java)
            .directSubscribe(DisposeOn.VIEW_DETACHED) { clipPlayerPresenter.replayClip() }
    }

    fun bindClip(
        clip: CreatorBriefCompositionType.Clip,
        listener: RequestListener<Drawable>?,
    ) {
        // A clip without a model is ignored: no state is pushed and the player is left untouched.
        val clipModel = clip.clipModel ?: return
        val clipAsset = clip.clipAsset ?: clipModel.defaultAsset
        // Rebinding the same slug and asset id with only fillClip or muteClip changed gives false,
        // so only the render and mute update happen. A different slug or asset, or a null
        // currentState after hide, gives true.
        val isLoading = clipModel.clipSlugId != currentState?.clipModel?.clipSlugId ||
            clipAsset.id != currentState?.clipAsset?.id
        val state = State(
            clipModel = clipModel,
            clipAsset = clipAsset,
            fillClip = clip.fillClip,
            isLoading = isLoading,
            blurBackgroundRequestListener = listener,
        )
        pushState(state)
        // Mute is applied on every bind, even when playback is not restarted.
        clipPlayerPresenter.setMuted(clip.muteClip)
        if (state.isLoading) {
            interactiveBaseVideoItem?.let { item ->
                item.setClip(clipAsset)
                // Publishes the updated base video item so listeners of the base layer see the new
                // clip asset.
                interactiveBaseLayerUpdater.pushUpdate(interactiveBaseVideoItem.toOptional())
            }
            clipPlayerPresenter.init(
                clip = clipModel,
                asset = clipAsset,
                playbackQuality = ClipQuality.Quality1080p.toString(),
            )
            // Playback always requests the 1080p quality string, whatever asset was chosen.
            clipPlayerPresenter.start()
        }
    }

    fun hide() {
        currentState = null
        clipPlayerPresenter.stop()
        viewFactory.detach()
    }

    fun observeClipPlayerSizeChanged(): Flowable<VideoAspectRatio> =
        clipPlayerPresenter.sizeChangedEventObserver()

    override fun onActive() {
        super.onActive()
        clipPlayerPresenter.resume()
    }

    override fun onDestroy() {
        // Player resources are released before the base presenter's own teardown runs.
        clipPlayerPresenter.releaseResources()
        super.onDestroy()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        interactiveBaseVideoItem = null
    }

    fun show() {
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: StoriesComposerClipPlayerViewDelegate) {
        super.attach(viewDelegate)
        // The inner presenter must receive the player view before the interactive item wraps it.
        // Subscriptions made below are disposed on view detach, so a later attach subscribes
        // afresh.
        clipPlayerPresenter.attachViewDelegate(viewDelegate.playerViewDelegate)
        // If the flag is on but the player view is not the interactive type, the cast yields null
        // and no item is created.
        interactiveBaseVideoItem = when ((storiesExperiment.storiesClipPMZEnabled())) {
            true -> {
                (viewDelegate.playerViewDelegate as? StoriesComposerInteractivePlayerViewDelegate)
                    ?.let {
                        StoriesComposerInteractiveBaseVideoItem(
                            context = context,
                            playerViewDelegate = it,
                        )
                    }
            }
            false -> null
        }
        observeClipPlayerStateUpdates()
    }

    override fun pushState(state: State) {
        // currentState is updated after the state has been pushed to observers and the view.
        super.pushState(state)
        currentState = state
    }
}
