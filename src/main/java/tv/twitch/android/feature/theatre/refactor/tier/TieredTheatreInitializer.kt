package tv.twitch.android.feature.theatre.refactor.tier

import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.feature.theatre.refactor.TheatreViewCoordinatorViewDelegate

/**
 * Presenters are grouped into three tiers, each passed as its own list of loaders.
 */
interface TieredTheatreInitializer : LifecycleAware {
    /**
     * Attaches view to necessary presenters, if the presenters exist.
     */
    fun attachView(view: TheatreViewCoordinatorViewDelegate)

    /**
     * Loads the theatre presenters for each of the three tiers.
     */
    fun loadTheatrePresenters(
        tier1Presenters: List<TheatrePresenterLoader<*>>,
        tier2Presenters: List<TheatrePresenterLoader<*>>,
        tier3Presenters: List<TheatrePresenterLoader<*>>,
    )
}
