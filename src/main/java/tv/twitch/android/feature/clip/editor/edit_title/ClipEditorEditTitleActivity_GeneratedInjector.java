/*
 * Declares the method the generated component uses to inject a ClipEditorEditTitleActivity.
 */
package tv.twitch.android.feature.clip.editor.edit_title;

public interface ClipEditorEditTitleActivity_GeneratedInjector {
  void injectClipEditorEditTitleActivity(ClipEditorEditTitleActivity clipEditorEditTitleActivity);
}
