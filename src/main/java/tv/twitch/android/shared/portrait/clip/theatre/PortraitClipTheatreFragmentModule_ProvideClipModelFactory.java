/*
 * Turns the argument Bundle into a ClipModel by passing whatever argsProvider yields to the
 * module's provideClipModel. Each get() resolves the Bundle first and then builds the model, so
 * any failure in the Bundle binding shows up here.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.clips.ClipModel;

public final class PortraitClipTheatreFragmentModule_ProvideClipModelFactory implements Factory<ClipModel> {
  private final PortraitClipTheatreFragmentModule module;

  private final Provider<Bundle> argsProvider;

  public PortraitClipTheatreFragmentModule_ProvideClipModelFactory(
      PortraitClipTheatreFragmentModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public ClipModel get() {
    // Resolving args comes first because the module method needs the Bundle as input.
    return provideClipModel(module, argsProvider.get());
  }

  public static PortraitClipTheatreFragmentModule_ProvideClipModelFactory create(
      PortraitClipTheatreFragmentModule module, Provider<Bundle> argsProvider) {
    return new PortraitClipTheatreFragmentModule_ProvideClipModelFactory(module, argsProvider);
  }

  public static ClipModel provideClipModel(PortraitClipTheatreFragmentModule instance, Bundle args) {
    // A null ClipModel from the module becomes a NullPointerException instead of a null injection.
    return Preconditions.checkNotNullFromProvides(instance.provideClipModel(args));
  }
}
