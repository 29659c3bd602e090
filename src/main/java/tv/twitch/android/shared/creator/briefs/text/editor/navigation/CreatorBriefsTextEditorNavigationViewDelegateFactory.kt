/*
 * Creates the navigation view delegate by inflating TextEditorNavigationBinding with the injected
 * LayoutInflater. The presenter's show and hide call inflate and detach on this factory, and each
 * createViewDelegate call inflates a new layout.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.navigation

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.text.editor.databinding.TextEditorNavigationBinding

class CreatorBriefsTextEditorNavigationViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorBriefsTextEditorNavigationViewDelegate>() {

    override fun createViewDelegate(): CreatorBriefsTextEditorNavigationViewDelegate {
        val binding = TextEditorNavigationBinding.inflate(inflater)
        return CreatorBriefsTextEditorNavigationViewDelegate(binding)
    }
}
