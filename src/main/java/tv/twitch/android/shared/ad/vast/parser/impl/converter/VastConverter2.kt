/*
 * Turns a parsed VAST result into a VastConvertedResult for either video or audio playback, and
 * reports each ad that cannot be used as a ParsingError next to the usable ones. Video conversion
 * either hands the whole VAST to VideoAdPodConverter, when the injected flag or the experiment
 * says so, or rebuilds the SDK VAST model ad by ad through the convert helpers and then filters it
 * with isValidVideoAd. Audio conversion builds one AudioAd per source ad that passes its checks,
 * picking an mp3 media file within the bitrate limit and a square companion image. Both paths
 * check the version first and, once the per-ad loop is done, append wrapper redirect failures
 * taken from the parse result. Each call builds its own error lists, and the only state kept
 * between calls is the set of injected collaborators.
 */
package tv.twitch.android.shared.ad.vast.parser.impl.converter

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.provider.experiments.helpers.VideoAdPodRefactorExperimentHelper
import tv.twitch.android.shared.ad.util.AdBitRateReducer
import tv.twitch.android.shared.ad.util.ClientAdSessionProperties
import tv.twitch.android.shared.ad.util.FileType
import tv.twitch.android.shared.ad.util.MediaFilePicker
import tv.twitch.android.shared.ad.vast.parser.pub.VastConverter
import tv.twitch.android.shared.ads.models.AudioAd
import tv.twitch.android.shared.ads.models.AudioAdsPod
import tv.twitch.android.shared.ads.models.VastMediaFileResult
import tv.twitch.android.shared.ads.models.sdk.AdVerifications
import tv.twitch.android.shared.ads.models.sdk.CompanionAds
import tv.twitch.android.shared.ads.models.sdk.CreativeExtensionsType
import tv.twitch.android.shared.ads.models.sdk.CreativeInlineType
import tv.twitch.android.shared.ads.models.sdk.CreativeWrapperType
import tv.twitch.android.shared.ads.models.sdk.ImpressionType
import tv.twitch.android.shared.ads.models.sdk.InlineType
import tv.twitch.android.shared.ads.models.sdk.LinearInlineType
import tv.twitch.android.shared.ads.models.sdk.LinearWrapperType
import tv.twitch.android.shared.ads.models.sdk.TrackingEvents
import tv.twitch.android.shared.ads.models.sdk.VAST
import tv.twitch.android.shared.ads.models.sdk.VerificationType
import tv.twitch.android.shared.ads.models.sdk.VideoClicksBaseType
import tv.twitch.android.shared.ads.models.sdk.WrapperType
import tv.twitch.android.shared.ads.models.sdk.errors.VASTError
import tv.twitch.android.shared.ads.models.vast.AdSystem
import tv.twitch.android.shared.ads.models.vast.AdVerification
import tv.twitch.android.shared.ads.models.vast.CompanionAd
import tv.twitch.android.shared.ads.models.vast.Creative
import tv.twitch.android.shared.ads.models.vast.InlineAd
import tv.twitch.android.shared.ads.models.vast.MediaFile
import tv.twitch.android.shared.ads.models.vast.ParsingError
import tv.twitch.android.shared.ads.models.vast.TrackingEventsVerificationType
import tv.twitch.android.shared.ads.models.vast.Vast2TrackingEvent
import tv.twitch.android.shared.ads.models.vast.VastConvertedResult
import tv.twitch.android.shared.ads.models.vast.VastParseNonFatalError
import tv.twitch.android.shared.ads.models.vast.VastParseResult
import tv.twitch.android.shared.ads.models.vast.VastType
import tv.twitch.android.shared.ads.models.vast.WrapperAd

/**
 * Converts a parsed vast response into a client usable model. The vast must be of version
 * 2, 3 or 4, otherwise a ParsingError with an unsupported version error is returned. Ads that
 * cannot be converted are reported as ParsingErrors next to the converted ones.
 */

