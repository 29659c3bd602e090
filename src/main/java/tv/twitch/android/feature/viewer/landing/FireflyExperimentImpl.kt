/*
 * Implements FireflyExperiment with all three overridden flags returning false from fixed getters.
 * Callers therefore see Firefly, its tablet variant and the following-ingress redesign as off,
 * whatever the experiment groups or preferences say.
 */
package tv.twitch.android.feature.viewer.landing

import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.FireflyExperiment
import tv.twitch.android.shared.preferences.FireflyPreferences

class FireflyExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper,
    private val experience: Experience,
    private val fireflyPreferences: FireflyPreferences
) : FireflyExperiment {
    private val isExperienceEligible: Boolean
        get() = false

    override val isEnabled: Boolean
        get() = false

    override val isEnabledForTablets: Boolean
        get() = false

    override val isFollowingIngressRedesignEnabled: Boolean
        get() = false

    /**
     * Computed once on first read and then cached. Because && short-circuits, the experiment
     * lookups run only when isExperienceEligible is true. Past that check, the override path needs
     * both the force preference and the override group, while the killswitch group turns the other
     * path off.
     */
    private val isFireflyEnabled: Boolean by lazy {
        isExperienceEligible && ((fireflyPreferences.forceFireflyEnabled &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MDF_WIZARD_OVERRIDE)) // force enabled by override
                || !experimentHelper.isInOnGroupForBinaryExperiment(Experiment.FIREFLY_KILLSWITCH)) // disabled by killswitch
    }

    private val isFireflyEnabledForTablets: Boolean by lazy {
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.FIREFLY_REDESIGN_TABLETS)
    }

    private val isFollowingRedesignEnabled: Boolean by lazy {
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.FIREFLY_FOLLOW_INGRESS)
    }
}
