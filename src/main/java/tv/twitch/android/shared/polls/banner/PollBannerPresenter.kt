/*
 * Drives the poll highlight banner. updatePollState turns each PollModel into a Running or Ended
 * presenter state, and a subscription built in init combines that state and the attached view with
 * the shared highlight state to pick the banner layout to render. The banner view comes from
 * PollsViewDelegateFactory and is wrapped in a highlight provider built from this presenter. Once
 * a view attaches, its events are paired with the latest state and forwarded to the highlight
 * updater, the poll state observer or the voting router. Because combineLatest is used, nothing is
 * rendered until both the view-and-state stream and the highlight stream have emitted.
 */
package tv.twitch.android.shared.polls.banner

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.community.highlights.CommunityHighlightState
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewProvider
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate
import tv.twitch.android.shared.polls.PollStateObserver
import tv.twitch.android.shared.polls.PollsUtil
import tv.twitch.android.shared.polls.PollsViewDelegateFactory
import tv.twitch.android.shared.polls.pub.PollModel
import tv.twitch.android.shared.polls.pub.PollState
import tv.twitch.android.shared.polls.pub.PollsUIState
import tv.twitch.android.shared.polls.voting.PollsVotingRouter
import tv.twitch.android.core.resources.R as ResourcesR

class PollBannerPresenter @Inject constructor(
    private val context: FragmentActivity,
    private val pollStateObserver: PollStateObserver,
    pollsViewDelegateFactory: PollsViewDelegateFactory,
    private val communityHighlightUpdater: CommunityHighlightUpdater,
    private val pollsVotingRouter: PollsVotingRouter
) : RxPresenter<PollBannerPresenter.BannerState, DefaultCommunityHighlightViewDelegate>() {

    /**
     * The same factory instance is used by both the highlight provider and registerWithContainer
     * below, so both refer to one banner view source.
     */
    private val viewDelegateFactory = pollsViewDelegateFactory.bannerViewDelegateFactory
    /**
     * Built from this presenter and the banner factory.
     */
    internal val highlightProvider = CommunityHighlightViewProvider.createDefault(this, viewDelegateFactory)

    init {
        // Runs in init, before the render subscription is set up, so the factory is registered as
        // soon as the presenter exists.
        registerWithContainer(viewDelegateFactory)

        // After both sources have emitted, combineLatest re-renders whenever the view, the
        // presenter state or the highlight state changes, so toggling compact mode redraws the
        // banner without a new poll update.
        directSubscribe(
            Flowable.combineLatest(
                viewAndStateObserver(),
                communityHighlightUpdater.highlightStateObserver()
            ) { viewAndState, highlightState -> Triple(viewAndState.view, viewAndState.state, highlightState) }
        ) { (view, state, highlightState) ->
            val viewState = when (state) {
                is BannerState.Running -> {
                    // For a running poll, Hidden and Compact share the small banner with icon,
                    // vote button and countdown; Expanded and Default show the poll title as
                    // subtitle.
                    when (highlightState) {
                        CommunityHighlightState.Hidden,
                        CommunityHighlightState.Compact -> {
                            DefaultCommunityHighlightViewDelegate.State.Compact(
                                title = context.getString(R.string.new_poll),
                                bannerIcon = DefaultCommunityHighlightViewDelegate.BannerIcon.DrawableWithBackground(
                                    res = ResourcesR.drawable.ic_polls,
                                ),
                                ctaText = DefaultCommunityHighlightViewDelegate.CtaType.Text(
                                    text = StringResource.fromStringId(R.string.vote),
                                ),
                                countdownModel = getCountdown(state.pollModel),
                            )
                        }
                        // Expanded shows a collapse action and passes a null countdown, so no
                        // timer is shown here.
                        CommunityHighlightState.Expanded -> {
                            DefaultCommunityHighlightViewDelegate.State.Visible(
                                title = context.getString(R.string.new_poll),
                                subtitle = state.pollModel.title,
                                bannerActionType = DefaultCommunityHighlightViewDelegate.BannerActionType.Collapsable,
                                countdownModel = null
                            )
                        }
                        // Default shows the vote button with the countdown and no explicit banner
                        // action.
                        CommunityHighlightState.Default -> {
                            DefaultCommunityHighlightViewDelegate.State.Visible(
                                title = context.getString(R.string.new_poll),
                                subtitle = state.pollModel.title,
                                ctaText = DefaultCommunityHighlightViewDelegate.CtaType.Text(
                                    text = StringResource.fromStringId(R.string.vote)
                                ),
                                countdownModel = getCountdown(state.pollModel)
                            )
                        }
                    }
                }
                is BannerState.Ended -> {
                    // Ended mirrors the running layouts but uses ended and results strings and
                    // never passes a countdown.
                    when (highlightState) {
                        CommunityHighlightState.Hidden,
                        CommunityHighlightState.Compact -> {
                            DefaultCommunityHighlightViewDelegate.State.Compact(
                                title = context.getString(R.string.poll_ended),
                                bannerIcon = DefaultCommunityHighlightViewDelegate.BannerIcon.DrawableWithBackground(
                                    res = ResourcesR.drawable.ic_polls,
                                ),
                                ctaText = DefaultCommunityHighlightViewDelegate.CtaType.Text(
                                    text = StringResource.fromStringId(R.string.poll_results),
                                ),
                            )
                        }
                        CommunityHighlightState.Expanded -> {
                            DefaultCommunityHighlightViewDelegate.State.Visible(
                                title = context.getString(R.string.poll_ended),
                                subtitle = state.pollModel.title,
                                bannerActionType = DefaultCommunityHighlightViewDelegate.BannerActionType.Collapsable
                            )
                        }
                        // Only this ended layout is dismissible; its dismiss event is handled in
                        // attach and pushes HideAll.
                        CommunityHighlightState.Default -> {
                            DefaultCommunityHighlightViewDelegate.State.Visible(
                                title = context.getString(R.string.poll_ended),
                                subtitle = state.pollModel.title,
                                ctaText = DefaultCommunityHighlightViewDelegate.CtaType.Text(
                                    text = StringResource.fromStringId(R.string.poll_results)
                                ),
                                bannerActionType = DefaultCommunityHighlightViewDelegate.BannerActionType.Dismissible
                            )
                        }
                    }
                }
            }
            // Both when blocks are used as expressions, so each combination of banner state and
            // highlight state must map to a layout; adding a case to either type forces a new
            // branch here.
            view.render(viewState)
        }
    }

    /**
     * Passes the poll's full duration and the remaining time from PollsUtil, so the banner can
     * show the countdown against the whole poll length.
     */
    private fun getCountdown(pollModel: PollModel): DefaultCommunityHighlightViewDelegate.BannerCountdown {
        return DefaultCommunityHighlightViewDelegate.BannerCountdown(
            durationMS = pollModel.durationMS,
            remainingTimeMS = PollsUtil.getRemainingDurationMS(pollModel = pollModel),
        )
    }

    /**
     * Active maps to Running, and Completed or Terminated map to Ended. Any other poll state
     * pushes nothing, so the banner keeps whatever it rendered last.
     */
    fun updatePollState(pollModel: PollModel) {
        when (pollModel.state) {
            PollState.Active -> {
                pushState(BannerState.Running(pollModel))
            }
            PollState.Completed,
            PollState.Terminated -> {
                pushState(
                    state = BannerState.Ended(pollModel)
                )
            }
            else -> {
            }
        }
    }

    /**
     * Both states carry the PollModel, so rendering and menu handling read the title, duration, id
     * and channelInfo from the most recently pushed state.
     */
    sealed class BannerState : PresenterState {
        class Running(val pollModel: PollModel) : BannerState()
        class Ended(val pollModel: PollModel) : BannerState()
    }

    /**
     * Event handling is set up per attached view and disposed on VIEW_DETACHED, so re-attaching
     * does not stack duplicate handlers.
     */
    override fun attach(viewDelegate: DefaultCommunityHighlightViewDelegate) {
        super.attach(viewDelegate)
        // withLatestFrom pairs each event with the newest presenter state and drops any event that
        // arrives before a state has been pushed.
        directSubscribe(
            viewDelegate.eventObserver().withLatestFrom(stateObserver()) { event, state -> event to state },
            DisposeOn.VIEW_DETACHED
        ) { (event, state) ->
            when (event) {
                // These events change nothing here; the banner only changes when a new state or
                // highlight state arrives.
                DefaultCommunityHighlightViewDelegate.Event.CountdownComplete,
                DefaultCommunityHighlightViewDelegate.Event.ExpandClicked -> {}
                // Tapping the banner body asks the shared highlight updater to toggle compact
                // mode. Any resulting highlight state reaches the render in init through
                // highlightStateObserver.
                DefaultCommunityHighlightViewDelegate.Event.BannerClicked -> {
                    communityHighlightUpdater.pushEvent(CommunityHighlightUpdate.ToggleCompact)
                }
                // The vote or results button pushes ShowVoting in both states, so the Ended
                // results button takes the same path as voting.
                DefaultCommunityHighlightViewDelegate.Event.CTAClicked -> {
                    pollStateObserver.pushState(PollsUIState.ShowVoting)
                }
                DefaultCommunityHighlightViewDelegate.Event.DismissClicked -> {
                    pollStateObserver.pushState(PollsUIState.HideAll)
                }
                // Collapse is offered only by the Expanded layouts and hides the voting view.
                DefaultCommunityHighlightViewDelegate.Event.CollapseClicked -> {
                    pollStateObserver.pushState(PollsUIState.HideVoting)
                }
                // The options dialog opens for both running and ended polls, but only when the
                // poll has channelInfo; with null channelInfo the click does nothing.
                DefaultCommunityHighlightViewDelegate.Event.MenuOptionsClicked -> {
                    if (state is BannerState.Ended) {
                        state.pollModel.channelInfo?.let {
                            pollsVotingRouter.showPollsOptionsDialog(
                                activity = context,
                                channelInfo = it,
                                pollContentId = state.pollModel.id
                            )
                        }
                    } else if (state is BannerState.Running) {
                        state.pollModel.channelInfo?.let {
                            pollsVotingRouter.showPollsOptionsDialog(
                                activity = context,
                                channelInfo = it,
                                pollContentId = state.pollModel.id
                            )
                        }
                    }
                }
            }
        }
    }
}
