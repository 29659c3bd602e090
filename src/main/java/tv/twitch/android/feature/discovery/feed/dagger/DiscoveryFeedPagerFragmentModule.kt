/*
 * Reads the pager fragment's tab position and NavTag from its arguments. The page and medium names
 * are derived from the NavTag. Both names depend on the named navTag binding, so they fail
 * whenever the fragment carries no NavTag.
 */
package tv.twitch.android.feature.discovery.feed.dagger

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.models.NavTag

@Module
class DiscoveryFeedPagerFragmentModule {
    @Provides
    fun provideFeedTabPosition(args: Bundle): Int {
        // Bundle.getInt returns 0 for a missing key, so an absent position selects the first tab.
        return args.getInt("discoveryFeedTabPosition")
    }

    @Named("PageName")
    @Provides
    @JvmName("providePageName\$feature_discovery_feed_release")
    internal fun providePageName(@Named("navTag") navTag: NavTag): String = navTag.name

    @Named("MediumName")
    @Provides
    @JvmName("provideMediumNameFromNavTag\$feature_discovery_feed_release")
    internal fun provideMediumNameFromNavTag(@Named("navTag") navTag: NavTag): String {
        return navTag.medium()
    }

    @Provides
    @Named("navTag")
    @JvmName("provideNavTag\$feature_discovery_feed_release")
    internal fun provideNavTag(fragment: Fragment): NavTag {
        // Null arguments skip straight to the throw below.
        fragment.arguments?.let { args ->
            val navTag = with(args) {
                // API 33 added the class-typed getParcelable; older versions use the untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable("parcelableNavTag", NavTag::class.java)
                } else {
                    getParcelable<NavTag>("parcelableNavTag")
                }
            }
            navTag?.let { return it }
        }
        // Reached when the arguments are null or parcelableNavTag is missing.
        throw IllegalStateException("Missing NavTag, must come from somewhere")
    }
}
