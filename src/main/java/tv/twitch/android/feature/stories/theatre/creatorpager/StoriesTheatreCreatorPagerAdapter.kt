/*
 * Feeds a ViewPager2 with one page per creator. Each page is a new story pager fragment whose
 * arguments carry the creator id, that creator's current brief id, the tracking values and a
 * theatre mode. The page count is read from the data provider on every call. At construction the
 * adapter also subscribes to the provider's CreatorsAddedToRange events, so creators loaded later
 * reach the pager as inserted ranges.
 */
package tv.twitch.android.feature.stories.theatre.creatorpager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.stories.theatre.StoriesTheatreFragment
import tv.twitch.android.feature.stories.theatre.storypager.StoriesTheatreStoryPagerFragment
import tv.twitch.android.models.NavTag
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreDataProvider
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode

class StoriesTheatreCreatorPagerAdapter @Inject constructor(
    fragment: StoriesTheatreFragment,
    private val storiesTheatreDataProvider: CreatorBriefsTheatreDataProvider,
    private val storiesTheatreMode: StoriesTheatreMode,
    private val twitchAccountManager: TwitchAccountManager,
    @Named("medium") private val trackingMedium: String?,
    @Named("content") private val trackingContent: String?,
    @Named("navTag") private val navTag: NavTag?
) : FragmentStateAdapter(fragment) {
    /**
     * Holds the subscription made in observeDataProviderEvents.
     */
    private var providerEventsDisposable: Disposable? = null

    init {
        // Reports the creators already known at construction as one insertion starting at 0, then
        // starts listening for later additions.
        notifyItemRangeInserted(0, storiesTheatreDataProvider.getCreatorCount())
        observeDataProviderEvents()
    }

    override fun getItemCount(): Int {
        return storiesTheatreDataProvider.getCreatorCount()
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = StoriesTheatreStoryPagerFragment()
        val args = Bundle()
        val creatorId = storiesTheatreDataProvider.creatorIdForIndex(position)
        val selectedBriefId = storiesTheatreDataProvider.currentBriefIdForIndex(position)

        // Every mode except Viewer passes through unchanged, so only Viewer pages can be switched
        // to another mode.
        val theatreMode = when (storiesTheatreMode) {
            StoriesTheatreMode.Creator, StoriesTheatreMode.SingleCreator -> storiesTheatreMode
            StoriesTheatreMode.CreatorPlayback,
            is StoriesTheatreMode.Static.Creator,
            is StoriesTheatreMode.Static.Viewer -> storiesTheatreMode
            StoriesTheatreMode.Viewer -> {
                // If viewer is also creator then StoriesTheatreMode should be modified to represent new viewer becomes creator
                if (creatorId == twitchAccountManager.userId.toString()) {
                    StoriesTheatreMode.CreatorPlayback
                } else {
                    storiesTheatreMode
                }
            }
        }

        // These key names match the ones the dagger module reads back. If a key is renamed here,
        // the reader falls back to null, an empty value or Viewer.
        args.putParcelable("parcelableNavTag", navTag)
        args.putString("screenName", theatreMode.trackingLocation)
        args.putString("medium", trackingMedium)
        args.putString("content", trackingContent)
        args.putString("selectedStoryCreatorId", creatorId)
        args.putString("selectedStoryId", selectedBriefId)
        args.putParcelable(
                "storiesTheatreMode",
                theatreMode
        )
        fragment.arguments = args
        return fragment
    }

    private fun observeDataProviderEvents() {
        // The end is exclusive. For example, an event with start 5 and end 8 inserts three pages
        // at positions 5, 6 and 7.
        providerEventsDisposable =
                storiesTheatreDataProvider.observeEvents()
                        .ofType(CreatorBriefsTheatreDataProvider.Event.CreatorsAddedToRange::class.java)
                        .subscribe {
                            // The item count of the inserted range is the distance from its start
                            // to its end.
                            notifyItemRangeInserted(it.start, it.end - it.start)
                        }
    }
}
