package tv.twitch.android.shared.ad.vast.parser.impl

import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getChildNode
import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getFormattedChildNodes
import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getNodeAttribute
import java.util.Locale
import org.w3c.dom.Node
import tv.twitch.android.shared.ads.models.vast.Extensions

/**
 * Parses VAST extension elements (`<Extensions><Extension .../></Extensions>`).
 *
 * Only the extension types handled below are parsed: transparency info, ad verifications and durations.
 */
object ExtensionsParser2 {

    /**
     * Parses the extensions (`<Extensions><Extension .../></Extensions>`) XML node into a list of
     * [Extensions] objects.
     *
     * @param extensionsNode The root node representing the `<Extensions>` tag.
     * @return A list of parsed [Extensions], or an empty list if no extensions are found.
     */
    fun parseExtensions(extensionsNode: Node): List<Extensions> {
        val extensions = mutableListOf<Extensions>()

        val childNodes = extensionsNode.getFormattedChildNodes()
        for (childNode in childNodes) {
            // Type matching is case-insensitive; Locale.ENGLISH avoids locale-specific
            // lowercasing, and extensions without a type attribute are skipped.
            val typeName = childNode.getNodeAttribute(NODE_ATTR_TYPE)?.lowercase(Locale.ENGLISH) ?: continue
            when (typeName) {
                EXTENSION_TRANSPARENCY_INFO -> {
                    // Only the first child node is parsed; a null result adds nothing.
                    childNode.getChildNode()
                        ?.let(TransparencyInfoParser2::parseTransparencyInfo)
                        ?.let(extensions::add)
                }

                EXTENSION_VERIFICATIONS -> {
                    // Verifications are flattened into the result list, so one AdVerifications
                    // extension can add several entries.
                    childNode.getChildNode()
                        ?.let(AdVerificationParser2::parseAdVerifications)
                        .orEmpty()
                        .let(extensions::addAll)
                }

                // The text of the first child of the first child node is parsed as a duration; an
                // empty node or unparsable value adds nothing.
                EXTENSION_DURATION -> {
                    childNode.getChildNode()
                        ?.childNodes
                        ?.takeIf { it.length > 0 }
                        ?.let { nodes ->
                            NodeParserUtils.parseDuration(nodes.item(0)!!)
                        }
                        ?.let(Extensions::Duration)
                        ?.let(extensions::add)
                }
            }
        }
        return extensions
    }

    private const val NODE_ATTR_TYPE = "type"

    // Type values for Extension children we support.
    private const val EXTENSION_TRANSPARENCY_INFO = "transparencyinfo/1"
    private const val EXTENSION_VERIFICATIONS = "adverifications"
    private const val EXTENSION_DURATION = "duration"
}
