/*
 * Supplies the dialog's dependencies: the fragment itself as the dismiss delegate the presenter
 * calls on destroy, and the local configurables, every Experiment value followed by every
 * ChannelExperiment value.
 */
package tv.twitch.android.shared.inspection

import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.provider.experiments.ChannelExperiment
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.RemoteConfigurable
import javax.inject.Named

class ExperimentDebugDialogFragmentModule {
    fun provideExperimentDebugDialogFragment(fragment: ExperimentDebugDialogFragment): DialogDismissDelegate {
        return fragment
    }

    @Named
    fun provideLocalExperiments(): List<RemoteConfigurable> {
        val list = mutableListOf<RemoteConfigurable>()
        list.addAll(Experiment.values())
        list.addAll(ChannelExperiment.values())
        return list
    }
}
