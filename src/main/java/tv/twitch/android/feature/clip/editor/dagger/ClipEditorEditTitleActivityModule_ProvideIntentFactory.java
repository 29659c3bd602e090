/*
 * Supplies the Intent to Dagger by asking the module to obtain it from the FragmentActivity given
 * by activityProvider. The factories here for the args Bundle and for the ClipModel both take an
 * Intent provider as their input.
 */
package tv.twitch.android.feature.clip.editor.dagger;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClipEditorEditTitleActivityModule_ProvideIntentFactory implements Factory<Intent> {
  private final ClipEditorEditTitleActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  public ClipEditorEditTitleActivityModule_ProvideIntentFactory(ClipEditorEditTitleActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Intent get() {
    return provideIntent(module, activityProvider.get());
  }

  public static Intent provideIntent(ClipEditorEditTitleActivityModule instance,
      FragmentActivity activity) {
    // Rejects a null Intent from the module with a NullPointerException.
    return Preconditions.<Intent>checkNotNullFromProvides(instance.provideIntent(activity));
  }
}
