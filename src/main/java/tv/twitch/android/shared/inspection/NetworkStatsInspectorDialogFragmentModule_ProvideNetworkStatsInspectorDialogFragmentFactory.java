/*
 * Dagger factory for the network stats inspector's DialogDismissDelegate. It holds the module and
 * a fragment provider. get resolves a fragment and passes it through the static provide method,
 * which calls the module and null-checks the result.
 */
package tv.twitch.android.shared.inspection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.fragments.DialogDismissDelegate;

public final class NetworkStatsInspectorDialogFragmentModule_ProvideNetworkStatsInspectorDialogFragmentFactory implements Factory<DialogDismissDelegate> {
  /**
   * This provider is queried once per get call, and the factory keeps no reference to earlier
   * fragments.
   */
  private final Provider<NetworkStatsInspectorDialogFragment> fragmentProvider;

  private final NetworkStatsInspectorDialogFragmentModule module;

  public NetworkStatsInspectorDialogFragmentModule_ProvideNetworkStatsInspectorDialogFragmentFactory(
      NetworkStatsInspectorDialogFragmentModule module,
      Provider<NetworkStatsInspectorDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public DialogDismissDelegate get() {
    return provideNetworkStatsInspectorDialogFragment(module, fragmentProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static NetworkStatsInspectorDialogFragmentModule_ProvideNetworkStatsInspectorDialogFragmentFactory create(
      NetworkStatsInspectorDialogFragmentModule module,
      Provider<NetworkStatsInspectorDialogFragment> fragmentProvider) {
    return new NetworkStatsInspectorDialogFragmentModule_ProvideNetworkStatsInspectorDialogFragmentFactory(module, fragmentProvider);
  }

  public static DialogDismissDelegate provideNetworkStatsInspectorDialogFragment(
      NetworkStatsInspectorDialogFragmentModule instance,
      NetworkStatsInspectorDialogFragment fragment) {
    // If the module returns null, NullPointerException is thrown here rather than later where the
    // delegate is used.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkStatsInspectorDialogFragment(fragment));
  }
}
