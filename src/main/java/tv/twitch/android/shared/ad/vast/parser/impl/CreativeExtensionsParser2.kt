/*
 * Builds a name-to-value map from creativeextension children, where parseCreativeExtension reads
 * each entry's name and value child elements as trimmed text and rejects entries without a usable
 * name.
 */
package tv.twitch.android.shared.ad.vast.parser.impl

import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getAttributeNode
import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getAttributeNodes
import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getFormattedChildNodes
import org.w3c.dom.Element
import org.w3c.dom.Node

object CreativeExtensionsParser2 {

    /**
     * Parse creative extension node to pair (name, value)
     */
    internal fun parseCreativeExtension(creativeExtensionNode: Node): Pair<String, String?>? {
        val children = creativeExtensionNode.getFormattedChildNodes()
        val nameTag = children.getAttributeNode("name") { it as? Element }
        val valueTag = children.getAttributeNode("value") { it as? Element }
        // Blank text becomes null before trimming, so "  foo " gives "foo" and "   " gives null.
        val name = nameTag?.textContent?.takeIf { it.isNotBlank() }?.trim()
        val value = valueTag?.textContent?.takeIf { it.isNotBlank() }?.trim()

        // A null name drops the whole entry; a null value is kept.
        return if (name?.isNotBlank() == true) {
            name to value
        } else {
            null
        }
    }

    /**
     * Parse creative extensions node to map (name, value)
     */
    fun parseCreativeExtensions(creativeExtensionsNode: Node): Map<String, String?> {
        // LinkedHashMap keeps document order; a repeated name overwrites the earlier value but
        // keeps its first position, so a=1 then a=2 gives {a=2}.
        return LinkedHashMap<String, String?>().apply {
            (creativeExtensionsNode.getFormattedChildNodes()).getAttributeNodes(
                    "creativeextension",
                    ::parseCreativeExtension
                )
                .forEach { (name, value) ->
                    put(name, value)
                }
        }
    }
}
