/*
 * Fetches content classification labels for clips, live streams and videos over GraphQL and turns
 * each response into a ContentClassificationResponse. Each fetch goes through its own parse
 * method, and each of those hands the label and policy fragments to
 * CoreContentClassificationLabelParser. When a pubsub update message arrives,
 * updateContentClassificationLabelProperties waits a random delay and then refetches the stream's
 * policy properties. It merges them with the caller's current labels, which are adjusted by the
 * message's label abbreviations. Localized names for labels added from a message are chosen from
 * the message's per-locale map using the device's API language settings.
 */
package tv.twitch.android.shared.mature.content.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.random.Random
import tv.twitch.android.core.apollo.schema.CoreContentClassificationLabelParser
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.ContentLabelLock
import tv.twitch.android.models.contentclassification.ContentClassification
import tv.twitch.android.models.contentclassification.ContentClassificationResponse
import tv.twitch.android.models.contentclassification.ContentClassificationUpdateMessage
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.gql.ClipContentClassificationLabelsQuery
import tv.twitch.gql.ContentClassificationLabelUpdateQuery
import tv.twitch.gql.LiveContentClassificationLabelsQuery
import tv.twitch.gql.VodContentClassificationLabelsQuery

class ContentLabelUpdateApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val contentClassificationLabelParser: CoreContentClassificationLabelParser,
    private val localeUtil: LocaleUtil
) {
    /**
     * Picks a localized string from a map keyed by locale, trying an exact locale match, then a
     * language prefix, then "en-us", and returns null if none of these exist. For example, with
     * locale "ko-KR", languageCode "ko" and keys {"en-US", "ko-KR"}, the exact lower-cased match
     * "ko-kr" wins.
     */
    fun getLocalizedStringForLocale(
        languageCode: String,
        locale: String,
        localizedStringMap: Map<String, String>
    ): String? {
        // lower case the keys for the comparison
        val localizedNameMapLowerCase = localizedStringMap.mapKeys { it.key.lowercase() }
        // The locale is lower-cased as well, so a mixed-case locale such as "en-US" matches its
        // lower-cased key here before the prefix search is tried.
        if (localizedNameMapLowerCase.containsKey(locale.lowercase())) {
            // If two keys differ only in case, mapKeys keeps the value of the later entry in the
            // map's iteration order, so that value is the one returned.
            return localizedNameMapLowerCase[locale.lowercase()]
        }

        // fall back to the first key that starts with the language code, e.g. "ko-kr" for "ko"
        val matchingLocale =
            localizedNameMapLowerCase.keys.firstOrNull { it.startsWith(languageCode) }
        // The prefix search compares languageCode as given against lower-cased keys, so it matches
        // only when languageCode is already lower case. Among several matching keys, the first in
        // the map's iteration order is used.
        if (matchingLocale != null) {
            return localizedNameMapLowerCase[matchingLocale]
        }

        // otherwise fall back to English
        return localizedNameMapLowerCase["en-us"]
    }

    /**
     * Applies the three-step lookup using the device's API language code and API locale from
     * LocaleUtil. It is used to name labels that first appear in a pubsub message.
     */
    private fun getLocalizedStringForLocale(localizedNameMap: Map<String, String>): String? {
        return getLocalizedStringForLocale(
            localeUtil.apiLanguageCode,
            localeUtil.apiLanguageCodeFromLocale,
            localizedNameMap
        )
    }

    /**
     * Builds a classification only when the clip returned both labels and policy properties; if
     * either is null, the response carries a null classification. An empty label list still yields
     * a classification with no labels.
     */
    private fun parseClipContentClassification(
        contentClassificationLabels: List<ClipContentClassificationLabelsQuery.ContentClassificationLabel>?,
        contentClassificationLabelPolicyProperties: ClipContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties?
    ): ContentClassificationResponse {
        val contentClassification =
            if (contentClassificationLabels != null && contentClassificationLabelPolicyProperties != null) {
                val contentGateProperties =
                    contentClassificationLabelParser.parseContentGateProperties(
                        contentClassificationLabelPolicyProperties.contentClassificationLabelPolicyPropertiesFragment.contentGateProperties
                    )

                val signPostProperties =
                    contentClassificationLabelParser.parseSignPostProperties(
                        contentClassificationLabelPolicyProperties.contentClassificationLabelPolicyPropertiesFragment.signPostProperties
                    )

                val contentLabels =
                    contentClassificationLabels.map {
                        contentClassificationLabelParser.parseContentLabel(it.contentClassificationLabelFragment)
                    }

                // Labels keep the order in which the server listed them.
                ContentClassification(contentLabels, contentGateProperties, signPostProperties)
            } else {
                null
            }

        return ContentClassificationResponse(contentClassification)
    }

    /**
     * Same null rule as the clip parser, applied to the live stream types. Each query generates
     * its own nested types, which is why this body is repeated for clips, live streams and videos.
     */
    private fun parseLiveContentClassification(
        contentClassificationLabels: List<LiveContentClassificationLabelsQuery.ContentClassificationLabel>?,
        contentClassificationLabelPolicyProperties: LiveContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties?
    ): ContentClassificationResponse {
        val contentClassification =
            if (contentClassificationLabels != null && contentClassificationLabelPolicyProperties != null) {
                val contentGateProperties =
                    contentClassificationLabelParser.parseContentGateProperties(
                        contentClassificationLabelPolicyProperties.contentClassificationLabelPolicyPropertiesFragment.contentGateProperties
                    )

                val signPostProperties =
                    contentClassificationLabelParser.parseSignPostProperties(
                        contentClassificationLabelPolicyProperties.contentClassificationLabelPolicyPropertiesFragment.signPostProperties
                    )

                val contentLabels =
                    contentClassificationLabels.map {
                        contentClassificationLabelParser.parseContentLabel(it.contentClassificationLabelFragment)
                    }

                ContentClassification(contentLabels, contentGateProperties, signPostProperties)
            } else {
                null
            }

        return ContentClassificationResponse(contentClassification)
    }

    /**
     * Same null rule as the clip and live parsers, applied to the video query's generated types.
     */
    private fun parseVodContentClassification(
        contentClassificationLabels: List<VodContentClassificationLabelsQuery.ContentClassificationLabel>?,
        contentClassificationLabelPolicyProperties: VodContentClassificationLabelsQuery.ContentClassificationLabelPolicyProperties?
    ): ContentClassificationResponse {
        val contentClassification =
            if (contentClassificationLabels != null && contentClassificationLabelPolicyProperties != null) {
                val contentGateProperties =
                    contentClassificationLabelParser.parseContentGateProperties(
                        contentClassificationLabelPolicyProperties.contentClassificationLabelPolicyPropertiesFragment.contentGateProperties
                    )

                val signPostProperties =
                    contentClassificationLabelParser.parseSignPostProperties(
                        contentClassificationLabelPolicyProperties.contentClassificationLabelPolicyPropertiesFragment.signPostProperties
                    )

                val contentLabels =
                    contentClassificationLabels.map {
                        contentClassificationLabelParser.parseContentLabel(it.contentClassificationLabelFragment)
                    }

                ContentClassification(contentLabels, contentGateProperties, signPostProperties)
            } else {
                null
            }
        return ContentClassificationResponse(contentClassification)
    }

    /**
     * Merges a fresh policy response with the caller's labels. Content gate and sign post
     * properties come from the response, while the labels come from the original classification
     * updated by the message. If the response has no policy properties, the original
     * classification is returned unchanged, including a null one, and the message's label changes
     * are not applied.
     */
    internal fun updateContentClassification(
        originalContentClassification: ContentClassification?,
        graphQLResponse: ContentClassificationLabelUpdateQuery.Data,
        classificationUpdateMessage: ContentClassificationUpdateMessage
    ): ContentClassificationResponse {
        val contentClassificationLabelPolicyProperties =
            graphQLResponse.user?.stream?.contentClassificationLabelPolicyProperties?.contentClassificationLabelPolicyPropertiesFragment

        val contentClassification =
            if (contentClassificationLabelPolicyProperties != null) {
                // With a null original classification, the labels are built only from the
                // message's abbreviations.
                ContentClassification(
                    updateContentLabels(
                        originalContentClassification,
                        classificationUpdateMessage
                    ),
                    contentClassificationLabelParser.parseContentGateProperties(
                        contentClassificationLabelPolicyProperties.contentGateProperties
                    ),
                    contentClassificationLabelParser.parseSignPostProperties(
                        contentClassificationLabelPolicyProperties.signPostProperties
                    )
                )
            } else {
                originalContentClassification
            }

        return ContentClassificationResponse(contentClassification)
    }

    /**
     * Existing labels come first in their original order, followed by new labels in the message's
     * order. For example, original A(on) and B(on) with abbreviations A(off) and C yield A(off),
     * B(off), C(on).
     */
    private fun updateContentLabels(
        originalContentClassification: ContentClassification?,
        classificationUpdateMessage: ContentClassificationUpdateMessage
    ): List<ContentLabel> {
        // take the enabled state of existing labels from the abbreviation list, labels missing from it are disabled
        val contentLabels =
            originalContentClassification?.contentLabels?.map { contentLabel ->
                val matchingLabelAbbreviation =
                    classificationUpdateMessage.findLabelAbbreviation(contentLabel.id)
                if (matchingLabelAbbreviation != null) {
                    contentLabel.copy(
                        isEnabled = matchingLabelAbbreviation.isEnabled
                    )
                } else {
                    // A label absent from the message is kept but disabled rather than removed.
                    contentLabel.copy(
                        isEnabled = false
                    )
                }
            }.orEmpty()

        // add labels that exist only in the abbreviation list
        val labelsToAdd = classificationUpdateMessage.labelAbbreviations
            .filter { abbreviation ->
                contentLabels.none { it.id == abbreviation.labelId }
            }.mapNotNull { labelAbbreviation ->
                getLocalizedStringForLocale(labelAbbreviation.localizedNameMap)?.let { localizedName ->
                    ContentLabel(
                        id = labelAbbreviation.labelId,
                        localizedName = localizedName,
                        localizedDescription = "",
                        isEnabled = true,
                        isSelectable = true,
                        lock = ContentLabelLock.NotLocked
                    )
                }
            }

        return contentLabels + labelsToAdd
    }

    /**
     * Looks up the clip by its slug and maps the clip's labels and policy properties; a missing
     * clip gives a response with a null classification.
     */
    fun getClipContentClassificationLabels(clipSlugId: String): Single<ContentClassificationResponse> {
        return graphQlService.singleForQuery(
            ClipContentClassificationLabelsQuery(clipSlugId),
            { response ->
                parseClipContentClassification(
                    response.clip?.contentClassificationLabels,
                    response.clip?.contentClassificationLabelPolicyProperties
                )
            },
            true
        )
    }

    /**
     * Looks up the channel's current stream. A missing user or stream, for example when the
     * channel is offline, gives a null classification.
     */
    fun getLiveContentClassificationLabels(channelId: String): Single<ContentClassificationResponse> {
        return graphQlService.singleForQuery(
            LiveContentClassificationLabelsQuery(Optional.present(channelId)),
            { response ->
                parseLiveContentClassification(
                    response.user?.stream?.contentClassificationLabels,
                    response.user?.stream?.contentClassificationLabelPolicyProperties
                )
            },
            true
        )
    }

    /**
     * Looks up the video by id and maps its labels and policy properties. A missing video gives a
     * null classification.
     */
    fun getVodContentClassificationLabels(vodId: String): Single<ContentClassificationResponse> {
        return graphQlService.singleForQuery(
            VodContentClassificationLabelsQuery(vodId),
            { response ->
                parseVodContentClassification(
                    response.video?.contentClassificationLabels,
                    response.video?.contentClassificationLabelPolicyProperties
                )
            },
            true
        )
    }

    /**
     * For example, with jitterMillis 5000 the delay is between 0 and 4999 ms; with jitterMillis 0
     * the bound becomes 1, so the delay is always 0. Single.timer runs on RxJava's computation
     * scheduler by default, so the refetch and the merge run after that delay there.
     */
    fun updateContentClassificationLabelProperties(
        channelId: String,
        contentClassification: ContentClassification?,
        pubSubMessage: ContentClassificationUpdateMessage
    ): Single<ContentClassificationResponse> {
        // Waits a random delay before refetching, drawn from zero up to but not including
        // jitterMillis, so clients that receive the same pubsub message do not all query at once.
        // A zero or negative jitterMillis gives no delay.
        return Single.timer(
            Random(System.currentTimeMillis()).nextLong(
                0,
                pubSubMessage.jitterMillis.toLong().coerceAtLeast(1L)
            ),
            TimeUnit.MILLISECONDS
        ).flatMap {
            // The merge uses the contentClassification passed in at call time, not any state from
            // when the response arrives. The caller must therefore pass the classification it
            // wants the message applied to.
            graphQlService.singleForQuery(
                ContentClassificationLabelUpdateQuery(Optional.present(channelId)),
                { response ->
                    updateContentClassification(
                        contentClassification,
                        response,
                        pubSubMessage
                    )
                },
                true
            )
        }
    }

    companion object
}
