/*
 * Renders the Bits purchase sheet as Compose content driven by the presenter's state, and turns
 * taps into view events pushed through the event dispatcher. Each render call replaces the
 * ComposeView content with one BitsPurchaseContainerWithScrim set up for that state. Initialized
 * and Error show no balance or bundles and ignore bundle and legal-text taps, Loaded wires both
 * up, and Hidden clears the view. In the Loaded state, bundle and legal-text taps are dropped
 * while a bundle purchase is in progress.
 */
package tv.twitch.android.shared.bits.meow

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalHapticFeedback
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.bits.meow.component.container.BitsPurchaseContainerWithScrim
import tv.twitch.android.shared.bits.models.MeowIapBundleViewModel

/**
 * The ComposeView is handed to RxViewDelegate as its root view and also kept here so that render
 * can set its content.
 */
class MeowBitsPurchaseViewDelegate @Inject constructor(
    context: Context,
    private val view: ComposeView,
) : RxViewDelegate<MeowBitsPurchasePresenter.State, MeowBitsPurchasePresenter.Event.ViewEvent>(context, view) {

    /**
     * Every call runs setContent, which swaps in a fresh composition for the new state, so nothing
     * remembered in one branch carries over to the next call.
     */
    override fun render(state: MeowBitsPurchasePresenter.State) {
        when (state) {
            is MeowBitsPurchasePresenter.State.Initialized -> {
                view.setContent {
                    // The holder is remembered across recompositions of this content, and the line
                    // below reassigns it on each composition so that it always reflects the latest
                    // config.
                    val meowConfigState = remember { mutableStateOf(state.meowConfig) }
                    meowConfigState.value = state.meowConfig
                    // Remembering the lambda keeps the same instance across recompositions instead
                    // of allocating a new one each time.
                    val onDismiss = remember { { eventDispatcher.pushEvent(MeowBitsPurchasePresenter.Event.ViewEvent.DismissClicked) } }
                    BitsPurchaseContainerWithScrim(
                        meowConfig = meowConfigState.value,
                        bitsBalanceFormatted = null,
                        bitsBundles = null,
                        onDismiss = onDismiss,
                        onBitsBundleClick = {},
                        onBitsLegalTextClicked = {},
                        bitsBundleBeingPurchased = null,
                        hasError = false,
                        numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                        allowAnimations = state.allowAnimations,
                    )
                }
            }
            is MeowBitsPurchasePresenter.State.Loaded -> {
                view.setContent {
                    val meowConfigState = remember { mutableStateOf(state.meowConfig) }
                    meowConfigState.value = state.meowConfig
                    val bitsBalanceState = remember { mutableStateOf(state.bitsBalanceFormatted) }
                    bitsBalanceState.value = state.bitsBalanceFormatted
                    val bitsBundleBeingPurchased = remember { mutableStateOf(state.bitsBundleBeingPurchased) }
                    bitsBundleBeingPurchased.value = state.bitsBundleBeingPurchased

                    val hapticFeedback = LocalHapticFeedback.current
                    val onDismiss = remember { { eventDispatcher.pushEvent(MeowBitsPurchasePresenter.Event.ViewEvent.DismissClicked) } }
                    // The haptic pulse fires on every tap, even when the tap is then ignored. The
                    // in-progress check reads the holder at tap time. For example, once a state
                    // arrives with a bundle being purchased, further bundle taps push no event
                    // until a state with null arrives.
                    val onBitsBundleClick = { bitsBundle: MeowIapBundleViewModel ->
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        if (bitsBundleBeingPurchased.value == null) {
                            eventDispatcher.pushEvent(MeowBitsPurchasePresenter.Event.ViewEvent.BitsBundleClicked(bitsBundle))
                        }
                    }
                    // This uses the same in-progress guard as bundle taps, so the legal text
                    // cannot open while a purchase is underway.
                    val onBitsLegalTextClicked = {
                        if (bitsBundleBeingPurchased.value == null) {
                            eventDispatcher.pushEvent(MeowBitsPurchasePresenter.Event.ViewEvent.BitsLegalTextClicked)
                        }
                    }

                    BitsPurchaseContainerWithScrim(
                        meowConfig = meowConfigState.value,
                        bitsBalanceFormatted = bitsBalanceState.value,
                        bitsBundles = state.bitsBundles,
                        onDismiss = onDismiss,
                        onBitsBundleClick = onBitsBundleClick,
                        onBitsLegalTextClicked = onBitsLegalTextClicked,
                        bitsBundleBeingPurchased = bitsBundleBeingPurchased.value,
                        hasError = false,
                        numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                        allowAnimations = state.allowAnimations,
                    )
                }
            }
            is MeowBitsPurchasePresenter.State.Error -> {
                view.setContent {
                    val meowConfigState = remember { mutableStateOf(state.meowConfig) }
                    meowConfigState.value = state.meowConfig
                    val onDismiss = remember { { eventDispatcher.pushEvent(MeowBitsPurchasePresenter.Event.ViewEvent.DismissClicked) } }
                    // Only this branch passes hasError as true. The config and the needed-Bits
                    // text are still shown alongside the error.
                    BitsPurchaseContainerWithScrim(
                        meowConfig = meowConfigState.value,
                        bitsBalanceFormatted = null,
                        bitsBundles = null,
                        onDismiss = onDismiss,
                        onBitsBundleClick = {},
                        onBitsLegalTextClicked = {},
                        bitsBundleBeingPurchased = null,
                        hasError = true,
                        numOfBitsNeededFormatted = state.numOfBitsNeededFormatted,
                        allowAnimations = state.allowAnimations,
                    )
                }
            }
            is MeowBitsPurchasePresenter.State.Hidden -> {
                // Empty content removes the sheet from the composition rather than hiding the view
                // itself.
                view.setContent { }
            }
        }
    }

}
