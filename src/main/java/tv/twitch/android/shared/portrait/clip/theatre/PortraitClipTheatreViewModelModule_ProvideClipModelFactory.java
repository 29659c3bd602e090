/*
 * Produces a ClipModel for the view-model graph from a SavedStateHandle, not a Bundle, by passing
 * the provided handle to the module's provideClipModel. The field is named argsProvider, but it
 * supplies a SavedStateHandle.
 */
package tv.twitch.android.shared.portrait.clip.theatre;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.clips.ClipModel;

public final class PortraitClipTheatreViewModelModule_ProvideClipModelFactory implements Factory<ClipModel> {
  private final PortraitClipTheatreViewModelModule module;

  private final Provider<SavedStateHandle> argsProvider;

  public PortraitClipTheatreViewModelModule_ProvideClipModelFactory(
      PortraitClipTheatreViewModelModule module, Provider<SavedStateHandle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public ClipModel get() {
    // The handle is fetched before the module call because the model is read from it.
    return provideClipModel(module, argsProvider.get());
  }

  public static PortraitClipTheatreViewModelModule_ProvideClipModelFactory create(
      PortraitClipTheatreViewModelModule module, Provider<SavedStateHandle> argsProvider) {
    return new PortraitClipTheatreViewModelModule_ProvideClipModelFactory(module, argsProvider);
  }

  public static ClipModel provideClipModel(PortraitClipTheatreViewModelModule instance,
      SavedStateHandle args) {
    // A null ClipModel from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideClipModel(args));
  }
}
