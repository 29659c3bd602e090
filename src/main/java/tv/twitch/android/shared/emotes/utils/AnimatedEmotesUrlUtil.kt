package tv.twitch.android.shared.emotes.utils

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.models.emotes.EmoteModelAssetType
import tv.twitch.android.provider.experiments.helpers.AnimatedEmotesExperiment
import tv.twitch.android.shared.chat.settings.preferences.ChatSettingsPreferencesFile
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteImageDescriptor
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel
import tv.twitch.android.util.EmoteUrlUtil

class AnimatedEmotesUrlUtil @Inject constructor(
    private val context: Context,
    private val animatedEmotesExperiment: AnimatedEmotesExperiment,
    private val themeManagerWrapper: ThemeManagerWrapper,
    private val chatSettingsPreferencesFile: ChatSettingsPreferencesFile,
    private val animatedEmotesPresenterUtils: AnimatedEmotesPresenterUtils
) {

    companion object {
        /**
         * Twitch URLs are built as base/id/setting/theme/scale, e.g. ".../v2/25/static/dark/2.0".
         */
        private const val BASE_URL = "https://static-cdn.jtvnw.net/emoticons/v2/"
        private const val BASE_BTTV_URL = "https://cdn.betterttv.net/emote/"
    }

    enum class EmoteUrlAnimationSetting(val value: String) {
        DEFAULT("default"),
        STATIC("static")
    }

    data class EmoteUrlDetails(
        val emoteUrl: String,
        val animationSetting: EmoteUrlAnimationSetting
    )

    /**
     * Generates a Twitch emote URL based on the provided emote ID, animation setting, and scale.
     *
     * @param context The context used to access resources.
     * @param emoticonId The unique identifier of the emote.
     * @param animationSetting The animation setting for the emote URL (`DEFAULT` or `STATIC`).
     * @param scale The scale factor for the emote URL.
     *
     * @return An [EmoteUrlDetails] object encapsulating the generated URL and the [EmoteUrlAnimationSetting] setting.
     */
    private fun generateAnimatedEmoteUrl(
        context: Context,
        emoticonId: String,
        animationSetting: EmoteUrlAnimationSetting?,
        scale: Float?
    ): EmoteUrlDetails {
        /**
         * An explicit setting wins; only a null setting falls back to the user's animation
         * preference.
         */
        val urlbuilderBasedOnSetting = animationSetting ?: if (chatSettingsPreferencesFile.isAnimatedEmotesEnabled) {
            EmoteUrlAnimationSetting.DEFAULT
        } else {
            EmoteUrlAnimationSetting.STATIC
        }
        /**
         * The theme segment follows the night mode of the passed context, not the injected one.
         */
        val theme = if (themeManagerWrapper.isNightModeEnabled(context)) "dark" else "light"
        /**
         * A null scale is replaced by one derived from screen density, so the URL always has a
         * scale.
         */
        val scaleValue = scale ?: EmoteUrlUtil.calculateScaleBasedOnScreenDensity(context)
        val urlStringBasedOnSetting =
            "$BASE_URL$emoticonId/${urlbuilderBasedOnSetting.value}/$theme/$scaleValue"
        return EmoteUrlDetails(
            emoteUrl = urlStringBasedOnSetting,
            animationSetting = urlbuilderBasedOnSetting
        )
    }

    /**
     * Kept private so URL updates share the presenter's icon rule.
     */
    private fun getEmoteDescriptorBasedOnAssetType(assetType: EmoteModelAssetType): EmoteImageDescriptor {
        return if (animatedEmotesPresenterUtils.shouldDisplayAnimationIcon(assetType)) {
            EmoteImageDescriptor.ANIMATED
        } else {
            EmoteImageDescriptor.NONE
        }
    }

    /**
     * Generates a BTTV (BetterTTV) emote URL based on the provided emote ID and animation setting.
     * Uses a fixed 2x or 3x size picked by screen density; a static setting yields a Twitch emote URL instead.
     * @param context The context used to access resources.
     * @param emoticonId The unique identifier of the emote.
     * @param animationSetting The animation setting for the emote URL
     * @return An [EmoteUrlDetails] object encapsulating the generated URL.
     */
    fun generateBttvEmoteUrlForDebug(
        context: Context,
        emoticonId: String,
        animationSetting: EmoteUrlAnimationSetting? = null
    ): EmoteUrlDetails {
        var urlsToReturn: EmoteUrlDetails
        // The name holds STATIC; any other value, including null, takes the BTTV branch.
        val animated = EmoteUrlAnimationSetting.STATIC
        if (animationSetting != animated) {
            // Densities above 2.0 request the 3x asset, so 2.0 itself gets 2x, e.g. density 2.625
            // gives "3x".
            val density = context.resources.displayMetrics.density > 2.0f
            val scale = if (density) {
                "3x"
            } else {
                "2x"
            }
            val bttvEmoteUrl = "$BASE_BTTV_URL$emoticonId/$scale"
            urlsToReturn = EmoteUrlDetails(
                emoteUrl = bttvEmoteUrl,
                animationSetting = EmoteUrlAnimationSetting.DEFAULT
            )
        } else {
            // The static branch ignores the given emoticonId and always builds the Twitch URL for
            // id "1".
            urlsToReturn = generateAnimatedEmoteUrl(context, "1", animated, null)
        }
        return urlsToReturn
    }

    /**
     * Generates a Twitch emote URL based on the provided emote ID and animation setting.
     *
     * @param context The context used to access resources.
     * @param emoticonId The unique identifier of the emote.
     * @param animationSetting The animation setting for the emote URL
     *
     * @return An [EmoteUrlDetails] object encapsulating the generated URL.
     */
    fun generateEmoteUrl(
        context: Context,
        emoticonId: String,
        scale: Float,
        animationSetting: EmoteUrlAnimationSetting? = null
    ): EmoteUrlDetails {
        // With the feature off the result is always marked STATIC, even if DEFAULT was requested.
        return if (animatedEmotesExperiment.isAnimatedEmotesFeatureEnabled()) {
            generateAnimatedEmoteUrl(context, emoticonId, animationSetting, scale)
        } else {
            // Default behavior, animation isn't supported.
            EmoteUrlDetails(
                emoteUrl = EmoteUrlUtil.generateEmoteUrl(emoticonId, scale),
                animationSetting = EmoteUrlAnimationSetting.STATIC
            )
        }
    }

    /**
     * Generates an emote URL based on the provided emote ID and optional scale factor.
     * get Twitch emote URL based on the provided emote ID with the default scale.
     * @param context The context used to access resources.
     * @param emoticonId The unique identifier of the emote.
     * @param scale The scale factor
     *
     * @return The URL of the emote
     */
    fun getEmoteUrl(
        context: Context,
        emoticonId: String,
        scale: Float? = null
    ): String {
        // With the feature on, the URL follows the user's animation preference because no setting
        // is passed.
        return if (animatedEmotesExperiment.isAnimatedEmotesFeatureEnabled()) {
            generateAnimatedEmoteUrl(context, emoticonId, null, scale).emoteUrl
        } else {
            // Default behavior, animation isn't supported.
            EmoteUrlUtil.getEmoteUrl(context, emoticonId, scale)
        }
    }

    /**
     * Returns the latest emote URLs based on the **user's animation preference setting**.
     */
    fun updateEmoteUrlsWithAnimationSettings(
        emotes: List<ChannelEmoteUiModel>
    ): List<ChannelEmoteUiModel> {
        val newUrlEmoteList = mutableListOf<ChannelEmoteUiModel>()

        // Output keeps input order and size; each emote is copied, not changed in place.
        emotes.forEach { originalEmote ->
            val newEmoteDescriptor = getEmoteDescriptorBasedOnAssetType(
                originalEmote.assetType
            )

            val newEmote = originalEmote.copy(
                emoteImageDescriptor = newEmoteDescriptor,
                url = getEmoteUrl(context = context, emoticonId = originalEmote.id)
            )

            newUrlEmoteList.add(newEmote)
        }
        return newUrlEmoteList
    }
}
