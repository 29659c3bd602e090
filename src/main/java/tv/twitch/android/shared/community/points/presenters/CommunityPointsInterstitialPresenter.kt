/*
 * Runs the community points reward interstitial: it turns a SelectionInterstitial into its own
 * State, shows the reward flow view, and sends the user's taps to the community points API. Each
 * incoming interstitial becomes a State through showInterstitial, which pushes that State and
 * inflates the view. viewAndStateObserver then maps the State to a view-delegate State and renders
 * it. Confirm taps, list taps and the end of the random-unlock animation call the API or build the
 * next step, and every outcome is pushed to ActiveRewardStateObserver as an ActiveRewardState.
 * From that shared observer, this presenter itself reacts only to RewardCancelled, which clears
 * the list selection and destroys the view.
 */
package tv.twitch.android.shared.community.points.presenters

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.communitypoints.CommunityPointsCustomRedeemStatus
import tv.twitch.android.models.communitypoints.CommunityPointsUnlockedEmoteError
import tv.twitch.android.models.communitypoints.EmoteVariant
import tv.twitch.android.models.communitypoints.EmoteVariantModel
import tv.twitch.android.models.communitypoints.RewardFlowCustomModel
import tv.twitch.android.models.communitypoints.RewardFlowEmoteModel
import tv.twitch.android.models.communitypoints.UnlockedEmoteResponse
import tv.twitch.android.shared.community.points.core.ActiveRewardState
import tv.twitch.android.shared.community.points.core.ActiveRewardStateObserver
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.core.CommunityPointsTracker
import tv.twitch.android.shared.community.points.core.SelectionInterstitial
import tv.twitch.android.shared.community.points.pub.CommunityPointsApi
import tv.twitch.android.shared.community.points.ui.CommunityPointsViewFactory
import tv.twitch.android.shared.community.points.ui.ModificationsListAdapterBinder
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsRewardFlowViewDelegate
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.util.EmoteUrlUtil

/**
 * Holds no reward logic of its own beyond balance arithmetic: the API decides unlock outcomes, and
 * the ActiveRewardStateObserver decides what the next step is. The DataProvider is read only in
 * init to keep chatModeMetadata current for tracking.
 */
