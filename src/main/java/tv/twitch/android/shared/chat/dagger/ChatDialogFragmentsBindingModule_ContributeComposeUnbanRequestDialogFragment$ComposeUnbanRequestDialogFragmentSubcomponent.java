package tv.twitch.android.shared.chat.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.chat.banned.ComposeUnbanRequestDialogFragment;

/**
 * Subcomponent that injects a ComposeUnbanRequestDialogFragment through AndroidInjector.
 */
public interface ChatDialogFragmentsBindingModule_ContributeComposeUnbanRequestDialogFragment$ComposeUnbanRequestDialogFragmentSubcomponent extends AndroidInjector<ComposeUnbanRequestDialogFragment> {
}
