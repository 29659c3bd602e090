/*
 * Lets a debug menu open the real terms-and-policy dialog with sample data. attach subscribes to
 * the view delegate's events, and each of the seven button events picks a different combination of
 * three fixed sample policy updates. That combination is packed into a PolicySet and passed to the
 * injected dialog presenter. No state is kept between clicks.
 */
package tv.twitch.android.feature.tos.update.debug

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.tos.update.pub.PolicySet
import tv.twitch.android.feature.tos.update.pub.PolicyType
import tv.twitch.android.feature.tos.update.pub.PolicyUpdateModel
import tv.twitch.android.feature.tos.update.pub.TermsAndPolicyDialogPresenter

class TermsAndPolicyDebugMenuPresenter @Inject constructor(
    private val termsAndPolicyDialogPresenter: TermsAndPolicyDialogPresenter
) :
    RxPresenter<TermsAndPolicyDebugMenuPresenter.State, TermsAndPolicyDebugMenuViewDelegate>() {

    /**
     * One object serves as both presenter state and view state because the menu has nothing to
     * render.
     */
    object State : PresenterState, ViewDelegateState

    /**
     * The event name lists the policies it includes; ShowServicePrivacyAlert, for example, passes
     * the service and privacy models and a null sale model.
     */
    private fun onViewEventReceived(event: TermsAndPolicyDebugMenuViewDelegate.Event) {
        when (event) {
            TermsAndPolicyDebugMenuViewDelegate.Event.ShowServiceAlert ->
                showTermsAndPolicyWithFakeDataForTest(serviceTermsFakeData, null, null)

            TermsAndPolicyDebugMenuViewDelegate.Event.ShowSaleAlert ->
                showTermsAndPolicyWithFakeDataForTest(null, saleTermsFakeData, null)

            TermsAndPolicyDebugMenuViewDelegate.Event.ShowPrivacyAlert ->
                showTermsAndPolicyWithFakeDataForTest(null, null, privacyNoticeFakeData)

            TermsAndPolicyDebugMenuViewDelegate.Event.ShowServiceSaleAlert ->
                showTermsAndPolicyWithFakeDataForTest(serviceTermsFakeData, saleTermsFakeData, null)

            TermsAndPolicyDebugMenuViewDelegate.Event.ShowServicePrivacyAlert ->
                showTermsAndPolicyWithFakeDataForTest(serviceTermsFakeData, null, privacyNoticeFakeData)

            TermsAndPolicyDebugMenuViewDelegate.Event.ShowSalePrivacyAlert ->
                showTermsAndPolicyWithFakeDataForTest(null, saleTermsFakeData, privacyNoticeFakeData)

            TermsAndPolicyDebugMenuViewDelegate.Event.ShowServiceSalePrivacyAlert ->
                showTermsAndPolicyWithFakeDataForTest(serviceTermsFakeData, saleTermsFakeData, privacyNoticeFakeData)
        }
    }

    /**
     * The same three instances are reused for every event. All carry version "1.0". Although they
     * are declared below the handler, properties initialize at construction, before attach can
     * deliver any event.
     */
    private val serviceTermsFakeData = PolicyUpdateModel(
        PolicyType.TERMS_OF_SERVICE,
        "https://www.twitch.tv/p/en/legal/terms-of-service/",
        "1.0"
    )

    private val saleTermsFakeData = PolicyUpdateModel(
        PolicyType.TERMS_OF_SALE,
        "https://www.twitch.tv/p/en/legal/terms-of-sale/",
        "1.0"
    )

    private val privacyNoticeFakeData = PolicyUpdateModel(
        PolicyType.PRIVACY_NOTICE,
        "https://www.twitch.tv/p/en/legal/privacy-notice/",
        "1.0"
    )

    /**
     * Omitted policies reach PolicySet as null fields. The true flag is passed through unchanged,
     * and its meaning is set by showTermsAndPolicy.
     */
    private fun showTermsAndPolicyWithFakeDataForTest(
        serviceData: PolicyUpdateModel?,
        saleData: PolicyUpdateModel?,
        privacyData: PolicyUpdateModel?) {
        termsAndPolicyDialogPresenter.showTermsAndPolicy(
            PolicySet(
                termsOfService = serviceData,
                saleTerms = saleData,
                privacyNotice = privacyData),
            true
        )
    }

    override fun attach(viewDelegate: TermsAndPolicyDebugMenuViewDelegate) {
        // The base attach runs before the subscription is made, so the delegate is already
        // attached when the first click arrives.
        super.attach(viewDelegate)

        directSubscribe(viewDelegate.eventObserver()) { onViewEventReceived(it) }
    }
}
