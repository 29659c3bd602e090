/*
 * Tracks whether the logged-in user may drop in to a channel and the state of their drop-in
 * request there, by combining a one-time API result with live pub-sub updates. Eligibility starts
 * from the canDropIn response and then follows favorite-collaborator pub-sub events.
 * observeDropInRequest switches on that eligibility stream, so each change either starts a new
 * request stream or replaces it with NotFound. The request stream merges the API result, request
 * pub-sub events and updates sent through pushDropInRequestUpdate.
 */
package tv.twitch.android.shared.gueststar.dropins

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment
import tv.twitch.android.shared.gueststar.pub.IDropInsApi
import tv.twitch.android.shared.gueststar.pub.models.dropins.DropInRequest
import tv.twitch.android.shared.gueststar.pub.models.dropins.DropInRequestResponse
import tv.twitch.android.shared.gueststar.pub.pubsub.CollabStatus
import tv.twitch.android.shared.gueststar.pub.pubsub.CollaboratorOperation
import tv.twitch.android.shared.gueststar.pub.pubsub.CollaboratorUserModel
import tv.twitch.android.shared.gueststar.pub.pubsub.IDropInsPubSubClient
import tv.twitch.android.util.async

class DropInsRepository @Inject constructor(
    private val dropInsApi: IDropInsApi,
    private val dropInsPubSubClient: IDropInsPubSubClient,
    twitchAccountManager: TwitchAccountManager,
    private val guestStarExperiment: GuestStarExperiment
) {
    /**
     * Read once at construction, so a later login or logout does not change it.
     */
    private var loggedInUserId: Int? =
        if (twitchAccountManager.isLoggedIn()) {
            twitchAccountManager.userId
        } else {
            null
        }

    /**
     * Holds a channel only while its request stream is active, and pushDropInRequestUpdate checks
     * against it.
     */
    private var dropInRequestObserveChannelId: String? = null
    internal val dropInRequestMutationUpdates = StateObserver<DropInRequestResponse>()

    /**
     * Keeps only events whose collaborator list holds channelId. It gives true only for
     * ONLY_FAVORITES with ADDED or UPDATED, so ONLY_FAVORITES with REMOVED gives false.
     */
    private fun observeDropInEligibilityPubSub(userId: Int, channelId: String): Flowable<Boolean> {
        return dropInsPubSubClient.observeFavoriteUserUpdate(userId).filter { data ->
            data.data!!.collaborators.contains(CollaboratorUserModel(channelId))
        }.map { event ->
            val hasEnabledCollaboration = when (event.data!!.collabStatus) {
                null, CollabStatus.NO_COLLABS -> false
                CollabStatus.ONLY_FAVORITES -> true
            }

            val doesCollaborationContainUserId = when (event.data!!.operation) {
                CollaboratorOperation.ADDED, CollaboratorOperation.UPDATED -> true
                CollaboratorOperation.REMOVED -> false
            }

            hasEnabledCollaboration && doesCollaborationContainUserId
        }.doOnNext { canDropIn ->
            if (!canDropIn) {
                // The channel id is still set from the earlier eligible state, so an open request
                // stream gets NotFound before switchMap replaces it.
                pushDropInRequestUpdate(channelId, DropInRequestResponse.NotFound)
            }
        }
    }

    /**
     * Keeps only request events whose hostId matches channelId and wraps each one as Success.
     */
    internal fun observeDropInRequestPubSub(userId: Int, channelId: String): Flowable<DropInRequestResponse> {
        return dropInsPubSubClient.observeDropInRequestUpdate(userId).filter { data ->
            data.data!!.hostId == channelId
        }.map { event ->
            event.data!!.let { DropInRequestResponse.Success(DropInRequest(it.hostId, it.userId, it.status)) }
        }
    }

    /**
     * Observes whether the logged in user can drop in to the given channel
     * Returns observed boolean value
     */
    fun observeDropInEligibility(channelId: String): Flowable<Boolean> {
        // If drop-ins are off or no user is logged in, the branch is null and the elvis gives a
        // single false.
        return if (guestStarExperiment.isDropInsEnabled && loggedInUserId != null) {
            dropInsApi.canDropIn(channelId).async()
                .flatMapPublisher { response: Boolean ->
                    observeDropInEligibilityPubSub(loggedInUserId!!, channelId)
                        .startWith(response)
                }
        } else { null } ?: Flowable.just(false)
    }

    /**
     * Observes the drop in request for the given channel
     * Returns observed drop in request
     */
    fun observeDropInRequest(channelId: String): Flowable<DropInRequestResponse> {
        // Cleared first so that pushed updates are ignored until eligibility is confirmed.
        dropInRequestObserveChannelId = null
        val isLoggedIn = loggedInUserId != null

        return if (isLoggedIn) {
            if (guestStarExperiment.isDropInsEnabled) {
                // switchMap cancels the earlier inner stream whenever eligibility emits again.
                observeDropInEligibility(channelId).switchMap { canDropIn ->
                    if (canDropIn) {
                        dropInRequestObserveChannelId = channelId
                        dropInsApi.getDropInRequest().async()
                            .flatMapPublisher { response: DropInRequestResponse ->
                                observeDropInRequestPubSub(loggedInUserId!!, channelId)
                                    .startWith(response)
                                    .mergeWith(dropInRequestMutationUpdates.stateObserver())
                            }
                    } else {
                        Flowable.just(DropInRequestResponse.NotFound)
                    }
                }
            } else {
                Flowable.just(DropInRequestResponse.NotFound)
            }
        } else null ?: Flowable.just(DropInRequestResponse.NotFound)
    }

    /**
     * Function for updating drop in state on mutation
     */
    fun pushDropInRequestUpdate(hostId: String, response: DropInRequestResponse) {
        // Updates for any other host, or any update while nothing is observed, are dropped.
        if (hostId == dropInRequestObserveChannelId) {
            dropInRequestMutationUpdates.pushState(response)
        }
    }
}
