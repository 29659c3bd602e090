/*
 * Supplies the collection screen's bindings from the CollectionModel in the fragment's arguments
 * under "collection"; the screen name and target user id both come from its channelId, falling
 * back to -1 when it is null.
 */
package tv.twitch.android.feature.collections.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.collections.CollectionItemsListFragment
import tv.twitch.android.models.CollectionModel
import tv.twitch.android.shared.analytics.ProfileTrackerHelper

@Module
class CollectionItemsListFragmentModule {
    @Provides
    @Named("screenName")
    fun provideScreenName(
        @Named("collection") collection: CollectionModel,
        profileTrackerHelper: ProfileTrackerHelper
    ): String {
        return profileTrackerHelper.getScreenName(collection.channelId ?: -1)
    }

    @Provides
    @Named("targetUserId")
    fun provideChannelId(@Named("collection") collection: CollectionModel): Int {
        return collection.channelId ?: -1
    }

    @Provides
    @Named("collection")
    fun provideSelectedCollection(fragment: CollectionItemsListFragment): CollectionModel {
        // Throws IllegalStateException with this message when the arguments or the parcelable are
        // absent.
        return checkNotNull(fragment.arguments?.getParcelable<CollectionModel>("collection")) {
            "Must launch CollectionItemsListFragment with a valid CollectionModel"
        }
    }
}
