package tv.twitch.android.feature.forced.updates.impl

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.feature.forced.updates.pub.ForcedUpdateEligibility
import tv.twitch.android.feature.forced.updates.pub.ForcedUpdateRouter
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

/**
 * Feature presenter which contains top level logic for controlling when the forced update dialog
 * should be shown.
 */
class ForcedUpdateEligibilityPresenter @Inject constructor(
    private val experimentHelper: ExperimentHelper,
    buildConfig: IBuildConfig,
    private val forcedUpdateResponseProvider: ForcedUpdateResponseProvider,
    private val forcedUpdateRouter: ForcedUpdateRouter
) : BasePresenter(),
    ForcedUpdateEligibility {

    private val currAppVersionCode = buildConfig.versionCode

    private fun launchForcedUpdateDialog(activity: FragmentActivity) {
        forcedUpdateRouter.showForcedUpdate(activity)
    }

    /**
     * A missing or unparsable model means no prompt.
     */
    private fun shouldPromptForUpgrade() =
        forcedUpdateResponseProvider.getModel()?.shouldPromptForUpgrade(currAppVersionCode)
            ?: false

    /**
     * A missing or unparsable model allows every version code, the opposite default to the prompt
     * check.
     */
    override fun isVersionCodeAllowed(appVersionCode: Int) =
        forcedUpdateResponseProvider.getModel()?.isVersionCodeAllowed(appVersionCode) ?: true

    override fun showForcedUpdateIfEligible(activity: FragmentActivity): Boolean {
        Logger.d(
            LogTag.FORCED_UPDATE_ELIGIBILITY,
            "Checking Eligibility for app version: $currAppVersionCode"
        )
        // Both checks must pass: the version's prompt and the user's group of the experiment.
        return if (shouldPromptForUpgrade() && isAvailable()) {
            launchForcedUpdateDialog(activity)
            true
        } else {
            false
        }
    }

    // Release control: the dialog is shown only to the experiment's on group.
    private fun isAvailable() = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.FORCED_UPDATES)
}
