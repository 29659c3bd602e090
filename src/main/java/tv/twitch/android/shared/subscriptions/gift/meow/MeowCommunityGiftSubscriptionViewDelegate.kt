/*
 * Renders a presenter-supplied State into a single ComposeView by replacing its Compose content on
 * each render call. An initialized state shows a spinner, a loaded state shows the gift page with
 * its click callbacks, and an error state shows an error screen sized for the view style. Clicks
 * flow back to the presenter as View events through the inherited eventDispatcher. The companion
 * factory builds the ComposeView from an activity so callers need not create it themselves.
 */
package tv.twitch.android.shared.subscriptions.gift.meow

import android.content.Context
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.compose.component.CircularLoading
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.shared.meow.error.MeowError
import tv.twitch.android.shared.subscriptions.gift.meow.MeowCommunityGiftSubscriptionPresenter.Event.View
import tv.twitch.android.shared.subscriptions.gift.meow.MeowCommunityGiftSubscriptionPresenter.State
import tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.page.GiftPage
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter.ViewStyle

class MeowCommunityGiftSubscriptionViewDelegate(
    context: Context,
    private val view: ComposeView,
    private val experimentHelper: ExperimentHelperImpl,
) : RxViewDelegate<State, View>(context, view) {
    /**
     * Each branch calls setContent, so only the composable for the latest state is shown; nothing
     * from a previous branch stays on screen.
     */
    override fun render(state: State) {
        when (state) {
            is State.Initialized -> {
                view.setContent {
                    // When the page is not the current pager page, the content lambda emits
                    // nothing, so the view is blank.
                    if (state.isCurrentPageInPager) {
                        // Show a loading spinner while this page is the current pager page
                        CircularLoading()
                    }
                }
            }
            is State.Loaded -> {
                view.setContent {
                    // only show the gift page once it is the current pager page or a purchase is in progress
                    val enableClickActions = remember {
                        mutableStateOf(state.isCurrentPageInPager || state.giftSkuBeingPurchased != null)
                    }
                    // remember keeps the initial value only, so this reassignment on every
                    // composition keeps the flag in step with the latest state.
                    enableClickActions.value = state.isCurrentPageInPager || state.giftSkuBeingPurchased != null

                    if (enableClickActions.value) {
                        val displayedGifts = remember {
                            mutableStateOf(state.displayedGifts)
                        }
                        // The same remember-then-assign pattern is used for the gift list, view
                        // style and purchasing SKU, so GiftPage gets the current values.
                        displayedGifts.value = state.displayedGifts

                        val anonymousSelected = remember {
                            mutableStateOf(state.isAnonymousGiftOptionSelected)
                        }

                        // GiftPage receives viewStyle.value, which is read during composition.
                        val viewStyle = remember {
                            mutableStateOf(state.viewStyle)
                        }
                        viewStyle.value = state.viewStyle

                        val giftSku = remember {
                            mutableStateOf(state.giftSkuBeingPurchased)
                        }
                        giftSku.value = state.giftSkuBeingPurchased

                        // click actions are only handled while no purchase is in progress
                        val giftSkuIsNull = remember {
                            // This is true while giftSkuBeingPurchased is null. For example, once
                            // a SKU is being purchased it becomes false and every callback below
                            // ignores clicks.
                            mutableStateOf(state.giftSkuBeingPurchased == null)
                        }
                        giftSkuIsNull.value = state.giftSkuBeingPurchased == null

                        val giftSubsTitle = remember {
                            state.giftDescriptionString
                        }
                        val giftBanner = remember {
                            state.anonymousGiftingString
                        }
                        val allowAnimations = remember { state.allowAnimations }
                        val popularCommunityGiftBundle = remember { experimentHelper.popularCommunityGiftBundle }
                        val feedback = LocalHapticFeedback.current
                        val showSubtemberBanner = remember { state.showSubtemberBanner }
                        GiftPage(
                            viewStyle.value,
                            giftSubsTitle,
                            giftBanner,
                            displayedGifts.value,
                            anonymousSelected,
                            allowAnimations,
                            giftSku.value,
                            giftSkuIsNull.value,
                            {
                                // The flag is read when the click happens, not when the lambda is
                                // created, so clicks that arrive after a purchase starts are
                                // dropped.
                                if (giftSkuIsNull.value) {
                                    // Haptic feedback fires only for accepted row clicks, and
                                    // before the event is pushed.
                                    feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                    // The event carries the clicked gift and its displayPrice
                                    // string, wrapped as a StringResource for display.
                                    eventDispatcher.pushEvent(
                                        View.GiftRowClicked(
                                            it,
                                            StringResource.fromString(it.price.displayPrice),
                                        ),
                                    )
                                }
                            },
                            { anonymous ->
                                if (giftSkuIsNull.value) {
                                    // The toggled value comes from GiftPage; this view does not
                                    // change anonymousSelected itself.
                                    eventDispatcher.pushEvent(View.GiftAnonymouslyOptionToggled(anonymous))
                                }
                            },
                            popularCommunityGiftBundle,
                            {
                                if (giftSkuIsNull.value) {
                                    eventDispatcher.pushEvent(View.TermsOfSaleClicked)
                                }
                            },
                            showSubtemberBanner,
                            {
                                if (giftSkuIsNull.value) {
                                    eventDispatcher.pushEvent(View.SubtemberLearnMoreClicked)
                                }
                            },
                        )
                    }
                }
            }
            is State.Error -> {
                view.setContent {
                    val viewStyle = remember {
                        mutableStateOf(state.viewStyle)
                    }
                    viewStyle.value = state.viewStyle
                    // Both MEOW_LANDSCAPE_FULL and MEOW_LANDSCAPE_TABLET get the full-landscape
                    // error layout. Every other style, portrait or partial, gets the default
                    // layout.
                    MeowError(isFullLandscape = viewStyle.value == ViewStyle.MEOW_LANDSCAPE_FULL || viewStyle.value == ViewStyle.MEOW_LANDSCAPE_TABLET)
                }
            }
        }
    }

    companion object {
        fun create(activity: FragmentActivity, experimentHelper: ExperimentHelperImpl): MeowCommunityGiftSubscriptionViewDelegate {
            // The activity is both the Context passed to the delegate and the host of the
            // ComposeView it builds.
            val composeView = ComposeView(activity)
            return MeowCommunityGiftSubscriptionViewDelegate(activity, composeView, experimentHelper)
        }
    }
}
