/*
 * Reports that audio-only is never disabled: the getter returns false on every read, whatever the
 * injected helpers hold.
 */
package tv.twitch.android.shared.experiments

import javax.inject.Inject
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.DisableAudioOnlyExperiment
import tv.twitch.android.shared.fused.locale.FusedLocaleProvider

class DisableAudioOnlyExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper,
    private val fusedLocaleProvider: FusedLocaleProvider,
) : DisableAudioOnlyExperiment {
    override val shouldDisableAudioOnly: Boolean
        get() = false
}
