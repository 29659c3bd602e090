/*
 * Turns a VAST inline ad DOM node into an InlineAd model. parse reads the node's children through
 * NodeParserUtils lookups by the lowercase names passed in, and hands verifications and extensions
 * to their own parsers. It then merges verifications found inside extensions and takes duration
 * and transparency info out of them. The creatives child goes through parseCreatives, which builds
 * a Creative only when a linear node exists, attaches any companion ads, and passes the result to
 * CreativeCustomizer2. Numeric attributes that fail to parse become null, and nothing is kept
 * between calls.
 */
package tv.twitch.android.shared.ad.vast.parser.impl

import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getAttributeNode
import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getAttributeNodes
import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getChildNode
import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getFormattedChildNodes
import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getFormattedNodeValue
import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getNodeAttribute
import org.w3c.dom.Node
import tv.twitch.android.shared.ads.models.vast.AdVerification
import tv.twitch.android.shared.ads.models.vast.CompanionAd
import tv.twitch.android.shared.ads.models.vast.Creative
import tv.twitch.android.shared.ads.models.vast.Extensions
import tv.twitch.android.shared.ads.models.vast.InlineAd
import tv.twitch.android.shared.ads.models.vast.MediaFile
import tv.twitch.android.shared.ads.models.vast.StaticResource
import tv.twitch.android.shared.ads.models.vast.TransparencyInfo

internal object InlineAdParser2 {

    /**
     * Size attributes that are missing or not plain integers become null, so width="300px" gives
     * null. Tracking events fall back to an empty list, while the click and static resource fields
     * stay null when their child is absent.
     */
    fun parseCompanionAd(
        companionNode: Node
    ): CompanionAd {
        val childNodes = companionNode.getFormattedChildNodes()

        return CompanionAd(
            height = companionNode.getNodeAttribute("height")?.toIntOrNull(),
            width = companionNode.getNodeAttribute("width")?.toIntOrNull(),
            clickTracking = childNodes.getAttributeNode("companionclicktracking") { clickTrackingNode ->
                clickTrackingNode.getFormattedNodeValue()
            },
            clickThroughUrl = childNodes.getAttributeNode("companionclickthrough") { clickThroughNode ->
                clickThroughNode.getFormattedNodeValue()
            },
            vast2TrackingEvents = childNodes.getAttributeNode("trackingevents") { trackingEventsNode ->
                NodeParserUtils.parseTrackingEvents(trackingEventsNode)
            }.orEmpty(),
            staticResource = childNodes.getAttributeNode("staticresource") { resourceNode ->
                val resourceCreativeType = resourceNode.getNodeAttribute("creativeType")
                // The creative type comes from an attribute, while the URL is the node's own text
                // value.
                val resourceUrl = resourceNode.getFormattedNodeValue()

                StaticResource(
                    creativeType = resourceCreativeType,
                    url = resourceUrl
                )
            }
        )
    }

    /**
     * Every "companion" child is mapped through parseCompanionAd, so one malformed companion
     * yields a model with null fields rather than being dropped.
     */
    private fun parseCompanionAds(creativeNode: Node): List<CompanionAd> {
        val childNodes = creativeNode.getFormattedChildNodes()
        return childNodes.getAttributeNodes(name = "companion", transform = ::parseCompanionAd)
    }

    /**
     * Companion ads are parsed before the linear check, but without a linear node the whole result
     * is null and those companions are discarded.
     */
    fun parseCreatives(creativeNode: Node): Creative? {
        val linearNode = NodeParserUtils.getLinearNode(creativeNode)
        val companionAdsNode = NodeParserUtils.getCompanionAdsNode(creativeNode)

        val companionAds = if (companionAdsNode != null) {
            parseCompanionAds(companionAdsNode)
        } else {
            emptyList()
        }

        return if (linearNode != null) {
            parseLinearCreative(creativeNode = linearNode, companionAds = companionAds)
        } else null
    }

