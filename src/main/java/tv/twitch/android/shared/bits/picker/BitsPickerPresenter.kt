package tv.twitch.android.shared.bits.picker

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.bits.Cheermote
import tv.twitch.android.shared.bits.BitsSpendingPresenter
import tv.twitch.android.shared.bits.cheermote.CheermoteValidator
import tv.twitch.android.shared.bits.cheermote.CheermotesHelper

/**
 * The chat drawer that lets a viewer pick a cheer: first a cheermote, then one of its tiers, which
 * is handed back as cheer text for the message input. The buy button opens the bits purchase list
 * when purchasing is available.
 */
class BitsPickerPresenter @Inject constructor() :
    RxPresenter<BitsPickerPresenter.State, BitsPickerViewDelegate>() {

    sealed class State : PresenterState, ViewDelegateState {
        object Loading : State()

        data class Error(val reason: String) : State()

        /**
         * selectedCheermote is null while the cheermote list is shown; otherwise its tiers are.
         */
        data class Loaded(
            val cheermotes: List<Cheermote>,
            val cheermotesHelper: CheermotesHelper,
            val selectedCheermote: Cheermote?,
            val isBuyBitsEnabled: Boolean
        ) : State()
    }

    private val eventDispatcher = EventDispatcher<BitsPickerEvent>()
    val eventObserver: Flowable<BitsPickerEvent> = eventDispatcher.eventObserver()

    private var state: State = State.Loading
    private var isBuyBitsEnabled = false

    init {
        pushState(state)
        renderViewOnStateChange()
        directSubscribe(viewEventObserver()) { event ->
            when (event) {
                is BitsPickerViewDelegate.Event.CheermoteClicked -> updateLoaded { it.copy(selectedCheermote = event.cheermote) }
                is BitsPickerViewDelegate.Event.TierClicked ->
                    eventDispatcher.pushEvent(BitsPickerEvent.OnCheerSelected(event.cheermote.prefix + event.bitsAmount))
                BitsPickerViewDelegate.Event.BuyBitsClicked ->
                    eventDispatcher.pushEvent(BitsPickerEvent.OnBuyBitsButtonClicked(StringResource.fromStringId(R.string.get_bits_title)))
                BitsPickerViewDelegate.Event.BackClicked -> onBackClicked()
            }
        }
    }

    private fun setState(newState: State) {
        state = newState
        pushState(newState)
    }

    private fun updateLoaded(update: (State.Loaded) -> State.Loaded) {
        (state as? State.Loaded)?.let { setState(update(it)) }
    }

    /**
     * Back from a cheermote's tiers returns to the list; back from the list closes the picker.
     */
    private fun onBackClicked() {
        val loaded = state as? State.Loaded
        if (loaded?.selectedCheermote != null) {
            setState(loaded.copy(selectedCheermote = null))
        } else {
            eventDispatcher.pushEvent(BitsPickerEvent.OnBackPressed)
        }
    }

    /**
     * Only cheermotes that may be offered in the picker are listed.
     */
    fun setCheermotes(cheermotesHelper: CheermotesHelper) {
        setState(
            State.Loaded(
                cheermotes = cheermotesHelper.cheermotes.filter { CheermoteValidator.canCheermoteBeUsed(it) },
                cheermotesHelper = cheermotesHelper,
                selectedCheermote = null,
                isBuyBitsEnabled = isBuyBitsEnabled
            )
        )
    }

    fun enableBuyBitsButton(isEnabled: Boolean) {
        isBuyBitsEnabled = isEnabled
        updateLoaded { it.copy(isBuyBitsEnabled = isEnabled) }
    }

    fun onBitsFetchError(error: BitsSpendingPresenter.BitsEvent.BitsError) {
        setState(State.Error(error.reason))
    }

    /**
     * Reopening the picker starts from the cheermote list again.
     */
    fun onBitsPickerVisibilityChanged(isVisible: Boolean) {
        if (!isVisible) {
            updateLoaded { it.copy(selectedCheermote = null) }
        }
    }

    /**
     * Forgets the channel's cheermotes (a new channel loads its own).
     */
    fun reset() {
        setState(State.Loading)
    }
}
