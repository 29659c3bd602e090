/*
 * Dagger factory that supplies ChannelInfo for the channel collections list. On every get() it
 * passes the fragment from its provider into the module's provideChannelInfo. The null check in
 * the static helper turns a null result from the module into an exception at the point of
 * injection.
 */
package tv.twitch.android.feature.collections.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.collections.channel.CollectionsListForChannelFragment;
import tv.twitch.android.models.channel.ChannelInfo;

public final class CollectionsListForChannelFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
  private final CollectionsListForChannelFragmentModule module;

  private final Provider<CollectionsListForChannelFragment> collectionsListForChannelFragmentProvider;

  public CollectionsListForChannelFragmentModule_ProvideChannelInfoFactory(
      CollectionsListForChannelFragmentModule module,
      Provider<CollectionsListForChannelFragment> collectionsListForChannelFragmentProvider) {
    this.module = module;
    this.collectionsListForChannelFragmentProvider = collectionsListForChannelFragmentProvider;
  }

  @Override
  public ChannelInfo get() {
    return provideChannelInfo(module, collectionsListForChannelFragmentProvider.get());
  }

  /**
   * create only stores its arguments; nothing is resolved until get() is called.
   */
  public static CollectionsListForChannelFragmentModule_ProvideChannelInfoFactory create(
      CollectionsListForChannelFragmentModule module,
      Provider<CollectionsListForChannelFragment> collectionsListForChannelFragmentProvider) {
    return new CollectionsListForChannelFragmentModule_ProvideChannelInfoFactory(module, collectionsListForChannelFragmentProvider);
  }

  /**
   * Usable without a factory instance; it throws if the module returns null.
   */
  public static ChannelInfo provideChannelInfo(CollectionsListForChannelFragmentModule instance,
      CollectionsListForChannelFragment collectionsListForChannelFragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelInfo(collectionsListForChannelFragment));
  }
}
