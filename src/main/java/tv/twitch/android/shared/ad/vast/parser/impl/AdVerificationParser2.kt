package tv.twitch.android.shared.ad.vast.parser.impl

import org.w3c.dom.Node
import tv.twitch.android.shared.ads.models.vast.AdVerification
import tv.twitch.android.shared.ads.models.vast.ExecutableResource
import tv.twitch.android.shared.ads.models.vast.JavaScriptResource

object AdVerificationParser2 {

    /**
     * Parse ad verification from verification node
     */
    internal fun parseVerification(verificationNode: Node): AdVerification? {
        val children = NodeParserUtils.getFormattedChildNodes(verificationNode)
        // Child names are matched in lowercase, so "JavaScriptResource" and "ExecutableResource"
        // tags are found whatever case the XML uses.
        val resources = NodeParserUtils.getAttributeNodes(children, "javascriptresource") {
            JavaScriptResource(
                content = NodeParserUtils.getFormattedNodeValue(it),
                apiFramework = NodeParserUtils.getNodeAttribute(it, "apiFramework"),
                browserOptional = NodeParserUtils.getNodeAttribute(it, "browserOptional")?.toBoolean() ?: false
            )
        }

        val executableResources = NodeParserUtils.getAttributeNodes(children, "executableresource") {
            ExecutableResource(
                content = NodeParserUtils.getFormattedNodeValue(it),
                apiFramework = NodeParserUtils.getNodeAttribute(it, "apiFramework"),
                type = NodeParserUtils.getNodeAttribute(it, "type")
            )
        }

        // An absent TrackingEvents element yields an empty list rather than null.
        val trackingEvents = NodeParserUtils
            .getAttributeNode(children, "trackingevents") {
                NodeParserUtils.getAttributeNodes(
                    NodeParserUtils.getFormattedChildNodes(it),
                    "tracking",
                    NodeParserUtils::parseVerificationTracking
                )
            }
            .orEmpty()

        // The vendor attribute is required: without it the whole verification is dropped and null
        // is returned, even if resources were parsed.
        return AdVerification(
            vendor = NodeParserUtils.getNodeAttribute(verificationNode, "vendor") ?: return null,
            javaScriptResources = resources,
            executableResources = executableResources,
            trackingEvents = trackingEvents,
            verificationParameters = NodeParserUtils
                .getAttributeNode(children, "verificationparameters") { NodeParserUtils.getFormattedNodeValue(it) }
        )
    }

    /**
     * Parse ad verifications from ad verifications node
     */
    fun parseAdVerifications(adVerificationsNode: Node): List<AdVerification> {
        // Verifications that lack a vendor come back as null from parseVerification.
        return NodeParserUtils.getAttributeNodes(
            NodeParserUtils.getFormattedChildNodes(adVerificationsNode),
            "verification",
            ::parseVerification
        )
    }
}
