/*
 * Decodes and parses ad verification metadata into SureStreamAdVerifications, collecting problems
 * instead of stopping at the first one. decodeVerification Base64-decodes the payload as UTF-8 and
 * passes the text to parseVerification. parseVerification reads the top-level object and hands its
 * Verification array to parseAdVerifications. That method builds one verification per entry and
 * pulls in nested JavaScript resources and tracking events. Each level returns a ParseResult of
 * the items that parsed plus every exception met, and the outer level merges the inner errors into
 * its own list.
 */
package tv.twitch.android.shared.ads.verification

import android.util.Base64
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import tv.twitch.android.models.ads.JavaScriptResource
import tv.twitch.android.models.ads.SureStreamAdMetadata
import tv.twitch.android.models.ads.SureStreamAdVerifications
import tv.twitch.android.models.ads.SureStreamVerification
import tv.twitch.android.models.ads.TrackingEvent

class AdVerificationParser @Inject constructor() {

    private fun JsonObject.getTrackingEvents(): ParseResult<List<TrackingEvent>> {
        val errors = mutableListOf<Exception>()
        // A missing TrackingEvents key gives an empty list rather than an error. asJsonObject is
        // outside the try, so a non-object entry is not recorded here; called from
        // parseAdVerifications, that exception hits its catch and drops the whole verification.
        val trackingEvents = (getOrNull("TrackingEvents")?.asJsonArray ?: JsonArray())
                .mapNotNull { jsonElement ->
                    val jsonObject = jsonElement.asJsonObject
                    // A bad entry becomes null, which mapNotNull drops. For example, three events
                    // with one lacking URI yield two events and one error.
                    try {
                        TrackingEvent(
                                event = jsonObject.getOrThrow("Event").asString,
                                value = jsonObject.getOrThrow("URI").asString.trim(),
                        )
                    } catch (e: Exception) {
                        errors.add(e)
                        null
                    }
                }
        return ParseResult(trackingEvents, errors)
    }

    private fun JsonObject.getJavascriptResources(): ParseResult<List<JavaScriptResource>> {
        val errors = mutableListOf<Exception>()
        val javaScriptResource = (getOrNull("JavaScriptResource")?.asJsonArray ?: JsonArray())
                .mapNotNull { jsonElement ->
                    val jsonObject = jsonElement.asJsonObject
                    try {
                        JavaScriptResource(
                                apiFramework = jsonObject.getOrThrow("apiFramework").asString,
                                browserOptional = jsonObject.getOrNull("browserOptional")?.asBoolean == true,
                                uri = jsonObject.getOrThrow("URI").asString.trim(),
                        )
                    } catch (e: Exception) {
                        errors.add(e)
                        null
                    }
                }
        return ParseResult(javaScriptResource, errors)
    }

    private fun parseAdVerifications(jsonVerification: JsonArray): ParseResult<List<SureStreamVerification>> {
        val errors = mutableListOf<Exception>()
        // For example, three verifications where one lacks vendor yield two items and one error. A
        // failure in a required field discards that verification but not its siblings.
        val parsedSureStreamVerifications = jsonVerification.mapNotNull { jsonElement ->
            val verificationObject = jsonElement.asJsonObject
            try {
                SureStreamVerification(
                        adId = verificationObject.getOrNull("adId")?.asString,
                        vendor = verificationObject.getOrThrow("vendor").asString,
                        verificationParams = verificationObject.getOrThrow("VerificationParameters").asString,
                        javaScriptResources = verificationObject.getJavascriptResources().let {
                            // Nested errors are kept even when the verification itself succeeds,
                            // so a verification can be returned with some of its resources
                            // dropped.
                            errors.addAll(it.errors)
                            it.item.orEmpty()
                        },
                        trackingEvents = verificationObject.getTrackingEvents().let {
                            errors.addAll(it.errors)
                            it.item.orEmpty()
                        },
                )
            } catch (e: Exception) {
                errors.add(e)
                null
            }
        }
        return ParseResult(parsedSureStreamVerifications, errors)
    }

    fun decodeVerification(adMetadata: SureStreamAdMetadata): ParseResult<SureStreamAdVerifications> {
        val adVerificationString = adMetadata.adVerifications
                ?: return ParseResult(null, listOf(IllegalArgumentException("adVerifications cannot be null")))
        // This runs only when adVerifications is present; a null value returns early with a null
        // item and one error. Invalid Base64 makes Android's decode throw, and nothing here
        // catches it.
        val decodedStringVerification = Base64.decode(adVerificationString, Base64.DEFAULT)
                .toString(StandardCharsets.UTF_8)
        return parseVerification(decodedStringVerification)
    }

    fun parseVerification(decodedString: String): ParseResult<SureStreamAdVerifications> {
        // A payload whose top level parses to something other than an object, such as an array,
        // gives a null item and a single error.
        val result = JsonParser.parseString(decodedString) as? JsonObject
                ?: return ParseResult(null, listOf(IllegalArgumentException("error parsing ad verifications")))
        val parsedAdVerifications = parseAdVerifications(result.getAsJsonArray("Verification"))
        return ParseResult(
                parsedAdVerifications.item?.let { SureStreamAdVerifications(it) },
                parsedAdVerifications.errors,
        )
    }
}
