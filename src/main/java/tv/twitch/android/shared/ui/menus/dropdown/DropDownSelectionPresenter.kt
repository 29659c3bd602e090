/*
 * Turns the option lists that callers supply into dropdown view states, and forwards the user's
 * picks back out as typed events. Callers call updatePickOptions or updatePickOptionsWithInfo,
 * which push a State. The subscription made in init pairs that state with the attached view, and
 * onViewAndStateChange renders the matching view state. On attach, the view's selection events are
 * cast to T and pushed into eventDispatcher, which observeSelectionUpdates exposes to callers.
 */
package tv.twitch.android.shared.ui.menus.dropdown

import io.reactivex.Flowable
import tv.twitch.android.core.adapters.TwitchArrayAdapterModel
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

abstract class DropDownSelectionPresenter<T : TwitchArrayAdapterModel> :
        RxPresenter<DropDownSelectionPresenter.State, DropDownSelectionViewDelegate>() {

    /**
     * Typed events for callers of observeSelectionUpdates; the only case carries the model the
     * user picked, typed as T.
     */
    sealed class Event<E : TwitchArrayAdapterModel> {
        data class OptionSelected<E : TwitchArrayAdapterModel>(val selection: E) : Event<E>()
    }

    /**
     * The three cases share the selected option and the list, and differ only in the extra
     * message, which decides how the message views are shown.
     */
    sealed class State : PresenterState {
        abstract val selectedOption: TwitchArrayAdapterModel
        abstract val options: List<TwitchArrayAdapterModel>
        data class Options<T : TwitchArrayAdapterModel>(override val selectedOption: T, override val options: List<T>) : State()
        data class OptionsWithWarning<T : TwitchArrayAdapterModel>(override val selectedOption: T, override val options: List<T>, val warningMessage: String) : State()
        data class OptionsWithInfo<T : TwitchArrayAdapterModel>(override val selectedOption: T, override val options: List<T>, val infoMessage: String) : State()

    }

    private val eventDispatcher = EventDispatcher<Event<T>>()

    /**
     * Maps each presenter state to the view state of the same kind, so adding a State case also
     * needs a branch here and a view case.
     */
    private fun onViewAndStateChange(viewDelegate: DropDownSelectionViewDelegate, state: State) {
        when (state) {
            is State.Options<*> -> viewDelegate.render(DropDownSelectionViewDelegate.State.Options(state.selectedOption, state.options))
            is State.OptionsWithWarning<*> -> viewDelegate.render(DropDownSelectionViewDelegate.State.OptionsWithWarning(state.selectedOption, state.options, state.warningMessage))
            is State.OptionsWithInfo<*> -> viewDelegate.render(DropDownSelectionViewDelegate.State.OptionsWithInfo(state.selectedOption, state.options, state.infoMessage))
        }
    }

    override fun attach(viewDelegate: DropDownSelectionViewDelegate) {
        super.attach(viewDelegate)
        // The view reports an untyped model, so each OptionSelected is cast to T before it is
        // wrapped in the presenter's typed event.
        directSubscribe(viewDelegate.eventObserver()) {
            val event = it
            when (event) {
                is DropDownSelectionViewDelegate.Event.OptionSelected -> (event.selection as? T)?.let { eventDispatcher.pushEvent(Event.OptionSelected(it)) }
                else -> {}
            }
        }
    }

    init {
        // Registered once at construction, so every view and state pair that this observer emits
        // is rendered through onViewAndStateChange.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            onViewAndStateChange(viewDelegate, state)
        }
    }

    /** Provide a flowable that reflects the selected option */
    fun observeSelectionUpdates(): Flowable<Event<T>> = eventDispatcher.eventObserver()

    /**
     * A null warning gives plain Options, while any non-null warning, even an empty one, gives
     * OptionsWithWarning; for example, a warning of "Too low" shows that text beside the icon.
     */
    fun updatePickOptions(selectedOption: T, options: List<T>, warningMessage: String?) {
        warningMessage?.let { pushState(State.OptionsWithWarning(selectedOption, options, it)) }
                ?: pushState(State.Options(selectedOption, options))
    }

    /**
     * There is no null path here: the result is always OptionsWithInfo, which shows the message
     * without the warning icon.
     */
    fun updatePickOptionsWithInfo(selectedOption: T, options: List<T>, infoMessage: String) {
        pushState(State.OptionsWithInfo(selectedOption, options, infoMessage))
    }
}
