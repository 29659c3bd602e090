package tv.twitch.android.broadcast.onboarding.quality.helper

import android.content.Context
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.ceil
import tv.twitch.android.app.broadcast.ingest.IngestTestResult
import tv.twitch.android.app.broadcast.ingest.StreamQualitySource
import tv.twitch.android.app.broadcast.quality.StreamQualityParams
import tv.twitch.android.app.broadcast.quality.VideoResolution
import tv.twitch.android.broadcast.onboarding.quality.simple.SimpleQualityOption
import tv.twitch.android.core.strings.R
import tv.twitch.android.provider.experiments.helpers.IvsBroadcastingExperiment
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences
import tv.twitch.android.util.Size

/**
 * Kept equal to the BALANCED preset bitrate so the bitrate ranges below line up with the presets.
 */
private const val BALANCED_QUALITY_BITRATE = 1400
class StreamQualityHelper @Inject constructor(
    private val deviceResolutionHelper: DeviceResolutionHelper,
    private val ivsBroadcastingExperiment: IvsBroadcastingExperiment,
    private val sharedPreferences: BroadcastingSharedPreferences,
) {

    /**
     * Adjusts the dimensions of the given resolution to the aspect ratio of the device display
     * when dynamic resolution is enabled.
     */
    private fun maybeCastResolutionToNative(resolution: VideoResolution): Size {
        return if (ivsBroadcastingExperiment.isDynamicResolutionEnabled) {
            var displaySize = deviceResolutionHelper.displaySize
            // Portrait sizes are swapped so width is always the longer side before the ratio
            // checks.
            if (displaySize.height > displaySize.width) {
                displaySize = Size(displaySize.height, displaySize.width)
            }
            when {
                // 16:9 displays keep the standard dimensions
                displaySize.width.toFloat() / displaySize.height == 16f / 9f -> {
                    resolution.dimensions
                }
                // Below 1080 the height is kept and width follows the display ratio, e.g. a
                // 2340x1080 display at 720 gives ceil(2340*720/1080)=1560.
                resolution.dimensions.height < 1080 -> {
                    val height = resolution.dimensions.height
                    val width = roundToEven(ceil((displaySize.width.toDouble() * height) / displaySize.height).toInt())
                    Size(width, height)
                }
                else -> {
                    // At 1080 and above the width is pinned to 1920 and height follows the ratio,
                    // e.g. 2340x1080 gives ceil(1920*1080/2340)=887, rounded up to 888.
                    val width = 1920
                    val height = roundToEven(ceil((width.toDouble() * displaySize.height) / displaySize.width).toInt())
                    Size(width, height)
                }
            }
        } else {
            resolution.dimensions
        }
    }

    /**
     * Rounds the given bitrate down to the closest available bitrate,
     * or returns the lowest available bitrate if none is low enough.
     */
    private fun rawBitrateToSelectableBitrate(bitrate: Int): Int {
        // Scans from the highest entry down, so 2000 becomes 1800 and anything under 800 becomes
        // 800; relies on AVAILABLE_BIT_RATES being ascending.
        return AVAILABLE_BIT_RATES.reversed().firstOrNull { it <= bitrate } ?: AVAILABLE_BIT_RATES.first()
    }

    /**
     * Odd values are rounded up, never down, e.g. 887 becomes 888.
     */
    private fun roundToEven(number: Int): Int {
        return if (number % 2 != 0) number + 1 else number
    }

    /**
     * True if any single field exceeds the suggestion, even when the others are lower.
     */
    fun areStreamParamsTooHigh(params: StreamQualityParams, suggestedParams: StreamQualityParams): Boolean {
        return params.resolution > suggestedParams.resolution ||
            params.bitrate > suggestedParams.bitrate ||
            params.frameRate > suggestedParams.frameRate
    }

    /**
     * Calculates the number of megabytes of network traffic per hour of streaming based on given bit rate.
     */
    fun calculateNetworkTrafficPerHour(bitRateKbps: Int): Int {
        // Integer division happens before the multiply, so 1000 kbps gives 125*3600=450000, then
        // 439 after dividing by 1024; the result is in 1024-based units.
        val bytesPerHour = bitRateKbps / 8 * TimeUnit.HOURS.toSeconds(1).toInt()
        return bytesPerHour / 1024
    }

    fun getBitrateTooHighWarning(
        context: Context,
        ingestTestResult: IngestTestResult,
        selectedParams: StreamQualityParams
    ): String? {
        val bitrateTooHigh = context.getString(R.string.bitrate_too_high_warning)

        // Warns only when the selected bitrate is strictly above what the ingest test measured.
        return if (shouldShowBitrateTooHighWarning(ingestTestResult.ingestedBitrate, selectedParams)) {
            bitrateTooHigh
        } else null
    }

    /**
     * Returns stream quality params which have been setup by the user, based on the App's shared preferences.
     * Method returns null if shared prefs contain no user defined overrides.
     */
    fun getGameBroadcastQualityParams(): StreamQualityParams? {
        // Null when no resolution is stored; frame rate and bitrate are read only once a
        // resolution exists.
        return sharedPreferences.gameBroadcastResolution?.let {
            StreamQualityParams(
                maybeCastResolutionToNative(it),
                it,
                sharedPreferences.gameBroadcastFrameRate,
                sharedPreferences.gameBroadcastBitrate
            )
        }
    }

    /** Returns default recommended stream quality params for given simple quality option */
    fun getQualityForSimpleOption(simpleQualityOption: SimpleQualityOption): StreamQualityParams {
        // Saved overrides are passed in but used only when the option is CUSTOM.
        val (resolution, bitrate, frameRate) = simpleQualityOption.qualitySettings(getGameBroadcastQualityParams())
        return StreamQualityParams(
            maybeCastResolutionToNative(resolution),
            resolution,
            frameRate,
            bitrate,
            bitrate
        )
    }

    fun getRecommendedQuality(result: IngestTestResult): StreamQualityParams? {
        // Returns null unless the ingest result is of the RECOMMENDED source, though the params
        // are still computed.
        return getRecommendedQuality(result.ingestedBitrate)
            .takeIf { result.streamQualitySource == StreamQualitySource.RECOMMENDED }
    }

    fun getResolutionWarningText(context: Context, params: StreamQualityParams): String? {
        val resolutionTooHigh = context.getString(R.string.resolution_too_high_warning)

        return if (shouldShowResolutionTooHighWarning(params)) {
            resolutionTooHigh
        } else null
    }

    /**
     * Returns simple quality option for one of three recommended stream options which matches
     * given [bitrate]. If given bitrate doesn't match any option, simple option of MAX_QUALITY is returned
     */
    fun getSimpleOptionForBitrate(bitrate: Int): SimpleQualityOption {
        // 0 until 1400 maps to MAX_PERFORMANCE, 1400 until 2500 to BALANCED, and everything else,
        // including negatives, to MAX_QUALITY.
        return when (bitrate) {
            in PERFORMANCE_QUALITY_BITRATE_RANGE ->
                SimpleQualityOption.MAX_PERFORMANCE
            in BALANCED_QUALITY_BITRATE_RANGE ->
                SimpleQualityOption.BALANCED
            else ->
                SimpleQualityOption.MAX_QUALITY
        }
    }

    fun getSimpleOptionForQualityParams(
        streamQualityParams: StreamQualityParams
    ): SimpleQualityOption {
        val config =
            Triple(
                streamQualityParams.resolution,
                streamQualityParams.bitrate,
                streamQualityParams.frameRate
            )
        // Same exact-triple matching as toSimpleQualityOption; the order of checks does not change
        // the result since the presets differ.
        return when (config) {
            SimpleQualityOption.MAX_QUALITY.qualitySettings() -> SimpleQualityOption.MAX_QUALITY
            SimpleQualityOption.BALANCED.qualitySettings() -> SimpleQualityOption.BALANCED
            SimpleQualityOption.MAX_PERFORMANCE.qualitySettings() ->
                SimpleQualityOption.MAX_PERFORMANCE
            else -> SimpleQualityOption.CUSTOM
        }
    }

    /**
     * Returns true if given bitrate value is below the minimum supported bitrate for
     * broadcasting
     */
    fun isBitrateBelowMinimumRequirement(bitrateKbps: Int) =
        bitrateKbps < 800

    /**
     * Returns true if given broadcast quality option is too high and requires user to confirm
     */
    fun isOptionQualityTooHigh(
        option: SimpleQualityOption,
        suggestion: SimpleQualityOption
    ): Boolean {
        return when (option) {
            SimpleQualityOption.MAX_PERFORMANCE,
            SimpleQualityOption.BALANCED,
            SimpleQualityOption.MAX_QUALITY ->
                // Compare the selected option with the suggested option directly
                option > suggestion
            SimpleQualityOption.CUSTOM ->
                getGameBroadcastQualityParams()?.let {
                    // Missing saved params mean CUSTOM is never treated as too high.
                    areStreamParamsTooHigh(it, getQualityForSimpleOption(suggestion))
                } ?: false
        }
    }

    /**
     * Normalizes given stream quality params by rounding the bitrate down to one of the
     * available bitrate values.
     */
    fun normalizeStreamQualityParams(params: StreamQualityParams?): StreamQualityParams? {
        return params?.let {
            val normalizedBitrate = rawBitrateToSelectableBitrate(params.bitrate)
            params.copy(bitrate = normalizedBitrate)
        }
    }

    /**
     * Return true if user should be recommended to switch to higher frame rate based on provided
     * quality params
     */
    fun shouldShowFrameRateRecommendation(params: StreamQualityParams): Boolean =
        params.frameRate >= 60

    private fun shouldShowBitrateTooHighWarning(bitrate: Int, params: StreamQualityParams): Boolean {
        return params.bitrate > bitrate
    }

    fun shouldShowFrameRateTooHighWarning(params: StreamQualityParams): Boolean {
        // Only 1080P, or other resolutions at exactly 60 fps, can warn; 360P never does.
        if (params.resolution != VideoResolution.RESOLUTION_1080P && params.frameRate != 60) {
            return false
        }

        return when (params.resolution) {
            VideoResolution.RESOLUTION_1080P -> {
                params.frameRate >= 60 && params.bitrate < 5000
            }
            VideoResolution.RESOLUTION_720P -> {
                params.bitrate < 3500
            }
            VideoResolution.RESOLUTION_480P -> {
                params.bitrate < 2000
            }
            VideoResolution.RESOLUTION_360P -> {
                false
            }
        }
    }

    fun shouldShowResolutionTooHighWarning(params: StreamQualityParams): Boolean {
        // Non-1080P streams at 60 fps or more never get a resolution warning.
        if (params.resolution != VideoResolution.RESOLUTION_1080P && params.frameRate >= 60) {
            return false
        }

        return when (params.resolution) {
            VideoResolution.RESOLUTION_1080P -> {
                // At 1080P, exactly 60 fps needs at least 5000 kbps; any other frame rate needs
                // 3000.
                if (params.frameRate == 60) {
                    params.bitrate < 5000
                } else {
                    params.bitrate < 3000
                }
            }
            VideoResolution.RESOLUTION_720P -> {
                params.bitrate < 2500
            }
            VideoResolution.RESOLUTION_480P -> {
                params.bitrate < 1400
            }
            VideoResolution.RESOLUTION_360P -> {
                false
            }
        }
    }

    /**
     * Updates params nativeResolution field for the currently display dimensions and passed resolution
     */
    fun updateNativeResolution(params: StreamQualityParams, resolution: VideoResolution): StreamQualityParams {
        return params.copy(
            resolution = resolution,
            nativeResolution = maybeCastResolutionToNative(resolution)
        )
    }

    /**
     * Returns recommended quality params for given bit rate
     */
    fun getRecommendedQuality(bitRateKbps: Int): StreamQualityParams {
        // Uses the same bitrate bands as getSimpleOptionForBitrate; frame rate is always 30 and
        // the raw bitrate is kept without normalizing.
        val resolution = when (bitRateKbps) {
            in PERFORMANCE_QUALITY_BITRATE_RANGE -> {
                VideoResolution.RESOLUTION_360P
            }
            in BALANCED_QUALITY_BITRATE_RANGE -> {
                VideoResolution.RESOLUTION_480P
            }
            else -> {
                VideoResolution.RESOLUTION_720P
            }
        }

        return StreamQualityParams(
            maybeCastResolutionToNative(resolution),
            resolution,
            30,
            bitRateKbps,
            bitRateKbps
        )
    }

    companion object {
        /**
         * Must stay sorted ascending for rawBitrateToSelectableBitrate.
         */
        val AVAILABLE_BIT_RATES = listOf(800, 1000, 1400, 1800, 2500, 3000, 3500, 4000, 4500, 5000, 6000)

        private val PERFORMANCE_QUALITY_BITRATE_RANGE = 0 until BALANCED_QUALITY_BITRATE
        /**
         * Upper bound is exclusive, so 2500 itself falls into the MAX_QUALITY band.
         */
        private val BALANCED_QUALITY_BITRATE_RANGE = BALANCED_QUALITY_BITRATE until 2500
    }
}
