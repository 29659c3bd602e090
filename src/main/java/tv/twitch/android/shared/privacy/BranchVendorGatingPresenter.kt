package tv.twitch.android.shared.privacy

import io.branch.referral.Branch
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.privacy.TrackingVendor

/**
 * Used to manage whether we disable Branch tracking upon the user providing specific consent to that Vendor (or not).
 */
class BranchVendorGatingPresenter @Inject constructor() : BasePresenter() {

    fun bindServerSideConsentProvider(
        serverSideConsentProvider: ServerSideConsentProvider
    ) {
        // Clears any earlier subscription so only the latest provider drives Branch.
        disposeAll()
        directSubscribe(serverSideConsentProvider.observeUserDataConsent()) {
            // Tracking is disabled only when GDPR consent for Branch is revoked; every emission
            // reapplies the setting.
            Branch.getInstance().disableTracking(it.gdprConsentRevokedForVendor(TrackingVendor.Branch))
        }
    }
}
