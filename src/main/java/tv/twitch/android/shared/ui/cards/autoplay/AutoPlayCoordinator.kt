/*
 * Moves one shared player between the items of a scrolling list as they become active.
 * attachActivatableObjectFlowable chains three gates through switchMap: whether the presenter is
 * active, whether autoplay is enabled, and the debounced activated item. When either gate turns
 * false, the running player subscription is stopped and nothing more is emitted. For each
 * surviving view holder, the player view is moved into its video container, the subclass
 * configures the player, and player states are relayed to that holder. The player presenter is
 * built lazily on first access, so setupPlayer runs once per coordinator.
 */
package tv.twitch.android.shared.ui.cards.autoplay

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.presenters.PlayerPresenter
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

abstract class AutoPlayCoordinator<P: PlayerPresenter, VH : AutoPlayViewHolder<*>> internal constructor(
    viewFactory: AutoPlayViewDelegateFactory,
    private val playerPresenterProvider: Provider<P>,
    internal val autoPlayConfiguration: AutoPlayConfiguration
) : BasePresenter() {
    abstract fun setupPlayer(playerPresenter: P)
    abstract fun configurePlayerForActiveView(playerPresenter: P, activeObject: VH)

    internal val playerViewDelegate: DefaultPlayerViewDelegate by lazy {
        viewFactory.createAutoPlayViewDelegate()
    }

    /**
     * Before any caller gets the presenter, it is registered for this coordinator's lifecycle
     * events, attached to the shared view delegate and set up by the subclass.
     */
    private val playerPresenterLazyDelegate = lazy {
        playerPresenterProvider.get().apply {
            this@AutoPlayCoordinator.registerInternalObjectForLifecycleEvents(this)
            attachViewDelegate(playerViewDelegate)
            setupPlayer(this)
        }
    }

    private var mainAutoPlayDisposable by AutoDisposeProperty(DisposeOn.VIEW_DETACHED)
    private var playerDisposable by AutoDisposeProperty(DisposeOn.INACTIVE)

    internal fun maybeReattachPlayerViewDelegate() {
        // The presenter is attached again only when the delegate has no playback view, so a
        // delegate that already has one is left as it is.
        if (playerViewDelegate.playbackView == null) {
            playerPresenter.attachViewDelegate(playerViewDelegate)
        }
    }

    /**
     * Each distinct activation first stops the current player, then yields the item only if it
     * allows autoplay and is a VH, or an empty Optional otherwise. The debounce on the main thread
     * passes only the last value after 300 ms without changes, so fast scrolling starts no players
     * for the items passed over.
     */
    internal fun observeActivatedScrollItem(
        activatedViewHolderObservable: Flowable<Optional<ActivatableObject>>
    ) = activatedViewHolderObservable
        .distinctUntilChanged()
        .map { activeViewOptional ->
            stopActivePlayer()
            val currentScrollItem = activeViewOptional.get()

            currentScrollItem
                ?.takeIf { it.isAutoPlayEnabled }
                .let { it as? VH }
                .toOptional()
        }
        .debounce(SCROLL_DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

    private fun stopActivePlayer() {
        // Disposing runs the doFinally in updateViewHolderOnPlayerStateChange, which pauses the
        // player and resets the old holder to IDLE.
        if (playerDisposable?.isDisposed == false) {
            playerDisposable?.dispose()
        }
    }

    internal fun updateViewHolderOnPlayerStateChange(viewHolder: AutoPlayViewHolder<*>) {
        // Many presenter states collapse to three, and distinctUntilChanged drops repeats, so
        // FirstPlay followed by Playing gives a single PLAYING update.
        playerDisposable = playerPresenter.playerStateObserver()
            .map { state ->
                when (state) {
                    PlayerPresenterState.Loading -> AutoPlayState.LOADING
                    PlayerPresenterState.FirstPlay,
                    PlayerPresenterState.Playing -> AutoPlayState.PLAYING
                    PlayerPresenterState.Paused,
                    PlayerPresenterState.Stopped,
                    PlayerPresenterState.Unloaded,
                    is PlayerPresenterState.Error,
                    is PlayerPresenterState.Finished, -> AutoPlayState.IDLE
                }
            }
            .distinctUntilChanged()
            .doFinally {
                playerPresenter.pause()
                viewHolder.updateAutoPlayState(AutoPlayState.IDLE)
            }
            .subscribe { viewHolder.updateAutoPlayState(it) }
    }

    /** Return [source] if [condition] is true, or stop the player and return empty. */
    private fun <T : Any> ifOrStopPlayer(condition: Boolean, source: () -> Flowable<T>): Flowable<T> {
        return if (condition) source() else {
            stopActivePlayer()
            Flowable.empty()
        }
    }

    fun attachActivatableObjectFlowable(activeObjectFlowable: Flowable<Optional<ActivatableObject>>) {
        // switchMap cancels the inner stream whenever its upstream emits again, so going inactive
        // or disabling autoplay also tears down the scroll stage below it.
        mainAutoPlayDisposable = onActiveObserver()
            .switchMap {
                ifOrStopPlayer(it) {
                    autoPlayConfiguration.isAutoPlayEnabledObserver()
                }
            }
            .switchMap {
                ifOrStopPlayer(it){ observeActivatedScrollItem(activeObjectFlowable) }
            }
            .subscribe { viewHolderOpt ->
                viewHolderOpt.ifPresent { viewHolder ->
                    maybeReattachPlayerViewDelegate()
                    // The same view is reused for every item, so it has to leave its previous
                    // container before joining the new one.
                    playerViewDelegate.removeFromParentAndAddTo(viewHolder.getVideoContainer())
                    configurePlayerForActiveView(playerPresenter, viewHolder)
                    updateViewHolderOnPlayerStateChange(viewHolder)
                }
            }
    }

    protected val playerPresenter by playerPresenterLazyDelegate

    companion object {
        private const val SCROLL_DEBOUNCE_MILLIS = 300L
    }
}
