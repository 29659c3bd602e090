/*
 * Supplies the screen name string from the module, taking no other dependencies, and throws a
 * NullPointerException if the module returns null.
 */
package tv.twitch.android.feature.clip.editor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClipEditorEditTitleActivityModule_ProvideScreenNameFactory implements Factory<String> {
  private final ClipEditorEditTitleActivityModule module;

  public ClipEditorEditTitleActivityModule_ProvideScreenNameFactory(ClipEditorEditTitleActivityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Asks the module again on every call, because this factory caches nothing.
    return provideScreenName(module);
  }

  public static String provideScreenName(ClipEditorEditTitleActivityModule instance) {
    return Preconditions.<String>checkNotNullFromProvides(instance.provideScreenName());
  }
}
