/*
 * Re-emits the latest BroadcastExperience each time the phone number change source emits, and
 * records on each emission whether the account now has a phone number. An emission of the
 * broadcast experience alone emits nothing downstream; it only updates the value paired with the
 * next phone change.
 */
package tv.twitch.android.broadcast.onboarding.setup.phoneverificationrequired

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.broadcast.BroadcastExperience
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.user.PhoneNumberChangedProvider
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.broadcast.tracking.BroadcastPhoneVerificationTracker
import tv.twitch.android.shared.broadcast.tracking.BroadcastPhoneVerificationTracker.PhoneVerificationResult

class BroadcastPhoneRequirementProvider @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val broadcastExperienceProvider: DataProvider<BroadcastExperience>,
    private val phoneNumberChangedProvider: PhoneNumberChangedProvider,
    private val tracker: BroadcastPhoneVerificationTracker,
) {
    /**
     * Observe updates of phone verification and propagate the new verification status
     */
    fun observePhoneVerificationUpdates() : Flowable<BroadcastExperience> {
        // withLatestFrom drops any phone change that arrives before the broadcast experience
        // source has emitted at least once.
        return phoneNumberChangedProvider
            .dataObserver()
            .withLatestFrom(broadcastExperienceProvider.dataObserver())
            { _, broadcastExperience ->
                broadcastExperience
            }
            .doOnNext { broadcastExperience ->
                val phoneVerificationResult =
                    when {
                        // A null phone number counts as not verified; any non-null number counts
                        // as verified.
                        accountManager.phoneNumber == null -> PhoneVerificationResult.NonVerified
                        else -> PhoneVerificationResult.Verified
                    }

                val screenName = broadcastExperience.screenNameString

                // Tracking is skipped when the experience has no screen name, but the experience
                // is still emitted downstream.
                if (screenName != null) {
                    tracker.trackPhoneVerificationResult(screenName, phoneVerificationResult)
                }
            }
    }
}
