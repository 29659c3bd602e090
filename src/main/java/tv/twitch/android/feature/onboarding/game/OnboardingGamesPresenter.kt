/*
 * Runs the games step of onboarding. It loads a pageable grid of games from either the default
 * feed or a category search. The user toggles games into a selection, and on navigation the
 * presenter follows them and opens a preview theatre or Discover. Results from both fetchers go
 * through asyncSubscribe into onGamesListLoaded, which binds them to gamesAdapterBinder. Clicks
 * update the shared selectedGames map and the selected-games strip. attachViewDelegates should
 * come before onActive, because every view update goes through the nullable delegate, and each
 * onActive reloads the first page.
 */
package tv.twitch.android.feature.onboarding.game

import android.content.pm.ActivityInfo
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity

import io.reactivex.Maybe

import javax.inject.Inject

import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.feature.onboarding.skippable.SkippableOnboardingOfflineViewDelegate
import tv.twitch.android.feature.onboarding.skippable.SkippableOnboardingPresenter
import tv.twitch.android.models.onboarding.OnboardingGameWrapper
import tv.twitch.android.routing.routers.DiscoveryRouter
import tv.twitch.android.routing.routers.OnboardingRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.onboarding.OnboardingManager
import tv.twitch.android.shared.onboarding.OnboardingTracker
import tv.twitch.android.shared.search.fetchers.CategorySearchFetcher
import tv.twitch.android.shared.search.pub.model.CategoriesSectionSearchPayload

