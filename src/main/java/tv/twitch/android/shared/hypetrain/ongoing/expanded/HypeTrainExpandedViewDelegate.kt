/*
 * Renders the expanded hype train panel from presenter state and turns taps into view events. The
 * nested Factory inflates the layout and wraps it in this delegate. Construction looks up the
 * child views, builds a horizontal emote list inside its container, and makes three text views
 * respond to link taps. render fills texts, badges, buttons and listeners for an Active state and
 * leaves the views untouched while Loading. Taps on buttons and on conductor names inside the
 * spannable texts go out through pushEvent as ViewEvent values, and the emote list takes its
 * adapter from outside through setEmoteRewardAdapter.
 */
package tv.twitch.android.shared.hypetrain.ongoing.expanded

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.adapters.decoration.SectionedHorizontalLinearLayoutMarginDecoration
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.feature.hypetrain.R
import tv.twitch.android.shared.ui.elements.image.SquareNetworkImageWidget
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.NumberFormatUtil

class HypeTrainExpandedViewDelegate(contentView: View) :
    RxViewDelegate<HypeTrainExpandedPresenter.State, HypeTrainExpandedViewDelegate.ViewEvent>(
        contentView
    ) {

    /**
     * Events this delegate pushes to its subscribers; only SubscribeOrGiftButtonClicked and
     * UsernameClicked carry data.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        object MoreInfoClicked : ViewEvent()
        object CheerButtonClicked : ViewEvent()
        /**
         * isSubscriptionButton is true when the button was shown in subscribe mode and false when
         * it was shown in gift mode.
         */
        data class SubscribeOrGiftButtonClicked(val isSubscriptionButton: Boolean) : ViewEvent()
        data class UsernameClicked(val username: String) : ViewEvent()
    }

    class Factory @Inject constructor(private val activity: FragmentActivity) :
        ViewDelegateFactory<HypeTrainExpandedViewDelegate>() {

        override fun createViewDelegate(): HypeTrainExpandedViewDelegate {
            // With a null root, LayoutInflater ignores the attach flag and returns the inflated
            // root view itself, which becomes the delegate's content view.
            val view = LayoutInflater.from(activity).inflate(
                R.layout.hype_train_expanded_layout,
                null,
                true
            )

            return HypeTrainExpandedViewDelegate(view)
        }
    }

    private val subButton = findView<Button>(R.id.sub_button)
    private val cheerButton = findView<Button>(R.id.cheer_button)
    private val levelTarget = findView<TextView>(R.id.level_completion_target)
    private val subsConductorBadgeImg = findView<SquareNetworkImageWidget>(R.id.subs_conductor_badge)
    private val subsConductorText = findView<TextView>(R.id.subs_conductor_text)
    private val bitsConductorBadgeImg = findView<SquareNetworkImageWidget>(R.id.bits_conductor_badge)
    private val bitsConductorText = findView<TextView>(R.id.bits_conductor_text)
    private val availableRewardsText = findView<TextView>(R.id.available_rewards_desc)
    private val levelEmotesText = findView<TextView>(R.id.level_emotes)
    private val levelEmotesListContainer = findView<FrameLayout>(R.id.level_emote_rewards_list_container)
    /**
     * Builds the emote reward list as a single-column list with margins of twice the default
     * margin between items, using its own recycler layout, then moves the list view into
     * levelEmotesListContainer.
     */
    private val levelEmotesListViewDelegate = ContentListViewDelegate.createCustom(
        LayoutInflater.from(context),
        levelEmotesListContainer,
        ListViewDelegateConfig.custom(
            SectionedHorizontalLinearLayoutMarginDecoration(
                context.resources.getDimensionPixelSize(ResourcesR.dimen.default_margin_double)
            ),
            SpanCountStrategy.singleColumn,
            0
        ),
        customRecyclerIdConfig = ContentListViewDelegate.CustomRecyclerIdConfig(
            R.layout.hype_train_emote_rewards_list_layout,
            R.id.hype_train_emotes_recycler
        )
    ).also {
        it.removeFromParentAndAddTo(levelEmotesListContainer)
    }
    private val moreInfoLink = findView<Button>(R.id.more_info)
    private val allTimeHighRecord = findView<TextView>(R.id.all_time_high_record)
    private val annotationSpanHelper = AnnotationSpanHelper(context)

    /**
     * LinkMovementMethod lets the clickable spans that render puts into these texts receive taps;
     * without it the conductor names would show as bold text but do nothing when tapped.
     */
    init {
        subsConductorText.movementMethod = LinkMovementMethod.getInstance()
        bitsConductorText.movementMethod = LinkMovementMethod.getInstance()
        levelTarget.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A golden kappa train gets its own rewards description; every other train gets the standard
     * one.
     */
    private fun getAvailableRewardsText(model: HypeTrainExpandedViewModel): String {
        return context.getString(if (model.isGoldenKappaTrain) {
            StringsR.string.golden_kappa_train_available_rewards_desc
        } else {
            StringsR.string.hype_train_available_rewards_desc
        })
    }

    /**
     * Picks the celebration drawable when the new cheer icon is enabled, otherwise the bits
     * drawable.
     */
    private fun getCheerButtonIcon(showNewCheerIcon: Boolean): Int {
        return if (showNewCheerIcon) {
            ResourcesR.drawable.ic_celebration
        } else {
            ResourcesR.drawable.ic_bits
        }
    }

    /**
     * render calls this only when the sub or gift button is visible, so a false argument means
     * gift mode.
     */
    @DrawableRes
    private fun getSubOrGiftButtonIcon(subButtonVisible: Boolean): Int {
        return if (subButtonVisible) {
            ResourcesR.drawable.ic_subscribe
        } else {
            ResourcesR.drawable.ic_gift
        }
    }

    /**
     * Uses the same rule as the icon, so the button's icon and label always describe the same
     * action.
     */
    @StringRes
    private fun getSubOrGiftButtonText(subButtonVisible: Boolean): Int {
        return if (subButtonVisible) {
            StringsR.string.hype_train_subscribe
        } else {
            StringsR.string.hype_train_gift_sub
        }
    }

    /**
     * The emote list gets its data only through this adapter.
     */
    fun setEmoteRewardAdapter(adapter: TwitchAdapter) {
        levelEmotesListViewDelegate.setAdapter(adapter)
    }

    override fun render(state: HypeTrainExpandedPresenter.State) {
        when (state) {
            is HypeTrainExpandedPresenter.State.Active -> {
                val hypeTrainInfoViewModel = state.hypeTrainExpandedViewModel
                val level = hypeTrainInfoViewModel.level

                // With all-time-high changes on, the prebuilt spannable is shown; otherwise the
                // string resource is resolved against this context.
                levelTarget.text = if (state.showAllTimeHighChanges) {
                    hypeTrainInfoViewModel.levelTargetTextSpannable
                } else {
                    hypeTrainInfoViewModel.levelTargetTextRes.getString(context)
                }
                // The contributor sentence needs both displayName and contributions; otherwise the
                // "no subs contributions" string is shown. The plural form is chosen by
                // contributions as an Int, and displayName and the raw contribution count fill the
                // text. The span annotated "conductor_user_name" becomes bold and clickable, and
                // tapping it pushes UsernameClicked with userName, which is a separate field from
                // the displayed name. When userName is null, the tap does nothing.
                subsConductorText.text = hypeTrainInfoViewModel.subsConductor.let { subsConductor ->
                    if (subsConductor.displayName != null && subsConductor.contributions != null) {
                        annotationSpanHelper.createAnnotatedSpannable(
                            StringsR.plurals.hype_train_top_subs_contributor_text,
                            mapOf(
                                "conductor_user_name" to AnnotationSpanArgType.BoldClickable {
                                    subsConductor.userName?.let {
                                        pushEvent(ViewEvent.UsernameClicked(it))
                                    }
                                }
                            ),
                            subsConductor.contributions!!.toInt(),
                            subsConductor.displayName!!.toString(),
                            subsConductor.contributions.toString()
                        )
                    } else {
                        context.getString(StringsR.string.hype_train_no_subs_contributions_text)
                    }
                }
                // When badgeUrl is null, no image call is made, so the widget keeps whatever it
                // already showed.
                hypeTrainInfoViewModel.subsConductor.badgeUrl?.let {
                    subsConductorBadgeImg.setImageURL(it)
                }
                // This follows the same rules as the subs text. The plural form still uses the
                // exact count, but the shown number goes through NumberFormatUtil's localized
                // abbreviation.
                bitsConductorText.text = hypeTrainInfoViewModel.bitsConductor.let { bitsConductor ->
                    if (bitsConductor.displayName != null && bitsConductor.contributions != null) {
                        annotationSpanHelper.createAnnotatedSpannable(
                            StringsR.plurals.hype_train_top_bits_contributor_text,
                            mapOf(
                                "conductor_user_name" to AnnotationSpanArgType.BoldClickable {
                                    bitsConductor.userName?.let {
                                        pushEvent(ViewEvent.UsernameClicked(it))
                                    }
                                }
                            ),
                            bitsConductor.contributions!!.toInt(),
                            bitsConductor.displayName,
                            NumberFormatUtil.api24PlusLocalizedAbbreviation(
                                bitsConductor.contributions!!.toInt()
                            )
                        )
                    } else {
                        context.getString(StringsR.string.hype_train_no_bits_contributions_text)
                    }
                }
                availableRewardsText.text = getAvailableRewardsText(hypeTrainInfoViewModel)
                hypeTrainInfoViewModel.bitsConductor.badgeUrl?.let {
                    bitsConductorBadgeImg.setImageURL(it)
                }

                // The current level number is formatted into the emote section heading.
                levelEmotesText.text = context.getString(StringsR.string.hype_train_level_emotes, level)

                // Each render replaces the previous listener, so only one click handler is ever
                // attached. The cheer button shows only when all-time-high changes are on and the
                // model allows bits.
                cheerButton.setOnClickListener { pushEvent(ViewEvent.CheerButtonClicked) }
                cheerButton.visibilityForBoolean(
                    state.showAllTimeHighChanges && hypeTrainInfoViewModel.bitsButtonVisible
                )
                moreInfoLink.setOnClickListener { pushEvent(ViewEvent.MoreInfoClicked) }
                // More info is the opposite case: it shows only when all-time-high changes are
                // off.
                moreInfoLink.visibilityForBoolean(!state.showAllTimeHighChanges)
                // The button shows only when all-time-high changes are on and either the sub or
                // the gift option is available. For example, if subButtonVisible is false and
                // giftButtonVisible is true, the button gets the gift icon and gift label, and a
                // tap pushes SubscribeOrGiftButtonClicked(false).
                subButton.apply {
                    if (state.showAllTimeHighChanges &&
                        (hypeTrainInfoViewModel.subButtonVisible ||
                        hypeTrainInfoViewModel.giftButtonVisible)
                    ) {
                        icon = ContextCompat.getDrawable(
                                context,
                                getSubOrGiftButtonIcon(hypeTrainInfoViewModel.subButtonVisible)
                            )
                        text = context.getString(
                            getSubOrGiftButtonText(hypeTrainInfoViewModel.subButtonVisible)
                        )
                        setOnClickListener {
                            pushEvent(ViewEvent.SubscribeOrGiftButtonClicked(hypeTrainInfoViewModel.subButtonVisible))
                        }
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
                // The record line is hidden entirely when the model has no all-time-high text.
                allTimeHighRecord.apply {
                    if (state.hypeTrainExpandedViewModel.allTimeHighRecordText != null) {
                        visibility = View.VISIBLE
                        allTimeHighRecord.text = state.hypeTrainExpandedViewModel.allTimeHighRecordText
                    } else {
                        visibility = View.GONE
                    }
                }
                // The cheer icon is set on every Active render, even while the button is hidden,
                // so it is already correct when the button appears.
                cheerButton.icon = ContextCompat.getDrawable(context, getCheerButtonIcon(state.showNewCheerIcon))
            }
            is HypeTrainExpandedPresenter.State.Loading -> {
                // Do nothing
            }
        }
    }
}
