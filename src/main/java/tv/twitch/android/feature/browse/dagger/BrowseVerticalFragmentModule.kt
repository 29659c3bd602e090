/*
 * Dagger bindings for BrowseVerticalFragment that turn its argument bundle into named values. The
 * page name and screen name are both "browse_vertical". The title, item page and vertical id are
 * required strings, and resolving any one that is missing throws IllegalStateException. The nav
 * tag is built by nesting the item page under the parent nav tag from the arguments. The video
 * play bundle and sub-screen name may be null.
 */
package tv.twitch.android.feature.browse.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.browse.vertical.BrowseVerticalDirectoryProvider
import tv.twitch.android.feature.browse.vertical.BrowseVerticalFragment
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.shared.verticals.IVerticalDirectoryProvider

@Module
class BrowseVerticalFragmentModule {

    @Provides
    fun provideArgs(fragment: BrowseVerticalFragment): Bundle = fragment.arguments ?: Bundle()

    @Provides
    @Named("PageName")
    fun providePageName() = "browse_vertical"

    @Provides
    @Named("screenName")
    fun provideScreenName() = providePageName()

    @Provides
    fun provideVerticalDirectoryProvider(browseVerticalDirectoryProvider: BrowseVerticalDirectoryProvider): IVerticalDirectoryProvider = browseVerticalDirectoryProvider

    @Provides
    @Named("verticalDisplayTitle")
    fun provideVerticalDisplayTitle(args: Bundle) =
            args.getString("title") ?: throw IllegalStateException("Missing title")

    @Provides
    @Named("verticalItemPage")
    fun provideVerticalItemPageString(args: Bundle) =
            args.getString("stringVerticalItemPage") ?: throw IllegalStateException("Missing itemPage")

    @Provides
    @Named("verticalId")
    fun provideVerticalId(args: Bundle) =
            args.getString("stringVerticalId") ?: throw IllegalStateException("Must provide verticalID")

    @Provides
    fun provideVideoPlayArgsBundle(args: Bundle): VideoPlayArgBundle? = args.getParcelable("parcelablevideoPlayArgsBundle")

    @Provides
    @Named("subscreenName")
    fun provideSubScreenName(): String? = null

    @Provides
    @Named("navTag")
    fun provideNavTag(@Named("verticalItemPage") itemPage: String, args: Bundle) =
            args.getParcelable<NavTag>("parcelableParentNavTag")?.let { parentNavTag ->
                NavTag(parentNavTag, itemPage)
            } ?: throw IllegalStateException("Missing parent NavTag, must come from somewhere")

}
