/*
 * Gathers private callout models for the current viewer from four sources and merges them into one
 * stream: DART pub-sub events, community-moment pub-sub events, guest-star invites together with
 * drop-in eligibility, and resub notifications. Every source except resub is gated by an
 * experiment flag and becomes an empty Flowable when that flag is off, so the merge still
 * completes its wiring. Channel-scoped sources hang off the chat broadcaster stream through switch
 * operators, so moving to a new channel cancels the previous channel's subscription. Flags are
 * read once, when dataSourceObserver builds the stream, not per emission.
 */
package tv.twitch.android.shared.callouts.data

import io.reactivex.Flowable
import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment
import tv.twitch.android.provider.experiments.helpers.WatchStreaksExperiment
import tv.twitch.android.shared.callouts.PrivateCalloutsCommunityMomentParser
import tv.twitch.android.shared.callouts.PrivateCalloutsDropInsModelFactory
import tv.twitch.android.shared.callouts.PrivateCalloutsExperiment
import tv.twitch.android.shared.callouts.PrivateCalloutsGuestStarInviteParser
import tv.twitch.android.shared.callouts.PrivateCalloutsPubSubParser
import tv.twitch.android.shared.callouts.PrivateCalloutsResubNotificationParser
import tv.twitch.android.shared.callouts.R
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommonModel
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.gueststar.GuestStarRequestToJoinRepository
import tv.twitch.android.shared.gueststar.dropins.DropInsRepository
import tv.twitch.android.shared.gueststar.pub.models.ParticipationStatus
import tv.twitch.android.shared.gueststar.pub.pubsub.GuestStarUserPubSubEvent
import tv.twitch.android.shared.gueststar.pub.pubsub.IGuestStarUserPubSubClient
import tv.twitch.android.shared.resub.data.IPrivateCalloutsGqlFetcher
import tv.twitch.android.shared.subscriptions.pub.IUserSubscriptionsManager
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.async
import tv.twitch.android.util.toMaybe

