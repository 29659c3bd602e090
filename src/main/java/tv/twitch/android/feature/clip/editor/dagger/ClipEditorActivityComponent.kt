/*
 * Declares a component type whose nested Builder produces it through build().
 */
package tv.twitch.android.feature.clip.editor.dagger

interface ClipEditorActivityComponent {
    interface Builder {
        fun build(): ClipEditorActivityComponent
    }
}
