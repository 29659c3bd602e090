/*
 * Combines a channel's queried poll and its live poll topic updates with the community points
 * settings and the viewer's pending choice into one stream of PollInfo. requestPollModels starts
 * every subscription and holds it in a single CompositeDisposable, and onDestroy disposes them
 * all. Behavior subjects keep the latest poll, voter, points model and selection, so each new
 * event is combined with earlier state. voteInPoll republishes the poll with the submitted choice
 * when the vote succeeds. Debug polls are merged into the same output stream.
 */
package tv.twitch.android.shared.polls

import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.models.VoteInPollsResponse
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.communitypoints.CommunityPointsUserResponse
import tv.twitch.android.shared.polls.model.PollPubSubModelParser
import tv.twitch.android.shared.polls.pub.PollCommunityPointsModel
import tv.twitch.android.shared.polls.pub.PollInfo
import tv.twitch.android.shared.polls.pub.PollModel
import tv.twitch.android.shared.polls.pub.PollModelResponse
import tv.twitch.android.shared.polls.pub.PollState
import tv.twitch.android.shared.polls.pub.PollVoteChoice
import tv.twitch.android.shared.polls.pub.PollVoter
import tv.twitch.android.shared.polls.pub.PollsApi
import tv.twitch.android.util.Optional
import tv.twitch.android.util.addTo
import tv.twitch.android.util.async
import tv.twitch.android.util.flow
import tv.twitch.android.util.safeSubscribe

/**
 * The channel's poll from its query and topic. One per screen: the voting view's choice goes to the poll that
 * the polls presenter requested.
 */
