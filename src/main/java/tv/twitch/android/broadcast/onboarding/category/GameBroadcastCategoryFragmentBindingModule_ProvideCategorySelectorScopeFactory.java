/*
 * Supplies a CategorySelectorScope to the dependency graph: get() hands the module stored at
 * construction to the static helper, which asks that module for the scope.
 */
package tv.twitch.android.broadcast.onboarding.category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.CategorySelectorScope;

public final class GameBroadcastCategoryFragmentBindingModule_ProvideCategorySelectorScopeFactory implements Factory<CategorySelectorScope> {
  @Override
  public CategorySelectorScope get() {
    return provideCategorySelectorScope(module);
  }

  private final GameBroadcastCategoryFragmentBindingModule module;

  public GameBroadcastCategoryFragmentBindingModule_ProvideCategorySelectorScopeFactory(
      GameBroadcastCategoryFragmentBindingModule module) {
    this.module = module;
  }

  public static CategorySelectorScope provideCategorySelectorScope(
      GameBroadcastCategoryFragmentBindingModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so consumers never receive a
    // null scope.
    return Preconditions.checkNotNullFromProvides(instance.provideCategorySelectorScope());
  }
}
