/*
 * Helpers that walk the W3C DOM nodes of a VAST ad document and turn element children, trimmed
 * text and attributes into tracking, creative-identifier and duration values. The generic helpers
 * near the top handle element filtering, case-insensitive name matching and trimmed text, and the
 * parse methods further down are built on them. Each parse method takes one node and returns a
 * model, an empty list or null when required text is blank. The object holds no fields, so calls
 * share no state.
 */
package tv.twitch.android.shared.ad.vast.parser.impl

import java.util.concurrent.TimeUnit
import org.w3c.dom.NamedNodeMap
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import tv.twitch.android.shared.ads.models.vast.CreativeIdentifier
import tv.twitch.android.shared.ads.models.vast.TrackingEventsVerificationType
import tv.twitch.android.shared.ads.models.vast.Vast2TrackingEvent

object NodeParserUtils {
    /**
     * Keeps only element children, so text and comment nodes, such as whitespace between tags, are
     * skipped. mutableSetOf gives a LinkedHashSet, which keeps document order.
     */
    fun NodeList.getElementNodes(): Set<Node> {
        val nodes = mutableSetOf<Node>()

        for (i in 0 until length) {
            val childNode = item(i)
            if (childNode != null && childNode.nodeType == Node.ELEMENT_NODE) {
                nodes.add(childNode)
            }
        }

        return nodes
    }

    fun Node.getFormattedChildNodes(): Set<Node> = childNodes.getElementNodes()

    /**
     * Blank or whitespace-only text becomes null, so callers treat missing and empty text alike.
     * textContent includes the text of all descendants.
     */
    fun Node.getFormattedNodeValue(): String? {
        return if (textContent.isBlank()) {
            null
        } else {
            textContent.trim()
        }
    }

    /**
     * Returns the transform of the first node whose name matches case-insensitively, or null when
     * none does. The transform runs at most once.
     */
    fun <E> Set<Node>.getAttributeNode(name: String, transform: (Node) -> E): E? {
        return firstOrNull { node ->
            node.nodeName.equals(name, ignoreCase = true)
        }?.let(transform)
    }

    /**
     * The transform may return null to drop a node, so the list holds only accepted results, in
     * set order.
     */
    fun <E : Any> Set<Node>.getAttributeNodes(name: String, transform: (Node) -> E?): List<E> {
        return filter { node ->
            node.nodeName.equals(name, ignoreCase = true)
        }.mapNotNull(transform)
    }

    /**
     * A blank value counts as a missing attribute, so callers get either a trimmed non-blank
     * string or null.
     */
    fun Node.getNodeAttribute(attributeKey: String): String? {
        return if (nodeAttributeExists(attributeKey)) {
            attributes.getNamedItem(attributeKey).textContent.trim()
        } else {
            null
        }
    }

    private fun Node.nodeAttributeExists(name: String): Boolean {
        val attribute = attributes.getNamedItem(name)
        return !attribute?.textContent.isNullOrBlank()
    }

    /**
     * Unlike the helpers above, the name match here is exact and case-sensitive. It returns the
     * raw, untrimmed value of the last matching attribute.
     */
    private fun getAttributeValue(attributes: NamedNodeMap, name: String): String? {
        return (0 until attributes.length)
            .map { attributes.item(it) }
            .findLast {
                it.nodeName == name
            }
            ?.nodeValue
    }

    /**
     * Returns the sole element child, or null when there are zero or several.
     */
    fun Node.getChildNode(): Node? {
        val children = getFormattedChildNodes()

        return if (children.size == 1) {
            children.firstOrNull()
        } else {
            null
        }
    }

    /**
     * Scans all child nodes, not only elements, and overwrites on each hit, so the last
     * case-insensitive match wins.
     */
    fun Node.getChildNode(field: String): Node? {
        val children = childNodes
        var foundNode: Node? = null

        for (i in 0 until children.length) {
            val node = children.item(i)
            if (node?.nodeName.equals(field, ignoreCase = true)) {
                foundNode = node
            }
        }

        return foundNode
    }

    /**
     * ClickTracking entries whose text is blank are dropped.
     */
    fun parseClickTracking(videoClicks: Node): List<String> {
        return videoClicks.getFormattedChildNodes().getAttributeNodes("clicktracking") { clickTrackingNode ->
            val clickTracking = clickTrackingNode.getFormattedNodeValue()
            if (!clickTracking.isNullOrBlank()) {
                clickTracking
            } else {
                null
            }
        }
    }

