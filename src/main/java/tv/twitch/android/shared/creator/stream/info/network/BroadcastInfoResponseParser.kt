/*
 * Turns the result of the ChannelBroadcastInfoQuery GraphQL query into a BroadcastInfoResponse
 * domain object. parseBroadcastInfoResponse is the only public entry point. It reads data.user and
 * data.channel and hands each section to a private builder here or to an injected core parser.
 * Only the channel model is required. Every other section falls back to null, an empty list or a
 * fixed default when it is absent. The class keeps no state of its own between calls.
 */
package tv.twitch.android.shared.creator.stream.info.network

import java.util.Calendar
import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreChannelModelParser
import tv.twitch.android.core.apollo.schema.CoreContentClassificationLabelParser
import tv.twitch.android.core.apollo.schema.CoreGameModelParser
import tv.twitch.android.core.apollo.schema.CoreTagModelParser
import tv.twitch.android.models.CustomLiveUpModel
import tv.twitch.android.models.ads.UserAdProperties
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.shared.creator.stream.info.network.BroadcastInfoResponse.BroadcastCategory
import tv.twitch.android.shared.creator.stream.info.network.BroadcastInfoResponse.BroadcastSettingsInfo
import tv.twitch.android.shared.creator.stream.info.network.BroadcastInfoResponse.ContentClassificationLabelProperties
import tv.twitch.android.shared.creator.stream.info.network.BroadcastInfoResponse.LastBroadcastInfo
import tv.twitch.android.shared.language.picker.toBroadcasterLanguage
import tv.twitch.gql.ChannelBroadcastInfoQuery
import tv.twitch.gql.ChannelBroadcastInfoQuery.BroadcastSettings
import tv.twitch.gql.ChannelBroadcastInfoQuery.LastBroadcast
import tv.twitch.gql.ChannelBroadcastInfoQuery.Tag
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAdPropertiesFragment

/**
 * Each injected parser converts one kind of GraphQL fragment, and this class only arranges their
 * results into the response.
 */
