/*
 * Defines channel-ID experiments as enum entries that carry their name, ID, variant groups and
 * description for shared IExperiment code.
 */
package tv.twitch.android.provider.experiments

/**
 * Channel ID experiments
 */
enum class ChannelExperiment(
    val experimentName: String,
    override val id: String,
    override val variantGroups: List<String>,
    override val experimentDescription: String
) : IExperiment {
    /**
     * Uses the single-group constructor, so variantGroups becomes ["active"] and onGroup returns
     * "active" without throwing.
     */
    CHANNEL_EXPERIMENT_BUCKETING_TEST(
        "android_channel_experiment_bucketing_test",
        "382fc221-9cc1-466d-97f9-dcb319206497",
        "active",
        "Experiment to test channel-id based experiments on the Android app"
    );

    /**
     * Reports the constant name, e.g. CHANNEL_EXPERIMENT_BUCKETING_TEST, rather than
     * experimentName.
     */
    override val displayName: String
        get() = name

    // Additional constructor for experiments with a single variant group
    constructor(
        experimentName: String,
        id: String,
        variantGroup: String,
        experimentDescription: String
    ) : this(
        experimentName,
        id,
        listOf(variantGroup),
        experimentDescription
    )
}
