package tv.twitch.android.app.consumer;

import dagger.hilt.internal.GeneratedComponent;

import tv.twitch.android.feature.clip.editor.dagger.ClipEditorActivityComponent;
import tv.twitch.android.feature.clip.editor.edit_title.ClipEditorEditTitleActivity;

/**
 * Extra component for the clip editor screen, exposing its entry point so
 * ClipEditorEditTitleActivity can reach its bindings.
 */
public abstract class TwitchApplication_HiltComponents$ClipEditorActivityC implements GeneratedComponent, ClipEditorActivityComponent, ClipEditorEditTitleActivity.ClipEditorEntryPoint {
}
