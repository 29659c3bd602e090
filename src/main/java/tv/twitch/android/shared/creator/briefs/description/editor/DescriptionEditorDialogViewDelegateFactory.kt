/*
 * Inflates the description editor layout with the injected LayoutInflater and wraps it in a view
 * delegate that keeps its default keyboard and toolbar helpers.
 */
package tv.twitch.android.shared.creator.briefs.description.editor

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.description.editor.databinding.DescriptionEditorDialogLayoutBinding

class DescriptionEditorDialogViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<DescriptionEditorDialogViewDelegate>() {

    override fun createViewDelegate(): DescriptionEditorDialogViewDelegate {
        // The binding is inflated without a parent view.
        val binding = DescriptionEditorDialogLayoutBinding.inflate(inflater)
        return DescriptionEditorDialogViewDelegate(binding)
    }
}
