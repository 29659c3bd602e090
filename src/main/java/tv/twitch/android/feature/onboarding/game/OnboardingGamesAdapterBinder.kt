/*
 * Turns onboarding games into recycler items inside one headed section of a shared adapter. init
 * registers that section once per binder. bindGames appends clickable items to it, and clear
 * empties the adapter's content sections. The centered header shows only while the section has
 * content.
 */
package tv.twitch.android.feature.onboarding.game

import android.content.Context
import android.view.Gravity
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.onboarding.OnboardingGameWrapper
import javax.inject.Inject

class OnboardingGamesAdapterBinder @Inject constructor(
    private val context: Context,
    val adapter: TwitchSectionAdapter
) {
    init {
        adapter.addContentSection(
            SECTION_KEY,
            config = HeaderConfig(
                headerMode = SectionHeaderDisplayConfig.IF_CONTENT,
                titleText = context.getString(R.string.onboarding_games_header),
                titleGravity = Gravity.CENTER
            )
        )
    }

    fun bindGames(
        games: List<OnboardingGameWrapper>,
        onboardingGameClickListener: OnboardingGamesPresenter.OnboardingGameClickListener
    ) {
        val gameRecyclerItems = games.map {
            OnboardingGameRecyclerItem(context, it, onboardingGameClickListener)
        }
        // Appends rather than replaces, so binding the same list twice without clear duplicates
        // the items.
        adapter.addItemsToSectionWithKey(SECTION_KEY, gameRecyclerItems)
    }

    fun clear() {
        // Clears every content section of the adapter, not only the games section.
        adapter.clearAllContentSections()
    }

    companion object {
        private const val SECTION_KEY = "games"
    }
}