internal class PrivateCalloutsDataSource @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val privateCalloutsPubSubClient: IPrivateCalloutsPubSubClient,
    private val privateCalloutsPubSubParser: PrivateCalloutsPubSubParser,
    private val privateCalloutsCommunityMomentParser: PrivateCalloutsCommunityMomentParser,
    private val guestStarUserPubSubClient: IGuestStarUserPubSubClient,
    private val privateCalloutsGuestStarInviteParser: PrivateCalloutsGuestStarInviteParser,
    private val privateCalloutsGqlFetcher: IPrivateCalloutsGqlFetcher,
    private val privateCalloutsResubNotificationParser: PrivateCalloutsResubNotificationParser,
    private val privateCalloutsExperiment: PrivateCalloutsExperiment,
    private val guestStarExperiment: GuestStarExperiment,
    private val watchStreaksExperiment: WatchStreaksExperiment,
    private val crashReporter: CrashReporterUtil,
    private val dropInsRepository: DropInsRepository,
    private val privateCalloutsDropInsModelFactory: PrivateCalloutsDropInsModelFactory,
    private val requestToJoinRepository: GuestStarRequestToJoinRepository,
    private val userSubscriptionsManager: IUserSubscriptionsManager,
) {
    /**
     * The when covers every enum constant without an else, so adding a DartPrivateCalloutType
     * constant will not compile until it gets a branch here. Only WATCH_STREAK_REACHED can pass,
     * and its flag is read again for each event rather than once.
     */
    private fun isCalloutTypeAllowed(type: DartPrivateCalloutType): Boolean {
        return when (type) {
            DartPrivateCalloutType.WATCH_STREAK_REACHED -> watchStreaksExperiment.getViewerExperienceEnabled()
            DartPrivateCalloutType.WATCH_STREAKS_ONE_AWAY -> false
            DartPrivateCalloutType.WATCH_STREAK_RESET -> false
        }
    }

    /**
     * Reports a non-fatal exception carrying the raw type string and does not throw, so the DART
     * stream keeps running after an unknown type.
     */
    private fun logUnrecognizedCalloutType(type: String) {
        crashReporter.logNonFatalException(
            IllegalArgumentException("Unrecognized Dart callout received"),
            R.string.unrecognized_dart_callout_type,
            LogArg.Safe(type)
        )
    }

    private fun subscribeToDartObserver(): Flowable<PrivateCalloutsCommonModel> {
        // When this flag is off, the broadcaster stream is never subscribed for DART, so no
        // pub-sub topic is opened.
        return if (privateCalloutsExperiment.allowPrivateCalloutsFromDART()) {
            chatPropertiesProvider
                .chatBroadcaster()
                .switchMap { broadcaster ->
                    privateCalloutsPubSubClient
                        .subscribeToDART(broadcaster.channelInfo.id.toString())
                        // WATCH_STREAKS_ONE_AWAY and WATCH_STREAK_RESET events are never shown.
                        // WATCH_STREAK_REACHED is only shown if the viewer experience is enabled.
                        // Unrecognized types are logged and dropped.
                        .filter { dartPubSubResponse ->
                            DartPrivateCalloutType.getCalloutType(dartPubSubResponse.data.privateCallouts.type)?.let {
                                // A recognized type is kept only if isCalloutTypeAllowed returns
                                // true; the whole response is dropped otherwise, before parsing.
                                isCalloutTypeAllowed(it)
                            } ?: run {
                                logUnrecognizedCalloutType(dartPubSubResponse.data.privateCallouts.type)
                                false
                            }
                        }
                }
                .map { model ->
                    privateCalloutsPubSubParser.parsePrivateCalloutsPubSubResponse(model)
                }
        } else {
            Flowable.empty()
        }
    }

    private fun subscribeToDropInEligibility(): Flowable<PrivateCalloutsCommonModel> {
        // combineLatest below emits only after both eligibility and participation status have
        // produced a value, then again on each change of either.
        return if (guestStarExperiment.isDropInsEnabled) {
            chatPropertiesProvider
                .chatBroadcaster()
                .switchMap { chatBroadcaster ->
                    Flowable.combineLatest(
                        dropInsRepository.observeDropInEligibility(chatBroadcaster.channelInfo.id.toString()),
                        requestToJoinRepository.getSelfParticipationStatusObserver(),
                        { isDropInEligible, participationStatus -> isDropInEligible to participationStatus }
                    )
                        .switchMapMaybe { (isDropInEligible, participationStatus) ->
                            if (participationStatus == ParticipationStatus.Viewer) privateCalloutsDropInsModelFactory.getModel(
                                    isDropInEligible
                                ).toMaybe()
                            else Maybe.empty()
                        }
                }
        } else {
            Flowable.empty()
        }
    }

    private fun subscribeToGuestStarObserver(): Flowable<PrivateCalloutsCommonModel> {
        // The user id is read once when the stream is built, so a later account change is not
        // picked up by this subscription.
        return if (guestStarExperiment.isRequestToJoinEnabled) {
            guestStarUserPubSubClient
                .observeUserUpdates(accountManager.userId.toString())
                .switchMapMaybe { userPubSubEvent ->
                    when (userPubSubEvent) {
                        is GuestStarUserPubSubEvent.InviteChanged -> {
                            // The invite is parsed before the ownership check, so parsing runs
                            // even for invites that are then discarded.
                            val model =
                                privateCalloutsGuestStarInviteParser.parseGuestStarInviteResponse(userPubSubEvent)

                            // Both ids are compared as strings; an invite whose userId is not the
                            // signed-in account yields no callout.
                            if (userPubSubEvent.data.invite.userId == accountManager.userId.toString()) {
                                model.toMaybe()
                            } else {
                                Maybe.empty()
                            }
                        }
                        is GuestStarUserPubSubEvent.DropInRequestUpdateEvent -> {
                            // No callout is shown for these events
                            Maybe.empty()
                        }
                        is GuestStarUserPubSubEvent.CollaboratorStatusUpdateEvent -> {
                            // No callout is shown for these events
                            Maybe.empty()
                        }
                        is GuestStarUserPubSubEvent.SlotPublisherJoined -> {
                            // No callout is shown for these events
                            Maybe.empty()
                        }
                    }
                }
        } else {
            Flowable.empty()
        }
    }

    private fun subscribeToMomentsObserver(): Flowable<PrivateCalloutsCommonModel> {
        return if (privateCalloutsExperiment.allowCommunityMomentsPrivateCallouts()) {
            chatPropertiesProvider
                .chatBroadcaster()
                .switchMap { broadcaster ->
                    privateCalloutsPubSubClient.subscribeToMoments(
                        broadcaster.channelInfo.id.toString()
                    )
                }
                .map { model ->
                    privateCalloutsCommunityMomentParser
                        .parsePrivateCalloutsCommunityMomentResponse(
                            model
                        )
                }
        } else {
            Flowable.empty()
        }
    }

    private fun subscribeToResubNotification(): Flowable<PrivateCalloutsCommonModel> {
        // For each channel the subscription status is fetched once; a newer broadcaster cancels a
        // lookup still in flight.
        return chatPropertiesProvider.chatBroadcaster()
            .switchMapSingle { channelSetEvent ->
                userSubscriptionsManager.getSubscriptionStatus(channelSetEvent.channelInfo.id)
            }.switchMap { initialStatus ->
                return@switchMap (if (initialStatus.isSubscribed) {
                    Flowable.empty()
                } else {
                    userSubscriptionsManager.observeSubscriptionStatusChanges()
                        .filter {
                            (initialStatus.channelId == it.channelId) && it.isSubscribed
                        }.map { it.channelId }
                }).startWith(initialStatus.channelId)
            }.switchMapSingle {
                // Each channel id triggers a resub fetch; a newer id cancels a fetch that has not
                // finished.
                return@switchMapSingle privateCalloutsGqlFetcher.fetchResubNotification(it)
            }.async().flatMap {
                // The fetch result may hold no notification; in that case nothing is emitted and
                // the stream keeps listening.
                val resubNotification = it.get()

                return@flatMap if (resubNotification != null) {
                    Flowable.just(
                        privateCalloutsResubNotificationParser.parseResubNotification(
                            resubNotification
                        )
                    )
                } else {
                    Flowable.empty()
                }
            }
    }

    /**
     * Merges every source into one stream; with RxJava merge semantics, an error from any source
     * ends the combined stream. Guest-star invites and drop-in eligibility are merged with each
     * other first, which does not change what is emitted. Each call builds fresh subscriptions and
     * rereads all experiment flags.
     */
    fun dataSourceObserver(): Flowable<PrivateCalloutsCommonModel> {
        return Flowable.merge(
            subscribeToDartObserver(),
            subscribeToMomentsObserver(),
            subscribeToGuestStarObserver().mergeWith(subscribeToDropInEligibility()),
            subscribeToResubNotification()
        )
    }
}
