/*
 * Builds a TransparencyInfo from a VAST transparency node. It reads the node's formatted children
 * once, then looks up Version, AdvertiserIdNS, CampaignIdNS and a nested SelectionSignals group by
 * name.
 */
package tv.twitch.android.shared.ad.vast.parser.impl

import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getAttributeNode
import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getFormattedChildNodes
import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getFormattedNodeValue
import org.w3c.dom.Node
import tv.twitch.android.shared.ads.models.vast.SelectionSignals
import tv.twitch.android.shared.ads.models.vast.TransparencyInfo

object TransparencyInfoParser2 {
    fun parseTransparencyInfo(transparencyInfoNode: Node): TransparencyInfo {
        val infoNodeList: Set<Node> = transparencyInfoNode.getFormattedChildNodes()
        val selectionSignals =
            infoNodeList.getAttributeNode("SelectionSignals") { childNode ->
                    val signalNodes = childNode.getFormattedChildNodes()
                    // Context and Location become true only when their text reads "true", ignoring
                    // case, and false for any other value; PastActivity keeps its raw text.
                    SelectionSignals(
                        signalNodes.getAttributeNode("Context") { it.getFormattedNodeValue() }.toBoolean(),
                        signalNodes.getAttributeNode("Location") { it.getFormattedNodeValue() }.toBoolean(),
                        signalNodes.getAttributeNode("PastActivity") { it.getFormattedNodeValue() },
                    )
                }
        // A null Version lookup stays null through the safe call, but Version text that is not a
        // decimal integer makes toInt throw NumberFormatException.
        return TransparencyInfo(
            infoNodeList.getAttributeNode("Version") { it.getFormattedNodeValue() }?.toInt(),
            infoNodeList.getAttributeNode("AdvertiserIdNS") { it.getFormattedNodeValue() },
            infoNodeList.getAttributeNode("CampaignIdNS") { it.getFormattedNodeValue() },
            selectionSignals,
        )
    }
}
