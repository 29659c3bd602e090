package tv.twitch.android.shared.ad.vast.parser.impl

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

    fun parseCompanionAd(
        companionNode: Node
    ): CompanionAd {
        // Child elements are read from the formatted child set, so lookups below go by lowercase
        // names, for example "companionclicktracking".
        val childNodes = NodeParserUtils.getFormattedChildNodes(companionNode)

        return CompanionAd(
            height = NodeParserUtils.getNodeAttribute(companionNode, "height")?.toIntOrNull(),
            width = NodeParserUtils.getNodeAttribute(companionNode, "width")?.toIntOrNull(),
            companionClickTracking = NodeParserUtils.getAttributeNode(childNodes, "companionclicktracking") { clickTrackingNode ->
                NodeParserUtils.getFormattedNodeValue(clickTrackingNode)
            },
            companionClickThrough = NodeParserUtils.getAttributeNode(childNodes, "companionclickthrough") { clickThroughNode ->
                NodeParserUtils.getFormattedNodeValue(clickThroughNode)
            },
            trackingUrls = NodeParserUtils.getAttributeNode(childNodes, "trackingevents") { trackingEventsNode ->
                NodeParserUtils.parseTrackingEvents(trackingEventsNode)
            }.orEmpty(),
            staticResource = NodeParserUtils.getAttributeNode(childNodes, "staticresource") { resourceNode ->
                val resourceCreativeType = NodeParserUtils.getNodeAttribute(resourceNode, "creativeType")
                val resourceUrl = NodeParserUtils.getFormattedNodeValue(resourceNode)

                StaticResource(
                    creativeType = resourceCreativeType,
                    url = resourceUrl
                )
            }
        )
    }

    /**
     * Every Companion child of the CompanionAds node becomes one CompanionAd. None present gives
     * an empty list.
     */
    private fun parseCompanionAds(creativeNode: Node): List<CompanionAd> {
        val childNodes = NodeParserUtils.getFormattedChildNodes(creativeNode)
        return NodeParserUtils.getAttributeNodes(childNodes, name = "companion", parser = ::parseCompanionAd)
    }

    fun parseCreatives(creativeNode: Node): Creative? {
        val linearNode = NodeParserUtils.getLinearNode(creativeNode)
        val companionAdsNode = NodeParserUtils.getCompanionAdsNode(creativeNode)

        // Companion ads are parsed from the same Creative node before the Linear part and passed
        // in, so both end up on one Creative.
        val companionAds = if (companionAdsNode != null) {
            parseCompanionAds(companionAdsNode)
        } else {
            emptyList()
        }

        // A creative without a Linear node yields null even when companion ads were found, so
        // companion-only creatives are dropped here.
        return if (linearNode != null) {
            parseLinearCreative(creativeNode = linearNode, companionAds = companionAds)
        } else null
    }

    private fun parseLinearCreative(
        creativeNode: Node,
        companionAds: List<CompanionAd>
    ): Creative {
        // Creative id, sequence and adId are attributes of the enclosing Creative element, not the
        // Linear node, so they are read from the parent. The double-bang throws if a Linear node
        // is ever passed without a parent.
        val creativeIdentifier = NodeParserUtils.parseCreativeIdentifiers(creativeNode.parentNode!!)
        val childNodes = NodeParserUtils.getFormattedChildNodes(creativeNode)
        // The VideoClicks node is looked up twice: once here for the ClickThrough child and again
        // below for ClickTracking. Either may be absent independently.
        val clickThroughNode = NodeParserUtils.getAttributeNode(
            childNodes,
            name = "videoclicks",
            parser = { clickNode -> NodeParserUtils.getChildNode(clickNode, "clickthrough") }
        )

        val creative = Creative(
            id = creativeIdentifier.id,
            sequence = creativeIdentifier.sequence,
            adId = creativeIdentifier.adId,
            trackingUrls = NodeParserUtils.getAttributeNode(
                childNodes,
                name = "trackingevents",
                parser = { trackingNode -> NodeParserUtils.parseTrackingEvents(trackingNode) }
            ) ?: emptyList(),
            clickThrough = clickThroughNode?.let { node -> NodeParserUtils.getFormattedNodeValue(node) },
            clickTracking = NodeParserUtils.getAttributeNode(
                childNodes,
                name = "videoclicks",
                parser = { videoclicks -> NodeParserUtils.parseClickTracking(videoclicks) }
            ) ?: emptyList(),
            duration = NodeParserUtils.getAttributeNode(
                childNodes,
                name = "duration",
                parser = { durationNode -> NodeParserUtils.parseDuration(durationNode) }
            ),
            mediaFiles = NodeParserUtils.getAttributeNode(
                childNodes,
                name = "mediafiles",
                parser = { mediaNodes -> NodeParserUtils.getFormattedChildNodes(mediaNodes).parseMediaFiles() }
            ) ?: emptyList(),
            creativeExtensions = NodeParserUtils.getAttributeNode(
                childNodes,
                name = "creativeextensions",
                parser = CreativeExtensionsParser2::parseCreativeExtensions
            ) ?: emptyMap(),
            companionAds = companionAds
        )

        // Every linear creative passes through CreativeCustomizer2 before being returned, so
        // callers never see the raw click fields when that step changes them.
        return CreativeCustomizer2.customizeClicksForAppInstall(creative)
    }

    /**
     * Each MediaFile node becomes a MediaFile. Bitrate, width and height are null when absent or
     * non-numeric, for example bitrate "auto".
     */
    fun Set<Node>.parseMediaFiles(): List<MediaFile> {
        return NodeParserUtils.getAttributeNodes(this, "mediafile") { mediaNode ->
            val url = NodeParserUtils.getFormattedNodeValue(mediaNode)
            val mimeType = NodeParserUtils.getNodeAttribute(mediaNode, "type")
            val bitrate = NodeParserUtils.getNodeAttribute(mediaNode, "bitrate")?.toIntOrNull()
            val width = NodeParserUtils.getNodeAttribute(mediaNode, "width")?.toIntOrNull()
            val height = NodeParserUtils.getNodeAttribute(mediaNode, "height")?.toIntOrNull()

            MediaFile(
                url = url,
                bitrate = bitrate,
                type = mimeType,
                width = width,
                height = height
            )
        }
    }

    fun parse(adNode: Node): InlineAd {
        val childNodes = NodeParserUtils.getFormattedChildNodes(adNode)

        val adVerifications = NodeParserUtils.getAttributeNode(
            childNodes,
            name = "adverifications",
            parser = { verificationNode -> AdVerificationParser2.parseAdVerifications(verificationNode) }
        )
        // Verifications from the AdVerifications element come first, and any found later inside
        // Extensions are appended after them, so order follows document order by source. A mutable
        // copy is needed because the extension loop adds to it.
        val allExtensions = (adVerifications ?: emptyList()).toMutableList()

        val extensions = NodeParserUtils.getAttributeNode(
            childNodes,
            name = "extensions",
            parser = { extensionNode -> ExtensionsParser2.parseExtensions(extensionNode) }
        )

        // These stay null unless an extension supplies them. If several Duration or
        // TransparencyInfo extensions appear, the last one seen wins.
        var duration: Int? = null
        var transparencyInfo: TransparencyInfo? = null

        // Extensions may add verifications and carry the duration and transparency info
        extensions?.forEach { extension ->
            when (extension) {
                is AdVerification -> allExtensions.add(extension)
                is Extensions.Duration -> {
                    duration = extension.duration
                }
                is TransparencyInfo -> {
                    transparencyInfo = extension
                }
            }
        }

        // Creatives is parsed with parseCreatives on the first matching Creatives node, so its
        // result is a single Creative or null, not a list.
        return InlineAd(
            title = NodeParserUtils.getAttributeNode(
                childNodes,
                name = "adtitle",
                parser = { titleNode -> NodeParserUtils.getFormattedNodeValue(titleNode) }
            ),
            creatives = NodeParserUtils.getAttributeNode(
                childNodes,
                name = "creatives",
                parser = ::parseCreatives
            ),
            error = NodeParserUtils.getAttributeNodes(childNodes, name = "error") { errorNode ->
                NodeParserUtils.getFormattedNodeValue(errorNode)
            },
            impression = NodeParserUtils.getAttributeNodes(childNodes, name = "impression") { impression ->
                NodeParserUtils.getFormattedNodeValue(impression)
            },
            adSystem = NodeParserUtils.getAttributeNode(childNodes, name = "adsystem") { systemNode ->
                NodeParserUtils.getFormattedNodeValue(systemNode)
            },
            extensions = allExtensions,
            advertiser = NodeParserUtils.getAttributeNode(childNodes, name = "advertiser") { advertiserNode ->
                NodeParserUtils.getFormattedNodeValue(advertiserNode)
            },
            duration = duration,
            transparency = transparencyInfo
        )
    }
}
