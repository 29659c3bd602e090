package tv.twitch.android.shared.chat.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.extensions.ExtensionDetailDialogFragment;

/**
 * Subcomponent that injects an ExtensionDetailDialogFragment through AndroidInjector.
 */
public interface ChatDialogFragmentsBindingModule_ContributeExtensionDetailDialogFragment$ExtensionDetailDialogFragmentSubcomponent extends AndroidInjector<ExtensionDetailDialogFragment> {
}
