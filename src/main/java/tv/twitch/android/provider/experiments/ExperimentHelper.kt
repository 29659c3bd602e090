package tv.twitch.android.provider.experiments

/**
 * Experiment lookups and group overrides; getGroupForExperiment and getTreatmentForExperimentId
 * default to "control" when no group is found.
 */
interface ExperimentHelper {
    /**
     * Updates the enabled groups for the active experiments.
     */
    fun updateEnabledGroupsForActiveExperiments(): Set<RemoteConfigurable>?

    /**
     * Overrides the experiment group value (eg. control) to a passed in value.
     *
     * @param experiment The experiment whose group we want to override, eg. ChannelExperiment.CHANNEL_EXPERIMENT_BUCKETING_TEST
     * @param group The actual group string to override the experiment, eg. control, active, treatment, etc
     */
    fun overrideGroupForExperiment(experiment: RemoteConfigurable, group: String)

    /**
     * Get the experiment model for an experiment.
     *
     * @param experimentId The UUID for the experiment contained in the MiniExperimentModel
     * @return The MiniExperimentModel for the experiment
     */
    fun getModelForExperimentId(experimentId: String): MiniExperimentModel?

    /**
     * Check if the user is in a locale that should be included in an experiment
     * @param experiment The experiment that we're checking for validity
     * @return boolean where true means that the experiment contains the user's locale
     */
    fun isInRestrictedLocaleForExperiment(experiment: Experiment): Boolean

    /**
     * Check if the user is in the "on" group for the binary experiment
     * @param experiment The experiment that we're checking whether the user is enabled in (i.e. in the on group)
     * @return boolean where true means that the experiment is enabled
     */
    fun isInOnGroupForBinaryExperiment(experiment: Experiment): Boolean

    /**
     * Grab the group for the experiment, i.e. which group in the experiment you are in (e.g. placement_top)
     * @param experiment The experiment whose group we want to return if exists
     * @param defaultGroup The value to return if the group could not be found
     * @return The actual group string
     */
    fun getGroupForExperiment(
        experiment: Experiment,
        defaultGroup: String = "control"
    ): String

    /**
     * Grab the treatment group for an experiment.
     * @param experimentId The UUID of the experiment
     * @param defaultTreatment The default treatment / variant to return if one could not be found
     * @return The treatment of the experiment
     */
    fun getTreatmentForExperimentId(
        experimentId: String,
        defaultTreatment: String = "control"
    ): String

    /**
     * Check whether the user is in the given group of a multi-variant experiment
     * @param experiment The experiment that we're checking whether the user is enabled in
     * @param group The group for this multi-variant experiment to see if the user is in this treatment
     * group
     * @return boolean where true means that the user is in the group
     */
    fun isInGroupForMultiVariantExperiment(experiment: Experiment, group: String): Boolean

    /**
     * Check the control group for a passed in experiment
     * @param experiment The experiment that we're checking whether the user is enabled in
     * @return boolean where true means the user is in the control group
     */
    fun isInDefaultControlGroup(experiment: Experiment): Boolean

    /**
     * Manually refresh experiments.
     */
    fun refreshExperiments(reason: Int)

    /**
     * Refreshes the experiments if we detect that our version is out of date.
     */
    fun refreshIfNeeded(reason: Int)
}
