/*
 * Provides the GqlInspector returned by the module as a Dagger Factory that holds no state besides
 * the module. Each get calls the module again, so sharing one inspector depends on the module or
 * on scoping.
 */
package tv.twitch.android.shared.inspection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.network.graphql.GqlInspector;

public final class GqlInspectorDialogFragmentModule_ProvideGqlInspectorFactory implements Factory<GqlInspector> {
  private final GqlInspectorDialogFragmentModule module;

  public GqlInspectorDialogFragmentModule_ProvideGqlInspectorFactory(
      GqlInspectorDialogFragmentModule module) {
    this.module = module;
  }

  @Override
  public GqlInspector get() {
    return provideGqlInspector(module);
  }

  public static GqlInspectorDialogFragmentModule_ProvideGqlInspectorFactory create(
      GqlInspectorDialogFragmentModule module) {
    return new GqlInspectorDialogFragmentModule_ProvideGqlInspectorFactory(module);
  }

  public static GqlInspector provideGqlInspector(GqlInspectorDialogFragmentModule instance) {
    // Rejects a null inspector with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGqlInspector());
  }
}
