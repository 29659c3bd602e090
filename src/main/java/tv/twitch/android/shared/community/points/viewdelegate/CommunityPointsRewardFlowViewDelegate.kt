/*
 * Renders each step of a channel-points reward redemption, such as prompts, errors, emote unlocks
 * and custom rewards, into one shared layout. On every call, render first hides the point amount,
 * the modification list and the Lottie animation. The matching State branch then fills in the
 * description, one of two image areas, the confirm button and the cost. Confirm clicks push an
 * Event that carries the state that was rendered, and the random-emote spin reports its end
 * through a callback event. The host must call setAdapter before a modification list is shown and
 * onDestroy when the view is torn down.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.airbnb.lottie.LottieAnimationView
import java.text.NumberFormat
import java.util.Locale
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.HorizontalListRecyclerView
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType
import tv.twitch.android.models.communitypoints.EmoteVariant
import tv.twitch.android.models.communitypoints.EmoteVariantModel
import tv.twitch.android.models.communitypoints.RewardFlowCustomModel
import tv.twitch.android.models.communitypoints.RewardFlowEmoteModel
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.ui.CommunityPointsUnlockRandomEmoteAnimation
import tv.twitch.android.shared.community.points.ui.getRewardDescription
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.messageinput.pub.tray.Icon
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.EmoteUrlUtil
import tv.twitch.android.util.toHtmlSpanned

/**
 * render resets only the points, the modification list and the animation. The description, both
 * images, the network image background and size, and the confirm button keep whatever the previous
 * state set until a branch overwrites them. For example, RandomEmoteUnlockingEnd sets none of
 * these, so the unlocking text and disabled button from RandomEmoteUnlockingStart stay on screen.
 */
