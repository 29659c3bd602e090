/*
 * Dagger factory that yields a DialogDismissDelegate by passing a
 * DebugRxMVPPortalViewDialogFragment to the module's provide method. get pulls a fragment from
 * fragmentProvider on every call and caches nothing, so any sharing depends on the provider it was
 * built with. create is a static equivalent of the constructor. The static provide method lets
 * callers skip the factory instance.
 */
package tv.twitch.android.shared.inspection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.fragments.DialogDismissDelegate;

public final class DebugRxMVPPortalViewDialogFragmentModule_ProvideDebugRxMVPPortalViewDialogFragmentFactory implements Factory<DialogDismissDelegate> {
  private final Provider<DebugRxMVPPortalViewDialogFragment> fragmentProvider;

  private final DebugRxMVPPortalViewDialogFragmentModule module;

  public DebugRxMVPPortalViewDialogFragmentModule_ProvideDebugRxMVPPortalViewDialogFragmentFactory(
      DebugRxMVPPortalViewDialogFragmentModule module,
      Provider<DebugRxMVPPortalViewDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public DialogDismissDelegate get() {
    return provideDebugRxMVPPortalViewDialogFragment(module, fragmentProvider.get());
  }

  public static DebugRxMVPPortalViewDialogFragmentModule_ProvideDebugRxMVPPortalViewDialogFragmentFactory create(
      DebugRxMVPPortalViewDialogFragmentModule module,
      Provider<DebugRxMVPPortalViewDialogFragment> fragmentProvider) {
    return new DebugRxMVPPortalViewDialogFragmentModule_ProvideDebugRxMVPPortalViewDialogFragmentFactory(module, fragmentProvider);
  }

  public static DialogDismissDelegate provideDebugRxMVPPortalViewDialogFragment(
      DebugRxMVPPortalViewDialogFragmentModule instance,
      DebugRxMVPPortalViewDialogFragment fragment) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideDebugRxMVPPortalViewDialogFragment(fragment));
  }
}
