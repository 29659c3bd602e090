/*
 * Feeds the chosen-games list. It builds one sectioned adapter holding a single content section,
 * and bindGames turns each game wrapper into a recycler item and swaps the section's contents.
 * Each call therefore replaces the list instead of appending to it, and callers attach adapter to
 * a RecyclerView.
 */
package tv.twitch.android.feature.onboarding.game

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import tv.twitch.android.core.adapters.ContentAdapterSection
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerViewAdapterWrapper
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.models.onboarding.OnboardingGameWrapper

class OnboardingSelectedGamesAdapterBinder @Inject constructor(private val context: Context) {
    private val adapterWrapper: RecyclerViewAdapterWrapper
    private val gamesSection: ContentAdapterSection

    init {
        val adapter = TwitchSectionAdapter()

        gamesSection = ContentAdapterSection()
        adapter.addSection(gamesSection)

        adapterWrapper = RecyclerViewAdapterWrapper(adapter)
    }

    val adapter: RecyclerView.Adapter<*>
        get() = adapterWrapper.adapter

    fun bindGames(games: Collection<OnboardingGameWrapper>) {
        // The list's capacity is sized to the number of games, so filling it needs no regrowth.
        val recyclerItems = ArrayList<RecyclerAdapterItem>(games.size)

        games.forEach {
            recyclerItems.add(OnboardingSelectedGameRecyclerItem(context, it))
        }

        // The swap replaces the whole section, so an empty collection clears the displayed list.
        gamesSection.swapItems(recyclerItems)
    }
}
