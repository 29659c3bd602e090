/*
 * Each style bundles one shared config, one banner config and one approaching-banner config with a
 * tap action and a compact flag, so callers read every setting through the chosen style. The four
 * default styles open the expanded view on tap and use the default approaching config. The four
 * compact styles open the subscribe modal, use the compact approaching config and set
 * isCompactMode. Golden and all-time-high variants swap only the shared config, while the
 * approaching variants also swap the banner layout.
 */
package tv.twitch.android.shared.hypetrain

/**
 * The look of the hype train views, chosen by [HypeTrainStyleProvider] from the community
 * highlight layout (default or compact), the golden kappa flag and the all-time-high state.
 */
enum class HypeTrainStyle(
    val sharedConfig: HypeTrainSharedStyleConfig,
    val bannerConfig: HypeTrainBannerStyleConfig,
    val approachingConfig: HypeTrainApproachingBannerStyleConfig,
    val contentTapAction: HypeTrainContentTapAction,
    val isCompactMode: Boolean
) {
    /**
     * The baseline: default shared look, default banner, and the expanded view on tap.
     */
    DEFAULT(
        HypeTrainSharedStyleConfig.DEFAULT,
        HypeTrainBannerStyleConfig.DEFAULT,
        HypeTrainApproachingBannerStyleConfig.DEFAULT,
        HypeTrainContentTapAction.SHOW_EXPANDED_VIEW,
        false
    ),
    /**
     * Differs from DEFAULT only in the golden shared config.
     */
    DEFAULT_GOLDEN(
        HypeTrainSharedStyleConfig.DEFAULT_GOLDEN,
        HypeTrainBannerStyleConfig.DEFAULT,
        HypeTrainApproachingBannerStyleConfig.DEFAULT,
        HypeTrainContentTapAction.SHOW_EXPANDED_VIEW,
        false
    ),
    /**
     * Uses the all-time-high colours and trophy, but keeps the plain default banner layout.
     */
    DEFAULT_ALL_TIME_HIGH(
        HypeTrainSharedStyleConfig.DEFAULT_ALL_TIME_HIGH,
        HypeTrainBannerStyleConfig.DEFAULT,
        HypeTrainApproachingBannerStyleConfig.DEFAULT,
        HypeTrainContentTapAction.SHOW_EXPANDED_VIEW,
        false
    ),
    /**
     * Adds the approaching banner layout on top of DEFAULT_ALL_TIME_HIGH.
     */
    DEFAULT_ALL_TIME_HIGH_APPROACHING(
        HypeTrainSharedStyleConfig.DEFAULT_ALL_TIME_HIGH,
        HypeTrainBannerStyleConfig.DEFAULT_ALL_TIME_HIGH_APPROACHING,
        HypeTrainApproachingBannerStyleConfig.DEFAULT,
        HypeTrainContentTapAction.SHOW_EXPANDED_VIEW,
        false
    ),

    /**
     * The compact banner has no expand icon, so a tap on it opens the subscribe modal instead.
     */
    COMPACT(
        HypeTrainSharedStyleConfig.DEFAULT,
        HypeTrainBannerStyleConfig.COMPACT,
        HypeTrainApproachingBannerStyleConfig.COMPACT,
        HypeTrainContentTapAction.SHOW_SUB_MODAL,
        true
    ),
    /**
     * The compact counterpart of DEFAULT_GOLDEN.
     */
    COMPACT_GOLDEN(
        HypeTrainSharedStyleConfig.DEFAULT_GOLDEN,
        HypeTrainBannerStyleConfig.COMPACT,
        HypeTrainApproachingBannerStyleConfig.COMPACT,
        HypeTrainContentTapAction.SHOW_SUB_MODAL,
        true
    ),
    /**
     * The compact counterpart of DEFAULT_ALL_TIME_HIGH. The banner layout stays plain compact.
     */
    COMPACT_ALL_TIME_HIGH(
        HypeTrainSharedStyleConfig.DEFAULT_ALL_TIME_HIGH,
        HypeTrainBannerStyleConfig.COMPACT,
        HypeTrainApproachingBannerStyleConfig.COMPACT,
        HypeTrainContentTapAction.SHOW_SUB_MODAL,
        true
    ),
    /**
     * The compact counterpart of DEFAULT_ALL_TIME_HIGH_APPROACHING.
     */
    COMPACT_ALL_TIME_HIGH_APPROACHING(
        HypeTrainSharedStyleConfig.DEFAULT_ALL_TIME_HIGH,
        HypeTrainBannerStyleConfig.COMPACT_ALL_TIME_HIGH_APPROACHING,
        HypeTrainApproachingBannerStyleConfig.COMPACT,
        HypeTrainContentTapAction.SHOW_SUB_MODAL,
        true
    )
}
