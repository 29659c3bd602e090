/*
 * Draws the presenter's subscription product state into one ComposeView, replacing its content on
 * each render call with a loading spinner, a not-subscribed or subscribed product page, or an
 * error view. Each branch draws nothing unless the page is the current one in its pager, except
 * that a loaded page stays visible while an offer purchase is pending. Page callbacks become view
 * events pushed through the inherited event dispatcher for the presenter to handle. Instances come
 * from the companion factory, which builds the ComposeView from an activity.
 */
package tv.twitch.android.shared.subscriptions.iap.meow

import android.content.Context
import android.view.HapticFeedbackConstants
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.compose.component.CircularLoading
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.meow.error.MeowError
import tv.twitch.android.shared.subscriptions.iap.meow.component.SubscriptionProductPageUiModel
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.SubscribedPage
import tv.twitch.android.shared.subscriptions.iap.meow.component.subs.page.NotSubscribedPage
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter

/**
 * The same view is handed to the base delegate as its root and is the target of every setContent
 * call in render, so each state redraws that one view.
 */
class MeowSubscriptionProductViewDelegate(
    context: Context,
    private val view: ComposeView
) : RxViewDelegate<MeowSubscriptionProductPresenter.State, MeowSubscriptionProductPresenter.Event.View>(
        context,
        view
    ) {

    /**
     * Each branch reads its state through a remember holder whose value is reassigned on every
     * composition, so the drawn content always reflects this call's state rather than a value kept
     * from an earlier render.
     */
    override fun render(state: MeowSubscriptionProductPresenter.State) {
        when (state) {
            is MeowSubscriptionProductPresenter.State.Loading,
            -> {
                view.setContent {
                    // Off the current pager page the composition is empty, so the spinner is only
                    // composed for the visible page.
                    if (state.isCurrentPageInPager) {
                        CircularLoading()
                    }
                }
            }

            is MeowSubscriptionProductPresenter.State.Loaded,
            -> {
                view.setContent {
                    val isContentVisible = remember {
                        // A pending purchase keeps the content visible even off the current page.
                        // For example, isCurrentPageInPager false with offerSkuBeingPurchased set
                        // gives true, while false with null leaves the view blank.
                        mutableStateOf(state.isCurrentPageInPager || state.offerSkuBeingPurchased != null)
                    }.apply {
                        value = state.isCurrentPageInPager || state.offerSkuBeingPurchased != null
                    }.value
                    if (isContentVisible) {
                        val viewStyle = remember {
                            mutableStateOf(state.viewStyle)
                        }.apply { value = state.viewStyle }.value
                        val subscriptionProductPageUiModel = remember {
                            mutableStateOf(state.subscriptionProductPageUiModel)
                        }.apply { value = state.subscriptionProductPageUiModel }.value
                        // Clicks are ignored while an offer purchase is in progress
                        val clickActionsEnabled = remember {
                            // Unlike the other holders, the State object itself is kept here, so
                            // the click lambdas read .value when a click happens and see whether a
                            // purchase is pending at that moment.
                            mutableStateOf(state.offerSkuBeingPurchased == null)
                        }.apply {
                            value = state.offerSkuBeingPurchased == null
                        }
                        val hapticFeedback = LocalHapticFeedback.current
                        // Shared by both page kinds. On each auto-scroll it gives a view-level
                        // haptic pulse only when no purchase is pending, and it pushes no event.
                        val onAutoScrollMarquee = {
                            if (clickActionsEnabled.value) {
                                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                            }
                        }
                        when (subscriptionProductPageUiModel) {
                            is SubscriptionProductPageUiModel.NotSubscribedPageUiModel -> {
                                // The callbacks are positional: prime toggle, offer click, terms
                                // of sale, prime sign-up, marquee page viewed, then auto-scroll.
                                // Only the marquee page-view callback ignores clickActionsEnabled,
                                // so page views are still reported during a purchase.
                                NotSubscribedPage(
                                    viewStyle,
                                    subscriptionProductPageUiModel,
                                    { primeEnabled ->
                                        if (clickActionsEnabled.value) {
                                            // Both the haptic pulse and the event are skipped
                                            // while a purchase is pending, so a toggle at that
                                            // time has no effect at all.
                                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                            eventDispatcher.pushEvent(
                                                MeowSubscriptionProductPresenter.Event.View.PrimeToggled(primeEnabled)
                                            )
                                        }
                                    },
                                    { offerSku ->
                                        if (clickActionsEnabled.value) {
                                            // A second offer click during a pending purchase is
                                            // dropped here, so only one OfferClicked is pushed
                                            // until offerSkuBeingPurchased returns to null.
                                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                            eventDispatcher.pushEvent(
                                                MeowSubscriptionProductPresenter.Event.View.OfferClicked(
                                                    offerSku
                                                )
                                            )
                                        }
                                    },
                                    {
                                        // Terms-of-sale and sign-up clicks are gated the same way
                                        // but give no haptic feedback.
                                        if (clickActionsEnabled.value) {
                                            eventDispatcher.pushEvent(
                                                MeowSubscriptionProductPresenter.Event.View.TermsOfSaleClicked
                                            )
                                        }
                                    },
                                    {
                                        if (clickActionsEnabled.value) {
                                            eventDispatcher.pushEvent(
                                                MeowSubscriptionProductPresenter.Event.View.PrimeSignUpClicked
                                            )
                                        }
                                    },
                                    { trackingViewData ->
                                        eventDispatcher.pushEvent(
                                            MeowSubscriptionProductPresenter.Event.View.MarqueePageViewed(
                                                trackingViewData
                                            )
                                        )
                                    },
                                    onAutoScrollMarquee
                                )
                            }

                            is SubscriptionProductPageUiModel.SubscribedPageUiModel -> {
                                // The subscribed page takes only the marquee tracking and
                                // auto-scroll callbacks, so a pending purchase affects it only
                                // through the haptic gate in onAutoScrollMarquee.
                                SubscribedPage(
                                    viewStyle,
                                    subscriptionProductPageUiModel,
                                    { trackingData ->
                                        eventDispatcher.pushEvent(
                                            MeowSubscriptionProductPresenter.Event.View.MarqueePageViewed(
                                                trackingData
                                            )
                                        )
                                    },
                                    onAutoScrollMarquee
                                )
                            }
                        }
                    }
                }
            }

            is MeowSubscriptionProductPresenter.State.Error,
            -> {
                view.setContent {
                    val isCurrentPageInPager = remember {
                        mutableStateOf(state.isCurrentPageInPager)
                    }.apply { value = state.isCurrentPageInPager }.value
                    // The error view is drawn only on the current pager page. Unlike the loaded
                    // branch, a pending purchase does not keep it visible.
                    if (isCurrentPageInPager) {
                        val viewStyle = remember {
                            mutableStateOf(state.viewStyle)
                        }.apply { value = state.viewStyle }.value
                        // onRetryClick is null when the state has no retry button. isFullLandscape
                        // is true only for the MEOW_LANDSCAPE_FULL and MEOW_LANDSCAPE_TABLET
                        // styles.
                        MeowError(
                            onRetryClick = if (state.hasRetryButton) {
                                {
                                    pushEvent(MeowSubscriptionProductPresenter.Event.View.RetryClicked)
                                }
                            } else {
                                null
                            },
                            isFullLandscape = viewStyle == SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_FULL ||
                                viewStyle == SubscriptionPagerPresenter.ViewStyle.MEOW_LANDSCAPE_TABLET
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The activity is both the ComposeView's context and the delegate's context.
         */
        fun create(activity: FragmentActivity): MeowSubscriptionProductViewDelegate {
            val view = ComposeView(activity)
            return MeowSubscriptionProductViewDelegate(activity, view)
        }
    }
}