class CommunityPointsRewardFlowViewDelegate(
    context: Context,
    root: View,
    private val communityPointsUtil: CommunityPointsUtil
) : RxViewDelegate<CommunityPointsRewardFlowViewDelegate.State, CommunityPointsRewardFlowViewDelegate.Event>(context, root) {

    /**
     * The description and local image behind these error ids are used by every state, including
     * the success and prompt screens, not only by error states.
     */
    private val description = findView<TextView>(R.id.error_description)
    private val image = findView<ImageView>(R.id.error_image)
    /**
     * Remote images go here: reward art, the unlocked emote or a chosen variant. The random-unlock
     * animation also draws into this view.
     */
    private val networkImage = findView<NetworkImageWidget>(R.id.loaded_network_image)
    private val confirmButtonBackground = findView<LinearLayout>(R.id.confirm_button_container)
    private val confirmButton = findView<TextView>(R.id.confirm_button)
    private val currencyIcon = findView<NetworkImageWidget>(R.id.copo_currency_icon)
    private val pointAmountText = findView<TextView>(R.id.copo_point_amount)
    /**
     * Only setAnimatedImage makes this visible. render hides it again at the start of every call,
     * so it shows only for the state that asked for it.
     */
    private val errorImageAnimation = findView<LottieAnimationView>(R.id.error_animation)
    private val modificationsList = findView<HorizontalListRecyclerView>(R.id.modifications_list_recycler_view)
    private val networkImageContainer = findView<FrameLayout>(R.id.network_image_container)
    /**
     * Built once against networkImage and kept for the life of this delegate. Emotes are preloaded
     * in EmoteUnlockPrompt, played in RandomEmoteUnlockingStart and slowed in
     * RandomEmoteUnlockingEnd.
     */
    private val unlockRandomEmoteAnimation = CommunityPointsUnlockRandomEmoteAnimation(context, networkImage)
    /**
     * The locale is read once at construction, so point amounts keep that grouping style even if
     * the device locale changes later. In a US English locale, 1500 formats as "1,500".
     */
    private val formatter: NumberFormat = NumberFormat.getInstance(Locale.getDefault())

    /**
     * Free redemption wins over the balance check. Otherwise the comparison is inclusive: with
     * cost 500, a balance of 500 can afford it and a balance of 499 cannot.
     */
    private fun canUserAffordReward(
        settings: ChannelSettings,
        reward: CommunityPointsReward
    ) = settings.canRedeemRewardsForFree || reward.cost <= settings.balance

    /**
     * Both the label and its container are disabled, and the container's listener is removed. A
     * state that disables the button therefore cannot push an event left over from an earlier
     * enabled state.
     */
    private fun disableConfirmButton(text: String) {
        confirmButton.text = text
        confirmButton.isEnabled = false
        confirmButtonBackground.setBackgroundResource(tv.twitch.android.core.resources.R.drawable.button_disabled)
        confirmButtonBackground.setOnClickListener(null)
        confirmButtonBackground.isEnabled = false
    }

    // When skipState is set, a click opens the emote picker instead of confirming
    private fun enableConfirmButton(text: String, state: State, skipState: Boolean = false) {
        confirmButton.text = text
        confirmButtonBackground.setBackgroundResource(tv.twitch.android.core.resources.R.drawable.button_default_filled)
        confirmButton.isEnabled = true
        // The lambda captures the state passed to this render. Each later enableConfirmButton call
        // replaces the listener, so a click always reports the state it was set up with.
        confirmButtonBackground.setOnClickListener {
            if (skipState) {
                pushEvent(Event.OpenEmotePicker(state))
            } else {
                pushEvent(Event.ConfirmButtonPressed(state))
            }
        }
        confirmButtonBackground.isEnabled = true
    }

    /**
     * The animation object lives as long as this delegate, so the host must call this to stop any
     * running or slowing spin when the screen goes away.
     */
    fun onDestroy() {
        unlockRandomEmoteAnimation.forceStop()
    }

    /**
     * This list is made visible only in the ModifySelectedEmote and SelectedModifiedEmoteVariant
     * branches, so the adapter must be set before either state renders.
     */
    fun setAdapter(adapter: TwitchAdapter) {
        modificationsList.setAdapter(adapter)
    }

    /**
     * Exactly one of the two image areas is visible. Passing true shows the remote image container
     * and hides the local image; false does the reverse. The Lottie animation is handled
     * separately.
     */
    private fun handleImageVisibility(show: Boolean) {
        networkImageContainer.visibilityForBoolean(show)
        image.visibilityForBoolean(!show)
    }

    private fun handleModificationVisibility(show: Boolean) {
        modificationsList.visibilityForBoolean(show)
    }

    /**
     * A hidden amount is never enabled, because both enabled flags require show. A null icon
     * leaves the previously set icon in place. The text is always rewritten, so the default reset
     * call (false, false) writes "0" into the hidden text. A following call such as (true, false,
     * icon, 250) then shows "250" greyed out.
     */
    private fun handlePointAmountVisibility(show: Boolean, enabled: Boolean, icon: Icon? = null, amount: Int = 0) {
        currencyIcon.visibilityForBoolean(show)
        currencyIcon.isEnabled = enabled && show
        icon?.let {
            communityPointsUtil.setPointsIcon(currencyIcon, it, context)
        }
        pointAmountText.text = formatter.format(amount)
        pointAmountText.visibilityForBoolean(show)
        pointAmountText.isEnabled = enabled && show
    }

    /**
     * Width and height get the same pixel size, so the image is always square. requestLayout is
     * needed for the changed layout params to take effect. Each branch that shows a remote image
     * resizes it, because sizes differ between states.
     */
    private fun resize(widget: NetworkImageWidget, @DimenRes id: Int) {
        with(widget.layoutParams) {
            val size = widget.context.resources.getDimensionPixelSize(id)
            width = size
            height = size
        }
        widget.requestLayout()
    }

    /**
     * Puts a static drawable into the local image and loads the Lottie animation from the named
     * asset file. Callers then pass false to handleImageVisibility so the local image, not the
     * remote one, is visible.
     */
    private fun setAnimatedImage(@DrawableRes imageDrawableId: Int, animationAsset: String) {
        image.setImageResource(imageDrawableId)
        errorImageAnimation.setAnimation(animationAsset)
        errorImageAnimation.visibility = View.VISIBLE
    }

    /**
     * buttonFunction runs only when the reward is affordable. Otherwise the button is disabled
     * with the insufficient-funds label, so each caller supplies only its own affordable
     * behaviour.
     */
    private fun toggleConfirmButton(canMakePurchase: Boolean, buttonFunction: () -> Unit) {
        if (canMakePurchase) {
            buttonFunction()
        } else {
            disableConfirmButton(context.getString(tv.twitch.android.core.strings.R.string.insufficient_funds_cost_label))
        }
    }

    override fun render(state: State) {
        //default states
        handlePointAmountVisibility(false, false)
        handleModificationVisibility(false)
        // Every branch that wants the animation calls setAnimatedImage afterwards, so hiding it
        // here first keeps it from leaking from one state into the next.
        errorImageAnimation.visibility = View.GONE
        when (state) {
            is State.InsufficientPoints -> {
                description.text = state.reward.getRewardDescription().getString(context)
                // These two reward types show bundled art in the local image. Every other type
                // shows the reward's remote image on its own background colour.
                val isEmoteSubUnlock = state.reward.type == CommunityPointsRewardType.RANDOM_SUB_EMOTE_UNLOCK
                val isBypassSubMode = state.reward.type == CommunityPointsRewardType.SINGLE_MESSAGE_BYPASS_SUB_MODE
                when {
                    isEmoteSubUnlock -> image.setImageResource(R.drawable.community_points_artwork)
                    isBypassSubMode -> setAnimatedImage(
                        tv.twitch.android.core.resources.R.drawable.ic_pencil,
                        "animation_star_bonk.json"
                    )
                    else -> {
                        networkImage.setImageURL(state.reward.imageUrl)
                        networkImageContainer.background =
                            communityPointsUtil.createBackgroundDrawable(context, state.reward.backgroundColor)
                        resize(networkImage, R.dimen.copo_modification_icon_size)
                    }
                }
                // In this state the button is always disabled, and the cost is shown greyed out.
                disableConfirmButton(context.getString(tv.twitch.android.core.strings.R.string.insufficient_funds_cost_label))
                handlePointAmountVisibility(true, false, state.settings.icon, state.reward.cost)
                // Worked case: for a random sub emote unlock, isEmoteSubUnlock is true, so false
                // is passed and the bundled artwork shows instead of the remote container.
                handleImageVisibility(!isEmoteSubUnlock && !isBypassSubMode)
            }
            is State.AlreadySubscribed -> {
                description.text = context.getString(
                    tv.twitch.android.core.strings.R.string.sub_only_message_error_already_subscribed,
                    state.channelName
                )
                setAnimatedImage(tv.twitch.android.core.resources.R.drawable.ic_party_popper, "animation_loud.json")
                // Without skipState, a click here pushes ConfirmButtonPressed with this state.
                enableConfirmButton(
                    context.getString(tv.twitch.android.core.strings.R.string.error_screen_button_label),
                    state
                )
                handleImageVisibility(false)
            }
            is State.AprilFools -> {
                description.text = context.getString(tv.twitch.android.core.strings.R.string.april_fools_description)
                // The remote image is sized to the standard emote dimension rather than the larger
                // reward icon size.
                networkImage.setImageURL(state.reward.imageUrl)
                networkImageContainer.background = context.getDrawable(R.drawable.april_fools_gradient)
                resize(networkImage, tv.twitch.android.core.resources.R.dimen.emote_1x_image_dimen)
                disableConfirmButton(context.getString(tv.twitch.android.core.strings.R.string.insufficient_funds_cost_label))
                handlePointAmountVisibility(true, false, state.settings.icon, state.reward.cost)
                handleImageVisibility(true)
                // This must run after handlePointAmountVisibility, which has just written the
                // formatted cost; the free-redemption label then replaces it.
                if (state.settings.canRedeemRewardsForFree) {
                    pointAmountText.text = context.getString(tv.twitch.android.core.strings.R.string.infinity_sign_plus_one)
                }
            }
            is State.SubOnlyModeOff -> {
                description.text =
                    context.getString(tv.twitch.android.core.strings.R.string.sub_only_message_error_sub_only_mode_off)
                setAnimatedImage(tv.twitch.android.core.resources.R.drawable.ic_pencil, "animation_star_bonk.json")
                enableConfirmButton(
                    context.getString(tv.twitch.android.core.strings.R.string.error_screen_button_label),
                    state
                )
                handleImageVisibility(false)
            }
            is State.AlreadySubscribedEmote -> {
                description.text = context.getString(
                    tv.twitch.android.core.strings.R.string.already_subscribed_emote_error,
                    state.channelName
                )
                setAnimatedImage(tv.twitch.android.core.resources.R.drawable.ic_party_popper, "animation_loud.json")
                // skipState is true, so a click pushes OpenEmotePicker instead of
                // ConfirmButtonPressed.
                enableConfirmButton(
                    context.getString(tv.twitch.android.core.strings.R.string.emote_error_screen_button_label),
                    state,
                    true
                )
                handleImageVisibility(false)
            }
            is State.NoEmotesAvailable -> {
                // The chosen-modified-emote type uses a message without the channel name; every
                // other reward type names the channel.
                description.text = if (state.rewardType == CommunityPointsRewardType.CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK) {
                    context.getString(tv.twitch.android.core.strings.R.string.no_emotes_available_error_modify)
                } else {
                    context.getString(
                        tv.twitch.android.core.strings.R.string.no_emotes_available_error,
                        state.channelName
                    )
                }
                setAnimatedImage(tv.twitch.android.core.resources.R.drawable.hero_ghost, "animation_question_marks.json")
                enableConfirmButton(
                    context.getString(tv.twitch.android.core.strings.R.string.error_screen_button_label),
                    state
                )
                handleImageVisibility(false)
            }
            is State.AllEmotesUnlocked -> {
                description.text = context.getString(
                    tv.twitch.android.core.strings.R.string.all_emotes_unlocked_error, state.channelName
                )
                setAnimatedImage(tv.twitch.android.core.resources.R.drawable.ic_party_popper, "animation_loud.json")
                // Like AlreadySubscribedEmote, a click here opens the emote picker instead of
                // confirming.
                enableConfirmButton(
                    context.getString(tv.twitch.android.core.strings.R.string.emote_error_screen_button_label),
                    state,
                    true
                )
                handleImageVisibility(false)
            }
            is State.AllRewardsDisabled -> {
                description.text = context.getString(
                    tv.twitch.android.core.strings.R.string.all_rewards_disabled_message,
                    state.channelName,
                    state.pointsName,
                )
                setAnimatedImage(tv.twitch.android.core.resources.R.drawable.hero_ghost, "animation_question_marks.json")
                enableConfirmButton(
                    context.getString(tv.twitch.android.core.strings.R.string.error_screen_button_label),
                    state
                )
                handleImageVisibility(false)
            }
            is State.EmoteUnlockPrompt -> {
                // The emotes are preloaded here because the spin that shows them starts in a later
                // state, RandomEmoteUnlockingStart.
                unlockRandomEmoteAnimation.preloadEmotes(state.emoteModel.availableEmotes)
                // The count picks the plural form and is also a format argument. With 3 available
                // emotes, the plural form for 3 is used and the number 3 is inserted along with
                // the channel name.
                val amount = state.emoteModel.availableEmotes.size
                description.text = context.resources.getQuantityString(
                    tv.twitch.android.core.strings.R.plurals.emote_unlock_message,
                    amount,
                    state.emoteModel.channelName,
                    amount
                )
                setAnimatedImage(tv.twitch.android.core.resources.R.drawable.ic_random_emote, "animation_question_marks.json")
                // The same affordability result decides whether the button is clickable and
                // whether the cost appears enabled.
                val canMakePurchase = canUserAffordReward(state.settings, state.emoteModel.reward)
                if (canMakePurchase) {
                    enableConfirmButton(
                        context.getString(tv.twitch.android.core.strings.R.string.emote_unlock_random_button_label),
                        state
                    )
                } else {
                    val insufficientFundsLabel =
                        context.getString(tv.twitch.android.core.strings.R.string.insufficient_funds_cost_label)
                    disableConfirmButton(insufficientFundsLabel)
                }
                handlePointAmountVisibility(true, canMakePurchase, state.settings.icon, state.emoteModel.reward.cost)
                handleImageVisibility(false)
            }
            is State.RandomEmoteUnlockingStart -> {
                description.text = context.getString(tv.twitch.android.core.strings.R.string.unlocking_random_sub_emote)
                val successText = context.getString(tv.twitch.android.core.strings.R.string.emote_unlock_success_label)
                // The button is disabled during the spin so it cannot be pressed, even though it
                // shows the success label.
                disableConfirmButton(successText)
                // The remote image area must be visible because the spin animation draws into
                // networkImage.
                handleImageVisibility(true)
                unlockRandomEmoteAnimation.play()
            }
            is State.RandomEmoteUnlockingEnd -> {
                // Only the default reset runs for this state, so the point amount is hidden while
                // the previous text and button remain. When the slowing spin finishes, the
                // callback tells the host that the animation ended.
                unlockRandomEmoteAnimation.slowlyStop {
                    pushEvent(Event.RandomEmoteUnlockAnimationEnd(state))
                }
            }
            is State.EmoteUnlockSuccess -> {
                // With a token, the formatted success message includes it; with a null token, a
                // generic message is used. Either string is then parsed as HTML.
                description.text =
                    (state.emoteModel.emoteToken?.let { token ->
                        context.getString(
                            tv.twitch.android.core.strings.R.string.emote_unlock_success_message, token
                        )}
                        ?: context.getString(tv.twitch.android.core.strings.R.string.emote_unlock_your_emote))
                    .toHtmlSpanned()
                networkImage.setImageURL(state.emoteModel.emoteUrl)
                resize(networkImage, R.dimen.copo_interstitial_image_size)
                val successText = context.getString(tv.twitch.android.core.strings.R.string.emote_unlock_success_label)
                // Without skipState, a click pushes ConfirmButtonPressed carrying this success
                // state.
                enableConfirmButton(successText, state)
                handleImageVisibility(true)
            }
            is State.ModifySelectedEmote -> {
                description.text = context.getString(tv.twitch.android.core.strings.R.string.modify_emote_description)
                networkImage.setImageURL(state.emoteModel.emoteUrl)
                resize(networkImage, R.dimen.copo_interstitial_image_size)
                val canMakePurchase = canUserAffordReward(state.settings, state.emoteModel.reward)
                toggleConfirmButton(canMakePurchase) {
                    disableConfirmButton(context.getString(tv.twitch.android.core.strings.R.string.unlock_reward))
                }
                handlePointAmountVisibility(true, false, state.settings.icon, state.emoteModel.reward.cost)
                // The modifications list is shown so the user can pick a variant; its adapter
                // comes from setAdapter.
                handleModificationVisibility(true)
                handleImageVisibility(true)
            }
            is State.SelectedModifiedEmoteVariant -> {
                description.text = context.getString(tv.twitch.android.core.strings.R.string.modify_emote_description)
                // The image URL is built from the selected variant's emote id, not from
                // emoteModel.emoteUrl, so the preview shows the chosen modification.
                val url = EmoteUrlUtil.getEmoteUrl(context, state.variant.emoteModel.id)
                networkImage.setImageURL(url)
                resize(networkImage, R.dimen.copo_interstitial_image_size)
                // Affordability is checked against the base reward's cost and the channel
                // settings.
                val canMakePurchase = canUserAffordReward(state.settings, state.emoteModel.reward)
                toggleConfirmButton(canMakePurchase) {
                    // When the reward is affordable, a click confirms the selected variant state.
                    enableConfirmButton(context.getString(tv.twitch.android.core.strings.R.string.unlock_reward), state)
                }
                handleModificationVisibility(true)
                // Unlike ModifySelectedEmote, the cost here is enabled whenever the user can
                // afford it.
                handlePointAmountVisibility(true, canMakePurchase, state.settings.icon, state.emoteModel.reward.cost)
                handleImageVisibility(true)
            }
            is State.SelectedEmoteUnlockPrompt -> {
                description.text =
                    context.getString(tv.twitch.android.core.strings.R.string.choose_emote_confirmation_description)
                // This shows the emote the user picked, at the large interstitial size.
                networkImage.setImageURL(state.emoteModel.emoteUrl)
                resize(networkImage, R.dimen.copo_interstitial_image_size)
                val canMakePurchase = canUserAffordReward(state.settings, state.emoteModel.reward)
                toggleConfirmButton(canMakePurchase) {
                    enableConfirmButton(context.getString(tv.twitch.android.core.strings.R.string.unlock_reward), state)
                }
                handlePointAmountVisibility(true, canMakePurchase, state.settings.icon, state.emoteModel.reward.cost)
                handleImageVisibility(true)
            }
            is State.EmoteAlreadyUnlocked -> {
                // percentReturn is turned into a string and inserted into the message, which is
                // then parsed as HTML.
                description.text = context.getString(
                    tv.twitch.android.core.strings.R.string.emote_already_unlocked_success_message,
                    state.emoteModel.percentReturn.toString()
                ).toHtmlSpanned()
                networkImage.setImageURL(state.emoteModel.emoteUrl)
                resize(networkImage, R.dimen.copo_interstitial_image_size)
                val successText = context.getString(tv.twitch.android.core.strings.R.string.emote_unlock_success_label)
                enableConfirmButton(successText, state)
                handleImageVisibility(true)
            }
            is State.CustomRedeemPrompt -> {
                // The reward's own prompt text is shown as is, without formatting or a fallback.
                description.text = state.rewardModel.reward.prompt
                networkImage.setImageURL(state.rewardModel.reward.imageUrl)
                networkImageContainer.background =
                    communityPointsUtil.createBackgroundDrawable(context, state.rewardModel.reward.backgroundColor)
                // Custom rewards use the smaller modification icon size and the reward's
                // background colour, like InsufficientPoints.
                resize(networkImage, R.dimen.copo_modification_icon_size)
                val canMakePurchase = canUserAffordReward(state.settings, state.rewardModel.reward)
                toggleConfirmButton(canMakePurchase) {
                    // When the reward is affordable, a click pushes ConfirmButtonPressed with this
                    // prompt state.
                    enableConfirmButton(context.getString(tv.twitch.android.core.strings.R.string.submit), state)
                }
                handlePointAmountVisibility(
                    true,
                    canMakePurchase,
                    state.settings.icon,
                    state.rewardModel.reward.cost
                )
                handleImageVisibility(true)
            }
            is State.OutOfStock -> {
                description.text = state.reward.getRewardDescription().getString(context)
                // The bundled artwork is shown in the local image, and the button stays disabled
                // with the out-of-stock label.
                image.setImageResource(R.drawable.community_points_artwork)
                val outOfStockText = context.getString(tv.twitch.android.core.strings.R.string.out_of_stock_label)
                disableConfirmButton(outOfStockText)
                handleImageVisibility(false)
            }
            is State.RedemptionPaused -> {
                description.text = state.reward.getRewardDescription().getString(context)
                // This renders the same artwork and out-of-stock label as OutOfStock.
                image.setImageResource(R.drawable.community_points_artwork)
                val outOfStockText = context.getString(tv.twitch.android.core.strings.R.string.out_of_stock_label)
                disableConfirmButton(outOfStockText)
                handleImageVisibility(false)
            }
        }
    }

    /**
     * Because State is sealed, render's when must cover every subclass, so a new state needs its
     * own branch there.
     */
    sealed class State : ViewDelegateState {
        /**
         * settings supplies the currency icon shown next to the cost.
         */
        data class InsufficientPoints(
            val reward: CommunityPointsReward,
            val settings: ChannelSettings
        ) : State()

        data class AlreadySubscribed(val channelName: String) : State()

        data class AprilFools(
            val reward: CommunityPointsReward,
            val settings: ChannelSettings
        ) : State()

        data class SubOnlyModeOff(
            private val reward: CommunityPointsReward
        ) : State()

        data class AlreadySubscribedEmote(val channelName: String) : State()

        data class NoEmotesAvailable(
            val rewardType: CommunityPointsRewardType,
            val channelName: String
        ) : State()

        data class AllEmotesUnlocked(val channelName: String) : State()
        data class AllRewardsDisabled(val channelName: String, val pointsName: String) : State()
        /**
         * settings supplies both the affordability check and the currency icon.
         */
        data class EmoteUnlockPrompt(val emoteModel: RewardFlowEmoteModel, val settings: ChannelSettings) : State()
        /**
         * rewardModel.reward provides the prompt, image, background colour and cost used by
         * render.
         */
        data class CustomRedeemPrompt(val rewardModel: RewardFlowCustomModel, val settings: ChannelSettings) : State()
        data class SelectedEmoteUnlockPrompt(val emoteModel: RewardFlowEmoteModel, val settings: ChannelSettings) : State()
        data class ModifySelectedEmote(
            val emoteModel: RewardFlowEmoteModel,
            val settings: ChannelSettings,
            private val variant: EmoteVariant
        ) : State()
        data class EmoteUnlockSuccess(val emoteModel: RewardFlowEmoteModel, val settings: ChannelSettings) : State()
        data class EmoteAlreadyUnlocked(
            val emoteModel: RewardFlowEmoteModel,
            private val settings: ChannelSettings
        ) : State()
        data class RandomEmoteUnlockingStart(
            private val emoteModel: RewardFlowEmoteModel,
            private val settings: ChannelSettings
        ) : State()

        /**
         * emoteModel and settings are not read by render, but the state is handed back in
         * RandomEmoteUnlockAnimationEnd.
         */
        data class RandomEmoteUnlockingEnd(
            val emoteModel: RewardFlowEmoteModel,
            val settings: ChannelSettings
        ) : State()

        /**
         * variant's emote id builds the preview URL, while emoteModel.reward still sets the cost.
         */
        data class SelectedModifiedEmoteVariant(
            val emoteModel: RewardFlowEmoteModel,
            val settings: ChannelSettings,
            val variant: EmoteVariantModel
        ) : State()

        data class OutOfStock(val reward: CommunityPointsReward) : State()
        data class RedemptionPaused(val reward: CommunityPointsReward) : State()
    }

    sealed class Event : ViewDelegateEvent {
        /**
         * Carries the state that was captured when enableConfirmButton set up the listener without
         * skipState.
         */
        data class ConfirmButtonPressed(val state: State) : Event()
        /**
         * Pushed only from the slowlyStop callback, with the RandomEmoteUnlockingEnd state that
         * started the slowdown.
         */
        data class RandomEmoteUnlockAnimationEnd(val state: State) : Event()
        /**
         * Pushed when a button set up with skipState is clicked, in the AlreadySubscribedEmote and
         * AllEmotesUnlocked states.
         */
        data class OpenEmotePicker(private val state: State) : Event()
        /**
         * Pairs the modify state with the variant the user picked.
         */
        data class ModificationSelected(
            val state: State.ModifySelectedEmote,
            val selectedModification: EmoteVariantModel
        ) : Event()
    }

    companion object
}
