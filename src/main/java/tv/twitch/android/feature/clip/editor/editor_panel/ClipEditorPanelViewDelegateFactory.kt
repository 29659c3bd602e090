/*
 * Builds the clip editor panel view delegate from the injected activity. The layout is inflated
 * with no parent container.
 */
package tv.twitch.android.feature.clip.editor.editor_panel

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class ClipEditorPanelViewDelegateFactory @Inject constructor(private val activity: FragmentActivity) :
    ViewDelegateFactory<ClipEditorPanelViewDelegate>() {

    override fun createViewDelegate(): ClipEditorPanelViewDelegate {
        return ClipEditorPanelViewDelegate(activity, null)
    }
}
