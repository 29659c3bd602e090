/*
 * Supplies the ClipModel for the clip manager screen. It takes a Bundle from argsProvider and asks
 * the module to extract the model from it. Like the asset factory, its result comes entirely from
 * the arguments the fragment was given.
 */
package tv.twitch.android.feature.creator.content.clipmanager;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.clips.ClipModel;

public final class CreatorContentClipManagerFragmentModule_ProvideModelFactory implements Factory<ClipModel>
{
  private final CreatorContentClipManagerFragmentModule module;
  private final Provider<Bundle> argsProvider;

  public CreatorContentClipManagerFragmentModule_ProvideModelFactory(CreatorContentClipManagerFragmentModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public ClipModel get() {
    // No caching: each get re-reads the Bundle and calls the module again.
    return provideModel(this.module, this.argsProvider.get());
  }

  public static CreatorContentClipManagerFragmentModule_ProvideModelFactory create(CreatorContentClipManagerFragmentModule module, Provider<Bundle> argsProvider) {
    return new CreatorContentClipManagerFragmentModule_ProvideModelFactory(module, argsProvider);
  }

  public static ClipModel provideModel(CreatorContentClipManagerFragmentModule instance,
      Bundle args) {
    // A null model from the module throws NullPointerException here, during injection.
    return Preconditions.checkNotNullFromProvides(instance.provideModel(args));
  }
}
