/*
 * Runs the feedback flow for one recommended item and reports what happens as events.
 * showBottomSheet opens an options sheet. Choosing not interested either asks the user to log in
 * or opens a reasons screen, and that screen's removal callback pushes ImplementRemoveItemEvent.
 * After a removal, showUndoSnackBarAndHidePersistentBanner hides banners while its snackbar is
 * visible. It pushes UndoRecommendationEvent from the undo action and RemoveItemFromCache on most
 * dismissals. Every event goes through one dispatcher, read through recommendationFeedbackSubject.
 */
package tv.twitch.android.shared.recommendations

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.setupUndoToast
import tv.twitch.android.core.adapters.ItemRemoved
import tv.twitch.android.core.fetchers.RequestIdHolder
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.discovery.RemoveItemListener
import tv.twitch.android.models.login.LoginSource
import tv.twitch.android.models.recommendationfeedback.ItemRemovedTrackingInfo
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityBannerProvider
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.routing.routers.RecommendationsRouter

class RecommendationFeedbackPresenter @Inject constructor(
    private val tracker: DiscoveryContentTracker,
    private val recommendationsRouter: RecommendationsRouter,
    private val activity: FragmentActivity,
    private val requestIdHolder: RequestIdHolder,
    private val twitchAccountManager: TwitchAccountManager,
    private val loginRouter: LoginRouter,
    private val primaryFragmentActivityBannerProvider: PrimaryFragmentActivityBannerProvider,
    private val fragmentRouter: IFragmentRouter
) : BasePresenter() {
    /**
     * One channel carries all three event kinds; subscribers see them only through
     * recommendationFeedbackSubject.
     */
    private val eventDispatcher = EventDispatcher<RecommendationFeedbackEvents>()

    init {
        // The banner provider is tied to this presenter's lifecycle at construction, before any
        // snackbar callback can hide or update its banners.
        registerInternalObjectForLifecycleEvents(primaryFragmentActivityBannerProvider)
    }

    private fun getRequestId(): String {
        return requestIdHolder.requestId
    }

    private fun launchNotInterestedReasonsFragment(recommendationInfo: RecommendationInfo) {
        // The reasons screen gets the request id read at the moment of launch, so it reflects
        // whatever requestIdHolder holds when the user picks not interested.
        recommendationsRouter.showRecommendationReasons(activity, recommendationInfo, getRequestId(),
            object : RemoveItemListener {
                override fun onItemRequestedForRemoval(info: ItemRemovedTrackingInfo) {
                    // Pairs the tracking info from the reasons screen with the recommendation
                    // captured here, so subscribers get both in one event.
                    eventDispatcher.pushEvent(RecommendationFeedbackEvents.ImplementRemoveItemEvent(info, recommendationInfo))
                }
            })
    }

    val recommendationFeedbackSubject: Flowable<RecommendationFeedbackEvents>
        get() = eventDispatcher.eventObserver()

    fun showBottomSheet(recommendationInfo: RecommendationInfo) {
        // The ellipsis click is tracked on every call, before any login check.
        tracker.recFeedbackClick(DiscoveryContentTracker.ClickStep.ELLIPSIS, recommendationInfo)

        val notInterestedListener = {
            if (!twitchAccountManager.isLoggedIn) {
                loginRouter.showLoginPromptDialog(activity, LoginSource.RecommendationFeedback)
            } else {
                tracker.recFeedbackClick(DiscoveryContentTracker.ClickStep.NOT_INTERESTED, recommendationInfo)
                launchNotInterestedReasonsFragment(recommendationInfo)
            }
        }

        val recommendationFeedbackBottomSheetFragment = RecommendationFeedbackBottomSheetFragment()
        recommendationFeedbackBottomSheetFragment.setOnFragmentResultListener {
            // Any other result from the sheet is ignored.
            if (it == RecommendationFeedbackBottomSheetFragment.FragmentResult.NotInterestedSelected) {
                notInterestedListener()
            }
        }

        fragmentRouter.showDialogFragmentIfEmpty(activity, recommendationFeedbackBottomSheetFragment, "RecommendationFeedbackBottomSheetFragmentTag")
    }

    fun showUndoSnackBarAndHidePersistentBanner(
        recommendationInfo: RecommendationInfo,
        itemRemoved: ItemRemoved, info: ItemRemovedTrackingInfo, view: View
    ) {
        Snackbar.make(
            view,
            recommendationInfo.getReasonString(activity), Snackbar.LENGTH_LONG
        ).addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar?>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)

                // Each listed dismissal kind makes the removal final for subscribers; a swipe is
                // not listed, so a swiped snackbar pushes no cache event.
                if (event == DISMISS_EVENT_ACTION
                    || event == DISMISS_EVENT_TIMEOUT
                    || event == DISMISS_EVENT_MANUAL
                    || event == DISMISS_EVENT_CONSECUTIVE
                ) {
                    eventDispatcher.pushEvent(RecommendationFeedbackEvents.RemoveItemFromCache(itemRemoved))
                }

                // Runs for every dismissal, a swipe included, to bring back the banners hidden in
                // onShown.
                primaryFragmentActivityBannerProvider.updateBanner()
            }

            override fun onShown(transientBottomBar: Snackbar?) {
                super.onShown(transientBottomBar)
                primaryFragmentActivityBannerProvider.hideAllBanners()
            }
        }).setupUndoToast {
            eventDispatcher.pushEvent(RecommendationFeedbackEvents.UndoRecommendationEvent(
                itemRemoved,
                recommendationInfo,
                info
            ))
        }.show()
    }
}
