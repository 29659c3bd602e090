/*
 * Presenter for the selected-language row. A click on the view opens the language picker through
 * the router. The picked language becomes the new state and is also sent to outside listeners.
 * updateSelectedLanguage changes the shown language without sending an event, so only user picks
 * reach observeLanguageChangeEvents.
 */
package tv.twitch.android.shared.language.picker.selection

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.shared.language.picker.LanguagePickerRouter

class SelectedLanguagePresenter @Inject constructor(
    private val languagePickerRouter: LanguagePickerRouter,
) : RxPresenter<SelectedLanguagePresenter.State, SelectedLanguageViewDelegate>() {

    sealed class State : PresenterState, ViewDelegateState {
        data class CurrentLanguage(val language: BroadcasterLanguage) : State()
    }

    sealed class Event {
        data class LanguageSelected(val language: BroadcasterLanguage) : Event()
    }

    private val eventDispatcher = EventDispatcher<Event>()

    init {
        renderViewOnStateChange()
    }

    override fun attach(viewDelegate: SelectedLanguageViewDelegate) {
        super.attach(viewDelegate)
        // Subscribes after super.attach, so view clicks are routed to onViewEvent for the attached
        // view.
        directSubscribe(viewDelegate.eventObserver(), onNext = ::onViewEvent)
    }

    private fun onViewEvent(event: SelectedLanguageViewDelegate.Event) {
        when (event) {
            SelectedLanguageViewDelegate.Event.LanguagePickerClicked ->
                languagePickerRouter.showLanguagePicker { newLanguage ->
                    pushState(State.CurrentLanguage(language = newLanguage))
                    // The state is pushed first, so the row shows the new language before
                    // listeners are told of the change.
                    eventDispatcher.pushEvent(Event.LanguageSelected(newLanguage))
                }
            else -> {}
        }
    }

    /**
     * For setting the language from outside, such as an initial value; unlike a picker result, it
     * sends no LanguageSelected event.
     */
    fun updateSelectedLanguage(language: BroadcasterLanguage) {
        pushState(State.CurrentLanguage(language = language))
    }

    fun observeLanguageChangeEvents(): Flowable<Event> = eventDispatcher.eventObserver()
}
