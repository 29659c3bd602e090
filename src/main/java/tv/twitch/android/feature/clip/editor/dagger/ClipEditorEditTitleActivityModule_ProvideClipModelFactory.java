/*
 * Supplies the ClipModel to Dagger by having the module extract it from the Intent that
 * intentProvider returns, so the clip depends on that Intent being available.
 */
package tv.twitch.android.feature.clip.editor.dagger;

import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.clips.ClipModel;

public final class ClipEditorEditTitleActivityModule_ProvideClipModelFactory implements Factory<ClipModel> {
  private final ClipEditorEditTitleActivityModule module;

  private final Provider<Intent> intentProvider;

  public ClipEditorEditTitleActivityModule_ProvideClipModelFactory(ClipEditorEditTitleActivityModule module,
      Provider<Intent> intentProvider) {
    this.module = module;
    this.intentProvider = intentProvider;
  }

  @Override
  public ClipModel get() {
    return provideClipModel(module, intentProvider.get());
  }

  public static ClipModel provideClipModel(ClipEditorEditTitleActivityModule instance, Intent intent) {
    // A null clip from the module becomes a NullPointerException here rather than a null
    // dependency.
    return Preconditions.<ClipModel>checkNotNullFromProvides(instance.provideClipModel(intent));
  }
}
