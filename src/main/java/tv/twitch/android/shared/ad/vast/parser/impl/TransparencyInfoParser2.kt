package tv.twitch.android.shared.ad.vast.parser.impl

import org.w3c.dom.Node
import tv.twitch.android.shared.ads.models.vast.SelectionSignals
import tv.twitch.android.shared.ads.models.vast.TransparencyInfo

object TransparencyInfoParser2 {
    fun parseTransparencyInfo(transparencyInfoNode: Node): TransparencyInfo {
        // Children are looked up by tag name within this set.
        val infoNodeList: Set<Node> = NodeParserUtils.getFormattedChildNodes(transparencyInfoNode)
        val selectionSignals =
            NodeParserUtils
                .getAttributeNode(infoNodeList, "SelectionSignals") { childNode ->
                    val signalNodes = NodeParserUtils.getFormattedChildNodes(childNode)
                    // Kotlin's String?.toBoolean() is true only for "true" in any letter case, so
                    // a missing, empty or other Context or Location value becomes false.
                    // PastActivity stays the raw text.
                    SelectionSignals(
                        NodeParserUtils.getAttributeNode(signalNodes, "Context") { NodeParserUtils.getFormattedNodeValue(it) }.toBoolean(),
                        NodeParserUtils.getAttributeNode(signalNodes, "Location") { NodeParserUtils.getFormattedNodeValue(it) }.toBoolean(),
                        NodeParserUtils.getAttributeNode(signalNodes, "PastActivity") { NodeParserUtils.getFormattedNodeValue(it) },
                    )
                }
        // A present Version that is not a plain integer, such as "2.0", makes toInt() throw
        // NumberFormatException and fails the whole parse. A missing Version gives null.
        return TransparencyInfo(
            NodeParserUtils.getAttributeNode(infoNodeList, "Version") { NodeParserUtils.getFormattedNodeValue(it) }?.toInt(),
            NodeParserUtils
                .getAttributeNode(infoNodeList, "AdvertiserIdNS") { NodeParserUtils.getFormattedNodeValue(it) },
            NodeParserUtils
                .getAttributeNode(infoNodeList, "CampaignIdNS") { NodeParserUtils.getFormattedNodeValue(it) },
            selectionSignals,
        )
    }
}
