/*
 * Decides whether the DJ callout is shown above a category and reacts to its buttons.
 * toggleVisibilityForCategory checks the experiment, the stored dismissal and the category id. It
 * then either shows the callout at once or waits on the eligibility API, depending on the
 * experiment's check flag. Each decision is pushed as a State, which the init subscription renders
 * on the attached view. View events persist the dismissal, record analytics and open browser
 * pages.
 */
package tv.twitch.android.shared.dj.viewer

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.GameModel
import tv.twitch.android.provider.experiments.helpers.DJDiscoveryExperiment
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.shared.dj.network.DjCalloutEligibilityApi

class DjCategoryCalloutPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val browserRouter: BrowserRouter,
    private val experiment: DJDiscoveryExperiment,
    private val preferences: DjCategoryCalloutPreferences,
    private val tracker: DjCategoryCalloutTracker,
    private val djCalloutEligibilityApi: DjCalloutEligibilityApi,
) : RxPresenter<DjCategoryCalloutPresenter.State, DjCategoryCalloutViewDelegate>() {
    companion object {
        private const val JOIN_PROGRAM_URL = "https://www.twitch.tv/dj-signup"
        private const val LEARN_MORE_URL = "https://www.twitch.tv/dj-program"
        private const val DJ_CATEGORY_ID = 1669431183L
    }

    sealed class State : PresenterState, ViewDelegateState {
        object Hidden : State()
        object Shown : State()
    }

    private val trackingLocation = DjCategoryCalloutTracker.Location.Directory

    /**
     * Generation counter raised by each toggle call and by each dismissal; an eligibility result
     * is applied only if the id it captured still matches. Example: a toggle sets it to 1 and
     * starts a request, then a second toggle for another category sets it to 2 and hides the
     * callout; the late result for 1 is dropped instead of showing it.
     */
    private var eligibilityRequestId = 0

    init {
        directSubscribe(
            viewAndStateObserver(),
            onNext = { (view, state) -> view.render(state) },
        )
    }

    /**
     * All three conditions must hold, and a dismissal keeps the callout hidden across sessions
     * because it is stored in preferences.
     */
    private fun shouldDisplayForCategory(model: GameModel): Boolean {
        return experiment.isEnabled() && !preferences.dismissed && model.id == DJ_CATEGORY_ID
    }

    fun toggleVisibilityForCategory(category: GameModel) {
        // The counter is raised before the early return too, so a hidden decision also cancels any
        // pending result.
        val requestId = ++eligibilityRequestId
        if (!shouldDisplayForCategory(category)) {
            pushState(State.Hidden)
            return
        }

        if (experiment.isEligibilityCheckEnabled()) {
            // The request is disposed when the view detaches.
            asyncSubscribe(
                single = djCalloutEligibilityApi.getIsEligibleForDjCallout(),
                disposeOn = DisposeOn.VIEW_DETACHED,
            ) { isEligible ->
                if (requestId != eligibilityRequestId) return@asyncSubscribe
                if (isEligible) {
                    // Impressions are tracked only when Shown is actually pushed.
                    tracker.trackImpression(trackingLocation)
                    pushState(State.Shown)
                } else {
                    pushState(State.Hidden)
                }
            }
        } else {
            tracker.trackImpression(trackingLocation)
            pushState(State.Shown)
        }
    }

    override fun attach(viewDelegate: DjCategoryCalloutViewDelegate) {
        super.attach(viewDelegate)

        directSubscribe(
            viewDelegate.eventObserver(),
            DisposeOn.VIEW_DETACHED,
            onNext = { viewEvent ->
                when (viewEvent) {
                    is DjCategoryCalloutViewDelegate.Event.Dismissed -> {
                        preferences.dismissed = true
                        // Invalidates an in-flight eligibility check so it cannot show the callout
                        // again after dismissal.
                        eligibilityRequestId++
                        tracker.trackInteraction(trackingLocation, action = DjCategoryCalloutTracker.Action.Dismiss)
                        pushState(State.Hidden)
                    }
                    is DjCategoryCalloutViewDelegate.Event.LearnMoreTapped -> {
                        tracker.trackInteraction(trackingLocation, action = DjCategoryCalloutTracker.Action.LearnMore)
                        browserRouter.launchBrowserWithUrl(activity, LEARN_MORE_URL)
                    }
                    is DjCategoryCalloutViewDelegate.Event.JoinProgramTapped -> {
                        tracker.trackInteraction(trackingLocation, action = DjCategoryCalloutTracker.Action.JoinProgram)
                        browserRouter.launchBrowserWithUrl(activity, JOIN_PROGRAM_URL)
                    }
                }
            },
        )
    }
}
