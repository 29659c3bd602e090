/*
 * Parses VAST ad XML into a VastParseResult, following wrapper redirects over HTTP until an InLine
 * ad is reached. parseVast selects every Ad element under the VAST root and starts one parseAd
 * chain per Ad. Each chain carries down the wrapper data merged so far, the ad ids and the error
 * URLs, fetches each wrapper's tag URI through WrapperAdHttpClient, and merges the collected
 * wrapper data into the final InLine ad. The chains are zipped into one Vast2 together with the
 * non-fatal errors. parseVideoAdVast passes that result to VastConverter, maps the outcome to a
 * VideoVastParseResult and reports successes to VastParsingTracker.
 */
package tv.twitch.android.shared.ad.vast.parser.impl

import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getChildNode
import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getElementNodes
import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getFormattedNodeValue
import tv.twitch.android.shared.ad.vast.parser.impl.NodeParserUtils.getNodeAttribute
import io.reactivex.Single
import java.io.StringReader
import javax.inject.Inject
import javax.xml.xpath.XPath
import javax.xml.xpath.XPathConstants
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.InputSource
import tv.twitch.android.shared.ad.vast.parser.pub.VastConverter
import tv.twitch.android.shared.ad.vast.parser.pub.VastParser
import tv.twitch.android.shared.ad.vast.parser.pub.VideoVastParseResult
import tv.twitch.android.shared.ads.models.AdPod
import tv.twitch.android.shared.ads.models.vast.Creative
import tv.twitch.android.shared.ads.models.vast.InlineAd
import tv.twitch.android.shared.ads.models.vast.Vast2
import tv.twitch.android.shared.ads.models.vast.VastAd
import tv.twitch.android.shared.ads.models.vast.VastAdParseResult
import tv.twitch.android.shared.ads.models.vast.VastConvertedResult
import tv.twitch.android.shared.ads.models.vast.VastParseNonFatalError
import tv.twitch.android.shared.ads.models.vast.VastParseResult
import tv.twitch.android.shared.ads.models.vast.WrapperAd
import tv.twitch.android.shared.ads.tracking.VastParsingTracker

