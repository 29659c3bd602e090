package tv.twitch.android.feature.theatre.refactor.tier

import android.os.Handler
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.feature.theatre.R
import tv.twitch.android.feature.theatre.refactor.TheatreViewCoordinatorViewDelegate
import tv.twitch.android.models.player.hasPlayer
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.TheatreInitializationTierProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreInitializationTier
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.MainThreadHandlerProvider
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.toMaybe

/**
 * Initializes theatre presenters in three tiers. Tier 1 loads once the player has first played (or errored, or timed out),
 * and each following tier loads after the previous one with a short delay.
 */
class PlayerFirstTheatreInitializer @Inject constructor(
    private val playerStateProvider: DataProvider<PlayerPresenterState>,
    private val playerModeProvider: PlayerModeProvider,
    private val theatreInitTierProvider: TheatreInitializationTierProvider,
    private val theatreInitTierUpdater: DataUpdater<TheatreInitializationTier>,
    private val crashReporterUtil: CrashReporterUtil,
    handlerProvider: MainThreadHandlerProvider,
) : RxPresenter<PresenterState, TheatreViewCoordinatorViewDelegate>(), TieredTheatreInitializer {

    companion object {
        // Delay before loading the next tier once the previous tier has loaded.
        private const val LOAD_TIER_DELAY_MS = 300L

        // Time before giving up on waiting for the first play signal from the player.
        private const val FIRST_PLAY_TIMEOUT_S = 7L
    }

    private val handler = handlerProvider.getMainThreadHandler()
    /**
     * A concurrent set because cancellations and the fallback subscriber may touch it from
     * different threads; it also ignores repeat aborts of the same tier.
     */
    private val abortedTiers = CopyOnWriteArraySet<TheatreInitializationTier>()

    private fun viewDelegateObserver() = viewObserver()
        .switchMapMaybe { it.toMaybe() }

    /**
     * Completes once the player reaches first play, playing or an error state, or once the timeout has passed.
     */
    private fun firstPlayOrErrorObserver(): Completable = if (playerModeProvider.activePlayerMode.hasPlayer()) {
        playerStateProvider
            .dataObserver()
            .filter { it is PlayerPresenterState.FirstPlay || it is PlayerPresenterState.Error || it == PlayerPresenterState.Playing }
            // Only take one event
            .take(1)
            .ignoreElements()
            .timeout(FIRST_PLAY_TIMEOUT_S, TimeUnit.SECONDS, AndroidSchedulers.mainThread(), Completable.complete())
    } else {
        // If we don't have a player, we don't need to wait for the player state.
        Completable.complete()
    }

    private fun observeAbortedTiersForFallback(
        tier1: List<TheatrePresenterLoader<*>>,
        tier2: List<TheatrePresenterLoader<*>>,
        tier3: List<TheatrePresenterLoader<*>>,
    ) {
        directSubscribe(
            onActiveObserver()
                // If we are active and have any aborted tiers, let's fallback
                .switchMap { active ->
                    if (active && abortedTiers.isNotEmpty()) {
                        // The pairing snapshots the live set, not a copy; the subscriber clears
                        // that same set after loading, so any tier aborted again later is added
                        // back to an empty set.
                        viewDelegateObserver()
                            // Only take the first view delegate
                            .take(1)
                            .map { abortedTiers to it }
                    } else {
                        // With no aborted tiers at activation nothing is scheduled, even if a tier
                        // aborts later while still active; it is picked up on the next activation.
                        Flowable.never()
                    }
                }
                .mainThread()
        ) { (tiers, delegate) ->
            // Load any aborted tiers
            tiers.sorted().forEach {
                registerAndAttach(
                    presenters = when (it) {
                        TheatreInitializationTier.TIER_1 -> tier1
                        TheatreInitializationTier.TIER_2 -> tier2
                        TheatreInitializationTier.TIER_3 -> tier3
                    },
                    delegate = delegate,
                )

                theatreInitTierUpdater.pushUpdate(it)
            }

            // Lastly, we clear out the set since the aborted tiers have been loaded
            tiers.clear()
        }
    }

    /*
     * Waits for the player's first play (or error) and then registers the tier 1 presenters internally
     * and attaches them to the view delegate.
     */
    private fun observeForTier1(tier1Presenters: List<TheatrePresenterLoader<*>>) {
        directSubscribe(
            firstPlayOrErrorObserver()
                // Once we have the first play (or error), wait for the view delegate
                .andThen(viewDelegateObserver().take(1))
                .doOnCancel {
                    // If we cancel, mark the tier as aborted and log a non-fatal exception.
                    abortedTiers += TheatreInitializationTier.TIER_1
                    crashReporterUtil.logNonFatalException(InterruptedException(), R.string.theatre_tier_load_interrupted, LogArg.Safe("1"))
                }
                .mainThread(),
            DisposeOn.INACTIVE,
        ) { delegate ->
            registerAndAttach(
                presenters = tier1Presenters,
                delegate = delegate,
            )

            theatreInitTierUpdater.pushUpdate(TheatreInitializationTier.TIER_1)
        }
    }

    /**
     * Observer for tier 2 modules. These load a short delay after tier 1 has loaded.
     */
    private fun observeForTier2(tier2Presenters: List<TheatrePresenterLoader<*>>) {
        directSubscribe(
            theatreInitTierProvider
                .observerForTier(TheatreInitializationTier.TIER_1)
                .delay(LOAD_TIER_DELAY_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .flatMapPublisher { viewDelegateObserver().take(1) }
                .doOnCancel {
                    // If we cancel, mark the tier as aborted and log a non-fatal exception.
                    abortedTiers += TheatreInitializationTier.TIER_2
                    crashReporterUtil.logNonFatalException(InterruptedException(), R.string.theatre_tier_load_interrupted, LogArg.Safe("2"))
                }
                .mainThread(),
            DisposeOn.INACTIVE,
        ) { delegate ->
            registerAndAttach(
                presenters = tier2Presenters,
                delegate = delegate,
            )

            theatreInitTierUpdater.pushUpdate(TheatreInitializationTier.TIER_2)
        }
    }

    // Same as observeForTier2, but for tier 3 modules.
    private fun observeForTier3(tier3Presenters: List<TheatrePresenterLoader<*>>) {
        directSubscribe(
            theatreInitTierProvider
                .observerForTier(TheatreInitializationTier.TIER_2)
                .delay(LOAD_TIER_DELAY_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .flatMapPublisher { viewDelegateObserver().take(1) }
                .doOnCancel {
                    // If we cancel, mark the tier as aborted and log a non-fatal exception.
                    abortedTiers += TheatreInitializationTier.TIER_3
                    crashReporterUtil.logNonFatalException(InterruptedException(), R.string.theatre_tier_load_interrupted, LogArg.Safe("3"))
                }
                .mainThread(),
            DisposeOn.INACTIVE,
        ) { delegate ->
            registerAndAttach(
                presenters = tier3Presenters,
                delegate = delegate,
            )

            theatreInitTierUpdater.pushUpdate(TheatreInitializationTier.TIER_3)
        }
    }

    override fun loadTheatrePresenters(
        tier1Presenters: List<TheatrePresenterLoader<*>>,
        tier2Presenters: List<TheatrePresenterLoader<*>>,
        tier3Presenters: List<TheatrePresenterLoader<*>>,
    ) {
        // Load each tier in order
        observeForTier1(tier1Presenters)
        // Tiers 2 and 3 subscribe right away but wait on the previous tier's update, so calling
        // all three together keeps them in sequence.
        observeForTier2(tier2Presenters)
        observeForTier3(tier3Presenters)

        // Observe for any aborted tiers that need to be rescheduled
        observeAbortedTiersForFallback(
            tier1 = tier1Presenters,
            tier2 = tier2Presenters,
            tier3 = tier3Presenters,
        )
    }

    override fun attachView(view: TheatreViewCoordinatorViewDelegate) { attach(view) }

    /**
     * Callers push the tier update right after this returns, before the posted attachView calls
     * run.
     */
    private fun registerAndAttach(presenters: List<TheatrePresenterLoader<*>>, delegate: TheatreViewCoordinatorViewDelegate) {
        // Attach modules
        presenters.forEach {
            // Loaders whose lazy presenter yields null are skipped entirely, so they are neither
            // registered for lifecycle events nor attached.
            it.lazyPresenter.presenter?.let { presenter ->
                registerInternalObjectForLifecycleEvents(presenter)
                // Attach the view later on the main thread
                handler.post {
                    it.attachView(delegate)
                }
            }
        }
    }
}