class VastConverter2 @Inject constructor(
    private val mediaFilePicker: MediaFilePicker,
    private val clientAdSessionProperties: ClientAdSessionProperties,
    private val adBitRateReducer: AdBitRateReducer,
    private val videoAdPodRefactorExperimentHelper: VideoAdPodRefactorExperimentHelper,
    private val videoAdPodConverter: VideoAdPodConverter,
    @Named("forceAdPodConverter") private val shouldForceAdPodConverter: Boolean,
) : VastConverter {

    /**
     * Returns a fixed XML_PARSING_ERROR result with no error URLs whatever the input, the same
     * shape the pod converter path builds from an exception.
     */
    override fun convertToError(): VastConvertedResult {
        return VastConvertedResult.UnexpectedVast(
            ParsingError(
                VASTError.XML_PARSING_ERROR,
                "Cannot parse the vast to a type of ad",
                emptyList()
            )
        )
    }

    /**
     * The legacy branch returns UnexpectedVast for a bad version and NoAdResponse for a VAST with
     * no ads. Otherwise it returns Video.Vast with only the ads that passed isValidVideoAd, plus
     * every error collected along the way.
     */
    override fun convertToVideoAdVastModel(vastParseResult: VastParseResult): VastConvertedResult {
        val vast = vastParseResult.vast

        // if the vast refactor is active, we use the new video ad pod converter
        // otherwise, we use the original vast converter
        return if (shouldForceAdPodConverter || videoAdPodRefactorExperimentHelper.isVideoAdPodRefactorActive) {
            // Any Exception thrown by the pod converter is caught and becomes an UnexpectedVast
            // whose description is the exception message, so those exceptions do not reach the
            // caller.
            try {
                videoAdPodConverter.convertVastToVideoAdPod(vast)
            } catch (exception: Exception) {
                VastConvertedResult.UnexpectedVast(
                    ParsingError(
                        VASTError.XML_PARSING_ERROR,
                        exception.message,
                        emptyList()
                    )
                )
            }
        } else {
            val errorUrls = mutableListOf<String>()
            // Shared across all ads: each ad that fails validation adds one error, and wrapper
            // redirect failures from the parse step are appended after the loop.
            val errors = mutableListOf<ParsingError>()
            // The version is checked before the ads are looked at, so a bad version wins even when
            // ads are present.
            val versionError = validateVersion(vast.version)
            when {
                versionError != null ->
                    VastConvertedResult.UnexpectedVast(versionError)

                // Nothing has been added to errors yet, so an empty ad list gives NoAdResponse
                // with an empty error list.
                vast.ads.isEmpty() -> VastConvertedResult.NoAdResponse(errors)

                else -> {
                    // In case of no error in Vast Response
                    val transformedVast = VAST()
                    // The rebuilt VAST carries the version that has just passed validateVersion.
                    transformedVast.version = vast.version
                    vast.ads.forEach { adFromVast ->
                        val vastErrors = adFromVast.errorUrls
                        // Each source ad is copied into a fresh SDK ad: all ids are copied, and
                        // sequence is copied as is.
                        val adToConvert = VAST.Ad()
                        adToConvert.id.addAll(adFromVast.id)
                        adToConvert.sequence = adFromVast.sequence

                        // An ad may carry inline, wrapper, both or neither, and each part that is
                        // present is converted on its own. Because isValidVideoAd requires inLine,
                        // an ad with only a wrapper is reported as a missing-inline error and is
                        // not kept.
                        adFromVast.inline?.let {
                            adToConvert.inLine = convertInlineAd(it)
                        }
                        adFromVast.wrapper?.let {
                            adToConvert.wrapper = convertWrapperAd(it)
                        }
                        // Only the first failed check is reported for each ad, and valid ads keep
                        // their source order in transformedVast.
                        val error = isValidVideoAd(adToConvert, vastErrors)
                        if (error != null) {
                            errors.add(error)
                        } else {
                            transformedVast.ads.add(adToConvert)
                        }
                        errorUrls.addAll(vastErrors)
                    }

                    // parsing completed, analyzing if there were any errors
                    vastParseResult.errors.forEach { error ->
                        when (error) {
                            is VastParseNonFatalError.WrapperAdRedirectFailed ->
                                errors.add(convertWrapperAdHttpError(error))
                        }
                    }
                    // Example: three source ads with one rejected give Video.Vast with two ads and
                    // one error; with all three rejected the result is UnexpectedVast with three
                    // errors, plus any wrapper redirect failures.
                    if (transformedVast.ads.isEmpty()) {
                        if (errors.isEmpty()) {
                            VastConvertedResult.NoAdResponse(errors)
                        } else {
                            VastConvertedResult.UnexpectedVast(errors)
                        }
                    } else {
                        VastConvertedResult.Video.Vast(transformedVast, errors)
                    }
                }
            }
        }
    }

    /**
     * Unlike the video path, an empty ad list is not cut short here: it falls through, yields no
     * audio ads and ends as UnexpectedVast carrying the generic no-valid-ad error.
     */
    override fun convertToAudioAdVastModel(vastParseResult: VastParseResult): VastConvertedResult {
        val vast = vastParseResult.vast

        val adErrors = mutableListOf<String>()
        val errors = mutableListOf<ParsingError>()

        // As in the video path, a missing or unsupported version returns at once with that single
        // error.
        val versionError = validateVersion(vast.version)
        return when {
            versionError != null ->
                VastConvertedResult.UnexpectedVast(versionError)

            else -> {
                val audioAds = mutableListOf<AudioAd>()
                vast.ads.forEachIndexed { index, adFromVast ->
                    val position = index + 1
                    // The first id labels errors, while the AudioAd built below uses the last id;
                    // with a single id the two are the same.
                    val adId = adFromVast.id.firstOrNull()
                    val errorUrls = adFromVast.errorUrls
                    val inline = adFromVast.inline
                    val advertiser = inline?.advertiser
                    val content = inline?.creative
                    // The companion and media file are computed before any check runs.
                    // getValidatedAuidoFile can therefore record an over-bitrate error even for an
                    // ad that a later check rejects, such as one without an advertiser.
                    val companionAds = convertToCompanionAd(content?.companionAds ?: emptyList())
                    val mediaFile = getValidatedAuidoFile(content, errors, errorUrls, adId)
                    val duration = content?.durationSeconds
                    // The checks run in this order and only the first failure is recorded for the
                    // ad. The smart casts from these null checks let the else branch use inline,
                    // content, duration, mediaFile, advertiser and companionAds as non-null.
                    when {
                        adFromVast.id.isEmpty() -> {
                            errors.add(
                                ParsingError(
                                    VASTError.XML_PARSING_ERROR,
                                    "ad id is not available",
                                    errorUrls
                                )
                            )
                        }
                        inline == null -> {
                            errors.add(
                                ParsingError(
                                    VASTError.XML_PARSING_ERROR,
                                    "Missing required field : inline.",
                                    errorUrls,
                                    adId
                                )
                            )
                        }
                        content == null -> {
                            errors.add(
                                ParsingError(
                                    VASTError.XML_PARSING_ERROR,
                                    "Missing required field : creative.",
                                    errorUrls,
                                    adId
                                )
                            )
                        }
                        duration == null -> {
                            errors.add(
                                ParsingError(
                                    VASTError.XML_PARSING_ERROR,
                                    "Missing required field : duration.",
                                    errorUrls,
                                    adId
                                )
                            )
                        }
                        mediaFile == null -> {
                            errors.add(
                                ParsingError(
                                    VASTError.MEDIA_FILE_NOT_FOUND,
                                    "Missing required field : mediaFile.",
                                    errorUrls,
                                    adId
                                )
                            )
                        }
                        advertiser == null -> {
                            errors.add(
                                ParsingError(
                                    VASTError.XML_PARSING_ERROR,
                                    "Missing required field : advertiser.",
                                    errorUrls,
                                    adId
                                )
                            )
                        }
                        // convertToCompanionAd returns null when no companion qualifies, so each
                        // audio ad needs at least one square companion with a recognised static
                        // image.
                        companionAds == null -> {
                            errors.add(
                                ParsingError(
                                    VASTError.XML_PARSING_ERROR,
                                    "Missing required field : companionAd.",
                                    errorUrls,
                                    adId
                                )
                            )
                        }
                        else -> {
                            adErrors.addAll(inline.errors)
                            // duration is converted with toInt, and the chosen media file's value
                            // becomes the source URL. Transparency info goes through the same
                            // helper used for video inline ads.
                            val audioAd = AudioAd(
                                adId = adFromVast.id.lastOrNull().orEmpty(),
                                durationSeconds = duration.toInt(),
                                sourceUrl = mediaFile.value,
                                mediaTrackingEvents = convertTrackingEventsToTrackingEvents(content.vast2TrackingEvents),
                                impressionTracking = inline.impressions,
                                errorTracking = inline.errors,
                                advertiser = advertiser,
                                resourceUrl = companionAds.resourceUrl,
                                companionClickThroughUrl = companionAds.clickThroughUrl,
                                companionTrackingEvents = companionAds.trackingEvents,
                                companionClickTrackingUrl = companionAds.clickTracking,
                                creativeId = content.id,
                                podPosition = position,
                                transparencyInfo = VastConverterUtil.convertTransparencyInfo(
                                    inline.transparencyInfo
                                )
                            )
                            audioAds.add(audioAd)
                        }
                    }
                }

                // parsing completed, analyzing if there were any errors
                vastParseResult.errors.forEach { error ->
                    when (error) {
                        is VastParseNonFatalError.WrapperAdRedirectFailed ->
                            errors.add(convertWrapperAdHttpError(error))
                    }
                }
                // When no audio ad survives, the errors collected per ad are returned, followed by
                // a generic error carrying adErrors.
                if (audioAds.isEmpty()) {
                    errors.add(
                        ParsingError(
                            VASTError.XML_PARSING_ERROR,
                            "no valid ad after parsing",
                            adErrors
                        )
                    )
                    VastConvertedResult.UnexpectedVast(errors)
                } else {
                    // Errors from rejected ads and wrapper redirect failures are still returned
                    // alongside the pod.
                    VastConvertedResult.AudioVast(AudioAdsPod(audioAds), errors)
                }
            }
        }
    }

    /**
     * Returns the first missing required field, checked in a fixed order, or null when the ad is
     * usable. The missing-id error carries no ad id, while each later error carries inlineAdId.
     */
    private fun isValidVideoAd(ad: VAST.Ad, errorUrls: List<String>): ParsingError? {
        val inline = ad.inLine
        val adId = ad.inlineAdId
        return when {
            ad.id.isEmpty() ->
                ParsingError(
                    VASTError.XML_PARSING_ERROR,
                    "ad id is not available",
                    errorUrls
                )
            inline == null ->
                ParsingError(
                    VASTError.XML_PARSING_ERROR,
                    "Missing required field : inline.",
                    errorUrls,
                    adId
                )

            inline.adSystem == null ->
                ParsingError(
                    VASTError.XML_PARSING_ERROR,
                    "Missing required field : ad system.",
                    errorUrls,
                    adId
                )

            inline.adTitle == null ->
                ParsingError(
                    VASTError.XML_PARSING_ERROR,
                    "Missing required field : ad title.",
                    errorUrls,
                    adId
                )

            inline.impressions.isEmpty() ->
                ParsingError(
                    VASTError.XML_PARSING_ERROR,
                    "Missing required field : impressions.",
                    errorUrls,
                    adId
                )

            inline.linearCreative == null ->
                ParsingError(
                    VASTError.XML_PARSING_ERROR,
                    "Missing required field : creative.",
                    errorUrls,
                    adId
                )

            inline.linearCreative?.duration == null ->
                ParsingError(
                    VASTError.XML_PARSING_ERROR,
                    "Missing required field : duration.",
                    errorUrls,
                    adId
                )

            // linearCreative is known to be non-null here. An empty media list is reported as
            // MEDIA_FILE_NOT_FOUND, and that includes creatives whose files were all dropped by
            // convertMediaFiles.
            inline.linearCreative?.mediaFiles?.isEmpty() == true ->
                ParsingError(
                    VASTError.MEDIA_FILE_NOT_FOUND,
                    "Missing required field : mediaFile.",
                    errorUrls,
                    adId
                )

            else -> null
        }
    }

    private fun validateVersion(version: String?): ParsingError? {
        // Only the part before the first dot is parsed: "3.0" gives 3 and "4.2" gives 4, while a
        // prefix that is not a number gives null.
        val majorVersion = version?.split(Regex("\\."))?.get(0)?.toIntOrNull()
        return when {
            version == null ->
                ParsingError(VASTError.XML_PARSING_ERROR, "Missing required field : version.", emptyList())

            // Accepted major versions are 2 to 4 inclusive; "1.0", "5.0" and a major part that is
            // not a number all map to UNSUPPORTED_VAST_VERSION.
            majorVersion == null || majorVersion > 4 || majorVersion < 2 ->
                ParsingError(VASTError.UNSUPPORTED_VAST_VERSION, "Unsupported VAST Version $version", emptyList())

            else -> null
        }
    }

    /**
     * Keeps only square companions that have a static resource with a URL set and a creative type
     * that CompanionAds recognises. It then returns the first one by CompanionAds.sizeComparator,
     * or null when none qualify. Example: a 300x250 companion is dropped, while 150x150 and
     * 300x300 ones are both kept and the comparator chooses between them.
     */
    private fun convertToCompanionAd(companionAds: List<CompanionAd>): CompanionAds? {
        return companionAds.mapNotNull { companionAd ->
            val staticResource = companionAd.staticResource
            val clickTracking = companionAd.clickTracking
            val clickThroughUrl = companionAd.clickThroughUrl
            val width = companionAd.width
            val height = companionAd.height

            when {
                width == null || height == null ->
                    null

                width != height ->
                    null

                staticResource == null ->
                    null

                else -> {
                    val staticUrl = staticResource.url
                    val creativeType =
                        staticResource.creativeType?.let {
                            CompanionAds.ImageResourceCreativeType.getCreativeTypeFromString(it)
                        }
                    if (creativeType == null || staticUrl == null) {
                        null
                    } else {
                        CompanionAds(
                            clickTracking = clickTracking,
                            clickThroughUrl = clickThroughUrl,
                            trackingEvents = convertTrackingEventsToTrackingEvents(companionAd.vast2TrackingEvents),
                            resourceUrl = staticUrl,
                            height = height.toInt(),
                            width = width.toInt()
                        )
                    }
                }
            }
        }.sortedWith(CompanionAds.sizeComparator).firstOrNull()
    }

    /**
     * Picks the audio file for one ad and, as a side effect, may append an error to the caller's
     * errors list.
     */
    private fun getValidatedAuidoFile(
        content: Creative?,
        errors: MutableList<ParsingError>,
        errorUrls: List<String>,
        adId: String?
    ): LinearInlineType.MediaFile? {
        // The session bitrate limit goes through AdBitRateReducer first, and the picker compares
        // candidates against the result.
        val maxBitRate = adBitRateReducer.getMaxBitrate(clientAdSessionProperties.bitRateLimit)

        val availableMediaFiles = content?.mediaFiles?.let {
            convertMediaFiles(it, VastType.AUDIO_ADS)
        } ?: emptyList()

        // convertMediaFiles has already kept only audio mp3 types. This step sorts the files by
        // their natural order and then keeps those whose type equals FileType.Mp3.typeName
        // exactly.
        val supportedMediaFiles = availableMediaFiles.sorted().filter { media ->
            media.type == FileType.Mp3.typeName
        }

        return when (val selectedMediaFile = mediaFilePicker.selectLegacyMediaFileFromList(
            supportedMediaFiles,
            maxBitRate
        )) {

            is VastMediaFileResult.FileFound ->
                selectedMediaFile.mediaFile
            is VastMediaFileResult.FileFoundOverBitRate -> {
                // A file over the limit is still used, but the mismatch is recorded as
                // UNEXPECTED_AD_SIZE with the requested bitrate and the lowest available one.
                errors.add(
                    ParsingError(
                        VASTError.UNEXPECTED_AD_SIZE,
                        "Invalid BitRate specified by application (too low). " +
                            "Requested BitRate [${selectedMediaFile.requestedBitrate}]. " +
                            "Lowest BitRate found in VAST [${selectedMediaFile.lowestAvailableBitrate}]",
                        errorUrls,
                        adId
                    )
                )
                selectedMediaFile.mediaFile
            }
            is VastMediaFileResult.NoFileFound ->
                null
        }
    }

    /**
     * Wrapper redirect failures carry only their reason; no error URLs are attached.
     */
    private fun convertWrapperAdHttpError(error: VastParseNonFatalError.WrapperAdRedirectFailed): ParsingError {
        return ParsingError(VASTError.WRAPPER_ERROR, error.reason, emptyList())
    }

    /**
     * Builds the SDK inline model field by field. At most one creative is added, since the source
     * holds a single optional creative, and the ad system string goes through AdSystem.fromString.
     */
    private fun convertInlineAd(inlineAd: InlineAd): InlineType {
        val tmpInlineAd = InlineType()

        tmpInlineAd.adTitle = inlineAd.adTitle
        tmpInlineAd.adVerifications = inlineAd.adVerifications
            .let { convertAdVerifications(it) }

        tmpInlineAd.advertiser = inlineAd.advertiser
        inlineAd.creative?.also {
            tmpInlineAd.creatives.getCreatives().add(convertCreativeInlineType(it))
        }

        tmpInlineAd.setAdSystem(AdSystem.fromString(inlineAd.adSystem))
        tmpInlineAd.errors.addAll(inlineAd.errors)

        inlineAd.impressions.forEach {
            tmpInlineAd.impressions.add(ImpressionType(it))
        }
        tmpInlineAd.setDurationInSeconds(inlineAd.durationInSeconds)
        tmpInlineAd.setTransparencyInfo(VastConverterUtil.convertTransparencyInfo(inlineAd.transparencyInfo))

        return tmpInlineAd
    }

    /**
     * Mirrors convertInlineAd for wrapper ads: it adds the VAST ad tag URI and uses the wrapper
     * creative shape, which carries no media files or duration.
     */
    private fun convertWrapperAd(wrapperAd: WrapperAd): WrapperType {
        val tmpWrapperAd = WrapperType()
        tmpWrapperAd.adVerifications = wrapperAd.adVerifications
            .let { convertAdVerifications(it) }
        wrapperAd.creative?.also {
            tmpWrapperAd.creatives.creatives.add(convertCreativeWrapperType(it))
        }

        tmpWrapperAd.vastAdTagURI = wrapperAd.vastAdTagUri
        tmpWrapperAd.errors.addAll(wrapperAd.errors)

        wrapperAd.impressions.forEach {
            tmpWrapperAd.impressions.add(ImpressionType(it))
        }

        tmpWrapperAd.setTransparencyInfo(VastConverterUtil.convertTransparencyInfo(wrapperAd.transparencyInfo))
        tmpWrapperAd.setDurationInSeconds(wrapperAd.durationInSeconds)

        return tmpWrapperAd
    }

    /**
     * Wrapper creatives keep only click tracking, tracking events and extensions; no click-through
     * URL or media files are copied.
     */
    private fun convertCreativeWrapperType(creative: Creative): CreativeWrapperType {
        val tmpCreative = CreativeWrapperType()
        val tmpLinearWrapperType = LinearWrapperType()

        val tmpVideoClicksBaseType = VideoClicksBaseType()
        for (url: String in creative.clickTrackings) {
            tmpVideoClicksBaseType.clickTracking.add(VideoClicksBaseType.ClickTracking(url))
        }

        tmpLinearWrapperType.setVideoClicks(tmpVideoClicksBaseType)
        tmpLinearWrapperType.trackingEvents.tracking.addAll(
            VastConverterUtil.convertTrackingEvents(creative.vast2TrackingEvents)
        )
        val tmpCreativeExtensionsType = CreativeExtensionsType()
        creative
            .creativeExtension
            .forEach { entry ->
                tmpCreativeExtensionsType.addCreativeExtension(entry.key, entry.value)
            }
        tmpCreative.setCreativeExtensions(tmpCreativeExtensionsType)
        tmpCreative.linear = tmpLinearWrapperType

        return tmpCreative
    }

    /**
     * Builds the linear inline creative that isValidVideoAd later inspects for duration and media
     * files.
     */
    private fun convertCreativeInlineType(creative: Creative): CreativeInlineType {
        val tmpCreative = CreativeInlineType()
        val tmpCreativeExtensions = CreativeExtensionsType()
        creative.creativeExtension.forEach { entry ->
            tmpCreativeExtensions.addCreativeExtension(entry.key, entry.value)
        }
        tmpCreative.creativeExtensions = tmpCreativeExtensions
        val tmpLinearInlineType = LinearInlineType()
        // Duration is set only when the source has one; otherwise it stays at LinearInlineType's
        // default.
        creative.durationSeconds?.also {
            tmpLinearInlineType.duration = it.toInt()
        }
        // Video filtering happens here, so media files that are unsupported or lack a URL, type or
        // bitrate never reach the SDK model.
        tmpLinearInlineType.mediaFiles.addAll(
            convertMediaFiles(creative.mediaFiles, VastType.VIDEO_ADS)
        )
        tmpLinearInlineType.videoClicks.clickThrough.value = creative.clickThroughUrl
        creative.clickTrackings.forEach {
            tmpLinearInlineType.videoClicks.clickTracking.add(
                VideoClicksBaseType.ClickTracking(it)
            )
        }
        tmpLinearInlineType.trackingEvents.tracking.addAll(
            VastConverterUtil.convertTrackingEvents(creative.vast2TrackingEvents)
        )
        tmpCreative.linear = tmpLinearInlineType

        return tmpCreative
    }

    /**
     * Creates one VerificationType per source verification, copying vendor, JavaScript and
     * executable resources, parameters and tracking events. An empty input gives an empty
     * AdVerifications.
     */
    private fun convertAdVerifications(adVerifications: List<AdVerification>): AdVerifications {
        val tmpVerifications = AdVerifications()
        adVerifications.forEach {
            val tmpVerification = VerificationType()
            tmpVerification.vendor = it.vendor
            it.javaScriptResources.forEach { jsResource ->
                val tmpJsResource = VerificationType.JavaScriptResource()
                tmpJsResource.setValue(jsResource.value)
                tmpJsResource.setApiFramework(jsResource.apiFramework)
                tmpJsResource.setBrowserOptional(jsResource.isBrowserOptional)
                tmpVerification.javaScriptResource.add(tmpJsResource)
            }
            it.executableResources.forEach { executableResource ->
                val tmpExecutableResource = VerificationType.ExecutableResource()
                tmpExecutableResource.setValue(executableResource.value)
                tmpExecutableResource.setApiFramework(executableResource.apiFramework)
                tmpExecutableResource.setType(executableResource.type)
                tmpVerification.executableResource.add(tmpExecutableResource)
            }

            tmpVerification.setVerificationParameters(it.verificationParameters)
            tmpVerification.setTrackingEvents(
                TrackingEventsVerificationType(it.trackingEvents)
            )
            tmpVerifications.verification.add(tmpVerification)
        }
        return tmpVerifications
    }

    /**
     * Drops any file that lacks a URL, type or bitrate, and keeps only those whose MIME type fits
     * vastType, in input order.
     */
    private fun convertMediaFiles(mediaFiles: List<MediaFile>, vastType: VastType): List<LinearInlineType.MediaFile> {
        return mediaFiles.mapNotNull { file ->
            val mediaUrl = file.mediaUrl
            val mediaType = file.type
            val mediaBitRate = file.bitrate

            when {
                mediaUrl == null ->
                    null
                mediaType == null ->
                    null
                mediaBitRate == null ->
                    null
                // && binds tighter than ||, so each regex applies only to its own vastType.
                // matches needs the whole string, and (?i) makes only the part after it
                // case-insensitive: "video/mp4", "video/MP4" and "video/x-matroska" pass while
                // "VIDEO/mp4" fails. For audio, "audio/mp3" passes and "audio/mpeg" fails.
                vastType == VastType.VIDEO_ADS &&
                    Regex("video/.*(?i)(mp4|3gpp|mp2t|webm|matroska)").matches(mediaType) ||
                    vastType == VastType.AUDIO_ADS && Regex("audio/.*(?i)(mp3)").matches(mediaType) ->
                    LinearInlineType.MediaFile(
                        value = mediaUrl,
                        type = mediaType,
                        bitrate = mediaBitRate.toInt(),
                        width = file.width,
                        height = file.height
                    )
                else ->
                    null
            }
        }
    }

    /**
     * Maps each event to a Tracking holding its URL and event name, in input order. It is used for
     * both audio media tracking and companion tracking.
     */
    fun convertTrackingEventsToTrackingEvents(vast2TrackingEvents: List<Vast2TrackingEvent>): TrackingEvents {
        return TrackingEvents().apply {
            vast2TrackingEvents.forEach { event ->
                this.tracking.add(TrackingEvents.Tracking(event.url, event.eventName))
            }
        }
    }

    companion object
}
