/*
 * Supplies a content-name String derived from a Bundle: get() resolves whatever Bundle binding the
 * graph provides and passes it to the module's provideContentName. The Bundle is fetched anew on
 * every get(), so the name follows the Bundle the graph supplies at that moment.
 */
package tv.twitch.android.shared.creator.home.homeloading;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorHomeLoadingFragmentModule_ProvideContentNameFactory implements Factory<String> {
  private final CreatorHomeLoadingFragmentModule module;
  /**
   * Provider of the Bundle that the module reads the content name from; it is only queried inside
   * get().
   */
  private final Provider<Bundle> bundleProvider;

  public CreatorHomeLoadingFragmentModule_ProvideContentNameFactory(CreatorHomeLoadingFragmentModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public String get() {
    return provideContentName(this.module, this.bundleProvider.get());
  }

  public static CreatorHomeLoadingFragmentModule_ProvideContentNameFactory create(CreatorHomeLoadingFragmentModule module, Provider<Bundle> bundleProvider) {
    return new CreatorHomeLoadingFragmentModule_ProvideContentNameFactory(module, bundleProvider);
  }

  /**
   * checkNotNullFromProvides turns a null name into NullPointerException, so the module must yield
   * a non-null string even when the Bundle lacks the value it reads.
   */
  public static String provideContentName(CreatorHomeLoadingFragmentModule module, Bundle bundle) {
    return Preconditions.checkNotNullFromProvides(module.provideContentName(bundle));
  }
}
