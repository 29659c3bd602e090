/*
 * Turns the sub-emote grid step of the active reward flow into a rendered emote grid, then turns a
 * tapped emote into the next reward flow state. ShowSubEmotesGrid states from the shared
 * ActiveRewardStateObserver become this presenter's own state. That state binds the adapter binder
 * and renders the view once a view is attached. On attach, each emote selection is paired with the
 * current channel, the latest community points model and a fresh fetch of the user's emote sets.
 * The result is pushed back to the same observer as an unlock prompt, an interstitial or an error.
 */
package tv.twitch.android.shared.community.points.presenters

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.communitypoints.CommunityPointsModel
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType
import tv.twitch.android.models.communitypoints.EmoteVariant
import tv.twitch.android.models.communitypoints.RewardFlowEmoteModel
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.community.points.core.ActiveRewardState
import tv.twitch.android.shared.community.points.core.ActiveRewardStateObserver
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.core.SelectionError
import tv.twitch.android.shared.community.points.core.SelectionInterstitial
import tv.twitch.android.shared.community.points.data.CommunityPointsDataProvider
import tv.twitch.android.shared.community.points.ui.CommunityPointsEmotesAdapterBinder
import tv.twitch.android.shared.community.points.ui.CommunityPointsViewFactory
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsEmoteGridViewDelegate
import tv.twitch.android.shared.emotes.emotepicker.EmoteFetcher
import tv.twitch.android.util.EmoteUrlUtil
import tv.twitch.android.util.Tuple4
import tv.twitch.android.util.flow

/**
 * activeRewardStateObserver is both the input, giving grid states, and the output, taking the
 * state chosen after a selection.
 */
