/*
 * Decides from the user's server-side consent whether Comscore tracking is allowed, and tags each
 * ad event with that decision. observeComscoreTrackingEnabled turns each consent update into a
 * Boolean. combineWithAdEvents wraps those values in ComscoreTrackingState, pairs each ad event
 * with the latest state and then resolves that state to a flag. Until the first consent value
 * arrives, events carry the Unknown state and are treated as allowed.
 */
package tv.twitch.android.shared.privacy

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.models.privacy.PrivacyLaw
import tv.twitch.android.models.privacy.TrackingVendor
import tv.twitch.android.models.privacy.UserConsentStatus
import tv.twitch.android.shared.ads.models.AdEvent

/**
 * Used to manage whether we allow Comscore tracking via ad events based on a user's
 * consent status with Comscore
 */
class ComscoreVendorGatingProvider @Inject constructor(
    private val serverSideConsentProvider: ServerSideConsentProvider
) {

    fun <E : AdEvent> combineWithAdEvents(
        adEventFlowable: Flowable<E>
    ): Flowable<Pair<Boolean, E>> {
        // startWith lets ad events flow before any consent arrives. switchMap drops the previous
        // ad-event subscription and subscribes again each time a new consent value comes.
        return observeComscoreTrackingEnabled()
            .map<ComscoreTrackingState> { ComscoreTrackingState.HasSetConsent(it) }
            .startWith(ComscoreTrackingState.Unknown)
            .switchMap { comscoreTrackingState ->
                adEventFlowable
                    .map {
                        Pair(comscoreTrackingState, it)
                    }
            }
            .map { (trackingState, adEvent) ->
                val trackingEnabled = when (trackingState) {
                    is ComscoreTrackingState.HasSetConsent -> trackingState.comscoreTrackingEnabled
                    // if the user hasn't yet provided us their tracking preferences, we default to allowing tracking
                    ComscoreTrackingState.Unknown -> true
                }
                trackingEnabled to adEvent
            }
    }


    fun observeComscoreTrackingEnabled(): Flowable<Boolean> {
        return serverSideConsentProvider.observeUserDataConsent()
            .map { userDataConsent ->
                val consentForVendor =
                    userDataConsent.userVendorConsent.vendorConsentSettings.find { vendorSetting ->
                        vendorSetting.name == TrackingVendor.ComScore
                    }
                // Under GDPR or CCPA, only an explicit Given status for ComScore enables tracking.
                // A missing ComScore entry gives null, which is not Given, so the result is false.
                // Other laws allow tracking.
                when (userDataConsent.consentOptions.privacyLawName) {
                    PrivacyLaw.GDPR, PrivacyLaw.CCPA -> {
                        consentForVendor?.consentStatus == UserConsentStatus.Given
                    }
                    else -> true
                }
            }
    }
}
