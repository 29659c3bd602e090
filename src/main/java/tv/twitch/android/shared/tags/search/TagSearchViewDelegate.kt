/*
 * Builds the tag-search screen from an inflated layout and turns typing in the tag and language
 * search fields into string streams for subscribers. Focus listeners on the two fields decide
 * which results list, search container and reset button are visible. render picks the focus
 * handler for the tag field, depending on whether language filters are shown, and applies it at
 * once to the current focus. With language filters on and tags already selected, focusing the tag
 * field shows an indefinite alert snackbar and an error border instead of the results. The other
 * public methods pass adapters and progress, error and no-results states to the list delegates,
 * and open a bottom sheet describing a curated tag.
 */
package tv.twitch.android.shared.tags.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarCTA
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarDuration
import tv.twitch.android.core.ui.kit.patterns.snackbar.UtilitySnackbar
import tv.twitch.android.core.ui.kit.patterns.snackbar.UtilitySnackbarType
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.shared.tags.R
import tv.twitch.android.shared.tags.TagsListViewDelegate
import tv.twitch.android.shared.tags.TagsListViewLayout
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.shared.ui.elements.toolbar.IToolbarHelper
import tv.twitch.android.shared.ui.elements.toolbar.ToolbarHelper

/**
 * The default helper is built from the toolbar inside the inflated view, and every IToolbarHelper
 * call is delegated to it.
 */
