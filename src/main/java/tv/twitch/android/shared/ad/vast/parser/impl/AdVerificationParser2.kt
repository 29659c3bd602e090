/*
 * Turns a VAST verifications node into AdVerification models: parseAdVerifications picks the
 * "verification" children and passes each to parseVerification. parseVerification reads resources,
 * tracking events and parameters from one shared child list. A verification with no vendor
 * attribute yields null instead of a model.
 */
package tv.twitch.android.shared.ad.vast.parser.impl

import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getAttributeNode
import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getAttributeNodes
import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getFormattedChildNodes
import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getFormattedNodeValue
import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getNodeAttribute
import org.w3c.dom.Node
import tv.twitch.android.shared.ads.models.vast.AdVerification
import tv.twitch.android.shared.ads.models.vast.ExecutableResource
import tv.twitch.android.shared.ads.models.vast.JavaScriptResource

object AdVerificationParser2 {

    /**
     * Parse ad verification from verification node
     */
    internal fun parseVerification(verificationNode: Node): AdVerification? {
        // Read once and reused by every lookup below, so each lookup scans the same formatted
        // children.
        val children = verificationNode.getFormattedChildNodes()
        val resources = children.getAttributeNodes("javascriptresource") {
            // browserOptional is false when the attribute is missing; Kotlin's toBoolean is true
            // only for "true" in any case, so "1" or "yes" also give false.
            JavaScriptResource(
                value = it.getFormattedNodeValue(),
                apiFramework = it.getNodeAttribute("apiFramework"),
                isBrowserOptional = it.getNodeAttribute("browserOptional")?.toBoolean() ?: false
            )
        }

        val executableResources = children.getAttributeNodes("executableresource") {
            ExecutableResource(
                value = it.getFormattedNodeValue(),
                apiFramework = it.getNodeAttribute("apiFramework"),
                type = it.getNodeAttribute("type")
            )
        }

        // Tracking entries sit one level deeper, under a trackingevents child; without that child
        // the result is an empty list, not null.
        val trackingEvents = children.getAttributeNode("trackingevents") {
                (it.getFormattedChildNodes()).getAttributeNodes(
                    "tracking",
                    NodeParserUtils::parseVerificationTracking
                )
            }
            .orEmpty()

        // The vendor check runs after all resources are built, and a missing vendor discards them
        // by returning null.
        return AdVerification(
            vendor = verificationNode.getNodeAttribute("vendor") ?: return null,
            javaScriptResources = resources,
            executableResources = executableResources,
            trackingEvents = trackingEvents,
            verificationParameters = children.getAttributeNode("verificationparameters") { it.getFormattedNodeValue() }
        )
    }

    /**
     * Parse ad verifications from ad verifications node
     */
    fun parseAdVerifications(adVerificationsNode: Node): List<AdVerification> {
        return (adVerificationsNode.getFormattedChildNodes()).getAttributeNodes(
            "verification",
            ::parseVerification
        )
    }
}
