/*
 * Supplies search screens with the nullable NavTag and RecentSearch parcelled in their argument
 * Bundle, each read under its own key.
 */
package tv.twitch.android.search.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.search.RecentSearch

@Module
class SearchCommonModule {
    @Provides
    fun provideNavTag(args: Bundle): NavTag? {
        return args.getParcelable("parcelableNavTag")
    }

    @Provides
    fun provideRecentSearch(args: Bundle): RecentSearch? {
        return args.getParcelable("RecentSearch")
    }

    companion object
}