@FragmentScoped
class PollDataSource @Inject constructor(
    private val pollApi: PollsApi,
    private val pubSubController: PubSubController,
    private val pollPubSubModelParser: PollPubSubModelParser,
) {
    /**
     * Holds every subscription started in requestPollModels. Once onDestroy disposes it, any
     * disposable added later is disposed at once.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the latest published poll. Its submittedPollChoice is carried into each new combined
     * PollInfo, and its poll id decides whether moderated or archived updates are accepted.
     */
    private val pollDataSubject = BehaviorSubject.create<PollInfo>()
    /**
     * Keeps the last voter seen in any model. Later models without a voter, and successful votes,
     * reuse that voter.
     */
    private val pollVoterSubject = BehaviorSubject.create<PollVoter>()
    /**
     * Receives a value only when the channel's settings are enabled. Until then combineLatest
     * emits nothing, so no poll reaches pollDataSubject.
     */
    private val pollCommunityPointsModelSubject = BehaviorSubject.create<PollCommunityPointsModel>()
    private val pollDebugSubject = BehaviorSubject.create<PollInfo>()
    /**
     * Seeded with an empty Optional so combineLatest can emit before the viewer picks a choice.
     */
    private val currentlySelectedChoiceId = BehaviorSubject.createDefault(Optional.empty<String>())

    /**
     * Returns a copy of the current community points model with the new point balance,
     * or null if no model has been received yet
     */
    private fun handleChannelPointsModel(newPointBalance: Int): PollCommunityPointsModel? {
        val newCommunityPointsSettingsModel =
            pollCommunityPointsModelSubject.value?.copy(userChannelPointsBalance = newPointBalance)

        return newCommunityPointsSettingsModel
    }

    /**
     * Debug polls skip the moderated/archived check and never enter pollDataSubject. Later real
     * polls therefore never treat a debug poll as the current one.
     */
    fun observePollModelUpdates(): Flowable<PollInfo> =
        pollDataSubject.flow().mergeWith(pollDebugSubject.flow())

    fun onDestroy() {
        compositeDisposable.dispose()
    }

    fun requestPollModels(channelInfo: ChannelInfo, loggedInUserId: Int) {
        val channelId = channelInfo.id
        // Only a Success response from the query yields a model, and other responses are dropped.
        // After that, each topic event is parsed into a full PollModel.
        val pollModelContainerFlowable = pollApi.getPollModel(channelId.toString())
            .filter { it is PollModelResponse.Success }
            .map { pollModelResponse ->
                (pollModelResponse as PollModelResponse.Success).pollModel
            }
            .toFlowable()
            .mergeWith(
                pubSubController.subscribeToTopic(
                    PubSubTopic.POLLS.forChannelId(channelId),
                    PollPubSubEvent::class.java
                )
                    .map { pollPubSubEvent ->
                        pollPubSubModelParser.parsePollPubSubResponse(pollPubSubEvent.container.pollPubSubResponse)
                    }
            )

        pollApi.getChannelCommunityPointsSettingsForPolls(channelInfo.id)
            .filter {
                it.enabled
            }
            .async()
            .safeSubscribe {
                pollCommunityPointsModelSubject.onNext(it)
            }.addTo(compositeDisposable)

        // Spent and earned events both replace only the balance, and other event types are
        // ignored. A balance arriving before the settings is dropped, because
        // handleChannelPointsModel returns null.
        pubSubController.subscribeToTopic(
            PubSubTopic.COMMUNITY_POINTS_USER.forUserId(loggedInUserId),
            CommunityPointsUserResponse::class.java
        )
            .async()
            .safeSubscribe {
                when (it) {
                    is CommunityPointsUserResponse.PointsSpentType -> {
                        val newCommunityPointsSettingsModel =
                            handleChannelPointsModel(
                                it.container.pointBalance.balance
                            )

                        if (newCommunityPointsSettingsModel != null) {
                            pollCommunityPointsModelSubject.onNext(newCommunityPointsSettingsModel)
                        }
                    }
                    is CommunityPointsUserResponse.PointsEarnedType -> {
                        val newCommunityPointsSettingsModel =
                            handleChannelPointsModel(
                                it.container.pointBalance.balance
                            )

                        if (newCommunityPointsSettingsModel != null) {
                            pollCommunityPointsModelSubject.onNext(newCommunityPointsSettingsModel)
                        }
                    }
                    else -> {}
                }
            }.addTo(compositeDisposable)

        // Runs again whenever any of the three sources emits. Each run also publishes the model's
        // voter, if it has one.
        val pollUserInfoPair = Flowable.combineLatest(
            pollModelContainerFlowable,
            pollCommunityPointsModelSubject.flow(),
            currentlySelectedChoiceId.flow()
        ) { model: PollModel, communityPointsSettings: PollCommunityPointsModel, currentlySelectedOptionId: Optional<String> ->

            model.pollVoter?.let { pollVoter ->
                pollVoterSubject.onNext(pollVoter)
            }

            // Example: the selection is "b" but the new model's choices are "a" and "c". The find
            // returns null, so this PollInfo has no selection, while the subject still holds "b".
            val validCurrentlySelectedChoiceId = currentlySelectedOptionId.get()?.let { currentId ->
                val choice = model.choices.find { choiceQueried ->
                    choiceQueried.id == currentId
                }

                choice?.id
            }

            // The submitted choice is read from the previously published poll, so a vote survives
            // later topic updates of the same poll.
            PollInfo(
                model.copy(
                    channelInfo = channelInfo
                ),
                pollDataSubject.value?.submittedPollChoice,
                communityPointsSettings,
                pollVoterSubject.value,
                validCurrentlySelectedChoiceId
            )
        }

        pollUserInfoPair.safeSubscribe {
            val pollState = it.pollModel.state
            // Moderated or archived updates only replace the poll that is currently shown
            if (pollState == PollState.Moderated || pollState == PollState.Archived) {
                // Example: the shown poll is "p1" and an archived update arrives for "p2", so it
                // is dropped. When nothing has been published yet, the ids never match, so the
                // update is also dropped.
                if (pollDataSubject.value?.pollModel?.id == it.pollModel.id) {
                    pollDataSubject.onNext(it)
                }
            } else {
                pollDataSubject.onNext(it)
            }
        }.addTo(compositeDisposable)
    }

    fun sendDebugPoll(pollInfo: PollInfo) {
        pollDebugSubject.onNext(pollInfo)
    }

    /**
     * Only records the pending selection; nothing is sent until voteInPoll.
     */
    fun userSelectedVoteOption(selectedId: String) {
        currentlySelectedChoiceId.onNext(Optional.of(selectedId))
    }

    fun voteInPoll(choiceId: String, pollInfo: PollInfo, userId: String, voteId: String, bitsAmount: Int?): Single<VoteInPollsResponse> {
        val voteInPollWithBitsSingle = pollApi.voteInPoll(choiceId, pollInfo.pollModel.id, userId, voteId, bitsAmount).doOnSuccess {
            // The published copy is built from the pollInfo argument rather than the subject's
            // current value. Any update that arrived after that snapshot is replaced until the
            // next combined emission.
            if (it is VoteInPollsResponse.Success) {
                // Persist the submitted choice and current voter into the poll data
                pollDataSubject.onNext(
                    pollInfo.copy(
                        submittedPollChoice = PollVoteChoice(
                            pollId = pollInfo.pollModel.id,
                            choiceId = choiceId
                        ),
                        pollVoter = pollVoterSubject.value
                    )
                )
            }
        }
        return voteInPollWithBitsSingle
    }
}