    private fun parseLinearCreative(
        creativeNode: Node,
        companionAds: List<CompanionAd>
    ): Creative {
        // Identifiers are read from the parent of the linear node, not from the linear node
        // itself. The !! throws a NullPointerException if that node has no parent.
        val creativeIdentifier = NodeParserUtils.parseCreativeIdentifiers(creativeNode.parentNode!!)
        val childNodes = creativeNode.getFormattedChildNodes()
        // The "videoclicks" child is looked up twice: here for its clickthrough URL, and again
        // below for its click tracking list.
        val clickThroughNode = childNodes.getAttributeNode(
            name = "videoclicks",
            transform = { clickNode -> clickNode.getChildNode("clickthrough") }
        )

        // Missing list and map children default to empty collections, while a missing duration
        // leaves durationSeconds null.
        val creative = Creative(
            id = creativeIdentifier.id,
            sequence = creativeIdentifier.sequence,
            adId = creativeIdentifier.adId,
            vast2TrackingEvents = childNodes.getAttributeNode(
                name = "trackingevents",
                transform = { trackingNode -> NodeParserUtils.parseTrackingEvents(trackingNode) }
            ) ?: emptyList(),
            clickThroughUrl = clickThroughNode?.let { node -> node.getFormattedNodeValue() },
            clickTrackings = childNodes.getAttributeNode(
                name = "videoclicks",
                transform = { videoclicks -> NodeParserUtils.parseClickTracking(videoclicks) }
            ) ?: emptyList(),
            durationSeconds = childNodes.getAttributeNode(
                name = "duration",
                transform = { durationNode -> NodeParserUtils.parseDuration(durationNode) }
            ),
            mediaFiles = childNodes.getAttributeNode(
                name = "mediafiles",
                transform = { mediaNodes -> mediaNodes.getFormattedChildNodes().parseMediaFiles() }
            ) ?: emptyList(),
            creativeExtension = childNodes.getAttributeNode(
                name = "creativeextensions",
                transform = CreativeExtensionsParser2::parseCreativeExtensions
            ) ?: emptyMap(),
            companionAds = companionAds
        )

        // The caller receives whatever customizeClicksForAppInstall returns, so the click fields
        // it sees are the ones after that step.
        return CreativeCustomizer2.customizeClicksForAppInstall(creative)
    }

    /**
     * Each "mediafile" node's text is its URL, and type, bitrate, width and height come from
     * attributes. A value such as bitrate="1200k" fails toIntOrNull and becomes null.
     */
    fun Set<Node>.parseMediaFiles(): List<MediaFile> {
        return this.getAttributeNodes("mediafile") { mediaNode ->
            val url = mediaNode.getFormattedNodeValue()
            val mimeType = mediaNode.getNodeAttribute("type")
            val bitrate = mediaNode.getNodeAttribute("bitrate")?.toIntOrNull()
            val width = mediaNode.getNodeAttribute("width")?.toIntOrNull()
            val height = mediaNode.getNodeAttribute("height")?.toIntOrNull()

            MediaFile(
                mediaUrl = url,
                bitrate = bitrate,
                type = mimeType,
                width = width,
                height = height
            )
        }
    }

    fun parse(adNode: Node): InlineAd {
        val childNodes = adNode.getFormattedChildNodes()

        val adVerifications = childNodes.getAttributeNode(
            name = "adverifications",
            transform = { verificationNode -> AdVerificationParser2.parseAdVerifications(verificationNode) }
        )
        // The verifications are copied into a mutable list so that ones found inside extensions
        // can be appended. Verifications from the adverifications child come first, followed by
        // extension ones in extension order.
        val allExtensions = (adVerifications ?: emptyList()).toMutableList()

        val extensions = childNodes.getAttributeNode(
            name = "extensions",
            transform = { extensionNode -> ExtensionsParser2.parseExtensions(extensionNode) }
        )

        // These are reassigned inside the loop, so if several Duration or TransparencyInfo
        // extensions appear, the last one wins. If none appear, they stay null.
        var duration: Int? = null
        var transparencyInfo: TransparencyInfo? = null

        // Extensions may add verifications and carry the duration and transparency info
        extensions?.forEach { extension ->
            when (extension) {
                is AdVerification -> allExtensions.add(extension)
                is Extensions.Duration -> {
                    // This is the only source of durationInSeconds, since parse reads no duration
                    // child of the ad node.
                    duration = extension.duration
                }
                is TransparencyInfo -> {
                    transparencyInfo = extension
                }
            }
        }

        // Errors and impressions gather every matching child into lists. Title, creatives, ad
        // system and advertiser use a single-node lookup and are null when that child is absent.
        return InlineAd(
            adTitle = childNodes.getAttributeNode(
                name = "adtitle",
                transform = { titleNode -> titleNode.getFormattedNodeValue() }
            ),
            creative = childNodes.getAttributeNode(
                name = "creatives",
                transform = ::parseCreatives
            ),
            errors = childNodes.getAttributeNodes(name = "error") { errorNode ->
                errorNode.getFormattedNodeValue()
            },
            impressions = childNodes.getAttributeNodes(name = "impression") { impression ->
                impression.getFormattedNodeValue()
            },
            adSystem = childNodes.getAttributeNode(name = "adsystem") { systemNode ->
                systemNode.getFormattedNodeValue()
            },
            adVerifications = allExtensions,
            advertiser = childNodes.getAttributeNode(name = "advertiser") { advertiserNode ->
                advertiserNode.getFormattedNodeValue()
            },
            durationInSeconds = duration,
            transparencyInfo = transparencyInfo
        )
    }
}
