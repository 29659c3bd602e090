package tv.twitch.android.shared.recommendations.reasons

import androidx.annotation.StringRes
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.RecommendationFeedbackType
import tv.twitch.android.models.recommendationfeedback.ItemRemovedTrackingInfo
import tv.twitch.android.models.recommendationfeedback.ItemRemovedTrackingInfo.RecommendationFeedbackCategory
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.shared.viewer.pub.IDiscoverApi
import tv.twitch.android.util.ToastUtil

/**
 * The "not interested" reasons screen: the viewer picks why a recommended item should go, the
 * feedback is sent for the item, and on success the host removes the item and the screen closes.
 */
class RecommendationsFeedbackReasonsPresenter @Inject constructor(
    private val recommendationInfo: RecommendationInfo,
    @Named("recommendationRequestId") private val requestId: String,
    private val discoverApi: IDiscoverApi,
    private val toastUtil: ToastUtil
) : BasePresenter() {

    interface Listener {
        fun dismissDialog()
        fun removeCellViewsFromDiscoverFragment(info: ItemRemovedTrackingInfo)
    }

    data class FeedbackReason(
        val category: RecommendationFeedbackCategory,
        @StringRes val reasonResId: Int,
        val isSelected: Boolean = false
    )

    private var listener: Listener? = null
    private var viewDelegate: RecommendationsFeedbackReasonsViewDelegate? = null
    private var submitted = false

    /**
     * "Already watched" is offered for videos only; the item's own type names the "not interested"
     * reason, as the feedback settings list words it.
     */
    private var reasons: List<FeedbackReason> = listOfNotNull(
        FeedbackReason(
            RecommendationFeedbackCategory.NOT_INTERESTED,
            when (recommendationInfo.type) {
                RecommendationFeedbackType.CHANNEL -> R.string.user_not_interested_channel
                RecommendationFeedbackType.CATEGORY -> R.string.user_not_interested_category
                RecommendationFeedbackType.VOD -> R.string.user_not_interested_video
                else -> R.string.other
            }
        ),
        FeedbackReason(RecommendationFeedbackCategory.ALREADY_WATCHED, R.string.not_interested_already_watched)
            .takeIf { recommendationInfo.type == RecommendationFeedbackType.VOD },
        FeedbackReason(RecommendationFeedbackCategory.OTHER, R.string.other)
    )

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun attachViewDelegate(viewDelegate: RecommendationsFeedbackReasonsViewDelegate) {
        this.viewDelegate = viewDelegate
        viewDelegate.setOnCloseListener { listener?.dismissDialog() }
        viewDelegate.bindReasons(reasons, ::onReasonSelected)
    }

    /**
     * The first pick is sent; later taps while the request runs or after it succeeded are ignored.
     */
    private fun onReasonSelected(reason: FeedbackReason) {
        if (submitted) return
        submitted = true
        reasons = reasons.map { it.copy(isSelected = it.category == reason.category) }
        viewDelegate?.bindReasons(reasons, ::onReasonSelected)

        val itemId = recommendationInfo.recommendationTypetoItemId[recommendationInfo.type].orEmpty()
        asyncSubscribe(
            discoverApi.addRecommendationFeedback(
                reason.category,
                recommendationInfo.type,
                itemId,
                requestId,
                recommendationInfo.type.rawValue,
                recommendationInfo.recommendationTypetoItemId[RecommendationFeedbackType.VOD]
            ),
            { feedbackId ->
                listener?.removeCellViewsFromDiscoverFragment(
                    ItemRemovedTrackingInfo(feedbackId, recommendationInfo.type, itemId, reason.category)
                )
                listener?.dismissDialog()
            },
            {
                // A failed request leaves the item in place, so another reason can be picked.
                submitted = false
                toastUtil.showToast(R.string.network_error)
            }
        )
    }
}
