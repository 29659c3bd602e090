/*
 * Drives the onboarding game picker screen. It finds its widgets in an inflated layout and builds
 * two list delegates during construction: a grid of games with a no-results empty state, and a
 * single-column list of chosen games. It adds each delegate's view into its own container. Callers
 * get an instance from create, attach the search and navigation listeners, and push state through
 * setFollowCount and setAreGamesSelected. isSearchActive and hideSearchKeyboard both work on the
 * same search widget, and configuration changes reach only the games grid.
 */
package tv.twitch.android.feature.onboarding.game

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.adapters.decoration.SectionedHorizontalLinearLayoutMarginDecoration
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.feature.onboarding.R
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListOrGridSpacingItemDecoration
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class OnboardingGamesViewDelegate(
    private val activity: FragmentActivity,
    inflater: LayoutInflater,
    root: View
) : BaseViewDelegate(activity, root) {
    /**
     * These lookups run before init and are assigned to non-null types, so a layout missing any of
     * these ids makes construction throw.
     */
    private val gamesContainer: FrameLayout = root.findViewById(R.id.games_container)
    private val selectedGamesContainer: FrameLayout = root.findViewById(R.id.selected_games_container)
    private val instructionText: TextView = root.findViewById(R.id.instruction_text)
    private val navigationButton: TextView = root.findViewById(R.id.navigation_button)
    private val searchView: SearchView = root.findViewById(R.id.search_input)
    private val followIndicator: ImageView = root.findViewById(R.id.follow_indicator)
    private val followCount: TextView = root.findViewById(R.id.follow_count)

    /**
     * Both delegates are declared without initializers, so init must assign each one before
     * construction finishes.
     */
    val gamesViewDelegate: ContentListViewDelegate
    val selectedGamesViewDelegate: ContentListViewDelegate

    init {
        val onboardingGamesDecoration = ListOrGridSpacingItemDecoration(activity, tv.twitch.android.core.resources.R.dimen.default_margin)
        // The grid's span strategy is built from the thumbnail width dimension rather than from a
        // fixed column count.
        val onboardingGamesStrategy = SpanCountStrategy.MaxItemWidth(tv.twitch.android.core.resources.R.dimen.onboarding_game_thumbnail_width)
        val onboardingGamesRecyclerConfig = ListViewDelegateConfig.custom(onboardingGamesDecoration, onboardingGamesStrategy)
        val title = inflater.context.getString(tv.twitch.android.core.strings.R.string.no_search_results_title)
        val text = inflater.context.getString(tv.twitch.android.core.strings.R.string.no_search_results_text)
        val noContentConfig = NoContentConfig(
            tv.twitch.android.core.resources.R.drawable.ic_magnifying_glass_no_results,
            title = title,
            body = text
        )
        gamesViewDelegate = ContentListViewDelegate.createCustom(inflater, gamesContainer, onboardingGamesRecyclerConfig, noContentConfig)
        // createCustom is given the container, but its content view still has to be added here to
        // appear. The later calls on this delegate assume it was created first.
        gamesContainer.addView(gamesViewDelegate.contentView)
        gamesViewDelegate.setGridViewId(tv.twitch.android.core.resources.R.id.onboarding_games_gridview)

        val onboardingSelectedGamesRecyclerConfig =
            ListViewDelegateConfig.custom(SectionedHorizontalLinearLayoutMarginDecoration(), SpanCountStrategy.singleColumn, 0)
        selectedGamesViewDelegate = ContentListViewDelegate.createCustom(
            inflater,
            selectedGamesContainer,
            onboardingSelectedGamesRecyclerConfig,
            NoContentConfig.createDefaultConfig(inflater.context),
            null,
            customRecyclerIdConfig = ContentListViewDelegate.CustomRecyclerIdConfig(R.layout.selected_games_list_fragment, R.id.selected_games_list_fragment_recycler)
        )
        selectedGamesContainer.addView(selectedGamesViewDelegate.contentView)

        // The grid gets half the default margin on its left and right edges only. The top and
        // bottom padding stay 0.
        val padding = context.resources.getDimensionPixelSize(tv.twitch.android.core.resources.R.dimen.default_margin_half)
        gamesViewDelegate.gridView.setPadding(padding, 0, padding, 0)
    }

    companion object {
        /**
         * The layout is inflated without attaching to the container, so the caller decides where
         * the root view is added.
         */
        fun create(activity: FragmentActivity, inflater: LayoutInflater, container: ViewGroup?): OnboardingGamesViewDelegate {
            val contentView = inflater.inflate(R.layout.onboarding_fragment, container, false)
            return OnboardingGamesViewDelegate(activity, inflater, contentView)
        }
    }

    fun isSearchActive(): Boolean {
        // Returns true only while the field has focus and holds at least one character. Focus with
        // an empty query, or text without focus, both give false.
        return searchView.hasFocus() && searchView.query.isNotEmpty()
    }

    fun setSearchViewListener(listener: SearchView.OnQueryTextListener) {
        searchView.setOnQueryTextListener(listener)
    }

    fun setNavigationClickListener(listener: View.OnClickListener?) {
        navigationButton.setOnClickListener(listener)
    }

    /**
     * Any positive count shows the unfollow icon, while zero or a negative value shows the follow
     * icon. The label shows the raw number, so 3 becomes "3".
     */
    fun setFollowCount(numFollowedGames: Int) {
        if (numFollowedGames > 0) {
            followIndicator.setImageResource(tv.twitch.android.core.resources.R.drawable.ic_action_unfollow_up)
        } else {
            followIndicator.setImageResource(tv.twitch.android.core.resources.R.drawable.ic_action_follow_up)
        }
        followCount.text = numFollowedGames.toString()
    }

    /**
     * The chosen-games list and the instruction text always take opposite visibility: passing true
     * shows the list and hides the text.
     */
    fun setAreGamesSelected(areGamesSelected: Boolean) {
        selectedGamesContainer.visibilityForBoolean(areGamesSelected)
        instructionText.visibilityForBoolean(!areGamesSelected)
    }

    /**
     * Only the games grid is told about the change. The selected-games list is not notified.
     */
    override fun onConfigurationChanged() {
        gamesViewDelegate.onConfigurationChanged()
    }

    fun hideSearchKeyboard() {
        // With HIDE_NOT_ALWAYS, Android leaves the keyboard open if the user explicitly forced it
        // to show.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
