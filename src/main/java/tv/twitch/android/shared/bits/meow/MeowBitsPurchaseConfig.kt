/*
 * A sealed set of layout presets for the purchase container, each pairing guideline fractions with
 * corner flags. Every variant spans the full width and reaches the bottom, with only the two top
 * corners flagged, so the variants differ only in their top guideline.
 */
package tv.twitch.android.shared.bits.meow

sealed class MeowBitsPurchaseConfig(
    open val containerGuidelinePercents: GuidelinePercents,
    open val containerCorners: ContainerCorners,
) {
    /**
     * The top guideline defaults to 0.3. An override of 0.5 starts the container halfway down.
     */
    data class Portrait(
        val topGuidelinePercentOverride: Float? = null,
    ) : MeowBitsPurchaseConfig(
        containerGuidelinePercents = GuidelinePercents(
            top = topGuidelinePercentOverride ?: 0.3f,
            bottom = 1f,
            start = 0f,
            end = 1f,
        ),
        containerCorners = ContainerCorners(topStart = true,
            topEnd = true,
            bottomStart = false,
            bottomEnd = false),
    )

    /**
     * LandscapeLeft and LandscapeRight hold identical values, with the top guideline at 0.35.
     */
    object LandscapeLeft : MeowBitsPurchaseConfig(
        containerGuidelinePercents = GuidelinePercents(
            top = 0.35f,
            bottom = 1f,
            start = 0f,
            end = 1f,
        ),
        containerCorners = ContainerCorners(topStart = true,
            topEnd = true,
            bottomStart = false,
            bottomEnd = false),
    )

    object LandscapeRight : MeowBitsPurchaseConfig(
        containerGuidelinePercents = GuidelinePercents(
            top = 0.35f,
            bottom = 1f,
            start = 0f,
            end = 1f,
        ),
        containerCorners = ContainerCorners(topStart = true,
            topEnd = true,
            bottomStart = false,
            bottomEnd = false),
    )
}
