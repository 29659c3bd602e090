/*
 * Exposes the V2 home module's provideItemCategory String to Dagger. The module method takes no
 * arguments, and every get() calls it again through the static helper.
 */
package tv.twitch.android.shared.creator.home.homev2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorHomeFragmentModuleV2_ProvideItemCategoryFactory implements Factory<String> {
  private final CreatorHomeFragmentModuleV2 module;

  public CreatorHomeFragmentModuleV2_ProvideItemCategoryFactory(CreatorHomeFragmentModuleV2 module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideItemCategory(this.module);
  }

  public static CreatorHomeFragmentModuleV2_ProvideItemCategoryFactory create(CreatorHomeFragmentModuleV2 module) {
    return new CreatorHomeFragmentModuleV2_ProvideItemCategoryFactory(module);
  }

  /**
   * Throws NullPointerException via checkNotNullFromProvides if the module returns null.
   */
  public static String provideItemCategory(CreatorHomeFragmentModuleV2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideItemCategory());
  }
}
