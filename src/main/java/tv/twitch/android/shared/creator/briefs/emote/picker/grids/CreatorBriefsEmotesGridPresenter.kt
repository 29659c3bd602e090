/*
 * Presents the creator briefs emote grid, which can be searched. On creation it fetches the emote
 * sets once and pushes them into a shared repository. On attach it combines those sets with the
 * search text, filters them, and binds the result to the adapter. It also forwards clicks on
 * unlocked emotes to another repository. The repositories are the state it shares with other
 * components.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.grids

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.shared.creator.briefs.emote.picker.data.CreatorBriefsEmoteFetcher
import tv.twitch.android.shared.creator.briefs.emote.picker.data.CreatorBriefsEmoteUiSetsFactory
import tv.twitch.android.shared.creator.briefs.emote.picker.extensions.replaceEmotes
import tv.twitch.android.shared.emotes.emotepicker.adapter.EmotePickerAdapterBinder
import tv.twitch.android.shared.emotes.emotepicker.models.ClickedEmote
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteClickedEvent

class CreatorBriefsEmotesGridPresenter @Inject constructor(
    private val adapterBinder: EmotePickerAdapterBinder,
    private val viewFactory: CreatorBriefsEmotesGridViewDelegateFactory,
    private val emoteFetcher: CreatorBriefsEmoteFetcher,
    private val creatorBriefsEmoteUiSetsFactory: CreatorBriefsEmoteUiSetsFactory,
    private val clickedEmoteRepository: StateObserverRepository<ClickedEmote.Unlocked>,
    private val emotesSetsRepository: StateObserverRepository<List<EmoteSet>>,
    @Named("emotesSearchInput") private val searchInputRepository: StateObserverRepository<String>
) : RxPresenter<PresenterState, CreatorBriefsEmotesGridViewDelegate>() {

    /**
     * Fetching starts at construction, before any view is attached, so the sets repository can
     * already hold data by the time attach subscribes to it.
     */
    init {
        registerWithContainer(viewFactory)
        fetchEmoteSections()
    }

    private fun bindEmoteUiSets(emoteSets: List<EmoteSet>) {
        val emoteUiSets = creatorBriefsEmoteUiSetsFactory.createEmoteUiSets(emoteSets)
        adapterBinder.bindItems(emoteUiSets)
    }

    private fun fetchEmoteSections() {
        emoteFetcher.fetchCreatorBriefEmoteSets()
            .onErrorReturn { emptyList() }
            .directSubscribe(DisposeOn.VIEW_DETACHED) {
                emotesSetsRepository.pushUpdate(it)
            }
    }

    // Emotes whose token starts with the query are listed first
    private fun getSearchResults(query: String, emotes: List<EmoteModel>) =
        emotes.filter { emote ->
            val formattedQuery = removeWhitespaces(query)
            // Spaces are stripped on both sides, so the query "po g" becomes "pog" and matches
            // "PogChamp" as well as "KappaPog". The sort that follows is stable, so "PogChamp"
            // moves first and the other matches keep their order.
            val formattedEmote = removeWhitespaces(emote.token)
            formattedEmote.contains(formattedQuery, ignoreCase = true)
        }.sortedByDescending { it.token.startsWith(removeWhitespaces(query), ignoreCase = true) }

    /**
     * Only plain click events that carry an unlocked emote reach the repository; other event types
     * and locked emotes are dropped.
     */
    private fun observeEmoteSelection() {
        adapterBinder
            .clickedEmoteEvents
            .ofType(EmoteClickedEvent.Click::class.java)
            .map { it.clickedEmote }
            .ofType(ClickedEmote.Unlocked::class.java)
            .directSubscribe(DisposeOn.VIEW_DETACHED) { unlockedClickedEmote ->
                clickedEmoteRepository.pushUpdate(unlockedClickedEmote)
            }
    }

    private fun observeSearchResults() {
        // This emits nothing until both the sets repository and the search input repository have
        // produced a value. After that, a change in either one rebinds the grid.
        Flowable.combineLatest(
            emotesSetsRepository.dataObserver(),
            searchInputRepository.dataObserver(),
        ) { emoteSets, query ->
            when {
                // Each set is filtered on its own, and a set with no matches stays in the list
                // with an empty emote list; an empty query shows the sets unchanged.
                query.isNotEmpty() -> emoteSets.map { emoteSet ->
                    val newEmotes = getSearchResults(query, emoteSet.emotes)
                    emoteSet.replaceEmotes(newEmotes)
                }
                else -> emoteSets
            }
        }.directSubscribe(DisposeOn.VIEW_DETACHED) {
            bindEmoteUiSets(it)
        }
    }

    /**
     * Only the space character is removed; tabs and other whitespace remain.
     */
    private fun removeWhitespaces(query: String): String {
        return query.replace(" ", "")
    }

    fun hide() {
        viewFactory.detach()
    }

    fun show() {
        viewFactory.inflate()
    }

    /**
     * The adapter is set before the subscriptions start, so the first binding has a list to render
     * into. The subscriptions end on view detach and are created again on each attach.
     */
    override fun attach(viewDelegate: CreatorBriefsEmotesGridViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.setAdapter(adapterBinder.adapter)
        observeSearchResults()
        observeEmoteSelection()
    }
}