    /**
     * A Tracking element is kept only when both its URL text and its event attribute are
     * non-blank. For example, <Tracking event="start"> with empty text is skipped.
     */
    fun parseTrackingEvents(trackingNode: Node): List<Vast2TrackingEvent> {
        return trackingNode.getFormattedChildNodes().getAttributeNodes("tracking") { trackingEventNode ->
            val trackingEventValue = trackingEventNode.getFormattedNodeValue()
            val trackingEventType = trackingEventNode.getNodeAttribute("event")

            if (!trackingEventValue.isNullOrBlank() && !trackingEventType.isNullOrBlank()) {
                Vast2TrackingEvent(
                    eventName = trackingEventType,
                    url = trackingEventValue
                )
            } else {
                null
            }
        }
    }

    /**
     * Applies the same both-non-blank rule to a single node. The arguments are positional: URL
     * text first, then event type.
     */
    fun parseVerificationTracking(trackingNode: Node): TrackingEventsVerificationType.Tracking? {
        val trackingEventValue = trackingNode.getFormattedNodeValue()
        val trackingEventType = trackingNode.getNodeAttribute("event")

        return if (!trackingEventValue.isNullOrBlank() && !trackingEventType.isNullOrBlank()) {
            TrackingEventsVerificationType.Tracking(
                trackingEventValue,
                trackingEventType
            )
        } else {
            null
        }
    }

    /**
     * Missing attributes give null fields. The lookup is case-sensitive, so "adId" must match
     * exactly.
     */
    fun parseCreativeIdentifiers(creativeNode: Node): CreativeIdentifier {
        val creativeAttributes = creativeNode.attributes

        return CreativeIdentifier(
            id = getAttributeValue(creativeAttributes, "id"),
            sequence = getAttributeValue(creativeAttributes, "sequence"),
            adId = getAttributeValue(creativeAttributes, "adId")
        )
    }

    // Parses an "HH:MM:SS(.fraction)" duration into whole seconds.
    fun parseDuration(node: Node): Int? {
        // For example, "01:02:03.5" splits into three parts, and the seconds part 3.5 becomes 3,
        // giving 3 + 120 + 3600 = 3723.
        val splitDuration = node.getFormattedNodeValue()?.split(":")

        if (splitDuration == null || splitDuration.size != 3) return null

        val milliSeconds = splitDuration[2].toFloatOrNull()
        val minutes = splitDuration[1].toIntOrNull()
        val hours = splitDuration[0].toIntOrNull()

        // Seconds must lie in [0, 60) and minutes in 0..59, while hours only need to parse.
        if (milliSeconds == null || minutes == null || hours == null ||
            milliSeconds < 0 || milliSeconds >= 60 || minutes !in 0..59
        ) {
            return null
        }

        // toInt truncates fractional seconds rather than rounding them.
        return milliSeconds.toInt() + TimeUnit.MINUTES.toSeconds(minutes.toLong())
            .toInt() + TimeUnit.HOURS.toSeconds(hours.toLong())
            .toInt()
    }

    fun getLinearNode(creativesNode: Node): Node? {
        val linearNodeSet = mutableSetOf<Node>()

        creativesNode.getFormattedChildNodes()
            .forEach { creativeNode ->
                val formattedNodes = creativeNode.getFormattedChildNodes()
                // The lambda's Boolean result is unused; the set gathers every Linear element
                // under every creative.
                formattedNodes.getAttributeNodes("linear") { node ->
                    linearNodeSet.add(node)
                }
            }

        // Requires exactly one Linear across all creatives; none or several gives null.
        return if (linearNodeSet.size == 1) {
            linearNodeSet.firstOrNull()
        } else {
            null
        }
    }

    fun getCompanionAdsNode(creativesNode: Node): Node? {
        var companionAdsNode: Node? = null

        creativesNode.getFormattedChildNodes()
            .forEach { creativeNode ->
                if (companionAdsNode == null) {
                    val formattedNodes = creativeNode.getFormattedChildNodes()
                    companionAdsNode = formattedNodes.getAttributeNode("CompanionAds") { node ->
                        node
                    }
                }
            }

        return companionAdsNode
    }
}
