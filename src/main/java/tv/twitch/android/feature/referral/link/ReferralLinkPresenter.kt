package tv.twitch.android.feature.referral.link

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.feature.referral.link.referrallinkcard.ReferralLinkCardPresenter
import tv.twitch.android.feature.referral.link.referrallinkchart.ReferralLinkChartPresenter

/**
 * The referral link page: hands the chart and the card their own view delegates and reports the
 * page view each time the page becomes active.
 */
class ReferralLinkPresenter @Inject constructor(
    private val referralLinkChartPresenter: ReferralLinkChartPresenter,
    private val referralLinkCardPresenter: ReferralLinkCardPresenter,
    private val referralLinkTracker: ReferralLinkTracker
) : RxPresenter<PresenterState, ReferralLinkViewDelegate>() {

    init {
        registerSubPresentersForLifecycleEvents(referralLinkChartPresenter, referralLinkCardPresenter)
    }

    override fun attach(viewDelegate: ReferralLinkViewDelegate) {
        super.attach(viewDelegate)
        referralLinkChartPresenter.attach(viewDelegate.referralLinkChartViewDelegate)
        referralLinkCardPresenter.attach(viewDelegate.referralLinkCardViewDelegate)
    }

    override fun onActive() {
        super.onActive()
        referralLinkTracker.trackViewReferralAnalytics()
    }
}
