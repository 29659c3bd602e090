/*
 * Picks the identifier passed as a mini experiment's parameter, chosen by the model's experiment
 * type: the account's user id, a caller-supplied channel id, or the device's unique id. The chosen
 * id is wrapped in the matching MiniExperimentParam subtype, and null is returned only when a
 * channel experiment gets no channel id.
 */
package tv.twitch.android.shared.experiments

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.experiments.ExperimentType
import tv.twitch.android.provider.experiments.MiniExperimentModel
import tv.twitch.android.provider.experiments.MiniExperimentParam
import tv.twitch.android.util.UniqueDeviceIdentifier

class MiniExperimentParamProvider @Inject constructor(
    private val context: Context,
    private val accountManager: TwitchAccountManager,
    private val uniqueDeviceIdentifier: UniqueDeviceIdentifier,
    private val crashReporter: CrashReporterUtil
) {
    fun getExperimentParam(model: MiniExperimentModel, channelId: String? = null): MiniExperimentParam? =
        when (model.experimentType()) {
            ExperimentType.USER_ID -> {
                // Both branches pass accountManager.userId as a string; only the LoggedIn or
                // LoggedOut wrapper differs, which MiniExperimentTracker uses to skip logged-out
                // user-id experiments.
                if (accountManager.isLoggedIn) {
                    MiniExperimentParam.UserId.LoggedIn(accountManager.userId.toString())
                } else {
                    MiniExperimentParam.UserId.LoggedOut(accountManager.userId.toString())
                }
            }
            ExperimentType.CHANNEL_ID -> {
                if (channelId != null) {
                    MiniExperimentParam.ChannelId(channelId)
                } else {
                    // A missing channelId is reported to crashReporter and yields null instead of
                    // falling back to the device id.
                    crashReporter.throwDebugAndLogProd(R.string.channel_id_param_failure)
                    null
                }
            }
            else -> MiniExperimentParam.DeviceId(uniqueDeviceIdentifier.getUniqueID(context))
        }
}