class VastParser2 @Inject constructor(
    private val xPath: XPath,
    private val httpClient: WrapperAdHttpClient,
    private val vastConverter: VastConverter,
    private val vastParsingTracker: VastParsingTracker,
) : VastParser {

    /**
     * Evaluates an XPath node-set over the given XML and keeps only element nodes; a null string
     * gives a null source. On any failure the exception is rethrown with a prefix saying whether
     * the text contains an audio or video MP media type (for example "type=video, <message>"), so
     * the error shows the media kind next to the cause.
     */
    private fun getNodes(expression: String, xmlString: String?): List<Node> {
        val reader = xmlString?.let { StringReader(it) }
        val source = reader?.let { InputSource(reader) }
        return try {
            (xPath.evaluate(expression, source, XPathConstants.NODESET) as NodeList).getElementNodes()
                .toList()
        } catch (e: Exception) {
            val type = when {
                xmlString?.contains("type=\"audio/mp") == true -> "audio"
                xmlString?.contains("type=\"video/mp") == true -> "video"
                else -> null
            }
            throw Exception("type=$type, ${e.message}", e)
        }
    }

    /**
     * Uses the same source handling as getNodes, but reads the result as a string and returns null
     * on any error. A malformed document therefore gets past this step and fails later in
     * getAdNodes, which throws.
     */
    private fun getAttribute(expression: String, xmlString: String?): String? {
        val reader = xmlString?.let { StringReader(it) }
        val source = reader?.let { InputSource(reader) }
        return try {
            xPath.evaluate(expression, source, XPathConstants.STRING).toString()
        } catch (e: Exception) {
            null
        }
    }

    private fun getAdNodes(xmlString: String): List<Node> {
        // local-name() matches elements whatever their namespace prefix; only Ad elements that are
        // direct children of the VAST root are selected.
        val adNodeExpression = "//*[local-name()='VAST']/*[local-name()='Ad']"
        return getNodes(adNodeExpression, xmlString)
    }

    /**
     * A redirect response is followed only when it holds exactly one Ad. Zero or several Ads
     * return null, which parseAd turns into FailedAdParsing(null).
     */
    internal fun getWrapperAdNode(xmlString: String): Node? {
        val nodes = getAdNodes(xmlString)
        return if (nodes.size == 1) nodes.firstOrNull() else null
    }

    internal fun emptyVastAdParseResult(): Single<VastAdParseResult> {
        return Single.just(VastAdParseResult.FailedAdParsing(null))
    }

    /**
     * The downloaded body goes through the same parsing as a response passed in directly.
     */
    override fun downloadAndParseVideoAdVast(vastUrl: String): Single<VideoVastParseResult> {
        return httpClient
            .requestAd(vastUrl)
            .flatMap { parseVideoAdVast(it) }
    }

    override fun parseVideoAdVast(vastResponse: String): Single<VideoVastParseResult> {
        return parseVast(vastResponse)
            .map { parseResult ->
                val convertedResult = vastConverter.convertToVideoAdVastModel(parseResult)
                // Audio and unexpected results become errors. Both video shapes record the ad
                // count and ids before being wrapped in an AdPod, and they keep the converter's
                // and the parser's non-fatal errors separately.
                when (convertedResult) {
                    is VastConvertedResult.AudioVast,
                    is VastConvertedResult.UnexpectedVast -> VideoVastParseResult.Error(convertedResult.errors)
                    is VastConvertedResult.Video.Vast -> {
                        vastParsingTracker.trackAdBidParseSuccess(
                            convertedResult.vast.ads.size,
                            convertedResult.vast.adIds
                        )
                        VideoVastParseResult.Success(AdPod.Vast(convertedResult.vast), convertedResult.errors, parseResult.errors)
                    }
                    is VastConvertedResult.Video.VideoAdPodResult -> {
                        vastParsingTracker.trackAdBidParseSuccess(
                            convertedResult.videoAdPod.ads.size,
                            convertedResult.videoAdPod.adPodIds.toSet()
                        )
                        VideoVastParseResult.Success(AdPod.VideoAdPod(convertedResult.videoAdPod), convertedResult.errors, parseResult.errors)
                    }
                    is VastConvertedResult.NoAdResponse -> VideoVastParseResult.NoAdResponse(convertedResult.errors)
                }
            }
    }

    override fun parseVast(vastResponse: String): Single<VastParseResult> {
        val vastAds = mutableListOf<VastAd>()
        val vastParseErrors = mutableListOf<VastParseNonFatalError>()
        val vastAdParseResults = mutableListOf<Single<VastAdParseResult>>()
        val version: String? = getAttribute("//*[local-name()='VAST']/@*[local-name() = 'version']", vastResponse)

        // Each Ad starts its own chain at depth 5, so the InLine may come from the top-level
        // response or from up to four redirected responses. A chain that is still at a wrapper
        // after that ends as FailedAdParsing(null). sequence is null when the attribute is missing
        // or is not an integer. adIds starts with the Ad's own id if it has one, and index keeps
        // the document position for ordering.
        getAdNodes(vastResponse).forEachIndexed { index, node ->
            val id = node.getNodeAttribute("id")
            val adIds = mutableListOf<String>().apply { id?.let { add(it) } }
            vastAdParseResults.add(
                parseAd(
                    node = node.getChildNode(),
                    depth = 5,
                    sequence = node.getNodeAttribute("sequence")?.toIntOrNull(),
                    adIds = adIds,
                    errorUrls = mutableListOf(),
                    ad = null,
                    xmlOrder = index
                )
            )
        }

        // This branch returns directly, so a response with no Ad elements still yields its version
        // and an empty ad list without going through zip.
        return if (vastAdParseResults.isEmpty()) {
            Single.just(VastParseResult(Vast2(version, vastAds), vastParseErrors))
        } else {
            // zip emits once every chain has finished and passes the results as an untyped array.
            // Failures that carry an error are kept as non-fatal errors. Failures with a null
            // error are dropped: exhausted depth, a missing node, no tag URI, or a redirect
            // without exactly one Ad.
            Single.zip(vastAdParseResults) { singles ->
                singles.forEach {
                    when (val parseResult = it as? VastAdParseResult) {
                        is VastAdParseResult.FailedAdParsing -> {
                            parseResult.error?.let { error -> vastParseErrors.add(error) }
                        }
                        is VastAdParseResult.SuccessfulAdParsing -> vastAds.add(parseResult.vastAd)
                        else -> {}
                    }
                }
                // Ads are put in VastAd's natural order before the Vast2 is built.
                vastAds.sort()
                VastParseResult(Vast2(version, vastAds), vastParseErrors)
            }
        }
    }

    /**
     * This is the recursive step for one ad chain. node is the child of an Ad element, and ad is
     * the wrapper data merged from outer responses (null at the top). Every step of the chain
     * shares the same adIds and errorUrls lists, so the ids and error URLs from each redirect pile
     * up into the final VastAd.
     */
    internal fun parseAd(
        node: Node?,
        depth: Int,
        sequence: Int?,
        adIds: MutableList<String>,
        errorUrls: MutableList<String>,
        ad: WrapperAd?,
        xmlOrder: Int
    ): Single<VastAdParseResult> {
        if (depth < 1 || node == null) {
            return emptyVastAdParseResult()
        }

        // The name check ignores case; an element with any other name is parsed as a wrapper.
        return if (node.nodeName.equals("InLine", true)) {
            val inlineAd = InlineAdParser2.parse(node)
            val fullInlineAd = mergeWrapperIntoInlineType(inlineAd, ad)
            // The InLine keeps the sequence and xmlOrder of the top-level Ad, and it carries the
            // merged wrapper next to the merged ad.
            Single.just(VastAdParseResult.SuccessfulAdParsing(VastAd(adIds, sequence, xmlOrder, fullInlineAd, ad, errorUrls)))
        } else {
            val wrapperAd = WrapperAdParser2.parse(node)
            // The new wrapper is appended after the outer ones, so its tag URI is the one followed
            // next.
            val fullWrapperAd = ad?.let { mergeTwoWrapperTypes(it, wrapperAd) } ?: wrapperAd
            val vastAdTagUri = fullWrapperAd.vastAdTagUri
            if (vastAdTagUri != null) {
                // HTTP failures, and XML errors thrown by getNodes inside the flatMap, become a
                // WrapperAdRedirectFailed result. A broken redirect therefore fails only this
                // chain, not the whole zip.
                httpClient.requestAd(vastAdTagUri)
                    .flatMap { vastResponse ->
                        errorUrls.addAll(getEmptyVASTErrors(vastResponse))
                        getWrapperAdNode(vastResponse)?.let { node ->
                            node.getNodeAttribute("id")?.let {
                                adIds.add(it)
                            }
                            // The depth drops by one on each hop; for example, a top-level wrapper
                            // parsed at depth 5 parses its first redirect at depth 4.
                            parseAd(node.getChildNode(), depth - 1, sequence, adIds, errorUrls, fullWrapperAd, xmlOrder)
                        } ?: run {
                            emptyVastAdParseResult()
                        }
                    }.onErrorReturn { throwable ->
                        VastAdParseResult.FailedAdParsing(VastParseNonFatalError.WrapperAdRedirectFailed(throwable.message))
                    }
            } else {
                // A wrapper with no tag URI cannot be followed, so the chain ends here.
                emptyVastAdParseResult()
            }
        }
    }

    /**
     * Collects the non-blank Error texts placed directly under the VAST root, outside any Ad.
     * Malformed XML makes getNodes throw.
     */
    internal fun getEmptyVASTErrors(xmlString: String): List<String> =
        getNodes(expression = "//*[local-name()='VAST']/*[local-name()='Error']", xmlString = xmlString)
            .mapNotNull { it.getFormattedNodeValue() }
            .mapNotNull { if (it.isBlank()) null else it }

    // inline keeps its own fields and gains the wrapper's errors, impressions, verifications and creative trackings
    private fun mergeWrapperIntoInlineType(inlineAd: InlineAd, wrapperAd: WrapperAd?): InlineAd {
        if (wrapperAd == null) {
            return inlineAd
        }
        // The inline ad's entries come first, followed by the wrapper's.
        val errors = inlineAd.errors.toMutableList().also { it.addAll(wrapperAd.errors) }
        val impressions = inlineAd.impressions.toMutableList().also { it.addAll(wrapperAd.impressions) }
        val verifications = inlineAd.adVerifications.toMutableList().also { it.addAll(wrapperAd.adVerifications) }
        // With no inline creative, the wrapper's creative is used unchanged, or null if the
        // wrapper has none either.
        val newCreative = inlineAd.creative?.let {
            val trackingEvents = it.vast2TrackingEvents.toMutableList()
            val clickTrackings = it.clickTrackings.toMutableList()
            val extensions = it.creativeExtension.toMutableMap()
            wrapperAd.creative?.let { wrapperCreative ->
                clickTrackings.addAll(wrapperCreative.clickTrackings)
                trackingEvents.addAll(wrapperCreative.vast2TrackingEvents)
                // For an extension key present in both, the wrapper's value wins because putAll
                // overwrites it.
                extensions.putAll(wrapperCreative.creativeExtension)
            }
            Creative(
                id = it.id,
                sequence = it.sequence,
                adId = it.adId,
                vast2TrackingEvents = trackingEvents,
                clickThroughUrl = it.clickThroughUrl,
                clickTrackings = clickTrackings,
                durationSeconds = it.durationSeconds,
                mediaFiles = it.mediaFiles,
                creativeExtension = extensions,
                companionAds = it.companionAds
            )
        } ?: wrapperAd.creative
        // The inline ad's transparency info wins; the wrapper's is used only when the inline ad
        // has none.
        val transparencyInfo = listOf(inlineAd.transparencyInfo, wrapperAd.transparencyInfo).firstOrNull { it != null }
        return InlineAd(
            adTitle = inlineAd.adTitle,
            creative = newCreative,
            errors = errors,
            impressions = impressions,
            adSystem = inlineAd.adSystem,
            adVerifications = verifications,
            advertiser = inlineAd.advertiser,
            durationInSeconds = inlineAd.durationInSeconds,
            transparencyInfo = transparencyInfo
        )
    }

    /**
     * w1 is the wrapper merged so far and w2 is the newly parsed inner one; each list keeps w1's
     * entries first.
     */
    private fun mergeTwoWrapperTypes(w1: WrapperAd, w2: WrapperAd): WrapperAd {
        val errors = w1.errors.toMutableList()
        errors.addAll(w2.errors)

        val impressions = w1.impressions.toMutableList()
        impressions.addAll(w2.impressions)

        val verifications = w1.adVerifications.toMutableList()
        verifications.addAll(w2.adVerifications)

        // If w1 has no creative, w2's is taken whole. Otherwise w1's identity is kept along with
        // both sets of trackings, and the click-through, duration, media files and companions are
        // cleared.
        var creative: Creative? = w2.creative
        w1.creative?.let {
            val trackingEvents = it.vast2TrackingEvents.toMutableList()
            val clickTrackings = it.clickTrackings.toMutableList()
            val extensions = it.creativeExtension.toMutableMap()
            w2.creative?.let { wrapperCreative ->
                clickTrackings.addAll(wrapperCreative.clickTrackings)
                trackingEvents.addAll(wrapperCreative.vast2TrackingEvents)
                extensions.putAll(wrapperCreative.creativeExtension)
            }
            creative = Creative(
                id = it.id,
                sequence = it.sequence,
                adId = it.adId,
                vast2TrackingEvents = trackingEvents,
                clickThroughUrl = null,
                clickTrackings = clickTrackings,
                durationSeconds = null,
                mediaFiles = emptyList(),
                creativeExtension = extensions,
                companionAds = emptyList()
            )
        }
        val transparencyInfo = listOf(w1.transparencyInfo, w2.transparencyInfo).firstOrNull { it != null }

        // The tag URI comes from w2, the innermost wrapper, while the duration stays w1's.
        return WrapperAd(creative, errors, impressions, w2.vastAdTagUri, verifications, w1.durationInSeconds, transparencyInfo)
    }

    companion object {

    }
}
