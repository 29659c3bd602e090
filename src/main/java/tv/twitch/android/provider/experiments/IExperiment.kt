package tv.twitch.android.provider.experiments

import tv.twitch.android.core.buildconfig.BuildConfigUtil

/**
 * @id The GUID for the experiment from savant.
 * @defaultGroup The group that is considered the control group, e.g. "control".
 * @variantGroups The list of groups other than the default group, e.g. "on", "on_1", "on_2".
 * @description An optional desc string for info on the experiment.
 *
 * If your experiment only has two buckets (control and onGroup), you can simply call your variant group "active".
 *
 * If your experiment has multiple buckets (control and multiple active groups), override the variantGroups value. That variantGroups
 * for multi-variant experiments should not include the defaultGroup. Don't call getOnGroup for multi-variant
 * experiments that have multiple variantGroups.
 */
interface IExperiment : RemoteConfigurable {

    /**
     * In most cases, this is "control". Can be overridden in the case where this isn't true.
     */
    val defaultGroup: String
        get() = "control"

    /**
     * The list of "active" groups other than the default control group.
     * eg. returns "active" for a two bucket, control - on experiment in savant
     * eg. returns "group_1", "group_2" for a three bucket, control - "group_1" - "group_2" savant experiment
     *
     * This entire list should not include the default group value. Default group is handled separately.
     */
    val variantGroups: List<String>

    /**
     * Returns the first group of the variantGroups list. Use for experiments with only one
     * non default savant group, ie. only a single group that is not control.
     * ** NOTE ** This should not be used for Multi-Variant experiments.
     * Throws exception in debug mode if the experiment's variant group list has size greater than 1.
     */
    val onGroup: String
        get() = if (variantGroups.size > 1 && BuildConfigUtil.isDebugConfigEnabled()) {
            // Only debug builds throw here; release builds quietly return the first variant of a
            // multi-variant experiment.
            throw RuntimeException("getOnGroup should not be called for multi-variant experiments")
        } else {
            // Throws IndexOutOfBoundsException when variantGroups is empty, in every build type.
            variantGroups[0]
        }

    /**
     * The GUID for the experiment from savant
     */
    override val id: String

    /**
     * This is a short description of what the experiment is changing or testing
     */
    val experimentDescription: String

    /**
     * Description of experiment should only be shown if we are in debug mode.
     */
    override val description: String
        get() = if (BuildConfigUtil.isDebugConfigEnabled()) {
            // Release builds always return an empty string, so nothing may rely on this text
            // outside debug.
            experimentDescription
        } else {
            ""
        }

    /**
     * Returns a fully populated set of groups found within the experiment (including defaultGroup)
     */
    val allGroups: Set<String>
        get() = mutableSetOf(defaultGroup).also { groups ->
            groups.addAll(variantGroups)
        }
}
