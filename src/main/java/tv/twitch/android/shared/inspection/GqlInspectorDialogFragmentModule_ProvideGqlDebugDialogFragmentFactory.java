/*
 * Dagger factory that produces a DialogDismissDelegate from a GqlInspectorDialogFragment through
 * the module. Each get resolves the fragment from fragmentProvider and then invokes the module,
 * with no memoization, so repeated calls repeat both steps.
 */
package tv.twitch.android.shared.inspection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.fragments.DialogDismissDelegate;

public final class GqlInspectorDialogFragmentModule_ProvideGqlDebugDialogFragmentFactory implements Factory<DialogDismissDelegate> {
  /**
   * The fragment is resolved inside get, not at construction, so building the factory does not
   * require the fragment to exist yet.
   */
  private final Provider<GqlInspectorDialogFragment> fragmentProvider;

  private final GqlInspectorDialogFragmentModule module;

  public GqlInspectorDialogFragmentModule_ProvideGqlDebugDialogFragmentFactory(
      GqlInspectorDialogFragmentModule module,
      Provider<GqlInspectorDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public DialogDismissDelegate get() {
    return provideGqlDebugDialogFragment(module, fragmentProvider.get());
  }

  public static GqlInspectorDialogFragmentModule_ProvideGqlDebugDialogFragmentFactory create(
      GqlInspectorDialogFragmentModule module,
      Provider<GqlInspectorDialogFragment> fragmentProvider) {
    return new GqlInspectorDialogFragmentModule_ProvideGqlDebugDialogFragmentFactory(module, fragmentProvider);
  }

  public static DialogDismissDelegate provideGqlDebugDialogFragment(
      GqlInspectorDialogFragmentModule instance, GqlInspectorDialogFragment fragment) {
    // A null from the module becomes an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGqlDebugDialogFragment(fragment));
  }
}
