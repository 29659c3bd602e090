/*
 * Builds a ClipModel for the Hilt module from the argument Bundle that argsProvider yields, via
 * the module's provideClipModel. Its ClipModel output is the input the Hilt asset factory reads,
 * so the two run in that order.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.clips.ClipModel;

public final class PortraitClipTheatreHiltModule_ProvideClipModelFactory implements Factory<ClipModel> {
  private final PortraitClipTheatreHiltModule module;

  private final Provider<Bundle> argsProvider;

  public PortraitClipTheatreHiltModule_ProvideClipModelFactory(
      PortraitClipTheatreHiltModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public ClipModel get() {
    // The Bundle is fetched first because the module needs it to produce the model.
    return provideClipModel(module, argsProvider.get());
  }

  public static PortraitClipTheatreHiltModule_ProvideClipModelFactory create(
      PortraitClipTheatreHiltModule module, Provider<Bundle> argsProvider) {
    return new PortraitClipTheatreHiltModule_ProvideClipModelFactory(module, argsProvider);
  }

  public static ClipModel provideClipModel(PortraitClipTheatreHiltModule instance, Bundle args) {
    // A null ClipModel from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideClipModel(args));
  }
}
