/*
 * Dagger factory that yields the screen-name String for the collection items list. On each get()
 * it fetches the selected collection and a ProfileTrackerHelper from their providers and passes
 * both to the module's provideScreenName. The static helper wraps the module's result in
 * checkNotNullFromProvides, so a null name fails at injection time instead of reaching consumers.
 */
package tv.twitch.android.feature.collections.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.CollectionModel;
import tv.twitch.android.shared.analytics.ProfileTrackerHelper;

public final class CollectionItemsListFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  private final CollectionItemsListFragmentModule module;

  private final Provider<CollectionModel> selectedCollectionProvider;

  private final Provider<ProfileTrackerHelper> profileTrackerHelperProvider;

  public CollectionItemsListFragmentModule_ProvideScreenNameFactory(
      CollectionItemsListFragmentModule module, Provider<CollectionModel> selectedCollectionProvider,
      Provider<ProfileTrackerHelper> profileTrackerHelperProvider) {
    this.module = module;
    this.selectedCollectionProvider = selectedCollectionProvider;
    this.profileTrackerHelperProvider = profileTrackerHelperProvider;
  }

  @Override
  public String get() {
    // Both providers are resolved afresh on every call and nothing is cached here, so any scoping
    // comes from the providers given to create.
    return provideScreenName(module, selectedCollectionProvider.get(), profileTrackerHelperProvider.get());
  }

  public static CollectionItemsListFragmentModule_ProvideScreenNameFactory create(
      CollectionItemsListFragmentModule module, Provider<CollectionModel> selectedCollectionProvider,
      Provider<ProfileTrackerHelper> profileTrackerHelperProvider) {
    return new CollectionItemsListFragmentModule_ProvideScreenNameFactory(module, selectedCollectionProvider, profileTrackerHelperProvider);
  }

  public static String provideScreenName(CollectionItemsListFragmentModule instance,
      CollectionModel selectedCollection, ProfileTrackerHelper profileTrackerHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName(selectedCollection, profileTrackerHelper));
  }
}