class BroadcastInfoResponseParser @Inject constructor(
    private val channelModelParser: CoreChannelModelParser,
    private val gameModelParser: CoreGameModelParser,
    private val tagModelParser: CoreTagModelParser,
    private val customLiveUpModelParser: CustomLiveUpModelParser,
    private val contentClassificationLabelParser: CoreContentClassificationLabelParser,
) {

    private fun createAdPropertiesInfo(fragment: UserAdPropertiesFragment): UserAdProperties {
        // A missing preroll-free time is treated as 0, which means there is no preroll-free end
        // time.
        val prerollFreeTimeSeconds = fragment.prerollFreeTimeSeconds ?: 0

        val prerollFreeEndTime =
            if (prerollFreeTimeSeconds != 0) {
                // The end time is the moment of parsing plus the given seconds. For example, 90
                // gives a Calendar 90 seconds after this call, so the value depends on when
                // parsing runs and not on when the server answered.
                Calendar.getInstance().apply {
                    add(Calendar.SECOND, prerollFreeTimeSeconds)
                }
            } else {
                null
            }

        val disablePrerollsAbility = fragment.adProperties?.disablePrerollsAbility
        // The ability counts only when the ad properties exist and both the access flag and the
        // enabled flag are explicitly true. A null flag counts as false.
        val userHasPrerollDisableAbility = disablePrerollsAbility != null
                && disablePrerollsAbility.hasDisablePrerollsAbilityAccess == true
                && disablePrerollsAbility.hasDisablePrerollsAbilityEnabled == true

        // The middle argument is true only for a strictly positive number of preroll-free seconds.
        return UserAdProperties(prerollFreeEndTime, prerollFreeTimeSeconds > 0, userHasPrerollDisableAbility)
    }

    /**
     * Creates the model from the GQL model.
     */
    private fun createBroadcastSettingsInfo(settings: BroadcastSettings): BroadcastSettingsInfo =
        BroadcastSettingsInfo(
            id = settings.id,
            title = settings.title,
            category = BroadcastCategory(
                gameModel = gameModelParser.parseGameModel(settings.game?.gameModelFragment),
                isMature = settings.game?.isMature,
                isRestrictedForCurrentUserAndRegion = settings.game?.isRestrictedForCurrentUserAndRegion,
            ),
            language = settings.language.toBroadcasterLanguage(),
            isStreamSponsored = settings.contentPolicyProperties?.hasBrandedContent == true,
            contentClassificationLabelProperties = settings.contentClassificationLabelBroadcasterPolicyProperties?.contentClassificationLabelsAllowed?.let {
                // Null entries in the allowed-labels list are dropped. When the list itself is
                // absent, the whole property stays null rather than becoming empty.
                ContentClassificationLabelProperties(it.filterNotNull())
            },
        )

    /**
     * Create the model from the GQL model.
     */
    private fun createLastBroadcastInfo(broadcast: LastBroadcast): LastBroadcastInfo =
        LastBroadcastInfo(
            id = broadcast.id,
            title = broadcast.title,
            category = BroadcastCategory(
                gameModel = gameModelParser.parseGameModel(broadcast.game?.gameModelFragment),
                isMature = broadcast.game?.isMature,
                isRestrictedForCurrentUserAndRegion = broadcast.game?.isRestrictedForCurrentUserAndRegion,
            ),
        )

    /**
     * Parses curated tags.
     */
    private fun createTags(list: List<Tag>?): List<CuratedTag> =
        list?.mapNotNull {
            // Tags that the tag parser cannot turn into a CuratedTag are skipped. A null tag list
            // yields an empty list.
            tagModelParser.parseTagModel(it.tagModelFragment)
        } ?: emptyList()

    /**
     * Parses freeform tags.
     */
    private fun parseFreeformTags(list: List<ChannelBroadcastInfoQuery.FreeformTag>): List<tv.twitch.android.models.tags.FreeformTag> =
        list.map {
            // Only the fragment's name is carried into the domain FreeformTag.
            tv.twitch.android.models.tags.FreeformTag(it.freeformTagFragment.name)
        }

    /**
     * Maps the GQL model to the domain model.
     */
    fun parseBroadcastInfoResponse(data: ChannelBroadcastInfoQuery.Data): BroadcastInfoResponse {
        // This is the only failure path: a missing user, a missing channel fragment or a null
        // parse result throws IllegalStateException, so every section below may assume the channel
        // model exists.
        val channelModel = channelModelParser.parseChannelModel(
            data.user?.channelModelFragment
        ) ?: throw IllegalStateException("Unable to parse ChannelModel")
        val lastBroadcastInfo = data.user?.lastBroadcast?.let(::createLastBroadcastInfo)
        val broadcastSettingsInfo = data.user?.broadcastSettings?.let(::createBroadcastSettingsInfo)
        val adPropertiesInfo = data.user?.userAdPropertiesFragment?.let(::createAdPropertiesInfo)
        val curatedTags = createTags(data.user?.tags)
        val freeformTags = data.user?.freeformTags?.let(::parseFreeformTags) ?: emptyList()
        // This parser receives the whole query result rather than a single fragment, so it can
        // read whatever fields it needs.
        val customLiveUpModel = customLiveUpModelParser.parseFromChannelBroadcastInfoQuery(data)

        // Unlike the tag lists, content labels stay null when the channel or its label list is
        // missing, so callers must tell null apart from an empty list.
        val contentClassificationLabelModels = data.channel?.contentClassificationLabels?.map {
            contentClassificationLabelParser.parseContentLabel(it.contentClassificationLabelFragment)
        }

        return BroadcastInfoResponse(
            channelModel = channelModel,
            lastBroadcast = lastBroadcastInfo,
            broadcastSettings = broadcastSettingsInfo,
            adProperties = adPropertiesInfo,
            tags = curatedTags,
            freeformTags = freeformTags,
            liveUpNotification = customLiveUpModel ?: CustomLiveUpModel(true, null),
            contentLabels = contentClassificationLabelModels
        )
    }
}