class CommunityPointsEmoteGridPresenter @Inject constructor(
    private val activeRewardStateObserver: ActiveRewardStateObserver,
    private val communityPointsDataProvider: CommunityPointsDataProvider,
    private val communityPointsEmoteAdapterBinder: CommunityPointsEmotesAdapterBinder,
    private val communityPointsViewFactory: CommunityPointsViewFactory,
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val communityPointsUtil: CommunityPointsUtil,
    val emoteFetcher: EmoteFetcher
) : RxPresenter<CommunityPointsEmoteGridPresenter.CommunityPointsGridState, CommunityPointsEmoteGridViewDelegate>() {

    /**
     * This sealed class has a single subtype, so until ShowEmoteGrid is pushed the view observer
     * in init renders nothing.
     */
    sealed class CommunityPointsGridState : PresenterState {
        data class ShowEmoteGrid(
            val reward: CommunityPointsReward,
            val emoteSet: List<EmoteVariant>,
            val transactionId: String
        ) : CommunityPointsGridState()
    }

    init {
        // Registers the sub-emote grid view factory with this presenter; show and hide later
        // inflate and detach that same factory.
        registerWithContainer(communityPointsViewFactory.subEmotesGridViewFactory)
        // ofType drops every other ActiveRewardState subtype, so only ShowSubEmotesGrid changes
        // this presenter's state.
        val stateChange = activeRewardStateObserver.stateObserver()
            .ofType(ActiveRewardState.ShowSubEmotesGrid::class.java).map {
                CommunityPointsGridState.ShowEmoteGrid(it.reward, it.emoteVariants, it.transactionId)
            }
        directSubscribe(stateChange) {
            pushState(it)
        }

        // Runs on each view or state change once both exist; the adapter is bound before render so
        // its emotes, reward and transaction id match what the view shows.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            if (state is CommunityPointsGridState.ShowEmoteGrid) {
                communityPointsEmoteAdapterBinder.bind(state.emoteSet, state.reward, state.transactionId)
                viewDelegate.render(
                    CommunityPointsEmoteGridViewDelegate.State.ShowEmotes(
                        reward = state.reward,
                        emoteSet = state.emoteSet
                    )
                )
            }
        }
    }

    /**
     * pointsName falls back to the localized channel_points string when the model has no name of
     * its own; balance and the free-redeem flag are copied unchanged.
     */
    private fun generateChannelSettings(communityPointsModel: CommunityPointsModel, context: Context): ChannelSettings =
        ChannelSettings(
            balance = communityPointsModel.balance,
            canRedeemRewardsForFree = communityPointsModel.canRedeemRewardsForFree,
            icon = communityPointsUtil.getCommunityPointsIcon(communityPointsModel.imageUrl),
            pointsName = communityPointsModel.pointsName ?: context.getString(R.string.channel_points)
        )

    /**
     * channelId is the channel id formatted as a string, and availableEmotes is computed from the
     * model's emoteVariants rather than from the selected emote.
     */
    private fun generateRewardFlowEmoteModel(
        channelInfo: ChannelInfo,
        communityPointsModel: CommunityPointsModel,
        event: CommunityPointsEmoteGridViewDelegate.ViewEvent.SelectEmoteEvent,
        context: Context
    ): RewardFlowEmoteModel =
        RewardFlowEmoteModel(
            channelId = "${channelInfo.id}",
            channelName = channelInfo.displayName,
            reward = event.reward,
            transactionId = event.transactionId,
            emoteUrl = EmoteUrlUtil.getEmoteUrl(context, event.emoteModel.emote.id),
            emoteToken = event.emoteModel.emote.token,
            emoteId = event.emoteModel.emote.id,
            availableEmotes = communityPointsUtil.calculateUnlockableEmotes(communityPointsModel.emoteVariants)
        )

    /**
     * Picks the state after a modified-emote selection. If the user's sets contain the matched
     * set, every variant of the chosen emote is flagged disabled when its id appears there.
     * Example: with variants A and B and a set holding both, no variant stays enabled and
     * AllEmotesUnlocked is returned. With a set holding only A, the interstitial is returned with
     * A disabled and B enabled.
     */
    private fun getNextState(
        channelInfo: ChannelInfo,
        communityPointsModel: CommunityPointsModel,
        event: CommunityPointsEmoteGridViewDelegate.ViewEvent.SelectEmoteEvent,
        context: Context,
        userEmoteSets: List<EmoteSet>
    ): ActiveRewardState {
        // Matched by a fixed set id; when no such set exists, the variant flags are left as they
        // came and the interstitial is returned directly.
        val twitchGlobalUserEmoteSet = userEmoteSets.find { it.setId == "300238151" }

        twitchGlobalUserEmoteSet?.let {
            // Assigns isDisabled on every variant, clearing it as well as setting it, and changes
            // the event's own emote model, which the interstitial later carries as its variant.
            event.emoteModel.emoteVariant.forEach { variant ->
                variant.isDisabled = twitchGlobalUserEmoteSet.emotes.any { it.id == variant.emoteModel.id }
            }
            // If user has unlocked all emotes we should show RewardSelectionError
            val areAllReplaceableUnlocked = event.emoteModel.emoteVariant.any { !it.isDisabled }

            if (!areAllReplaceableUnlocked) {
                return ActiveRewardState.RewardSelectionError(
                    reward = event.reward,
                    settings = generateChannelSettings(
                        communityPointsModel = communityPointsModel,
                        context = context
                    ),
                    error = SelectionError.AllEmotesUnlocked(channelInfo.displayName)
                )
            }
        }

        return ActiveRewardState.RewardSelectionInterstitial(
            reward = event.reward,
            interstitial = SelectionInterstitial.ModifySelectedEmote(
                emoteModel = generateRewardFlowEmoteModel(
                    channelInfo,
                    communityPointsModel,
                    event,
                    context
                ),
                settings = generateChannelSettings(
                    communityPointsModel = communityPointsModel,
                    context = context
                ),
                variant = event.emoteModel
            )
        )
    }

    /**
     * show and hide only drive the view factory; the state subscription created in init stays
     * active.
     */
    fun hide() {
        communityPointsViewFactory.subEmotesGridViewFactory.detach()
    }

    fun show() {
        communityPointsViewFactory.subEmotesGridViewFactory.inflate()
    }

    override fun attach(viewDelegate: CommunityPointsEmoteGridViewDelegate) {
        // The adapter is set before subscribing, so selection events come from the same binder
        // that the render path in init binds.
        viewDelegate.setAdapter(communityPointsEmoteAdapterBinder.getEmotesAdapter())
        // Each switchMap drops the previous inner chain when the channel or points model changes,
        // so a selection is always paired with the latest of both. flatMapSingle starts one
        // user-emote fetch per selection, and these fetches may overlap.
        val selectEmoteEvents = chatPropertiesProvider.chatBroadcaster().map { it.channelInfo }
            .switchMap { channelInfo ->
                communityPointsDataProvider.observeModelChanges().flow()
                    .map { channelInfo to it }
            }.switchMap { (channelInfo, communityPointsModel) ->
                communityPointsEmoteAdapterBinder.getEventObserver()
                    .ofType(CommunityPointsEmoteGridViewDelegate.ViewEvent.SelectEmoteEvent::class.java)
                    .flatMapSingle { selectEmoteEvent ->
                        emoteFetcher.getAllUserEmotes()
                            .map { emotes -> Tuple4(channelInfo, communityPointsModel, selectEmoteEvent, emotes) }
                    }
            }
        // Disposed when the view detaches, so each attach creates a new subscription; reward types
        // other than the two chosen-emote types do nothing.
        directSubscribe(selectEmoteEvents, DisposeOn.VIEW_DETACHED) { (channelInfo, communityPointsModel, event, emoteSets) ->
                when (event.reward.type) {
                    // A plain sub-emote unlock goes straight to the unlock prompt, with no check
                    // against the user's emote sets.
                    CommunityPointsRewardType.CHOSEN_SUB_EMOTE_UNLOCK -> {
                        activeRewardStateObserver.pushState(
                            ActiveRewardState.RewardSelectionInterstitial(
                                reward = event.reward,
                                interstitial = SelectionInterstitial.SelectedEmoteUnlockPrompt(
                                    emoteModel = generateRewardFlowEmoteModel(
                                        channelInfo,
                                        communityPointsModel,
                                        event,
                                        viewDelegate.context
                                    ),
                                    settings = generateChannelSettings(
                                        communityPointsModel = communityPointsModel,
                                        context = viewDelegate.context
                                    )
                                )
                            )

                        )
                    }
                    // A modified unlock goes through getNextState, which can return an error state
                    // instead of the interstitial.
                    CommunityPointsRewardType.CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK -> {
                        activeRewardStateObserver.pushState(
                            getNextState(
                                channelInfo = channelInfo,
                                communityPointsModel = communityPointsModel,
                                event = event,
                                context = viewDelegate.context,
                                userEmoteSets = emoteSets
                            )
                        )
                    }
                    else -> {}
                }
            }

        // The base attach runs last, after the adapter and the selection subscription are in
        // place.
        super.attach(viewDelegate)
    }
}
