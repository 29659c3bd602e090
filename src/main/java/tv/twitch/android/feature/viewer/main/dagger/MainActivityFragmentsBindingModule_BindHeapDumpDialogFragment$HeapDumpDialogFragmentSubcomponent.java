package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.share.bug.report.heapdump.HeapDumpDialogFragment;

/**
 * Subcomponent that injects HeapDumpDialogFragment. Each fragment instance gets its own injection
 * pass.
 */
public interface MainActivityFragmentsBindingModule_BindHeapDumpDialogFragment$HeapDumpDialogFragmentSubcomponent extends AndroidInjector<HeapDumpDialogFragment> {
}
