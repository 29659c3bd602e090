/*
 * Drives a tag and language search screen. Text typed into the view is debounced. It then becomes
 * a remote tag fetch or a local language filter, and the results are bound into two recycler
 * adapters as items whose type depends on the tag scope. Choices from list items, the two chip
 * presenters and the view's buttons become Events pushed into a StateMachine; processStateUpdates
 * derives the next State plus Actions, and handleAction carries those Actions out against
 * adapters, chip lists, analytics, toasts and the fragment result publisher. attachViewDelegate
 * must run before onShow, since onShow and every listener reach the view only through the field it
 * sets.
 */
package tv.twitch.android.shared.tags.search

import androidx.fragment.app.FragmentActivity
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.browse.LanguageModel
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.provider.experiments.helpers.FreeformTagsExperiment
import tv.twitch.android.provider.experiments.helpers.MultiLanguageSelectorExperiment
import tv.twitch.android.shared.language.picker.util.displayName
import tv.twitch.android.shared.tags.TagStyle
import tv.twitch.android.shared.tags.TagsListPresenter
import tv.twitch.android.shared.tags.filterGraffitiTags
import tv.twitch.android.shared.tags.search.LanguageTagSearchRecyclerItem
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async

/**
 * selectedTags only seeds the initial State. The first TwitchAdapter and TagsListPresenter serve
 * freeform tags, and the second of each serves languages.
 */
class TagSearchPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentResultPublisher: FragmentResultPublisher<TagSearchFragment.TagsSelectedResult>,
    private val fetcher: TagSearchFetcher,
    private val freeformTagsExperiment: FreeformTagsExperiment,
    private val tagAdapterBinder: TwitchAdapter,
    private val languageTagAdapterBinder: TwitchAdapter,
    private val tagsListPresenter: TagsListPresenter,
    private val languageTagsListPresenter: TagsListPresenter,
    selectedTags: List<@JvmSuppressWildcards Tag>,
    private val tagScope: TagScope,
    private val tagSearchTracker: TagSearchTracker,
    private val toastUtil: ToastUtil,
    private val transitionHelper: TransitionHelper,
    private val multiLanguageSelectorExperiment: MultiLanguageSelectorExperiment
) : BasePresenter() {

    /**
     * Built once per presenter from every BroadcasterLanguage. Both id and name are the language's
     * apiValue, and selection state elsewhere is keyed by that name string. Languages whose
     * display name resolves to an empty string are dropped, so they never appear in lists or in a
     * published result.
     */
    private val allLanguages: List<LanguageModel> =
        BroadcasterLanguage.entries.map { broadcasterLanguage ->
            val languageTag = CuratedTag(
                id = broadcasterLanguage.apiValue,
                name = broadcasterLanguage.apiValue,
                displayName = broadcasterLanguage.displayName(activity),
                isLanguage = true
            )
            LanguageModel(
                broadcasterLanguage = broadcasterLanguage,
                languageTag = languageTag
            )
        }.filter { it.languageTag.displayName.isNotEmpty() }

    // State machine driving most of the view logic in this presenter
    private val stateMachine = StateMachine(
        State(
            showLanguageFilters = when (tagScope) {
                // Only the two live-channel scopes can show language filters, and then only with
                // the multi-language selector experiment on. No State copy in this class changes
                // this flag, so it is fixed for the presenter's lifetime.
                TagScope.CATEGORY,
                TagScope.SEARCH,
                TagScope.DASHBOARD -> false
                TagScope.LIVE_CHANNELS,
                TagScope.IN_CATEGORY_LIVE_CHANNELS -> multiLanguageSelectorExperiment.isMultiLanguageSelectorEnabled
            },
            selectedTags = selectedTags
        ),
        stateUpdater = TagSearchPresenterStateUpdater(this),
        actionHandler = TagSearchPresenterActionHandler(this)
    )

    /**
     * Used for DASHBOARD items, which allow several tags. Each toggle goes through the state
     * machine and also reveals the action button, which publishes the selection when pressed.
     */
    private val multiSelectListener = object : TagSearchRecyclerItem.Listener {
        override fun onTagSelectionChanged(tag: CuratedTag, selected: Boolean) {
            stateMachine.pushEvent(Event.TagSelectionChanged(tag, selected))
            viewDelegate?.setActionButtonVisibility(true)
        }

        override fun onTagInfoRequested(tag: CuratedTag) {
            viewDelegate?.showInBottomSheet(tag)
        }
    }

    /**
     * Used for CATEGORY and SEARCH items: choosing one tag replaces the selection, publishes it
     * and dismisses the screen straight away.
     */
    private val singleSelectListener = object : SimpleTagSearchRecyclerItem.Listener {
        override fun onTagChosen(tag: Tag, index: Int) {
            stateMachine.pushEvent(Event.TagChosen(tag, index, ListenerType.Single))
            onDismissListener?.invoke()
        }

        override fun onTagInfoRequested(tag: CuratedTag) {
            viewDelegate?.showInBottomSheet(tag)
        }
    }

    /**
     * Used for the two live-channel scopes. With the multi-language selector on, the screen stays
     * open and returns to the filter landing so languages can still be picked; otherwise it
     * dismisses like the plain single-select listener.
     */
    private val singleSelectListenerLiveChannels = object : SimpleTagSearchRecyclerItem.Listener {
        override fun onTagChosen(tag: Tag, index: Int) {
            stateMachine.pushEvent(Event.TagChosen(tag, index, ListenerType.SingleLiveChannels))
            if (!multiLanguageSelectorExperiment.isMultiLanguageSelectorEnabled) {
                onDismissListener?.invoke()
            } else {
                viewDelegate?.showFilterLanding()
            }
        }

        override fun onTagInfoRequested(tag: CuratedTag) {
            viewDelegate?.showInBottomSheet(tag)
        }
    }

    /**
     * Language rows report taps here; the toggle and the redraw of that one row happen in the
     * LanguageTagClicked branch.
     */
    private val languageSingleSelectListener = object : LanguageTagSearchRecyclerItem.Listener {
        override fun onTagClicked(language: LanguageSelection) {
            stateMachine.pushEvent(Event.LanguageTagClicked(language))
        }
    }

    /**
     * Holds the subscription of the most recent fetch started by execute; each new fetch
     * overwrites it.
     */
    private var searchDisposable: Disposable? by AutoDisposeProperty()
    /**
     * Names of the language rows last handed to the language adapter, in display order.
     * LanguageTagClicked uses it to find which row to redraw when the list is narrowed by a query.
     */
    private var displayedLanguageNames: List<String> = emptyList()
    private var viewDelegate: TagSearchViewDelegate? = null
    /**
     * Set in attachViewDelegate. It is invoked to close the screen on single selection, on back
     * navigation and when the presenter goes inactive.
     */
    private var onDismissListener: (() -> Unit)? = null

    /**
     * Runs a fetch through async() and shows the progress view on subscribe. It passes the value
     * to onSuccess and routes errors to TagSearchPresenterErrorHandler.
     */
    private fun <T : Any> Maybe<T>.execute(onSuccess: (T) -> Unit) {
        val newDisposable = async().doOnSubscribe {
            viewDelegate?.showProgress()
        }.subscribe(onSuccess, TagSearchPresenterErrorHandler(this@TagSearchPresenter))
        searchDisposable = newDisposable
    }

    /**
     * Reducer for the state machine: from the current State and an Event it returns the next State
     * and the Actions to run. It reads allLanguages, displayedLanguageNames and the experiment
     * flags but writes no field; side effects happen only in handleAction.
     */
    internal fun processStateUpdates(state: State, incomingEvent: Event): StateAndAction<State, Action> {
        return when (incomingEvent) {
            Event.SetActionButtonListener -> {
                // At most MAX_ALLOWED_TOPICS tags may be published. With 5 selected, the selection
                // goes to the fragment; with 6, only the error toast is shown and state is kept.
                // Languages are not part of this result.
                val action = if (state.selectedTags.size <= MAX_ALLOWED_TOPICS) {
                    Action.PublishToFragment(
                        selectedTags = state.selectedTags.toList(),
                        selectedLanguages = listOf<LanguageModel>()
                    )
                } else {
                    Action.ShowErrorToast
                }
                state + action
            }
            is Event.LoadDefaultState -> {
                // Shows the given tags, marking the currently selected ones, and leaves state
                // unchanged.
                state + Action.SetTagAdapterItems(
                    tags = incomingEvent.tags,
                    languageTags = listOf<LanguageSelection>(),
                    selectedTags = state.selectedTags.toList()
                )
            }
            is Event.TagsUpdated -> {
                // Fired when the freeform chip list changes. The chip list becomes the selection,
                // the tag list is cleared, and the fragment receives no tags together with the
                // languages currently selected.
                val newState = state.copy(selectedTags = incomingEvent.tags)
                val selectedLanguages = allLanguages.filter { state.selectedLanguages.contains(it.languageTag.name) }
                newState + Action.SetTagAdapterItems(
                    tags = listOf(),
                    languageTags = listOf(),
                    selectedTags = mutableListOf()
                ) + Action.PublishToFragment(
                    selectedTags = listOf(),
                    selectedLanguages = selectedLanguages
                )
            }
            is Event.SearchQueryTagsFetched -> {
                // Search results replace the tag list without changing state. Current selections
                // are passed along so DASHBOARD items render checked and sorted first.
                state + Action.SetTagAdapterItems(
                    tags = incomingEvent.tags,
                    languageTags = listOf(),
                    selectedTags = state.selectedTags.toList()
                )
            }
            is Event.TagSelectionChanged -> {
                // Adding a tag already in the list keeps state as is, so duplicates never enter.
                // Removal uses list minus, which drops the first equal element and leaves the list
                // unchanged when the tag is absent. No action is emitted; the view sees the change
                // through render.
                val newState = if (incomingEvent.selected) {
                    if (!state.selectedTags.contains(incomingEvent.tag)) {
                        state.copy(selectedTags = state.selectedTags + incomingEvent.tag)
                    } else {
                        state
                    }
                } else {
                    state.copy(selectedTags = state.selectedTags - incomingEvent.tag)
                }
                newState.noAction()
            }
            Event.ResetButtonClicked -> {
                // Clears both selections and pushes matching empties everywhere: both chip lists,
                // the full unfiltered language list with nothing checked, and an empty result to
                // the fragment.
                val newState = state.copy(selectedLanguages = emptySet(), selectedTags = emptyList())
                newState + Action.BindFreeformTags(selectedTags = emptyList(), tagStyle = TagStyle.REMOVABLE) +
                    Action.BindLanguageTags(selectedLanguages = emptyList(), tagStyle = TagStyle.REMOVABLE) +
                    Action.SetLanguageAdapterItems(
                        selectedTags = emptyList(),
                        languageTags = allLanguages.map {
                            LanguageSelection(
                                languageModel = it,
                                isSelected = false
                            )
                        }
                    ) + Action.PublishToFragment(
                    selectedTags = emptyList(),
                    selectedLanguages = emptyList()
                )
            }
            is Event.LoadExploreBrowseTags -> {
                // Seeds state from an outside selection. Incoming language tags are matched with
                // equals against the tags built in allLanguages. One that equals none of them is
                // left out of state but is still bound as a chip when the experiment is on.
                val selectedLanguageTags = incomingEvent.selectedLanguages.toSet()
                val newState = state.copy(
                    selectedLanguages = allLanguages.filter { it.languageTag in selectedLanguageTags }.map { it.languageTag.name }.toSet()
                )

                // The selected tag is bound as a chip only with the multi-language selector on.
                // selectedTags in state is not changed by this event.
                val bindFreeformTagsAction: Action? =
                    incomingEvent.selectedTag?.let {
                        if (multiLanguageSelectorExperiment.isMultiLanguageSelectorEnabled) {
                            Action.BindFreeformTags(
                                selectedTags = listOf(it),
                                tagStyle = TagStyle.REMOVABLE
                            )
                        } else {
                            null
                        }
                    }

                val bindLanguageTagsAction: Action? =
                    if (multiLanguageSelectorExperiment.isMultiLanguageSelectorEnabled) {
                        Action.BindLanguageTags(
                            selectedLanguages = incomingEvent.selectedLanguages,
                            tagStyle = TagStyle.REMOVABLE
                        )
                    } else {
                        null
                    }
                newState + bindFreeformTagsAction + bindLanguageTagsAction
            }
            is Event.LanguageTagClicked -> {
                val selectedLanguage = incomingEvent.languageSelection
                // The clicked item is matched back to allLanguages by tag name. The single-item
                // adapter update uses its index in the currently displayed language list.
                val position = allLanguages.indexOfFirst { it.languageTag.name == selectedLanguage.languageModel.languageTag.name }
                val clickedLanguage = allLanguages[position]
                // Toggles membership by name: clicking a selected language removes it, and
                // clicking an unselected one adds it. Example: with {A} selected, clicking A gives
                // {} and clicking B gives {A, B}.
                val newState = state.copy(
                    selectedLanguages = if (!state.selectedLanguages.contains(clickedLanguage.languageTag.name)) {
                        state.selectedLanguages + clickedLanguage.languageTag.name
                    } else {
                        state.selectedLanguages - clickedLanguage.languageTag.name
                    }
                )

                // Publishes the current tags plus the selected language models in allLanguages
                // order, then rebinds the language chips. Only the clicked row is redrawn rather
                // than the whole list, so a list narrowed by a query keeps its contents.
                newState + Action.PublishToFragment(
                    selectedTags = newState.selectedTags.toList(),
                    selectedLanguages = allLanguages.filter {
                        newState.selectedLanguages.contains(it.languageTag.name)
                    }
                ) + Action.BindLanguageTags(
                    selectedLanguages = allLanguages.filter { newState.selectedLanguages.contains(it.languageTag.name) }.map { it.languageTag },
                    tagStyle = TagStyle.REMOVABLE
                ) + Action.UpdateLanguageAdapterItem(
                    languageSelection = LanguageSelection(
                        languageModel = clickedLanguage,
                        isSelected = newState.selectedLanguages.contains(clickedLanguage.languageTag.name)
                    ),
                    index = displayedLanguageNames.indexOf(clickedLanguage.languageTag.name)
                )
            }
            Event.SetLanguageItems -> {
                // Fills the language list with every language, each checked according to state.
                // handleAction then resets displayedLanguageNames to the full list.
                state + Action.SetLanguageAdapterItems(
                    selectedTags = emptyList(),
                    languageTags = allLanguages.map {
                        LanguageSelection(
                            languageModel = it,
                            isSelected = state.selectedLanguages.contains(it.languageTag.name)
                        )
                    }
                )
            }
            is Event.LanguageTagsUpdated -> {
                // Chip removals flow back here: any selected name missing from the incoming chips
                // is dropped, and no name is ever added. Example: {A, B} selected with chips [A]
                // leaves {A}; chips [A, C] with {A} selected still leaves {A}.
                val selectedNames = incomingEvent.tags.map { it.name }.toSet()
                val updatedSelectedNames = state.selectedLanguages.toMutableSet()
                allLanguages.forEach {
                    if (state.selectedLanguages.contains(it.languageTag.name) && !selectedNames.contains(it.languageTag.name)) {
                        updatedSelectedNames.remove(it.languageTag.name)
                    }
                }
                val newState = state.copy(selectedLanguages = updatedSelectedNames)

                // Publishes the result and rebuilds the full language list so the removed
                // language's row shows unchecked. Any active language query filter is replaced by
                // the full list.
                newState + Action.PublishToFragment(
                    selectedTags = newState.selectedTags.toList(),
                    selectedLanguages = allLanguages.filter { newState.selectedLanguages.contains(it.languageTag.name) }
                ) + Action.SetLanguageAdapterItems(
                    selectedTags = emptyList(),
                    languageTags = allLanguages.map {
                        LanguageSelection(languageModel = it, isSelected = newState.selectedLanguages.contains(it.languageTag.name))
                    }
                )
            }
            is Event.LanguageSearchOnQuery -> {
                // Case-insensitive prefix match on the display name, not on the name. The query
                // "EN" keeps a language displayed as "English" but not one where those letters
                // appear only later in the word. Empty queries never reach here, because onShow
                // sends them to loadDefaultState.
                val languages = allLanguages.filter {
                    it.languageTag.displayName.lowercase().startsWith(incomingEvent.query.lowercase())
                }
                state + Action.SetLanguageAdapterItems(
                    selectedTags = emptyList(),
                    languageTags = languages.map {
                        val isSelected = state.selectedLanguages.contains(it.languageTag.name)
                        LanguageSelection(
                            languageModel = it,
                            isSelected = isSelected
                        )
                    }
                )
            }
            is Event.TagChosen -> {
                // A single choice replaces the whole selection with one tag. Suggestion taps are
                // tracked only for freeform scopes with the V2 experiment on, using the item's
                // position in the list.
                val newState = state.copy(selectedTags = listOf(incomingEvent.tag))
                val analyticsAction = if (usesFreeformTags() && freeformTagsExperiment.isFreeformTagsV2Enabled) {
                    Action.TrackTagSearchSuggestion(tag = incomingEvent.tag, index = incomingEvent.index)
                } else {
                    null
                }
                // The live-channel path also binds the chosen tag as a removable chip, since that
                // screen can stay open on the filter landing. Both paths publish the tag together
                // with the currently selected languages.
                if (incomingEvent.listenerType == ListenerType.SingleLiveChannels) {
                    newState + Action.PublishToFragment(
                        selectedTags = listOf(incomingEvent.tag),
                        selectedLanguages = allLanguages.filter {
                            newState.selectedLanguages.contains(it.languageTag.name)
                        }
                    ) + Action.BindFreeformTags(
                        selectedTags = listOf(incomingEvent.tag),
                        tagStyle = TagStyle.REMOVABLE
                    ) + analyticsAction
                } else {
                    newState + Action.PublishToFragment(
                        selectedTags = listOf(incomingEvent.tag),
                        selectedLanguages = allLanguages.filter {
                            newState.selectedLanguages.contains(it.languageTag.name)
                        }
                    ) + analyticsAction
                }
            }
        }
    }

    /**
     * Chooses the item type from the scope. Tags take precedence: language items are built only
     * when tags is empty and languageTags is not. Both empty give no items.
     */
    private fun getRecyclerItemsForTagScope(tags: List<Tag>, languageTags: List<LanguageSelection>, selectedTags: List<Tag>): List<RecyclerAdapterItem> {
        return if (tags.isNotEmpty()) {
            when (tagScope) {
                TagScope.CATEGORY,
                TagScope.SEARCH -> {
                    // The index is kept on each item so a tap can report its list position for
                    // analytics.
                    tags.mapIndexed { index, tag ->
                        SimpleTagSearchRecyclerItem(activity, tag, singleSelectListener, index, transitionHelper)
                    }
                }
                // Tags first pass through filterGraffitiTags. sortedBy is stable and false sorts
                // before true, so selected tags keep their relative order: [A, B, C] with C
                // selected becomes [C, A, B].
                TagScope.DASHBOARD -> {
                    // Selected tags are listed first
                    tags.filterGraffitiTags().sortedBy { !selectedTags.contains(it) }.map { tag ->
                        TagSearchRecyclerItem(activity, tag, multiSelectListener, selectedTags.contains(tag), transitionHelper)
                    }
                }
                TagScope.LIVE_CHANNELS,
                TagScope.IN_CATEGORY_LIVE_CHANNELS -> {
                    tags.mapIndexed { index, tag ->
                        SimpleTagSearchRecyclerItem(activity, tag, singleSelectListenerLiveChannels, index, transitionHelper)
                    }
                }
            }
        } else if (languageTags.isNotEmpty()) {
            languageTags.map { languageSelection ->
                LanguageTagSearchRecyclerItem(activity, languageSelection, languageSingleSelectListener, transitionHelper)
            }
        } else {
            emptyList()
        }
    }

    /**
     * Executes Actions emitted by processStateUpdates. This is the only place where adapters, chip
     * presenters, the fragment result, toasts and analytics are touched in response to state
     * changes.
     */
    internal fun handleAction(action: Action) {
        when (action) {
            is Action.PublishToFragment -> {
                fragmentResultPublisher.publishResult(TagSearchFragment.TagsSelectedResult(action.selectedTags, action.selectedLanguages))
            }
            is Action.SetTagAdapterItems -> {
                // Tag list items ignore the action's languageTags, and an empty tags list clears
                // the adapter.
                tagAdapterBinder.setAdapterItems(getRecyclerItemsForTagScope(action.tags, emptyList(), action.selectedTags))
            }
            is Action.SetLanguageAdapterItems -> {
                // Recorded before binding so a later LanguageTagClicked can map a language name to
                // its row index.
                displayedLanguageNames = action.languageTags.map { it.languageModel.languageTag.name }
                // action.selectedTags is passed as the tags argument. Every
                // SetLanguageAdapterItems built in this class leaves it empty, so language rows
                // are what gets produced.
                languageTagAdapterBinder.setAdapterItems(getRecyclerItemsForTagScope(action.selectedTags, action.languageTags, listOf()))
            }
            is Action.UpdateLanguageAdapterItem -> {
                // Replaces just the row at index with a freshly built item carrying the new
                // selected flag.
                languageTagAdapterBinder.updateItem(
                    LanguageTagSearchRecyclerItem(
                        activity,
                        action.languageSelection,
                        languageSingleSelectListener,
                        transitionHelper
                    ),
                    action.index
                )
            }
            Action.ShowErrorToast -> {
                val errorMessage = activity.getString(R.string.selected_tags_error)
                toastUtil.showToast(errorMessage)
            }
            is Action.TrackTagSearchSuggestion -> {
                tagSearchTracker.tagSearchSuggestionClick(
                    tag = action.tag,
                    surface = TagSearchTracker.FreeformTagSurface.BROWSE,
                    tagScope = tagScope,
                    position = action.index
                )
            }
            is Action.BindFreeformTags -> {
                tagsListPresenter.bindFetchedTags(action.selectedTags, action.tagStyle)
            }
            is Action.BindLanguageTags -> {
                languageTagsListPresenter.bindFetchedTags(action.selectedLanguages, TagStyle.REMOVABLE)
            }
        }
    }

    /**
     * Clears the tag list, then fetches top stream tags and builds items for the current scope
     * with nothing selected. That bypasses the state machine, so DASHBOARD items start unchecked
     * even if state holds selections. It also resets the language list to all languages via the
     * state machine.
     */
    private fun loadDefaultState() {
        tagAdapterBinder.clear()
        fetcher.fetchTopStreamTags().map {
            getRecyclerItemsForTagScope(it, emptyList(), emptyList())
        }
            .execute { items ->
                tagAdapterBinder.setAdapterItems(items)
                viewDelegate?.showTagResults()
            }
        stateMachine.pushEvent(Event.SetLanguageItems)
    }

    private fun observeTagContainerClicks() {
        // Only TagsUpdated from the language chips is acted on; TagRemoved and TagClicked are
        // ignored.
        directSubscribe(languageTagsListPresenter.observeTagEvents()) { event ->
            when (event) {
                is TagsListPresenter.PresenterEvent.TagsUpdated -> {
                    stateMachine.pushEvent(Event.LanguageTagsUpdated(event.tags))
                }
                TagsListPresenter.PresenterEvent.TagRemoved,
                is TagsListPresenter.PresenterEvent.TagClicked -> Unit
            }
        }
        // Freeform chip changes are handled the same way, but go to Event.TagsUpdated.
        directSubscribe(tagsListPresenter.observeTagEvents()) { event ->
            when (event) {
                is TagsListPresenter.PresenterEvent.TagsUpdated -> {
                    stateMachine.pushEvent(Event.TagsUpdated(event.tags))
                }
                TagsListPresenter.PresenterEvent.TagRemoved,
                is TagsListPresenter.PresenterEvent.TagClicked -> Unit
            }
        }
    }

    /**
     * Language search is local filtering over allLanguages; no fetch is made.
     */
    private fun onLanguageSearchWithQuery(query: String) {
        stateMachine.pushEvent(Event.LanguageSearchOnQuery(query))
    }

    private fun onSearchWithQuery(query: String) {
        // Searches remotely and, on success, feeds the results to the state machine. For freeform
        // scopes with V2 on, it also logs which suggestions were displayed. It then switches
        // between the results and no-results views; the no-results view is told whether freeform
        // tags apply, using the non-V2 experiment flag.
        fetcher.fetchTags(query).execute { tags ->
            stateMachine.pushEvent(Event.SearchQueryTagsFetched(tags))
            if (usesFreeformTags() && freeformTagsExperiment.isFreeformTagsV2Enabled) {
                tagSearchTracker.tagSearchSuggestionDisplay(
                    displayedTags = tags,
                    surface = TagSearchTracker.FreeformTagSurface.BROWSE,
                    tagScope = tagScope
                )
            }
            if (tags.isNotEmpty()) {
                viewDelegate?.showTagResults()
            } else {
                viewDelegate?.showNoResultsView(query, usesFreeformTags() && freeformTagsExperiment.isFreeformTagsEnabled)
            }
        }
    }

    /**
     * Going inactive closes the screen through the same dismiss callback.
     */
    override fun onInactive() {
        super.onInactive()
        onDismissListener?.invoke()
    }

    /**
     * Logs the failure and switches the view to its error state; nothing is retried.
     */
    internal fun showError(throwable: Throwable) {
        Logger.e(LogTag.TAG_SEARCH_PRESENTER, "Error fetching tags", throwable)
        viewDelegate?.showError()
    }

    override fun onActive() {
        super.onActive()
        tagSearchTracker.trackAddTagsPageView()
    }

    /**
     * Subscribes to both search boxes with a 300 ms debounce, so a query is handled only after
     * typing pauses for 300 ms. Typing "ab" quickly yields one search for "ab" rather than one for
     * "a" and one for "ab". Clearing either box reloads default state, which resets both lists.
     * Default state is also loaded once right away, and nothing happens if no view is attached.
     */
    fun onShow() {
        viewDelegate?.apply {
            val debouncedTagQueryText = tagSearchFlowable.debounce(300, TimeUnit.MILLISECONDS)
            asyncSubscribe(debouncedTagQueryText) { query ->
                if (query.isEmpty()) {
                    loadDefaultState()
                } else {
                    onSearchWithQuery(query)
                }
            }
        }
        viewDelegate?.apply {
            val debouncedLanguageTagQueryText = languageSearchFlowable.debounce(300, TimeUnit.MILLISECONDS)
            asyncSubscribe(debouncedLanguageTagQueryText) { query ->
                if (query.isEmpty()) {
                    loadDefaultState()
                } else {
                    onLanguageSearchWithQuery(query)
                }
            }
            loadDefaultState()
        }
    }

    /**
     * Must be called before onShow. It connects chip presenters and adapters to the view, wires
     * buttons into state machine events, and sets toolbar and focus from the tagScope argument,
     * which shadows the constructor's tagScope in the when below. The view is stored only after
     * that setup. State rendering then uses distinctUntilChanged, so an Event that leaves State
     * equal causes no re-render, and the state machine is registered last.
     */
    fun attachViewDelegate(
        viewDelegate: TagSearchViewDelegate,
        tagScope: TagScope,
        dismissListener: () -> Unit
    ) {
        observeTagContainerClicks()
        languageTagsListPresenter.attach(viewDelegate.languageTagListViewDelegate)
        tagsListPresenter.attach(viewDelegate.tagListViewDelegate)
        onDismissListener = dismissListener
        viewDelegate.setTagAdapter(tagAdapterBinder)
        viewDelegate.setLanguageAdapter(languageTagAdapterBinder)
        viewDelegate.setBackNavigationListener {
            handleBackPress()
        }
        viewDelegate.setActionButtonListener {
            stateMachine.pushEvent(Event.SetActionButtonListener)
        }

        viewDelegate.resetFilterButton.setOnClickListener {
            stateMachine.pushEvent(Event.ResetButtonClicked)
        }

        when (tagScope) {
            TagScope.CATEGORY -> {
                viewDelegate.setCenteredToolbarTitle(R.string.filter_and_sort_title)
                viewDelegate.requestInputFocus()
            }
            TagScope.DASHBOARD,
            TagScope.SEARCH -> {
                viewDelegate.requestInputFocus()
            }
            TagScope.LIVE_CHANNELS,
            TagScope.IN_CATEGORY_LIVE_CHANNELS -> {
                // Live-channel scopes start an analytics session when V2 is on. Focus goes to the
                // text input only when the landing page with language filters isn't used.
                if (freeformTagsExperiment.isFreeformTagsV2Enabled) {
                    tagSearchTracker.startTagSearchSession(
                        surface = TagSearchTracker.FreeformTagSurface.BROWSE,
                        tagScope = tagScope
                    )
                }
                if (!multiLanguageSelectorExperiment.isMultiLanguageSelectorEnabled) {
                    viewDelegate.requestInputFocus()
                }
                viewDelegate.setCenteredToolbarTitle(R.string.filter_and_sort_title)
            }
        }

        this.viewDelegate = viewDelegate

        directSubscribe(stateMachine.observeState().distinctUntilChanged()) { state ->
            this.viewDelegate?.render(state)
        }
        registerStateMachine(stateMachine)
    }

    /**
     * For live-channel scopes with the multi-language selector on, back takes two steps: from a
     * search page it returns to the filter landing, and from the landing it dismisses. All other
     * cases dismiss immediately.
     */
    fun handleBackPress() {
        if (multiLanguageSelectorExperiment.isMultiLanguageSelectorEnabled) {
            when (tagScope) {
                TagScope.LIVE_CHANNELS, TagScope.IN_CATEGORY_LIVE_CHANNELS -> {
                    if (viewDelegate?.isShowingFilterLanding == true) {
                        onDismissListener?.invoke()
                    } else {
                        viewDelegate?.showFilterLanding()
                    }
                    return
                }
                else -> Unit
            }
        }
        onDismissListener?.invoke()
    }

    /**
     * Lets callers seed the selection; the LoadExploreBrowseTags branch of processStateUpdates
     * applies it.
     */
    fun loadExploreBrowseTags(tag: Tag?, selectedLanguages: List<Tag>) {
        stateMachine.pushEvent(Event.LoadExploreBrowseTags(selectedTag = tag, selectedLanguages = selectedLanguages))
    }

    /**
     * Freeform tags apply to SEARCH and the live-channel scopes; the result gates suggestion
     * analytics and the no-results hint.
     */
    private fun usesFreeformTags() = when (tagScope) {
        TagScope.CATEGORY,
        TagScope.DASHBOARD -> false
        TagScope.SEARCH,
        TagScope.LIVE_CHANNELS,
        TagScope.IN_CATEGORY_LIVE_CHANNELS -> true
    }

    /**
     * One language row: the model plus whether it is currently checked.
     */
    data class LanguageSelection(val languageModel: LanguageModel, val isSelected: Boolean)

    /**
     * selectedLanguages holds tag names, which are the language apiValue, not models, so lookups
     * go through allLanguages. selectedTags keeps insertion order.
     */
    data class State(
        @Suppress("BooleanPropertyNaming") val showLanguageFilters: Boolean,
        val selectedLanguages: Set<String> = emptySet(),
        val selectedTags: List<Tag> = mutableListOf()
    ) : PresenterState

    /**
     * Side effects produced by processStateUpdates and run by handleAction.
     */
    sealed class Action : PresenterAction {
        data class SetTagAdapterItems(val tags: List<Tag>, val languageTags: List<LanguageSelection>, val selectedTags: List<Tag>) : Action()
        data class SetLanguageAdapterItems(val selectedTags: List<Tag> = emptyList(), val languageTags: List<LanguageSelection>) : Action()
        data class PublishToFragment(val selectedTags: List<Tag>, val selectedLanguages: List<LanguageModel>) : Action()
        data class TrackTagSearchSuggestion(val tag: Tag, val index: Int) : Action()
        data class BindFreeformTags(val selectedTags: List<Tag>, val tagStyle: TagStyle = TagStyle.REMOVABLE) : Action()
        data class UpdateLanguageAdapterItem(val languageSelection: LanguageSelection, val index: Int): Action()
        data class BindLanguageTags(val selectedLanguages: List<Tag>, val tagStyle: TagStyle = TagStyle.REMOVABLE) : Action()
        data object ShowErrorToast : Action() {
            override fun toString() = "ShowErrorToast"
        }
    }

    /**
     * Inputs to the state machine, pushed from listeners, view callbacks, fetch results and public
     * methods.
     */
    sealed class Event : StateUpdateEvent {
        data object SetActionButtonListener : Event() {
            override fun toString() = "SetActionButtonListener"
        }
        data class TagSelectionChanged(val tag: Tag, val selected: Boolean) : Event()
        data class SearchQueryTagsFetched(val tags: List<Tag>) : Event()
        data class TagChosen(val tag: Tag, val index: Int, val listenerType: ListenerType) : Event()
        data class LoadExploreBrowseTags(val selectedTag: Tag?, val selectedLanguages: List<Tag>) : Event()
        data class LanguageTagClicked(val languageSelection: LanguageSelection) : Event()
        data object SetLanguageItems : Event() {
            override fun toString() = "SetLanguageItems"
        }
        data class LanguageTagsUpdated(val tags: List<Tag>) : Event()
        data class LanguageSearchOnQuery(val query: String) : Event()
        data class TagsUpdated(val tags: List<Tag>) : Event()
        data class LoadDefaultState private constructor(val tags: List<Tag>) : Event()
        data object ResetButtonClicked : Event() {
            override fun toString() = "ResetButtonClicked"
        }
    }

    /**
     * Tells the TagChosen branch whether to also bind the chosen tag as a chip.
     */
    enum class ListenerType {
        Single,
        SingleLiveChannels
    }

    companion object {
        /**
         * Upper bound on tags the action button will publish; any more triggers the error toast
         * instead.
         */
        private const val MAX_ALLOWED_TOPICS = 5
    }
}