class CommunityPointsInterstitialPresenter @Inject constructor(
    private val context: Context,
    private val communityPointsApi: CommunityPointsApi,
    private val activeRewardStateObserver: ActiveRewardStateObserver,
    private val modificationsListAdapterBinder: ModificationsListAdapterBinder,
    private val communityPointsTracker: CommunityPointsTracker,
    private val communityPointsViewFactory: CommunityPointsViewFactory,
    chatModeMetadataProvider: DataProvider<ChatModeMetadata>
) : RxPresenter<CommunityPointsInterstitialPresenter.State, CommunityPointsRewardFlowViewDelegate>() {

    /**
     * Has nine subclasses, one for each reward-flow screen, and each maps one-to-one onto a
     * view-delegate State with the same name in onPresenterStateChanged. That when has no else
     * branch, so adding a subclass without a matching branch there stops the build. Each subclass
     * writes its own equals, hashCode and toString over all of its fields, which gives data-class
     * value equality.
     */
    sealed class State : PresenterState {
        class EmoteUnlockPrompt(
            val emoteModel: RewardFlowEmoteModel,
            val settings: ChannelSettings
        ) : State() {

            /**
             * Two separate instances holding equal models and settings compare equal. Any field
             * added to this class must also be added here and in hashCode, or equal states could
             * hash differently.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EmoteUnlockPrompt) return false
                if (emoteModel != other.emoteModel) return false
                if (settings != other.settings) return false
                return true
            }

            /**
             * Combines the field hashes with the usual multiplier of 31, in the same field order
             * that equals checks, so equal states always give equal hashes.
             */
            override fun hashCode(): Int {
                var result = emoteModel.hashCode()
                result = 31 * result + settings.hashCode()
                return result
            }

            override fun toString(): String {
                return "EmoteUnlockPrompt(emoteModel=$emoteModel, settings=$settings)"
            }
        }

        class RandomEmoteUnlockingStart(
            val emoteModel: RewardFlowEmoteModel,
            val settings: ChannelSettings
        ) : State() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RandomEmoteUnlockingStart) return false
                if (emoteModel != other.emoteModel) return false
                if (settings != other.settings) return false
                return true
            }

            override fun hashCode(): Int {
                var result = emoteModel.hashCode()
                result = 31 * result + settings.hashCode()
                return result
            }

            override fun toString(): String {
                return "RandomEmoteUnlockingStart(emoteModel=$emoteModel, settings=$settings)"
            }
        }

        class RandomEmoteUnlockingEnd(
            val emoteModel: RewardFlowEmoteModel,
            val settings: ChannelSettings
        ) : State() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RandomEmoteUnlockingEnd) return false
                if (emoteModel != other.emoteModel) return false
                if (settings != other.settings) return false
                return true
            }

            override fun hashCode(): Int {
                var result = emoteModel.hashCode()
                result = 31 * result + settings.hashCode()
                return result
            }

            override fun toString(): String {
                return "RandomEmoteUnlockingEnd(emoteModel=$emoteModel, settings=$settings)"
            }
        }

        class EmoteUnlockSuccess(
            val emoteModel: RewardFlowEmoteModel,
            val settings: ChannelSettings
        ) : State() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EmoteUnlockSuccess) return false
                if (emoteModel != other.emoteModel) return false
                if (settings != other.settings) return false
                return true
            }

            override fun hashCode(): Int {
                var result = emoteModel.hashCode()
                result = 31 * result + settings.hashCode()
                return result
            }

            override fun toString(): String {
                return "EmoteUnlockSuccess(emoteModel=$emoteModel, settings=$settings)"
            }
        }

        class EmoteAlreadyUnlocked(
            val emoteModel: RewardFlowEmoteModel,
            val settings: ChannelSettings
        ) : State() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EmoteAlreadyUnlocked) return false
                if (emoteModel != other.emoteModel) return false
                if (settings != other.settings) return false
                return true
            }

            override fun hashCode(): Int {
                var result = emoteModel.hashCode()
                result = 31 * result + settings.hashCode()
                return result
            }

            override fun toString(): String {
                return "EmoteAlreadyUnlocked(emoteModel=$emoteModel, settings=$settings)"
            }
        }

        /**
         * Carries an EmoteVariant, the variant group to choose from. SelectedModifiedEmoteVariant
         * carries an EmoteVariantModel, the one variant the user picked.
         */
        class ModifySelectedEmote(
            val emoteModel: RewardFlowEmoteModel,
            val settings: ChannelSettings,
            val variant: EmoteVariant
        ) : State() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ModifySelectedEmote) return false
                if (emoteModel != other.emoteModel) return false
                if (settings != other.settings) return false
                if (variant != other.variant) return false
                return true
            }

            override fun hashCode(): Int {
                var result = emoteModel.hashCode()
                result = 31 * result + settings.hashCode()
                result = 31 * result + variant.hashCode()
                return result
            }

            override fun toString(): String {
                return "ModifySelectedEmote(emoteModel=$emoteModel, settings=$settings, " +
                    "variant=$variant)"
            }
        }

        /**
         * Reached after a list tap in handleModificationPressed. Confirming it calls
         * unlockModifiedEmote with this variant.
         */
        class SelectedModifiedEmoteVariant(
            val emoteModel: RewardFlowEmoteModel,
            val settings: ChannelSettings,
            val variant: EmoteVariantModel
        ) : State() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SelectedModifiedEmoteVariant) return false
                if (emoteModel != other.emoteModel) return false
                if (settings != other.settings) return false
                if (variant != other.variant) return false
                return true
            }

            override fun hashCode(): Int {
                var result = emoteModel.hashCode()
                result = 31 * result + settings.hashCode()
                result = 31 * result + variant.hashCode()
                return result
            }

            override fun toString(): String {
                return "SelectedModifiedEmoteVariant(emoteModel=$emoteModel, settings=$settings, " +
                    "variant=$variant)"
            }
        }

        class SelectedEmoteUnlockPrompt(
            val emoteModel: RewardFlowEmoteModel,
            val settings: ChannelSettings
        ) : State() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SelectedEmoteUnlockPrompt) return false
                if (emoteModel != other.emoteModel) return false
                if (settings != other.settings) return false
                return true
            }

            override fun hashCode(): Int {
                var result = emoteModel.hashCode()
                result = 31 * result + settings.hashCode()
                return result
            }

            override fun toString(): String {
                return "SelectedEmoteUnlockPrompt(emoteModel=$emoteModel, settings=$settings)"
            }
        }

        class CustomRedeemPrompt(
            val rewardModel: RewardFlowCustomModel,
            val settings: ChannelSettings
        ) : State() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CustomRedeemPrompt) return false
                if (rewardModel != other.rewardModel) return false
                if (settings != other.settings) return false
                return true
            }

            override fun hashCode(): Int {
                var result = rewardModel.hashCode()
                result = 31 * result + settings.hashCode()
                return result
            }

            override fun toString(): String {
                return "CustomRedeemPrompt(rewardModel=$rewardModel, settings=$settings)"
            }
        }
    }

    /**
     * Set in attach and used only by the cancel handler. Before the first attach it is null, so a
     * cancel at that point only clears the list selection.
     */
    private var viewDelegate: CommunityPointsRewardFlowViewDelegate? = null

    /**
     * Starts as ColumnChat until the provider emits, and is passed to every spendPoints call. A
     * redemption made before the first emission is tracked as ColumnChat.
     */
    private var chatModeMetadata: ChatModeMetadata = ChatModeMetadata.ColumnChat

    init {
        // The delegate built by this factory replaces the container's children. showInterstitial
        // inflates it into the container and hide detaches it.
        registerWithContainer(communityPointsViewFactory.rewardFlowViewDelegateFactory, { delegate, container ->
            delegate.replaceChildrenViewsWithView(container)
        })

        // Only RewardCancelled is acted on here, and all other ActiveRewardState values are
        // ignored. Clearing the selection with null first means a later modify screen starts with
        // nothing selected.
        directSubscribe(activeRewardStateObserver.stateObserver()) { state ->
            if (state is ActiveRewardState.RewardCancelled) {
                modificationsListAdapterBinder.updateSelectedState(null)
                viewDelegate?.onDestroy()
            }
        }

        // Fires with the current view and presenter State. Each pair is rendered through
        // onPresenterStateChanged, so a new State shows only once a view is attached.
        directSubscribe(viewAndStateObserver()) { (delegate, state) ->
            onPresenterStateChanged(delegate, state)
        }

        // Overwrites the cached mode on every emission, so tracking always uses the latest value
        // seen.
        directSubscribe(chatModeMetadataProvider.dataObserver()) { chatMetadata ->
            this.chatModeMetadata = chatMetadata
        }
    }

    /**
     * Dispatches on the view state carried by the event, not on the presenter's own State. View
     * states not listed below, such as the animation states and EmoteAlreadyUnlocked, make a
     * confirm do nothing.
     */
    private fun handleConfirmPress(pressedEvent: CommunityPointsRewardFlowViewDelegate.Event.ConfirmButtonPressed) {
        pressedEvent.state.let { state ->
            when (state) {
                is CommunityPointsRewardFlowViewDelegate.State.EmoteUnlockPrompt -> {
                    // With more than one emote to pick from, the start-animation interstitial is
                    // pushed before the API call. With three available emotes, the user sees
                    // RandomEmoteUnlockingStart and then the request. With one emote, only the
                    // request is made. Both paths end with RandomEmoteUnlockingEnd when the unlock
                    // succeeds.
                    if (state.emoteModel.availableEmotes.size > 1) {
                        pushRandomEmoteUnlockingStart(
                            settings = state.settings,
                            model = state.emoteModel
                        )
                    }
                    // Runs in both branches, because the start interstitial is only visual and
                    // does not wait for the animation.
                    unlockRandomEmote(
                        model = state.emoteModel,
                        settings = state.settings
                    )
                }
                is CommunityPointsRewardFlowViewDelegate.State.EmoteUnlockSuccess -> activeRewardStateObserver.pushState(
                    ActiveRewardState.RedeemingReward(
                        reward = state.emoteModel.reward,
                        communityPointsIcon = state.settings.icon,
                        defaultText = state.emoteModel.emoteToken
                    )
                )
                is CommunityPointsRewardFlowViewDelegate.State.SelectedModifiedEmoteVariant -> unlockModifiedEmote(
                    state.emoteModel,
                    state.variant,
                    state.settings
                )
                is CommunityPointsRewardFlowViewDelegate.State.SelectedEmoteUnlockPrompt -> unlockChosenSubscriberEmote(
                    state.emoteModel,
                    state.settings
                )
                is CommunityPointsRewardFlowViewDelegate.State.CustomRedeemPrompt -> redeemCustomReward(
                    state.rewardModel,
                    state.settings
                )
                else -> {}
            }
        }
    }

    /**
     * A list tap only records the choice: it marks the modification in the adapter and pushes a
     * SelectedModifiedEmoteVariant interstitial. The points are spent only later, when that
     * screen's confirm calls unlockModifiedEmote.
     */
    private fun handleModificationPressed(selected: CommunityPointsRewardFlowViewDelegate.Event.ModificationSelected) {
        modificationsListAdapterBinder.updateSelectedState(selected.selectedModification)
        activeRewardStateObserver.pushState(
            ActiveRewardState.RewardSelectionInterstitial(
                reward = selected.state.emoteModel.reward,
                interstitial = SelectionInterstitial.SelectedModifiedEmoteVariant(
                    emoteModel = selected.state.emoteModel,
                    settings = selected.state.settings,
                    variantModel = selected.selectedModification
                )
            )
        )
    }

    /**
     * Runs on every render of a ModifySelectedEmote State, so the list is rebound to the variant's
     * options each time. The same view-state object goes to the adapter and back to the caller, so
     * the list and the screen share one state.
     */
    private fun handleModifySelect(emote: State.ModifySelectedEmote): CommunityPointsRewardFlowViewDelegate.State {
        val modifyState = CommunityPointsRewardFlowViewDelegate.State.ModifySelectedEmote(
            emoteModel = emote.emoteModel,
            settings = emote.settings,
            variant = emote.variant
        )
        // Binds the variant's list of options, and ties each list event back to modifyState so
        // handleModificationPressed can read its emoteModel and settings.
        modificationsListAdapterBinder.bind(context, emote.variant.emoteVariant, modifyState)
        return modifyState
    }

    /**
     * The event must carry a RandomEmoteUnlockingEnd view state, and any other state makes the
     * cast throw. Its model and settings already hold the unlocked emote and the reduced balance
     * from pushEmoteRewardRedemptionState, so they pass unchanged into UnlockEmoteSuccess.
     */
    private fun handleRandomEmoteUnlockAnimationEnd(randomEmoteAnimationEnd: CommunityPointsRewardFlowViewDelegate.Event.RandomEmoteUnlockAnimationEnd) {
        val state =
            randomEmoteAnimationEnd.state as CommunityPointsRewardFlowViewDelegate.State.RandomEmoteUnlockingEnd
        activeRewardStateObserver.pushState(
            ActiveRewardState.RewardSelectionInterstitial(
                state.emoteModel.reward,
                SelectionInterstitial.UnlockEmoteSuccess(state.emoteModel, state.settings)
            )
        )
    }

    private fun onPresenterStateChanged(
        view: CommunityPointsRewardFlowViewDelegate,
        presenterState: State
    ) {
        // Mostly a field-for-field copy into the view's State type. ModifySelectedEmote is the one
        // case with a side effect, because handleModifySelect also binds the modifications list.
        val viewState = when (presenterState) {
            is State.EmoteUnlockPrompt -> CommunityPointsRewardFlowViewDelegate.State.EmoteUnlockPrompt(
                emoteModel = presenterState.emoteModel, settings = presenterState.settings
            )
            is State.RandomEmoteUnlockingStart -> CommunityPointsRewardFlowViewDelegate.State.RandomEmoteUnlockingStart(
                emoteModel = presenterState.emoteModel, settings = presenterState.settings
            )
            is State.RandomEmoteUnlockingEnd -> CommunityPointsRewardFlowViewDelegate.State.RandomEmoteUnlockingEnd(
                emoteModel = presenterState.emoteModel, settings = presenterState.settings
            )
            is State.EmoteUnlockSuccess -> CommunityPointsRewardFlowViewDelegate.State.EmoteUnlockSuccess(
                emoteModel = presenterState.emoteModel, settings = presenterState.settings
            )
            is State.EmoteAlreadyUnlocked -> CommunityPointsRewardFlowViewDelegate.State.EmoteAlreadyUnlocked(
                emoteModel = presenterState.emoteModel, settings = presenterState.settings
            )
            is State.ModifySelectedEmote -> handleModifySelect(presenterState)
            is State.SelectedModifiedEmoteVariant -> CommunityPointsRewardFlowViewDelegate.State.SelectedModifiedEmoteVariant(
                emoteModel = presenterState.emoteModel,
                settings = presenterState.settings,
                variant = presenterState.variant
            )
            is State.SelectedEmoteUnlockPrompt -> CommunityPointsRewardFlowViewDelegate.State.SelectedEmoteUnlockPrompt(
                emoteModel = presenterState.emoteModel,
                settings = presenterState.settings
            )
            is State.CustomRedeemPrompt -> CommunityPointsRewardFlowViewDelegate.State.CustomRedeemPrompt(
                rewardModel = presenterState.rewardModel,
                settings = presenterState.settings
            )
        }
        // Renders even when the State equals the previous one, since nothing here compares them.
        view.render(viewState)
    }

    private fun pushCustomRewardRedemptionState(
        status: CommunityPointsCustomRedeemStatus,
        settings: ChannelSettings,
        model: RewardFlowCustomModel
    ) {
        // As in the emote flow, spending is tracked only for a SUCCESS status. Other statuses
        // and a thrown error from the call skip tracking.
        if (status == CommunityPointsCustomRedeemStatus.SUCCESS) communityPointsTracker.spendPoints(model, chatModeMetadata)
        // SUCCESS ends the flow with RewardRedeemed. Any other status becomes a no-input
        // redemption error that carries that status, so the error screen can tell them apart.
        activeRewardStateObserver.pushState(
            when (status) {
                CommunityPointsCustomRedeemStatus.SUCCESS -> ActiveRewardState.RewardRedeemed
                else -> ActiveRewardState.CustomRewardNoInputRedemptionError(
                    reward = model.reward,
                    settings = settings,
                    error = status
                )
            }
        )
    }

    /**
     * Shared by all three emote unlock paths. Only the interstitialFactory differs: the random
     * path passes RandomEmoteUnlockingEnd, and the chosen and modified paths pass
     * UnlockEmoteSuccess. An Error response passes its own error code through, and no points are
     * tracked.
     */
    private fun pushEmoteRewardRedemptionState(
        response: UnlockedEmoteResponse,
        settings: ChannelSettings,
        model: RewardFlowEmoteModel,
        interstitialFactory: (RewardFlowEmoteModel, ChannelSettings) -> SelectionInterstitial
    ) {
        activeRewardStateObserver.pushState(
            when (response) {
                is UnlockedEmoteResponse.UnlockedEmote -> {
                    // Tracks points only for an unlocked emote, so Error responses and thrown
                    // errors are not counted as spending.
                    communityPointsTracker.spendPoints(model, chatModeMetadata)
                    // The model is copied with the returned emote's URL and token, so the next
                    // screen shows the emote the server actually granted. For the random path,
                    // that emote was unknown before the call. Settings are rebuilt with the cost
                    // taken off the balance: a balance of 5000 with a cost of 1200 gives 3800. The
                    // other settings fields are copied as they are.
                    ActiveRewardState.RewardSelectionInterstitial(
                        reward = model.reward,
                        interstitial = interstitialFactory.invoke(
                            model.copy(
                                emoteUrl = EmoteUrlUtil.getEmoteUrl(context, response.id),
                                emoteToken = response.token
                            ),
                            ChannelSettings(
                                balance = settings.balance - model.reward.cost,
                                canRedeemRewardsForFree = settings.canRedeemRewardsForFree,
                                icon = settings.icon,
                                pointsName = settings.pointsName,
                                imageUrl = settings.imageUrl
                            )
                        )
                    )
                }
                is UnlockedEmoteResponse.Error -> ActiveRewardState.RewardUnlockEmoteError(
                    model.reward,
                    response.error
                )
            }
        )
    }

    /**
     * Only moves the flow to the start-animation screen. It calls no API and does not change the
     * balance.
     */
    private fun pushRandomEmoteUnlockingStart(
        settings: ChannelSettings,
        model: RewardFlowEmoteModel
    ) {
        activeRewardStateObserver.pushState(
            ActiveRewardState.RewardSelectionInterstitial(
                reward = model.reward,
                interstitial = SelectionInterstitial.RandomEmoteUnlockingStart(model, settings)
            )
        )
    }

    /**
     * Passes null as the third argument to the API, alongside the model's transaction id. A
     * returned status goes to pushCustomRewardRedemptionState, while a thrown error is reported as
     * the UNKNOWN status without tracking.
     */
    private fun redeemCustomReward(model: RewardFlowCustomModel, settings: ChannelSettings) {
        asyncSubscribe(
            communityPointsApi.redeemCustomReward(
                model.channelId,
                model.reward,
                null,
                model.transactionId
            ),
            { status -> pushCustomRewardRedemptionState(status, settings, model) },
            {
                // A failed request keeps no error detail, so the error screen always shows UNKNOWN
                // in this case.
                activeRewardStateObserver.pushState(
                    ActiveRewardState.CustomRewardNoInputRedemptionError(
                        reward = model.reward,
                        settings = settings,
                        error = CommunityPointsCustomRedeemStatus.UNKNOWN
                    )
                )
            }
        )
    }

    /**
     * Sends the emote the user picked, with a null id or token sent as an empty string instead of
     * stopping the call. A thrown error becomes RewardUnlockEmoteError with UNKNOWN.
     */
    private fun unlockChosenSubscriberEmote(model: RewardFlowEmoteModel, settings: ChannelSettings) {
        asyncSubscribe(
            communityPointsApi.unlockChosenSubscriberEmote(
                model.channelId,
                model.emoteId.orEmpty(),
                model.emoteToken.orEmpty(),
                model.reward.cost
            ),
            { response ->
                pushEmoteRewardRedemptionState(
                    response,
                    settings,
                    model
                ) { updatedModel, updatedSettings ->
                    SelectionInterstitial.UnlockEmoteSuccess(updatedModel, updatedSettings)
                }
            },
            {
                activeRewardStateObserver.pushState(
                    ActiveRewardState.RewardUnlockEmoteError(
                        model.reward,
                        CommunityPointsUnlockedEmoteError.UNKNOWN
                    )
                )
            }
        )
    }

    /**
     * The request names the variant's emote id and token, not the base model's, while the cost
     * still comes from the base reward. On success, the next screen's model takes its URL and
     * token from the response.
     */
    private fun unlockModifiedEmote(
        model: RewardFlowEmoteModel,
        variant: EmoteVariantModel,
        settings: ChannelSettings
    ) {
        asyncSubscribe(
            communityPointsApi.unlockModifiedEmote(
                model.channelId,
                variant.emoteModel.id,
                variant.emoteModel.token,
                model.reward.cost
            ),
            { response ->
                pushEmoteRewardRedemptionState(response, settings, model) { updatedModel, updatedSettings ->
                    SelectionInterstitial.UnlockEmoteSuccess(updatedModel, updatedSettings)
                }
            },
            {
                // A failure from the network or parsing is reported as UNKNOWN, the same as in the
                // other two unlock paths.
                activeRewardStateObserver.pushState(
                    ActiveRewardState.RewardUnlockEmoteError(
                        model.reward,
                        CommunityPointsUnlockedEmoteError.UNKNOWN
                    )
                )
            }
        )
    }

    /**
     * Sends only the channel and the cost, so the server picks the emote. The granted emote
     * reaches the UI only through the response id and token that pushEmoteRewardRedemptionState
     * copies into the model.
     */
    private fun unlockRandomEmote(model: RewardFlowEmoteModel, settings: ChannelSettings) {
        asyncSubscribe(
            communityPointsApi.unlockRandomEmote(model.channelId, model.reward.cost),
            { response ->
                pushEmoteRewardRedemptionState(response, settings, model) { updatedModel, updatedSettings ->
                    SelectionInterstitial.RandomEmoteUnlockingEnd(updatedModel, updatedSettings)
                }
            },
            {
                activeRewardStateObserver.pushState(
                    ActiveRewardState.RewardUnlockEmoteError(
                        model.reward,
                        CommunityPointsUnlockedEmoteError.UNKNOWN
                    )
                )
            }
        )
    }

    /**
     * Removes the view from its container without pushing a new State or clearing the list
     * selection.
     */
    fun hide() {
        communityPointsViewFactory.rewardFlowViewDelegateFactory.detach()
    }

    fun showInterstitial(interstitial: SelectionInterstitial) {
        // Each SelectionInterstitial kind maps to the State with the matching fields. For
        // AlreadyUnlockedEmote, the emote model and settings are asserted non-null, so a null
        // there throws before any state is pushed.
        val state = when (interstitial) {
            is SelectionInterstitial.UnlockEmotePrompt ->
                State.EmoteUnlockPrompt(
                    emoteModel = interstitial.emoteModel, settings = interstitial.settings
                )
            is SelectionInterstitial.RandomEmoteUnlockingStart ->
                State.RandomEmoteUnlockingStart(
                    emoteModel = interstitial.emoteModel, settings = interstitial.settings
                )
            is SelectionInterstitial.RandomEmoteUnlockingEnd ->
                State.RandomEmoteUnlockingEnd(
                    emoteModel = interstitial.emoteModel, settings = interstitial.settings
                )
            is SelectionInterstitial.UnlockEmoteSuccess ->
                State.EmoteUnlockSuccess(
                    emoteModel = interstitial.emoteModel, settings = interstitial.settings
                )
            is SelectionInterstitial.AlreadyUnlockedEmote ->
                State.EmoteAlreadyUnlocked(
                    emoteModel = interstitial.emoteModel!!, settings = interstitial.settings!!
                )
            is SelectionInterstitial.ModifySelectedEmote ->
                State.ModifySelectedEmote(
                    emoteModel = interstitial.emoteModel,
                    settings = interstitial.settings,
                    variant = interstitial.variant
                )
            is SelectionInterstitial.SelectedModifiedEmoteVariant ->
                State.SelectedModifiedEmoteVariant(
                    emoteModel = interstitial.emoteModel,
                    settings = interstitial.settings,
                    variant = interstitial.variantModel
                )
            is SelectionInterstitial.SelectedEmoteUnlockPrompt ->
                State.SelectedEmoteUnlockPrompt(
                    emoteModel = interstitial.emoteModel, settings = interstitial.settings
                )
            is SelectionInterstitial.RedeemCustomRewardPrompt ->
                State.CustomRedeemPrompt(
                    rewardModel = interstitial.rewardModel,
                    settings = interstitial.settings
                )
        }
        // The State is pushed before the view is inflated, so the view renders it through
        // viewAndStateObserver once it attaches.
        pushState(state)
        communityPointsViewFactory.rewardFlowViewDelegateFactory.inflate()
    }

    override fun attach(viewDelegate: CommunityPointsRewardFlowViewDelegate) {
        // Sets the binder's adapter instance on each attached view, so list contents bound in
        // handleModifySelect reach whichever view is attached.
        viewDelegate.setAdapter(modificationsListAdapterBinder.adapter)
        // This subscription is disposed on VIEW_DETACHED and made again on each attach, so one
        // list tap runs the handler once.
        directSubscribe(modificationsListAdapterBinder.getEventObserver(), DisposeOn.VIEW_DETACHED) {
            handleModificationPressed(
                it
            )
        }
        // Only confirm presses and the end of the random-unlock animation are handled. Every other
        // view event is dropped here.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is CommunityPointsRewardFlowViewDelegate.Event.ConfirmButtonPressed -> handleConfirmPress(event)
                is CommunityPointsRewardFlowViewDelegate.Event.RandomEmoteUnlockAnimationEnd -> handleRandomEmoteUnlockAnimationEnd(event)
                else -> {}
            }
        }
        // Kept so the RewardCancelled handler in init can destroy the view that is currently
        // attached.
        this.viewDelegate = viewDelegate
        super.attach(viewDelegate)
    }
}
