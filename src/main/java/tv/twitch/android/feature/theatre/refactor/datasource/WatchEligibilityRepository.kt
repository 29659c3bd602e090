/*
 * Decides whether the viewer may watch the current stream by pairing the latest stream model with
 * whether age verification is done. Age gating is checked before sub-only live. Sub-only live
 * streams are then decided by the user's subscription status for that channel. The verification
 * flag starts from the age gating manager's answer and changes only through pushUpdate, and only
 * to true.
 */
package tv.twitch.android.feature.theatre.refactor.datasource

import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.models.ResourceRestriction
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.age.gating.AgeGatingManager
import tv.twitch.android.shared.subscriptions.pub.IUserSubscriptionsManager
import tv.twitch.android.shared.theatre.data.pub.model.TheatreWatchEligibility
import tv.twitch.android.shared.theatre.data.pub.model.TheatreWatchEligibilityUpdate
import tv.twitch.android.util.async

@FragmentScoped
class WatchEligibilityRepository @Inject constructor(
    private val ageGatingManager: AgeGatingManager,
    streamModelProvider: DataProvider<StreamModel>,
    private val userSubscriptionManager: IUserSubscriptionsManager
) : DataProvider<TheatreWatchEligibility>, DataUpdater<TheatreWatchEligibilityUpdate> {

    /**
     * Seeded at construction with whether the user is already confirmed eligible.
     */
    private val ageVerificationCompleteObserver = StateObserver<Boolean>().apply {
        pushState(ageGatingManager.userIsConfirmedEligible())
    }
    /**
     * switchMap drops the inner stream from the previous pair, so an old channel's subscription
     * stream stops when the stream model or verification state changes.
     */
    private val theatreEligibilityObserver: Flowable<TheatreWatchEligibility> =
        Flowable.combineLatest(
            streamModelProvider.dataObserver(),
            ageVerificationCompleteObserver.stateObserver()
        ) { streamModel, isAgeVerified ->
            streamModel to isAgeVerified
        }
            .switchMap { (model, isAgeVerified) ->
                when {
                    // Takes precedence: an unverified user gets AgeGating even on a sub-only live
                    // channel.
                    ageGatingManager.streamIsAgeGated(model.channel) && !isAgeVerified -> {
                        return@switchMap Flowable.just(TheatreWatchEligibility.Restricted.AgeGating(model.channel))
                    }

                    isSubOnlyLive(model) ->
                        return@switchMap mapUserSubscriptionStatusToEligibility(model)
                }
                // Reached when neither branch returns, for example an unrestricted channel, or an
                // age-gated channel after verification that is not sub-only live.
                Flowable.just(TheatreWatchEligibility.NoRestrictions)
            }

    override fun dataObserver(): Flowable<TheatreWatchEligibility> {
        return theatreEligibilityObserver
    }

    /**
     * Emits the one-off status lookup first, then live status changes. Changes for other channel
     * ids are filtered out, so only this channel's updates switch between NoRestrictions and
     * SubOnly.
     */
    private fun mapUserSubscriptionStatusToEligibility(model: StreamModel): Flowable<TheatreWatchEligibility> {
        return userSubscriptionManager.observeSubscriptionStatusChanges()
            .startWith(
                userSubscriptionManager.getSubscriptionStatus(
                    model.channelId
                ).async()
                    .toFlowable()
            )
            .filter { subStatus -> subStatus.channelId == model.channelId }
            .map { subStatus ->
                if (subStatus.isSubscribed) {
                    TheatreWatchEligibility.NoRestrictions
                } else {
                    TheatreWatchEligibility.Restricted.SubOnly(model)
                }
            }
    }

    private fun isSubOnlyLive(model: StreamModel) =
        model.channel.restriction.type == ResourceRestriction.Type.SUB_ONLY_LIVE

    override fun pushUpdate(newData: TheatreWatchEligibilityUpdate) {
        // Any other update value is ignored.
        if (newData == TheatreWatchEligibilityUpdate.AgeVerificationComplete) {
            ageVerificationCompleteObserver.pushState(true)
        }
    }
}
