/*
 * Writes the component builder and the transition helper straight into
 * ClipEditorEditTitleActivity's fields. The two static methods only assign fields and are
 * independent of each other.
 */
package tv.twitch.android.feature.clip.editor.edit_title;

import tv.twitch.android.feature.clip.editor.dagger.ClipEditorActivityComponent;
import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

public final class ClipEditorEditTitleActivity_MembersInjector {
  public static void injectComponentBuilder(ClipEditorEditTitleActivity instance,
      ClipEditorActivityComponent.Builder componentBuilder) {
    instance.componentBuilder = componentBuilder;
  }

  public static void injectTransitionHelper(ClipEditorEditTitleActivity instance,
      TransitionHelper transitionHelper) {
    instance.transitionHelper = transitionHelper;
  }
}
