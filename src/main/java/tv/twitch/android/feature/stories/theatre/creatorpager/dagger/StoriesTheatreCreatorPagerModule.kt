/*
 * Supplies the creator pager's dependencies from the theatre fragment's argument bundle: nav tag,
 * selected creator and story ids, story list, tracking strings, transition view info and theatre
 * mode. The theatre mode in turn picks which data provider is injected. A fragment without
 * arguments gets an empty bundle, so each value falls back to null, an empty list, an empty
 * string, an empty Optional or Viewer. The module also provides a context wrapper themed dark.
 */
package tv.twitch.android.feature.stories.theatre.creatorpager.dagger

import android.content.ContextWrapper
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import javax.inject.Named
import org.parceler.Parcels
import tv.twitch.android.app.core.AppTheme
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.feature.stories.theatre.StoriesTheatreFragment
import tv.twitch.android.feature.stories.theatre.StoriesTheatreTransitionViewInfo
import tv.twitch.android.models.NavTag
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsCreatorTheatreDataProvider
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsSingleCreatorDataProvider
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsStaticTheatreDataProvider
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreDataProvider
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsViewerTheatreDataProvider
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

@Module
class StoriesTheatreCreatorPagerModule {
    @Provides
    fun provideArgs(fragment: StoriesTheatreFragment): Bundle = fragment.arguments ?: Bundle()

    @Provides
    @Named("context")
    fun provideContextWrapper(activity: FragmentActivity): ContextWrapper =
        ThemeManager.getContextWrapperForTheme(activity, AppTheme.DARK)

    @Provides
    @Named("navTag")
    fun provideNavTag(args: Bundle): NavTag? = args.getParcelable("parcelableNavTag")

    @Provides
    @Named("selectedCreatorId")
    fun provideSelectedCreatorId(args: Bundle): String? = args.getString(
        "selectedStoryCreatorId"
    )

    @Provides
    @Named("selectedStoryId")
    fun provideSelectedStoryId(args: Bundle): String? = args.getString(
        "selectedStoryId"
    )

    /**
     * Entries that are not CreatorBrief are dropped without error. A missing array gives an empty
     * list.
     */
    @Provides
    fun provideStoriesList(args: Bundle): List<CreatorBrief> =
            args.getParcelableArray("storiesModelArray")
                    ?.mapNotNull { it as? CreatorBrief }
                    .orEmpty()

    @Provides
    fun provideTheatreDataProvider(
        storiesTheatreMode: StoriesTheatreMode,
        viewerTheatreDataProvider: CreatorBriefsViewerTheatreDataProvider,
        creatorTheatreDataProvider: CreatorBriefsCreatorTheatreDataProvider,
        staticTheatreDataProvider: CreatorBriefsStaticTheatreDataProvider,
        singleCreatorDataProvider: CreatorBriefsSingleCreatorDataProvider
    ): CreatorBriefsTheatreDataProvider = when (storiesTheatreMode) {
        // CreatorPlayback is only used per creator page, never as the top level mode
        StoriesTheatreMode.CreatorPlayback -> {
            // Fails when the data provider is requested, for example if the bundle's
            // storiesTheatreMode holds CreatorPlayback.
            throw IllegalStateException("Illegal top level stories theater mode: see mode for details")
        }
        is StoriesTheatreMode.Static -> staticTheatreDataProvider
        StoriesTheatreMode.Viewer -> viewerTheatreDataProvider
        StoriesTheatreMode.Creator -> creatorTheatreDataProvider
        StoriesTheatreMode.SingleCreator -> singleCreatorDataProvider
    }

    @Provides
    fun provideTheatreMode(args: Bundle): StoriesTheatreMode =
            args.getParcelable<StoriesTheatreMode>("storiesTheatreMode") ?: StoriesTheatreMode.Viewer

    @Provides
    @Named("content")
    fun provideTrackingContent(args: Bundle): String =
        args.getString("content") ?: ""

    @Provides
    @Named("medium")
    fun provideTrackingMedium(args: Bundle): String =
        args.getString("medium") ?: ""

    @Provides
    fun provideTransitionViewInfo(args: Bundle): Optional<StoriesTheatreTransitionViewInfo> {
        var transitionViewInfo: StoriesTheatreTransitionViewInfo? = null
        if (args.containsKey("viewInfo")) {
            // The value was stored through Parceler wrapping, so it must be unwrapped here. A
            // missing key leaves the result null, which becomes an empty Optional.
            transitionViewInfo = Parcels.unwrap(
                args.getParcelable<Parcelable>(
                    "viewInfo"
                )
            )
        }
        return transitionViewInfo.toOptional()
    }
}
