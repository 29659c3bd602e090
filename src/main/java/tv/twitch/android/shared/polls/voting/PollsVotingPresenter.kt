/*
 * Drives the poll voting view from a VoteState that starts as Loading and becomes Active or
 * Completed when callers pass poll updates to updatePollState. Once both a view and a state exist,
 * each state is bound into the voting adapter and then rendered as the matching view state. While
 * a view is attached, option clicks from the adapter are stored as the selected choice in the poll
 * data source. Vote events from the view send a vote request, and its response decides which toast
 * is shown and whether tracking runs. Back presses are claimed on attach to hide voting and
 * released on detach.
 */
package tv.twitch.android.shared.polls.voting

import androidx.fragment.app.FragmentActivity
import dagger.Lazy
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.VoteInPollsResponse
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewProvider
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.polls.PollDataSource
import tv.twitch.android.shared.polls.PollStateObserver
import tv.twitch.android.shared.polls.PollsTracker
import tv.twitch.android.shared.polls.PollsViewDelegateFactory
import tv.twitch.android.shared.polls.pub.PollInfo
import tv.twitch.android.shared.polls.pub.PollState
import tv.twitch.android.shared.polls.pub.PollsUIState
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.util.RandomUtil
import tv.twitch.android.util.ToastUtil

class PollsVotingPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val backPressManager: BackPressManager,
    pollsViewDelegateFactory: PollsViewDelegateFactory,
    private val pollsVotingAdapterBinder: PollsVotingAdapterBinder,
    private val pollStateObserver: PollStateObserver,
    private val pollDataSource: PollDataSource,
    private val twitchAccountManager: TwitchAccountManager,
    private val pollsTracker: PollsTracker,
    private val toastUtil: Lazy<ToastUtil>,
    chatModeMetadataProvider: DataProvider<ChatModeMetadata>,
) : RxPresenter<PollsVotingPresenter.VoteState, PollsVotingViewDelegate>() {

    /**
     * The same factory is registered with the container and passed to the highlight view provider,
     * so both work with the same voting view delegate.
     */
    private val factory: ViewDelegateFactory<PollsVotingViewDelegate> =
        pollsViewDelegateFactory.votingViewDelegateFactory
    internal val provider = CommunityHighlightViewProvider.createDefault(this, factory)
    /**
     * Stays ColumnChat until the provider emits, so a vote tracked before any emission reports
     * column chat.
     */
    private var chatModeMetadata: ChatModeMetadata = ChatModeMetadata.ColumnChat

    init {
        registerWithContainer(factory)

        directSubscribe(chatModeMetadataProvider.dataObserver()) {
            chatModeMetadata = it
        }

        // Emits only when both a view and a state are present. The adapter is bound before render
        // on every emission, so the list always matches the state being drawn.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            val viewState = when (state) {
                VoteState.Loading -> PollsVotingViewDelegate.ViewState.Loading
                is VoteState.Active -> {
                    pollsVotingAdapterBinder.bindActivePoll(state.pollInfo, activity)
                    PollsVotingViewDelegate.ViewState.Active(state.pollInfo)
                }
                is VoteState.Completed -> {
                    // Completed polls bind only the poll model, not the whole PollInfo.
                    pollsVotingAdapterBinder.bindCompletedPoll(
                        state.pollInfo.pollModel,
                        activity
                    )
                    PollsVotingViewDelegate.ViewState.Completed(state.pollInfo)
                }
            }
            viewDelegate.render(viewState)
        }

        // Loading is pushed from the constructor, so the first attached view shows loading until
        // updatePollState supplies a poll.
        pushState(VoteState.Loading)
    }

    override fun attach(viewDelegate: PollsVotingViewDelegate) {
        super.attach(viewDelegate)

        // Disposed on VIEW_DETACHED, so each attach subscribes again without piling up handlers
        // from earlier views. PollOptionClicked is ignored here because option clicks arrive
        // through the adapter's observer below.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is PollsVotingViewDelegate.ViewEvent.VoteCast ->
                    handleVote(event.pollInfo.currentlySelectedVoteChoiceId, event.pollInfo)

                is PollsVotingViewDelegate.ViewEvent.VoteWithChannelPointsCast ->
                    handleVote(
                        choiceId = event.pollInfo.currentlySelectedVoteChoiceId,
                        pollInfo = event.pollInfo,
                        channelPointsCost = event.pollInfo.pollModel.settings.channelPointsVoteSettings.cost
                    )
                is PollsVotingViewDelegate.ViewEvent.PollOptionClicked -> {
                    // Ignore
                }
            }
        }

        viewDelegate.setAdapter(pollsVotingAdapterBinder.adapter)
        // Only PollOptionClicked events from the adapter pass the ofType filter, and each one
        // records its choice id as the selected option.
        directSubscribe(
            pollsVotingAdapterBinder.getEventObserver()
                .ofType(PollsVotingViewDelegate.ViewEvent.PollOptionClicked::class.java),
            DisposeOn.VIEW_DETACHED
        ) { event ->
            pollDataSource.userSelectedVoteOption(event.selectedChoiceId)
        }

        // While attached, a back press pushes HideVoting to the poll state observer instead of
        // using the default handling.
        backPressManager.enableBackPressFor(this) {
            pollStateObserver.pushState(PollsUIState.HideVoting)
        }
    }

    fun updatePollState(pollInfo: PollInfo) {
        // Completed and Terminated both map to the Completed vote state. Any other poll state
        // leaves the current VoteState as it is, so a presenter still in Loading stays in Loading.
        when (pollInfo.pollModel.state) {
            PollState.Active -> pushState(VoteState.Active(pollInfo))
            PollState.Completed, PollState.Terminated -> pushState(VoteState.Completed(pollInfo))
            else -> Unit
        }
    }

    override fun onViewDetached() {
        // Back press handling is released before the base detach runs, so a detached presenter no
        // longer claims back presses.
        backPressManager.disableBackPressFor(this)
        super.onViewDetached()
    }

    private fun handleVote(
        choiceId: String?,
        pollInfo: PollInfo,
        channelPointsCost: Int? = null
    ) {
        // If no choice is selected, no request is sent and no toast appears.
        choiceId?.let {
            // Each call sends the user id as a string and a newly generated 32-character
            // hexadecimal value. The channel points cost is null for a plain vote and the
            // configured cost for a channel-points vote.
            asyncSubscribe(
                pollDataSource.voteInPoll(
                    it,
                    pollInfo,
                    "${twitchAccountManager.userId}",
                    RandomUtil.generateRandomHexadecimal32Characters(),
                    channelPointsCost
                )
            ) { response ->
                if (response == VoteInPollsResponse.Success) {
                    // Only Success shows the success toast and records a Vote from PollInput, with
                    // the cost and the cached chat mode. An Error shows its error code's message,
                    // and any other response does nothing.
                    toastUtil.get().showToast(R.string.poll_result_success)
                    pollsTracker.interactWithPoll(
                        pollInfo.pollModel.channelInfo?.id,
                        PollsTracker.PollAction.Vote,
                        PollsTracker.PollActionSource.PollInput,
                        pollInfo.pollModel,
                        channelPointsCost,
                        chatModeMetadata
                    )
                } else if (response is VoteInPollsResponse.Error) {
                    toastUtil.get().showToast(response.errorCode.errorMessageResourceId)
                }
            }
        }
    }

    /**
     * Presenter states that the view-and-state subscription maps one-to-one onto the view
     * delegate's view states.
     */
    sealed class VoteState : PresenterState {
        object Loading : VoteState()
        data class Active(val pollInfo: PollInfo) : VoteState()
        data class Completed(val pollInfo: PollInfo) : VoteState()
    }
}
