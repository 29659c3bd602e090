/*
 * Shows the user's recommendation feedback entries of one feedback type as a paged, deletable
 * settings list. updateSettingModels resets the fetcher and loads the first page. Scrolling to the
 * bottom of the adapter loads further pages. Both paths end in onSuccess, which appends rows to
 * the shared settingModels list and rebinds the adapter. Each row carries deleteRecommendationItem
 * as its callback, which asks the discovery API to delete the entry and drops the row only once
 * the call succeeds.
 */
package tv.twitch.android.settings.recommendationsfeedback

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.ScrolledBackListener
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.RecommendationFeedbackType
import tv.twitch.android.models.recommendationfeedback.RecommendationModel
import tv.twitch.android.shared.recommendations.DiscoveryContentSettingsTracker
import tv.twitch.android.shared.recommendations.ui.menus.RecommendationMenuModel
import tv.twitch.android.shared.settings.BaseSettingsPresenter
import tv.twitch.android.shared.settings.SettingsNavigationController
import tv.twitch.android.shared.settings.SettingsTracker
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.shared.ui.menus.MenuViewDelegate
import tv.twitch.android.shared.ui.menus.SettingsPreferencesController
import tv.twitch.android.shared.ui.menus.core.MenuAdapterBinder
import tv.twitch.android.shared.ui.menus.core.MenuModel
import tv.twitch.android.shared.viewer.pub.IDiscoverApi
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.ToastUtil

class RecommendationsSettingsPerTypePresenter @Inject constructor(
    activity: FragmentActivity,
    adapterBinder: MenuAdapterBinder,
    settingsTracker: SettingsTracker,
    private val recommendationsFeedbackFetcher: RecommendationsFeedbackFetcher,
    private val discoveryApi: IDiscoverApi,
    private val recommendationType: RecommendationFeedbackType,
    private val toastUtil: ToastUtil,
    private val discoveryContentTracker: DiscoveryContentSettingsTracker
) : BaseSettingsPresenter(activity, adapterBinder, settingsTracker) {

    init {
        // Each time the list reaches its end, the fetcher is asked for the next page and the
        // results are appended through onSuccess; where that page starts from is up to the
        // fetcher's own state, which updateSettingModels resets.
        adapterBinder.adapter.setScrolledBackListener(object : ScrolledBackListener {
            override fun onScrolledToBottom() {
                recommendationsFeedbackFetcher.fetchMore().subscribe(
                    ::onSuccess,
                    ::onError
                ).autoDispose()
            }

            override fun onScrolledBack() {}
        })
        settingsTracker.setScreenNames("settings", "recommendations_feedback")
    }

    private var navController: SettingsNavigationController? = null
    private var prefController: SettingsPreferencesController? = null

    // Feedback ids whose deletion was already requested, so a repeated tap sends no second request
    private val consumedFeedbackIdSet = mutableSetOf<String>()

    override fun updateSettingModels() {
        // Clearing the consumed ids together with the fetcher reset means a refresh starts from
        // the first page and rows reloaded by it can be deleted again.
        consumedFeedbackIdSet.clear()
        recommendationsFeedbackFetcher.reset()
        // settingModels is emptied only when the request subscribes, so old rows stay until the
        // reload begins; doFinally hides the progress indicator on both success and error.
        recommendationsFeedbackFetcher.fetchInitial()
            .doOnSubscribe { settingModels.clear(); viewDelegate?.showProgress() }
            .doFinally { viewDelegate?.hideProgress() }
            .doOnSuccess {
                // An empty first page shows the no-results view; a failed load shows it too,
                // alongside the error toast from onError.
                viewDelegate?.setNoResultsVisible(it.isEmpty())
            }
            .doOnError {
                viewDelegate?.setNoResultsVisible(true)
            }
            .subscribe(::onSuccess, ::onError)
            .autoDispose()
    }

    override fun getNavController(): SettingsNavigationController? {
        return navController
    }

    override fun getPrefController(): SettingsPreferencesController? {
        return prefController
    }

    override fun getToolbarTitle(): String {
        // Types without a specific title fall back to the generic recommendations string.
        return activity.getString(
            when (recommendationType) {
                RecommendationFeedbackType.CATEGORY -> R.string.categories
                RecommendationFeedbackType.CHANNEL -> R.string.channels
                RecommendationFeedbackType.VOD -> R.string.videos
                else -> R.string.recommendations
            }
        )
    }

    override fun attachViewDelegate(viewDelegate: MenuViewDelegate) {
        super.attachViewDelegate(viewDelegate)
        // The empty-state title depends on recommendationType, so it is set each time a view
        // delegate is attached.
        viewDelegate.updateNoContentConfig(
            NoContentConfig(
                title = getNoContentConfigText()
            )
        )
    }

    override fun bindSettings() {
        adapterBinder.bindModels(settingModels, mSettingActionListener)
    }

    private fun getNoContentConfigText(): String {
        return activity.getString(
            when (recommendationType) {
                RecommendationFeedbackType.CATEGORY -> R.string.feedback_recommendation_category_empty
                RecommendationFeedbackType.CHANNEL -> R.string.feedback_recommendation_channel_empty
                RecommendationFeedbackType.VOD -> R.string.feedback_recommendation_video_empty
                else -> R.string.content_list_empty
            }
        )
    }

    internal fun onSuccess(recommendationModels: List<RecommendationModel>) {
        // Rows are appended rather than replaced, so successive pages accumulate until
        // updateSettingModels clears the list.
        settingModels.addAll(
            recommendationModels.map {
                RecommendationMenuModel(
                    it.imageUrl,
                    it.title,
                    it.subTitleResId,
                    it.feedbackId,
                    it.itemId,
                    ::deleteRecommendationItem
                )
            }
        )
        bindSettings()
    }

    internal fun onError(throwable: Throwable) {
        Logger.e(LogTag.RECOMMENDATIONS_SETTINGS_PER_TYPE_PRESENTER, throwable.message)
        // Load failures and delete failures both end here, so the user sees the same generic toast
        // for either.
        toastUtil.showToast(R.string.something_went_wrong)
    }

    internal fun deleteRecommendationItem(menuModel: MenuModel) {
        // Only recommendation rows carry a feedback id; any other menu model is ignored.
        if (menuModel !is RecommendationMenuModel) {
            return
        }
        val feedbackId = menuModel.feedbackId
        if (consumedFeedbackIdSet.contains(feedbackId)) {
            return
        }
        // The id is marked before the request is sent, so taps made while the call is still
        // running are ignored.
        consumedFeedbackIdSet.add(feedbackId)
        discoveryContentTracker.recFeedbackSettingsDelete(menuModel.itemId)
        // On success the exact row object is removed and the list rebound; on failure the id is
        // released from the set so the user can try the delete again.
        discoveryApi.deleteRecommendationFeedback(feedbackId).asyncSubscribe(
            onSuccess = { _: String ->
                settingModels.remove(menuModel)
                bindSettings()
            },
            onError = {
                consumedFeedbackIdSet.remove(feedbackId)
                onError(it)
            }
        )
    }
}
