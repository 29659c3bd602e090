/*
 * Builds a WrapperAd from a VAST Wrapper ad node by looking up its child elements by name and
 * handing each one to a dedicated parser. parse is the entry point: it gathers verifications,
 * duration and transparency info, then builds the creative through parseCreatives, which reads
 * only a linear node. Absent lists fall back to empty lists or maps.
 */
package tv.twitch.android.shared.ad.vast.parser.impl

import org.w3c.dom.Node
import tv.twitch.android.shared.ads.models.vast.AdVerification
import tv.twitch.android.shared.ads.models.vast.Creative
import tv.twitch.android.shared.ads.models.vast.Extensions
import tv.twitch.android.shared.ads.models.vast.TransparencyInfo
import tv.twitch.android.shared.ads.models.vast.WrapperAd

object WrapperAdParser2 {
    /**
     * Returns null when getLinearNode finds no linear node, so the WrapperAd then gets a null
     * creative.
     */
    internal fun parseCreatives(node: Node): Creative? = NodeParserUtils.getLinearNode(node)?.let { parseLinearCreative(it) }

    private fun parseLinearCreative(node: Node): Creative = with(NodeParserUtils) {
        // Identifiers are read from the linear node's parent rather than from the linear node
        // itself; the !! throws if that parent is missing.
        val parent = node.parentNode!!
        val identifiers = parseCreativeIdentifiers(parent)
        val childNodes = node.getFormattedChildNodes()

        Creative(
            identifiers.id,
            identifiers.sequence,
            identifiers.adId,
            childNodes.getAttributeNode(
                "trackingevents"
            ) { parseTrackingEvents(it) } ?: emptyList(),
            null,
            childNodes.getAttributeNode(
                "videoclicks"
            ) { parseClickTracking(it) } ?: emptyList(),
            null,
            emptyList(),
            childNodes.getAttributeNode(
                "creativeextensions"
            ) { CreativeExtensionsParser2.parseCreativeExtensions(it) } ?: emptyMap(),
            emptyList()
        )
    }

    fun parse(adNode: Node): WrapperAd = with(NodeParserUtils) {
        val adNodes = adNode.getFormattedChildNodes()

        // Copied into a mutable list so that verifications found in extensions are appended after
        // those from adverifications, keeping that order.
        val verifications = (adNodes.getAttributeNode(
            "adverifications"
        ) { AdVerificationParser2.parseAdVerifications(it) } ?: emptyList()).toMutableList()

        // These stay null when extensions is absent or carries no matching entry; if several
        // match, the last one wins.
        var duration: Int? = null
        var transparencyInfo: TransparencyInfo? = null

        // Extensions may carry extra ad verifications, the ad duration and transparency info
        adNodes.getAttributeNode(
            "extensions"
        ) { ExtensionsParser2.parseExtensions(it) }?.forEach { extension ->
            when (extension) {
                is AdVerification -> verifications.add(extension)
                is Extensions.Duration -> duration = extension.duration
                is TransparencyInfo -> transparencyInfo = extension
                else -> {}
            }
        }

        WrapperAd(
            adNodes.getAttributeNode(
                "creatives"
            ) {
                // Receives the whole creatives element; only its linear node is used.
                parseCreatives(
                    it
                )
            },
            adNodes.getAttributeNodes("error") { it.getFormattedNodeValue() },
            adNodes.getAttributeNodes(
                "impression"
            ) { it.getFormattedNodeValue() },
            adNodes.getAttributeNode(
                "vastadtaguri"
            ) { it.getFormattedNodeValue() },
            verifications,
            duration,
            transparencyInfo
        )
    }
}
