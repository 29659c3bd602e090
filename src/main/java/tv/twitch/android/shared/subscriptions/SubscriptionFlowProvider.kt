/*
 * Chooses which subscription purchase route to use. It considers whether Google Play billing is
 * available, whether the device is an Amazon device, an experiment that moves Amazon devices to
 * the web flow, and whether this is a Meta VR build.
 */
package tv.twitch.android.shared.subscriptions

import javax.inject.Inject

import tv.twitch.android.app.core.Device
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.subscriptions.purchasers.GooglePlaySubscriptionPurchaser

class SubscriptionFlowProvider @Inject constructor(
    private val googlePlaySubscriptionPurchaser: GooglePlaySubscriptionPurchaser,
    private val experimentHelper: ExperimentHelper,
    private val device: Device,
) {

    /**
     *  Whether Amazon devices should use the web subscription flow instead of the native one.
     */
    private val isInAmazonWebExperiment: Boolean
        get() = (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.AMAZON_SUBS_WEB))

    fun getSubscriptionFlow(): SubscriptionFlow {
        // Branch order matters: when Google Play is available it wins even on an Amazon device.
        // The experiment getter is evaluated on each access, so it can be queried twice on one
        // call.
        return when {
            googlePlaySubscriptionPurchaser.isAvailable() -> SubscriptionFlow.Google
            device.isAmazonDevice && !isInAmazonWebExperiment -> SubscriptionFlow.Amazon
            device.isAmazonDevice && isInAmazonWebExperiment -> SubscriptionFlow.Browser
            // This branch is reached only on non-Amazon devices without Google Play.
            BuildConfigUtil.isMetaVrBuild() -> SubscriptionFlow.Browser
            else -> SubscriptionFlow.Unavailable
        }
    }
}
