/*
 * Declares an injectable class whose constructor receives a StreamModelParser, a
 * SubscriptionStatusModelParser and the multiview content attribute, multi-stream title and logo
 * parsers as private fields, so the dependency injector supplies every one of them when building
 * it.
 */
package tv.twitch.android.shared.theatre.network

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.StreamModelParser
import tv.twitch.android.shared.subscriptions.network.SubscriptionStatusModelParser

class ChannelMultiViewSelectableParser @Inject constructor(
    private val streamModelParser: StreamModelParser,
    private val subscriptionStatusModelParser: SubscriptionStatusModelParser,
    private val multiViewContentAttributeGqlParser: MultiViewContentAttributeGqlParser,
    private val multiViewMultiStreamTitleParser: MultiViewMultiStreamTitleParserImpl,
    private val multiViewLogoParser: MultiViewLogoParserImpl,
)