class TagSearchViewDelegate private constructor(
    context: Context,
    viewGroup: View,
    helper: IToolbarHelper = ToolbarHelper(viewGroup.findViewById(R.id.toolbar))
) : BaseViewDelegate(context, viewGroup), IToolbarHelper by helper {
    /**
     * Inflates with attachToRoot false, so the view is not added to root here.
     */
    constructor(context: Context, root: ViewGroup?) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.tag_search_fragment, root, false)
    )

    // EXPOSED STREAMS
    private val tagSearchSubject = PublishSubject.create<String>()
    /**
     * PublishSubject keeps no history, so a subscriber only receives text typed after it
     * subscribes.
     */
    private val languageSearchSubject = PublishSubject.create<String>()

    /**
     * Each read of these properties wraps the same subject in a new Flowable; LATEST keeps only
     * the newest query when a consumer falls behind.
     */
    val languageSearchFlowable: Flowable<String> get() = languageSearchSubject.toFlowable(BackpressureStrategy.LATEST)
    val tagSearchFlowable: Flowable<String> get() = tagSearchSubject.toFlowable(BackpressureStrategy.LATEST)

    // VIEWS
    private val centeredToolbarTitle: TextView = viewGroup.findViewById(R.id.toolbar_title)
    private val searchHeader: TextView = viewGroup.findViewById(R.id.tag_selector_container_title)
    private val listContainer: ViewGroup = viewGroup.findViewById(R.id.list_container)
    /**
     * Looks up the same id as tagSearchField: the text watcher is attached through this reference
     * and the focus listener through the other.
     */
    private val searchView: EditText = viewGroup.findViewById(R.id.tag_search_field)
    private val snackbarParentContainer: ViewGroup = viewGroup.findViewById(R.id.snackbar_view_container)
    private val tagSearchContainer: ViewGroup = findView(R.id.tag_search_container)
    private val languageTagSearchContainer: ViewGroup = findView(R.id.language_search_container)
    private val languageTagListViewContainer: ViewGroup = findView(R.id.language_tag_container)
    private val tagListViewContainer: ViewGroup = findView(R.id.tag_container)
    private val freeformTagsNoResultsContainer: ViewGroup = findView(R.id.custom_no_results_view)
    private val freeformTagsNoResultsTitle: TextView = findView(R.id.custom_no_results_title)
    private val languageSearchField: EditText = findView(R.id.language_search_field)
    private val tagSearchField: EditText = findView(R.id.tag_search_field)
    /**
     * Shares the list_container id with listContainer: visibility is toggled through this
     * reference, while the tag list is attached through listContainer.
     */
    private val tagResults: FrameLayout = findView(R.id.list_container)
    private val languageTagResults: FrameLayout = findView(R.id.language_list_container)
    /**
     * Made visible only by showFilterLanding; every focus-gain path and the non-language render
     * path hide it.
     */
    val resetFilterButton: Button = findView(R.id.reset_button)

    // SNACK BAR
    private val snackbarAlert: UtilitySnackbar by lazy {
        // Built lazily on first use, which can be a dismiss() call from the focus handler, not
        // only a show().
        UtilitySnackbar(
            context,
            snackbarParentContainer,
            UtilitySnackbarType.ALERT,
            context.getString(StringsR.string.filter_multiple_tags_snackbar_title_text),
            cta = SnackbarCTA.Close(),
            duration = SnackbarDuration.Indefinite,
        )
    }

    // LIST VIEWS
    val tagListViewDelegate =
        TagsListViewDelegate(
            context,
            tagListViewContainer,
            isBigTag = true
        )
    /**
     * Both chip lists use the large tag style.
     */
    val languageTagListViewDelegate =
        TagsListViewDelegate(
            context,
            languageTagListViewContainer,
            isBigTag = true
        )
    /**
     * Moved into languageTagResults and hidden at creation; it becomes visible only when the
     * language field gains focus.
     */
    private val languageContentListViewDelegate: ContentListViewDelegate =
        ContentListViewDelegate
            .createCustom(
                LayoutInflater.from(context),
                languageTagResults,
                ListViewDelegateConfig.rowsWithDefaultDivider(context),
                NoContentConfig.createDefaultConfig(context)
            ).apply {
                removeFromParentAndAddTo(languageTagResults)
                languageTagResults.visibility = View.GONE
            }

    /**
     * Unlike the language list, this list is not hidden at creation; its container's visibility is
     * driven by the focus handlers.
     */
    private val contentListViewDelegate =
        ContentListViewDelegate
            .createCustom(
                LayoutInflater.from(context),
                listContainer,
                ListViewDelegateConfig.rowsWithDefaultDivider(context),
                NoContentConfig.createDefaultConfig(context)
            ).apply { removeFromParentAndAddTo(listContainer) }

    private val bottomSheetViewDelegate = BottomSheetBehaviorViewDelegate.create(viewGroup)
    /**
     * One info view is reused for every tag; bind() overwrites it before each showing.
     */
    private val tagsInfoViewDelegate = TagsInfoBottomSheetViewDelegate(context)

    // TEXT WATCHERS & FOCUS CHANGE LISTENERS
    private val tagSearchWatcher: TextWatcher =
        object : TextWatcher {
            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Fires for every edit, including setText("") in showFilterLanding, so clearing
                // the field emits an empty query.
                charSequence?.let { tagSearchSubject.onNext(it.toString()) }
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {}
        }

    private val languageSearchWatcher: TextWatcher =
        object : TextWatcher {
            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Clearing the language field in showFilterLanding emits an empty query here too.
                charSequence?.let { languageSearchSubject.onNext(it.toString()) }
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {}
        }

    /**
     * On focus gain, shows the language results and hides the tag search area and reset button. On
     * loss, it hides the tag results and shows the language container, but leaves the language
     * results as they are.
     */
    private fun handleLanguageSearchFocus(hasFocus: Boolean) {
        if (hasFocus) {
            languageTagResults.visibility = View.VISIBLE
            tagSearchContainer.visibility = View.GONE
            resetFilterButton.visibility = View.GONE
        } else {
            tagResults.visibility = View.GONE
            languageTagSearchContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Handles focus gain only; losing focus changes nothing.
     */
    private fun handleTagSearchFocus(hasFocus: Boolean) {
        if (hasFocus) {
            tagResults.visibility = View.VISIBLE
            languageTagSearchContainer.visibility = View.GONE
            resetFilterButton.visibility = View.GONE
        }
    }

    private fun handleTagSearchFocusAndSnackbarVisibility(hasFocus: Boolean, areTagsSelected: Boolean) {
        // Resets the border first so that the error border from an earlier call does not stay when
        // the tag selection is empty or focus is lost.
        searchView.background = ContextCompat.getDrawable(context, ResourcesR.drawable.input_background)
        when {
            // With tags already selected, focus shows the alert and error border and does not
            // reveal the results.
            hasFocus && areTagsSelected -> {
                snackbarAlert.show()
                searchView.background = ContextCompat.getDrawable(context, ResourcesR.drawable.rounded_input_border_error)
                resetFilterButton.visibility = View.GONE
            }
            hasFocus && !areTagsSelected -> {
                snackbarAlert.dismiss()
                tagResults.visibility = View.VISIBLE
                languageTagSearchContainer.visibility = View.GONE
                resetFilterButton.visibility = View.GONE
            }
            else -> {
                snackbarAlert.dismiss()
                tagResults.visibility = View.GONE
                languageTagSearchContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * True only when neither search field holds focus.
     */
    val isShowingFilterLanding: Boolean get() = !tagSearchField.hasFocus() && !languageSearchField.hasFocus()

    init {
        // The language field's listener is set once here, while the tag field's listener is
        // replaced on every render.
        languageSearchField.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            handleLanguageSearchFocus(hasFocus)
        }

        languageSearchField.addTextChangedListener(languageSearchWatcher)
        searchView.addTextChangedListener(tagSearchWatcher)
    }

    init {
        // Both lists get the same grid view id.
        contentListViewDelegate.setGridViewId(ResourcesR.id.tag_search_gridview)
        languageContentListViewDelegate.setGridViewId(ResourcesR.id.tag_search_gridview)
    }

    fun render(state: TagSearchPresenter.State) {
        // The listener is rebuilt on each render so its lambda captures this state's selectedTags.
        // The handler then runs immediately so that views match the current focus without waiting
        // for a focus change.
        if (state.showLanguageFilters) {
            tagSearchField.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                handleTagSearchFocusAndSnackbarVisibility(hasFocus, state.selectedTags.isNotEmpty())
            }
            handleTagSearchFocusAndSnackbarVisibility(searchView.hasFocus(), state.selectedTags.isNotEmpty())
        } else {
            tagSearchField.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                handleTagSearchFocus(hasFocus)
            }
            // Forces the tag results visible as if focused, whatever the real focus.
            handleTagSearchFocus(true)
            languageTagSearchContainer.visibility = View.GONE
            resetFilterButton.visibility = View.GONE
        }
    }

    fun requestInputFocus() {
        searchView.requestFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard only as an implicit request, so the system may
        // decline to show it.
        inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    fun setCenteredToolbarTitle(titleId: Int) {
        centeredToolbarTitle.text = context.getString(titleId)
    }

    fun setLanguageAdapter(adapter: TwitchAdapter) {
        languageContentListViewDelegate.setAdapter(adapter)
    }

    fun setTagAdapter(adapter: TwitchAdapter) {
        contentListViewDelegate.setAdapter(adapter)
    }

    fun showError() {
        // Progress is hidden before the error so both are not shown together.
        contentListViewDelegate.hideProgress()
        contentListViewDelegate.showError()
    }

    fun showFilterLanding() {
        tagSearchField.clearFocus()
        // Clearing the text makes both watchers emit an empty query.
        tagSearchField.setText("")
        languageSearchField.clearFocus()
        languageSearchField.setText("")
        tagResults.visibility = View.GONE
        languageTagResults.visibility = View.GONE
        tagSearchContainer.visibility = View.VISIBLE
        languageTagSearchContainer.visibility = View.VISIBLE
        resetFilterButton.visibility = View.VISIBLE
    }

    fun showInBottomSheet(tag: CuratedTag) {
        // The keyboard is hidden first so it does not cover the sheet.
        InputMethodManagerWrapper.hideKeyboard(contentView)
        tagsInfoViewDelegate.bind(tag)
        bottomSheetViewDelegate.show(tagsInfoViewDelegate)
    }

    fun showNoResultsView(query: String, isFreeform: Boolean) {
        contentListViewDelegate.hideProgress()
        // Freeform searches use the custom view with the query in its title; others use the list's
        // built-in no-results view.
        if (isFreeform) {
            freeformTagsNoResultsContainer.visibility = View.VISIBLE
            freeformTagsNoResultsTitle.text =
                context.getString(StringsR.string.freeform_tags_no_results_title, query)
        } else {
            contentListViewDelegate.setNoResultsVisible(true)
        }
    }

    fun showProgress() {
        // Clears both kinds of no-results view so that a previous empty result does not show under
        // the spinner.
        freeformTagsNoResultsContainer.visibility = View.GONE
        contentListViewDelegate.setNoResultsVisible(false)
        contentListViewDelegate.showProgress()
    }

    fun showTagResults() {
        // Clears the same no-results views as showProgress and stops the spinner, leaving the
        // adapter's rows visible.
        freeformTagsNoResultsContainer.visibility = View.GONE
        contentListViewDelegate.setNoResultsVisible(false)
        contentListViewDelegate.hideProgress()
    }
}
