/*
 * Supplies the Bundle of screen arguments to Dagger by asking the module to derive it from the
 * Intent returned by the intent provider.
 */
package tv.twitch.android.feature.clip.editor.dagger;

import android.content.Intent;
import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClipEditorEditTitleActivityModule_ProvideArgsFactory implements Factory<Bundle> {
  private final ClipEditorEditTitleActivityModule module;

  private final Provider<Intent> intentProvider;

  public ClipEditorEditTitleActivityModule_ProvideArgsFactory(ClipEditorEditTitleActivityModule module,
      Provider<Intent> intentProvider) {
    this.module = module;
    this.intentProvider = intentProvider;
  }

  @Override
  public Bundle get() {
    return provideArgs(module, intentProvider.get());
  }

  public static Bundle provideArgs(ClipEditorEditTitleActivityModule instance, Intent intent) {
    // Throws a NullPointerException if the module returns null, since this binding is not declared
    // nullable.
    return Preconditions.<Bundle>checkNotNullFromProvides(instance.provideArgs(intent));
  }
}
