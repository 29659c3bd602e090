/*
 * Builds the ordered list of background sections shown in the stories canvas picker. The creator,
 * gradient and solid sections are built once when the provider is constructed and reused for every
 * emission. Each result from the server backgrounds request is a map from server background type
 * to backgrounds, and it is turned into one list: New server section, creator, Twitch server
 * section, gradient, solid. A server type missing from the map leaves its slot out rather than
 * showing an empty section, so the list holds three to five sections.
 */
package tv.twitch.android.shared.stories.background.canvas.picker

import android.content.Context
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.shared.stories.background.canvas.data.backgroundslist.impl.StoriesCreatorBackgroundsListFactory
import tv.twitch.android.shared.stories.background.canvas.data.backgroundslist.impl.StoriesGradientBackgroundsListFactory
import tv.twitch.android.shared.stories.background.canvas.data.backgroundslist.impl.StoriesSolidBackgroundsListFactory
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackgroundOptionsSectionModel
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesServerBackgroundType
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * Section keys keep sections apart; the server key is only a prefix, and each server section
 * appends its header to it.
 */
private const val CREATOR_BACKGROUNDS_KEY = "creator_color_backgrounds"
private const val GRADIENT_BACKGROUNDS_KEY = "gradient_backgrounds"
private const val SOLID_BACKGROUNDS_KEY = "solid_backgrounds"
private const val SERVER_PROVIDED_BACKGROUNDS_KEY = "server_provided_backgrounds"

/**
 * A [DataProvider] that loads all the backgrounds sections, including creator, gradient, and solid.
 * Creator, gradient, and solid sections are static, so we're creating them once on object creation.
 * We're listening for server-provided backgrounds sections, and creating a final sections list
 * by combining server-provided backgrounds with creator, gradient, and solid backgrounds.
 */
class StoriesBackgroundOptionsSectionsProvider @Inject constructor(
    private val context: Context,
    creatorBackgroundsListFactory: StoriesCreatorBackgroundsListFactory,
    gradientBackgroundsListFactory: StoriesGradientBackgroundsListFactory,
    solidBackgroundsListFactory: StoriesSolidBackgroundsListFactory,
    private val storiesApi: CreatorBriefsApi
) : DataProvider<List<StoriesBackgroundOptionsSectionModel>> {

    /**
     * Headers are resolved through the context here, at construction, so they stay fixed for this
     * provider's lifetime.
     */
    private val creatorBackgroundsSection = StoriesBackgroundOptionsSectionModel(
        key = CREATOR_BACKGROUNDS_KEY,
        header = context.getString(R.string.creator_briefs_creator_background_section_header),
        backgrounds = creatorBackgroundsListFactory.create()
    )

    private val gradientBackgroundsSection = StoriesBackgroundOptionsSectionModel(
        key = GRADIENT_BACKGROUNDS_KEY,
        header = context.getString(R.string.creator_briefs_gradient_background_section_header),
        backgrounds = gradientBackgroundsListFactory.create()
    )

    private val solidBackgroundsSection = StoriesBackgroundOptionsSectionModel(
        key = SOLID_BACKGROUNDS_KEY,
        header = context.getString(R.string.creator_briefs_solid_background_section_header),
        backgrounds = solidBackgroundsListFactory.create()
    )

    private fun getBackgroundSectionForType(
        backgroundMap: Map<StoriesServerBackgroundType, List<StoriesBackground.StoriesServerBackground>>,
        type: StoriesServerBackgroundType
    ): StoriesBackgroundOptionsSectionModel? {
        // A type absent from the map gives null, which listOfNotNull in dataObserver then drops.
        val backgrounds = backgroundMap[type]
        if (backgrounds != null) {
            return makeServerBackgroundSection(type, backgrounds)
        }
        return null
    }

    private fun makeServerBackgroundSection(
        type: StoriesServerBackgroundType,
        serverBackgrounds: List<StoriesBackground.StoriesServerBackground>
    ): StoriesBackgroundOptionsSectionModel =
        context.getString(type.categoryNameResId).let {
            // Because the key is built from the localized header, two server types whose category
            // names resolve to the same text would get the same key.
            StoriesBackgroundOptionsSectionModel(
                // This way each section will have its own key.
                key = "${SERVER_PROVIDED_BACKGROUNDS_KEY}_$it",
                header = it,
                backgrounds = serverBackgrounds
            )
        }

    override fun dataObserver(): Flowable<List<StoriesBackgroundOptionsSectionModel>> {
        // Every result from the API is mapped to a fresh list, while the three static section
        // objects are shared across all lists.
        return storiesApi.getServerBriefsBackgrounds().map {
            // The order of arguments is the display order, with the server New section first and
            // the server Twitch section after creator.
            listOfNotNull(
                getBackgroundSectionForType(it, StoriesServerBackgroundType.New),
                creatorBackgroundsSection,
                getBackgroundSectionForType(it, StoriesServerBackgroundType.Twitch),
                gradientBackgroundsSection,
                solidBackgroundsSection
            )
        }.toFlowable()
    }
}
