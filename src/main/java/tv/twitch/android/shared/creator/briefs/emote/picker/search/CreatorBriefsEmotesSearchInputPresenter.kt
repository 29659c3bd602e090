package tv.twitch.android.shared.creator.briefs.emote.picker.search

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer

/**
 * The search field above the emote grid; each edit of the query goes to the search input
 * repository that the emote grid filters by.
 */
class CreatorBriefsEmotesSearchInputPresenter @Inject constructor(
    private val viewDelegateFactory: CreatorBriefsEmotesSearchInputViewDelegateFactory,
    @Named("emotesSearchInput") private val searchInputRepository: StateObserverRepository<String>
) : RxPresenter<CreatorBriefsEmotesSearchInputViewDelegate.State, CreatorBriefsEmotesSearchInputViewDelegate>() {

    init {
        registerWithContainer(viewDelegateFactory)
        directSubscribe(viewEventObserver()) { event ->
            when (event) {
                is CreatorBriefsEmotesSearchInputViewDelegate.Event.SearchTextChanged ->
                    searchInputRepository.pushUpdate(event.text)
            }
        }
    }

    fun show() {
        viewDelegateFactory.inflate()
    }

    fun hide() {
        viewDelegateFactory.detach()
    }
}
