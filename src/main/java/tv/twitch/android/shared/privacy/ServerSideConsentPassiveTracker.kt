/*
 * Sends server-side consent analytics as soon as it is constructed, with no further calls needed.
 * The first migrated GDPR status is tracked as given or denied, and the first underage denial is
 * tracked as disabled.
 */
package tv.twitch.android.shared.privacy

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.gdpr.GdprConsentStatus

class ServerSideConsentPassiveTracker @Inject constructor(
    serverSideConsentProvider: ServerSideConsentProvider,
    serverSideConsentTracker: ServerSideConsentTracker,
) : BasePresenter() {
    /**
     * Each subscription fires at most once, and the filter makes the underage one wait for a
     * denied-underage update.
     */
    init {
        /**
         * Track the user's migrated explicit GDPR consent status once
         */
        directSubscribe(serverSideConsentProvider.gdprStatusMigratedObservable().take(1)) {
            // Any other status still uses up the single take(1) emission, so no migrated consent
            // is tracked afterwards.
            when (it) {
                GdprConsentStatus.EXPLICIT_CONSENT_GIVEN -> {
                    serverSideConsentTracker.trackConsentGiven(false)
                }
                GdprConsentStatus.EXPLICIT_CONSENT_REVOKED -> {
                    serverSideConsentTracker.trackConsentDenied()
                }
                else -> {}
            }
        }

        /**
         * Track consent as disabled once the user is denied for being underage
         */
        directSubscribe(
            serverSideConsentProvider.observeUserDataConsent()
                .filter { it.consentOptions.isDeniedUnderage }
                .take(1)
        ) { serverSideConsentTracker.trackConsentDisabled(disableReason = ServerSideConsentTracker.DisableReason.UNDERAGE) }
    }
}
