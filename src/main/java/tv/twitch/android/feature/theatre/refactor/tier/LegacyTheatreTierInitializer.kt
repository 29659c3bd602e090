/*
 * Staggers theatre setup into three tiers: TIER_1 is pushed at construction, and once the first
 * stream model or fallback model arrives, TIER_2 and TIER_3 follow 300 ms apart.
 * loadTheatrePresenters registers the tiers' presenters for lifecycle events, then subscribes each
 * tier's loaders to attach to the view delegate. Tier 1 attaches right away, while tiers 2 and 3
 * wait until the tier provider signals their tier. An experiment, read once, decides whether
 * attaches are posted to the main thread handler or run inline.
 */
package tv.twitch.android.feature.theatre.refactor.tier

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.feature.theatre.refactor.TheatreViewCoordinatorViewDelegate
import tv.twitch.android.models.ChannelNameOnlyFallbackStreamModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.theatre.data.pub.TheatreInitializationTierProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreInitializationTier
import tv.twitch.android.shared.theatre.data.pub.model.TheatreInitializationTier.TIER_1
import tv.twitch.android.shared.theatre.data.pub.model.TheatreInitializationTier.TIER_2
import tv.twitch.android.shared.theatre.data.pub.model.TheatreInitializationTier.TIER_3
import tv.twitch.android.util.MainThreadHandlerProvider
import tv.twitch.android.util.toMaybe

class LegacyTheatreTierInitializer @Inject constructor(
    private val streamModelProvider: DataProvider<StreamModel?>,
    private val fallbackStreamModelProvider: DataProvider<ChannelNameOnlyFallbackStreamModel?>,
    private val theatreInitTierProvider: TheatreInitializationTierProvider,
    private val theatreInitTierUpdater: DataUpdater<TheatreInitializationTier>,
    experimentHelper: ExperimentHelper,
    mainThreadHandlerProvider: MainThreadHandlerProvider
) : RxPresenter<PresenterState, TheatreViewCoordinatorViewDelegate>(), TieredTheatreInitializer {

    /**
     * Read once at construction, so a later change to the experiment does not switch the attach
     * mode for this instance.
     */
    private val shouldEnqueueAttachCalls: Boolean = experimentHelper
        .isInOnGroupForBinaryExperiment(Experiment.ATTACH_QUEUE)

    /**
     * Lazy, so the handler is fetched only when an attach is actually posted.
     */
    private val mainThreadHandler by lazy {
        mainThreadHandlerProvider.getMainThreadHandler()
    }

    /**
     * Runs at construction, so tier updates start before loadTheatrePresenters is called.
     */
    init {
        startTierDispatching()
    }

    private fun attachPresenterViews(
        tier1Presenters: List<TheatrePresenterLoader<*>>,
        tier2Presenters: List<TheatrePresenterLoader<*>>,
        tier3Presenters: List<TheatrePresenterLoader<*>>
    ) {
        // Tier 1 needs no tier signal; it attaches to every non-empty view delegate that is
        // emitted.
        directSubscribe(viewDelegateObserver()) { attachViews(tier1Presenters, it) }
        // flatMapPublisher waits for the TIER_2 signal, then follows view delegates the same way
        // tier 1 does.
        directSubscribe(
            theatreInitTierProvider.observerForTier(TIER_2)
                .flatMapPublisher { viewDelegateObserver() }
        ) {
            attachViews(tier2Presenters, it)
        }
        directSubscribe(
            theatreInitTierProvider.observerForTier(TIER_3)
                .flatMapPublisher { viewDelegateObserver() }
        ) {
            attachViews(tier3Presenters, it)
        }
    }

    private fun attachViews(
        tierPresenters: List<TheatrePresenterLoader<*>>,
        viewDelegate: TheatreViewCoordinatorViewDelegate
    ) {
        tierPresenters.forEach { presenter ->
            if (shouldEnqueueAttachCalls) {
                mainThreadHandler.post {
                    presenter.attachView(viewDelegate)
                }
            } else {
                presenter.attachView(viewDelegate)
            }
        }
    }

    private fun startTierDispatching() {
        theatreInitTierUpdater.pushUpdate(TIER_1)
        // Because of take(1), only the first value from either provider starts dispatch; later
        // stream updates do not repeat it.
        directSubscribe(
            Flowable.merge(
                streamModelProvider.dataObserver(),
                fallbackStreamModelProvider.dataObserver()
            ).take(1).flatMap {
                // zip pairs each tier with an interval tick and ends after two pairs: TIER_2
                // arrives at 300 ms and TIER_3 at 600 ms after the first stream value.
                Flowable.zip(
                    // Each full signal represents a full tier
                    Flowable.just(
                        TIER_2,
                        TIER_3
                    ),
                    // Add a delay between each full tier dispatch
                    Flowable.interval(
                        TIER_DISPATCH_INTERVAL_IN_MS,
                        TIER_DISPATCH_INTERVAL_IN_MS,
                        TimeUnit.MILLISECONDS,
                        AndroidSchedulers.mainThread()
                    ),
                    { theatreInitTier: TheatreInitializationTier, _ ->
                        theatreInitTier
                    }
                )
            }
        ) {
            theatreInitTierUpdater.pushUpdate(it)
        }
    }

    /**
     * Follows only the latest view; an emission that toMaybe turns into an empty Maybe produces
     * nothing.
     */
    private fun viewDelegateObserver() = viewObserver().switchMapMaybe { it.toMaybe() }

    override fun attachView(view: TheatreViewCoordinatorViewDelegate) {
        super.attach(view)
    }

    /**
     * Only presenters reachable as non-null are registered; views are wired afterwards, so
     * registration comes before any attach.
     */
    override fun loadTheatrePresenters(
        tier1Presenters: List<TheatrePresenterLoader<*>>,
        tier2Presenters: List<TheatrePresenterLoader<*>>,
        tier3Presenters: List<TheatrePresenterLoader<*>>
    ) {
        (tier1Presenters + tier2Presenters + tier3Presenters).mapNotNull { presenterHolder ->
            presenterHolder.lazyPresenter.presenter
        }.forEach { presenter ->
            registerInternalObjectForLifecycleEvents(presenter)
        }
        attachPresenterViews(
            tier1Presenters, tier2Presenters, tier3Presenters
        )
    }

    companion object {
        private const val TIER_DISPATCH_INTERVAL_IN_MS = 300L
    }
}