class OnboardingGamesPresenter @Inject constructor(
    private val activity: FragmentActivity,
    internal val gamesAdapterBinder: OnboardingGamesAdapterBinder,
    private val selectedGamesAdapterBinder: OnboardingSelectedGamesAdapterBinder,
    private val gamesFetcher: OnboardingGamesProvider,
    private val categorySearchFetcher: CategorySearchFetcher,
    private val onboardingTracker: OnboardingTracker,
    private val onboardingManager: OnboardingManager,
    private val experienceHelper: Experience.Helper,
    private val skippableOnboardingPresenter: SkippableOnboardingPresenter,
    private val followsManager: FollowsManager,
    private val discoveryRouter: DiscoveryRouter,
    private val onboardingRouter: OnboardingRouter,
    private val theatreRouter: TheatreRouter,
    private val backPressManager: BackPressManager
) : BasePresenter() {

    /**
     * The position is only passed on to onboardingTracker.gameSelect along with the clicked game.
     */
    interface OnboardingGameClickListener {
        fun onGameClick(gameModel: OnboardingGameWrapper, position: Int)
    }

    /**
     * Null until attachViewDelegates runs, so loads that finish earlier still fill the adapters
     * but skip every view update.
     */
    private var onboardingGamesViewDelegate: OnboardingGamesViewDelegate? = null
    /**
     * Keeps startOnboarding to one call per presenter, even though onActive can run many times.
     */
    private var onboardingStarted = false
    /**
     * Each query change increments this, and fetchFromSearch drops any payload whose captured
     * value is older. For example, typing "a" then "ab" gives generations 1 and 2, so a late reply
     * for "a" is ignored. Results that come through execute are not checked against it.
     */
    private var searchGeneration = 0
    /**
     * Keyed by game id so a click toggles membership. mutableMapOf keeps insertion order, so the
     * selected strip and the theatre ids follow the order of selection.
     */
    private val selectedGames: MutableMap<Long, OnboardingGameWrapper> = mutableMapOf()

    private val mOnboardingGameClickListener = object : OnboardingGameClickListener {
        override fun onGameClick(gameModel: OnboardingGameWrapper, position: Int) {
            if (selectedGames.containsKey(gameModel.id)) {
                selectedGames.remove(gameModel.id)
                selectedGamesAdapterBinder.bindGames(selectedGames.values)
                // Only the removal of the last selected game turns the selected state off.
                if (selectedGames.isEmpty()) {
                    onboardingGamesViewDelegate?.setAreGamesSelected(false)
                }
            } else {
                selectedGames[gameModel.id] = gameModel
                selectedGamesAdapterBinder.bindGames(selectedGames.values)
                onboardingGamesViewDelegate?.setAreGamesSelected(true)
            }
            // The count and the tracking run for both selection and deselection.
            onboardingGamesViewDelegate?.setFollowCount(selectedGames.size)
            onboardingTracker.gameSelect(gameModel, position)
        }
    }

    private val mQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            search(newText)
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            onboardingGamesViewDelegate?.hideSearchKeyboard()
            search(query)
            return true
        }

        private fun search(text: String) {
            // Incremented before any fetch starts, so every search still in flight becomes stale.
            searchGeneration++
            if (text.isBlank()) {
                gamesAdapterBinder.clear()
                execute(gamesFetcher.fetchInitial())
            } else {
                // Passing true clears the old results only when the new payload arrives, so the
                // grid keeps its content until then.
                fetchFromSearch(categorySearchFetcher.fetch(text, false), true)
            }
        }
    }

    init {
        // Lets the skippable-onboarding presenter receive this presenter's lifecycle events.
        registerSubPresenterForLifecycleEvents(skippableOnboardingPresenter)
    }

    /**
     * Used for default-feed pages. allowNoResults is false here, so an empty list leaves the grid
     * visible.
     */
    private fun execute(maybe: Maybe<List<OnboardingGameWrapper>>) {
        asyncSubscribe(
            maybe,
            { list ->
                onGamesListLoaded(list, false)
            },
            {
                onGamesListLoadFailed()
            })
    }

    private fun fetchFromSearch(maybe: Maybe<CategoriesSectionSearchPayload>, clearAdapterBinder: Boolean) {
        val generation = searchGeneration
        asyncSubscribe(
            maybe,
            { payload ->
                if (generation != searchGeneration) return@asyncSubscribe
                // The first page of a search replaces the grid, while scroll-triggered pages from
                // fetchMore are appended.
                if (clearAdapterBinder) {
                    gamesAdapterBinder.clear()
                }
                val list =
                    payload.categories.map { category -> OnboardingGameWrapper(category.gameModel) }
                // The no-results view shows only for an empty page with no next page. An empty
                // page that still has more pages keeps the grid visible.
                onGamesListLoaded(list, !payload.hasNextPage)
            },
            {
                onGamesListLoadFailed()
            })
    }

    private fun onGamesListLoadFailed() {
        onboardingGamesViewDelegate?.gamesViewDelegate?.hideProgress()
        // If games are already loaded, a failed page only stops the spinner. Otherwise the user
        // leaves onboarding for Discover.
        if (gamesFetcher.hasContent()) {
            return
        }
        onboardingRouter.popOnboarding(activity)
        // end things timers
        onboardingTracker.cancelOnboardingGamesLoadedLatencyTimer()
        onboardingTracker.cancelPageLoadLatency()
        discoveryRouter.showDiscover(activity)
    }

    internal fun onGamesListLoaded(list: List<OnboardingGameWrapper>, allowNoResults: Boolean) {
        onboardingGamesViewDelegate?.gamesViewDelegate?.hideProgress()
        // Marks loaded items whose id is already selected, so selections stay highlighted across
        // reloads and searches.
        list.forEach { model ->
            model.isSelected = selectedGames.containsKey(model.id)
        }
        val showNoResults = list.isEmpty() && allowNoResults
        onboardingGamesViewDelegate?.gamesViewDelegate?.setNoResultsVisible(showNoResults)
        onboardingGamesViewDelegate?.gamesViewDelegate?.gridView?.visibilityForBoolean(!showNoResults)
        gamesAdapterBinder.bindGames(list, mOnboardingGameClickListener)

        // end things timers
        onboardingTracker.endOnboardingGamesLoadedLatencyTimer()
        onboardingTracker.endPageLoadLatency()
    }

    fun attachViewDelegates(viewDelegate: OnboardingGamesViewDelegate, offlineViewDelegate: SkippableOnboardingOfflineViewDelegate) {
        onboardingGamesViewDelegate = viewDelegate
        // Back presses go to onBackPressed until onViewDetached disables this.
        backPressManager.enableBackPressFor(this) { onBackPressed() }
        skippableOnboardingPresenter.attachViewDelegate(offlineViewDelegate)
        viewDelegate.gamesViewDelegate.setAdapter(gamesAdapterBinder.adapter)
        viewDelegate.selectedGamesViewDelegate.setAdapter(selectedGamesAdapterBinder.adapter)

        viewDelegate.setNavigationClickListener(View.OnClickListener {
            // Onboarding is marked as no longer required as soon as the user moves on, whatever
            // they selected.
            onboardingManager.setRequiresOnboarding(false)

            // follow all the games you liked
            for (game in selectedGames.values) {
                followsManager.followGame(game.name, game.id, null, false)
            }

            // With no selection the flow ends and Discover opens. Otherwise the selected ids, as
            // strings, go to the preview theatre.
            if (selectedGames.isEmpty()) {
                onboardingTracker.finishOnboarding()
                onboardingRouter.popOnboarding(activity)
                discoveryRouter.showDiscover(activity)
            } else {
                theatreRouter.showPreviewTheatre(
                    activity,
                    selectedGames.values.map { game -> game.id.toString() }.toTypedArray()
                )
            }
        })

        viewDelegate.setSearchViewListener(mQueryTextListener)
        // Reaching the end of the grid loads the next page from the search fetcher while search is
        // active, and from the default feed otherwise.
        viewDelegate.gamesViewDelegate.setOnScrollListener {
            if (onboardingGamesViewDelegate?.isSearchActive() == true) {
                fetchFromSearch(categorySearchFetcher.fetchMore(false), false)
            } else {
                execute(gamesFetcher.fetchMore())
            }
        }
        // Locks portrait for this step. onDestroy restores the orientation.
        experienceHelper.setActivityRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    public override fun onActive() {
        super.onActive()
        if (!onboardingStarted) {
            onboardingTracker.startOnboarding()
            onboardingStarted = true
        }

        onboardingTracker.pageview("onboarding_flow_games_activities")
        onboardingGamesViewDelegate?.let {
            // Shows the spinner and restores the count and selected state for selections kept from
            // an earlier activation.
            it.gamesViewDelegate.showProgress()
            it.setFollowCount(selectedGames.size)
            it.setAreGamesSelected(selectedGames.isNotEmpty())
        }
        // start things timers
        onboardingTracker.startOnboardingGamesLoadedLatencyTimer()
        // Every activation clears the grid and starts again from the first page of the default
        // feed.
        gamesAdapterBinder.clear()
        execute(gamesFetcher.fetchInitial())
    }

    fun onBackPressed(): Boolean {
        // Both branches consume the press. If onboarding is no longer required, it is finished and
        // popped. Otherwise the whole activity is closed.
        if (!onboardingManager.requiresOnboarding) {
            onboardingTracker.finishOnboarding()
            onboardingRouter.popOnboarding(activity)
            return true
        } else {
            activity.finish()
            return true
        }
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        onboardingGamesViewDelegate?.onConfigurationChanged()
    }

    public override fun onDestroy() {
        super.onDestroy()
        experienceHelper.resetOrientation()
    }

    public override fun onInactive() {
        super.onInactive()
        // Reports how many games were selected each time the step becomes inactive.
        onboardingTracker.advanceStep("onboarding_flow_games_activities", selectedGames.size)
        onboardingGamesViewDelegate?.hideSearchKeyboard()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Pairs with enableBackPressFor in attachViewDelegates.
        backPressManager.disableBackPressFor(this)
    }
}
