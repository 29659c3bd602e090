/*
 * Shows the standard single-gift subscription dialog as Compose content inside a ComposeView,
 * picking one of three screens from the presenter's state. Each render reads the tablet flag and
 * the chat layout direction, then replaces the view's whole content with a loading, loaded or
 * error page wrapped in the dialog container. User actions on the loaded page become view events
 * pushed through the event dispatcher to the presenter. Most of them are dropped while a gift
 * purchase is in progress. The companion factory builds instances and creates the ComposeView
 * itself.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.single_gifting

import android.content.Context
import android.view.HapticFeedbackConstants
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalHapticFeedback
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.compose.principles.Spaces
import tv.twitch.android.shared.meow.container.MeowDialogContainer
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.shared.subscriptions.gift.meow.component.single_gifting.StandardGiftPage
import tv.twitch.android.shared.subscriptions.gift.meow.component.single_gifting.StandardGiftPageLoading

/**
 * The view passed in is the same ComposeView handed to the base class, so each setContent below
 * changes what the base class holds as its view.
 */
class MeowStandardGiftSubscriptionViewDelegate(
    context: Context, private val view: ComposeView, private val experience: Experience, private val theatrePrefs: TheatreLayoutPreferences
): RxViewDelegate<MeowStandardGiftSubscriptionPresenter.State, MeowStandardGiftSubscriptionPresenter.Event.View>(context, view)     {

    /**
     * Each call swaps the content of the view for a new composition, so nothing composed for an
     * earlier state stays on screen.
     */
    override fun render(state: MeowStandardGiftSubscriptionPresenter.State) {
        // The layout direction and tablet flag are read again on every render, so a change in chat
        // position shows up with the next state the presenter sends.
        val oneChatLayoutDirection = theatrePrefs.getOneChatPosition().horizontalPosition
        val isTablet = experience.isTablet()
        when (state) {
            is MeowStandardGiftSubscriptionPresenter.State.Loading -> {
                view.setContent {
                    // In the loading state the dismiss callback is empty, so a dismiss gesture
                    // sends no event to the presenter.
                    MeowDialogContainer(onDismiss = {

                    }, isTablet = isTablet, oneChatLayoutDirection = oneChatLayoutDirection, containerPaddingDp = Spaces.space40) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            StandardGiftPageLoading()
                        }
                    }
                }
            }
            is MeowStandardGiftSubscriptionPresenter.State.Loaded -> {
                view.setContent {
                    val hapticFeedback = LocalHapticFeedback.current
                    // Clicks are ignored while a gift purchase is in progress.
                    val clickActionsEnabled = remember { mutableStateOf(false) }
                    // Reassigned on each composition from the current state. For example, if
                    // giftSkuBeingPurchased is true, the value becomes false, and Dismiss,
                    // anonymous toggle, gift and terms taps are all ignored until a later state
                    // clears the flag.
                    clickActionsEnabled.value = !state.giftSkuBeingPurchased
                    MeowDialogContainer(onDismiss = {
                        if (clickActionsEnabled.value) {
                            eventDispatcher.pushEvent(MeowStandardGiftSubscriptionPresenter.Event.View.Dismiss)
                        }

                    }, isTablet = isTablet, oneChatLayoutDirection = oneChatLayoutDirection) {
                        Column(
                            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                        ) {
                            // Every callback pushes its event only when clicks are enabled, except
                            // marquee page views. Those are always forwarded so that page tracking
                            // goes on during a purchase.
                            StandardGiftPage(
                                state = state,
                                isTablet = isTablet,
                                enableClickActions = clickActionsEnabled.value,
                                onDismiss = {
                                    if (clickActionsEnabled.value) {
                                        eventDispatcher.pushEvent(MeowStandardGiftSubscriptionPresenter.Event.View.Dismiss)
                                    }
                                },
                                giftAnonymouslyOptionToggled = { isAnonymous ->
                                    if (clickActionsEnabled.value) {
                                        eventDispatcher.pushEvent(
                                            MeowStandardGiftSubscriptionPresenter.Event.View.GiftAnonymouslyToggled(
                                                isAnonymous
                                            )
                                        )
                                    }
                                },
                                giftButtonClick = {
                                    if (clickActionsEnabled.value) {
                                        // The haptic pulse runs before the event is pushed, and
                                        // only for a tap that is accepted.
                                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                        // The event carries the loaded view model and a string
                                        // resource that formats the purchase button text with the
                                        // price's display string.
                                        eventDispatcher.pushEvent(
                                            MeowStandardGiftSubscriptionPresenter.Event.View.GiftSubscriptionClicked(
                                                state.viewModel, StringResource.fromStringId(
                                                    R.string.meow_standard_gift_purchase_button_text,
                                                    state.viewModel.price.displayPrice
                                                )
                                            )
                                        )
                                    }
                                },
                                onTermsOfSaleClicked = {
                                    if (clickActionsEnabled.value) {
                                        eventDispatcher.pushEvent(
                                            MeowStandardGiftSubscriptionPresenter.Event.View.TermsOfSaleClicked
                                        )
                                    }
                                },
                                onMarqueePageViewed = { pageTrackingData ->
                                    eventDispatcher.pushEvent(
                                        MeowStandardGiftSubscriptionPresenter.Event.View.MarqueePageViewed(pageTrackingData)
                                    )
                                },
                                onAutoScrollMarquee = {
                                    if (clickActionsEnabled.value) {
                                        // The auto-scroll feedback uses the Android View haptic
                                        // API on the ComposeView, not the Compose haptic handle.
                                        // It sends no event.
                                        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                                    }
                                }
                            )
                        }
                    }
                }
            }
            is MeowStandardGiftSubscriptionPresenter.State.Error -> {
                view.setContent {
                    // Unlike the loaded page, dismissing the error page is never blocked and
                    // always sends Dismiss.
                    MeowDialogContainer(onDismiss = {
                        eventDispatcher.pushEvent(MeowStandardGiftSubscriptionPresenter.Event.View.Dismiss)
                    }, isTablet = isTablet, oneChatLayoutDirection = oneChatLayoutDirection, containerPaddingDp = Spaces.space16) {
                        ServerFailureContent()
                    }
                }
            }
        }
    }

    companion object {
        fun create(
            context: Context,
            experience: Experience,
            theatrePrefs: TheatreLayoutPreferences
        ): MeowStandardGiftSubscriptionViewDelegate {
            // Callers supply only a context, and the factory makes a new ComposeView from it for
            // the delegate to render into.
            val view = ComposeView(context)
            return MeowStandardGiftSubscriptionViewDelegate(context, view, experience, theatrePrefs)
        }
    }
}
