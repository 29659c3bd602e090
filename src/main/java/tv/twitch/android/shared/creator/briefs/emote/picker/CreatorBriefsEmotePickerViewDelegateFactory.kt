/*
 * Builds a new picker view delegate on each createViewDelegate call by inflating the picker
 * binding with the injected LayoutInflater. The presenter drives it through inflate and detach and
 * registers it with the bottom sheet.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker

import android.view.LayoutInflater

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.emote.picker.databinding.CreatorBriefsEmotePickerBinding

class CreatorBriefsEmotePickerViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
) : ViewDelegateFactory<CreatorBriefsEmotePickerViewDelegate>() {

    override fun createViewDelegate(): CreatorBriefsEmotePickerViewDelegate {
        val binding = CreatorBriefsEmotePickerBinding.inflate(inflater)
        return CreatorBriefsEmotePickerViewDelegate(binding = binding)
    }
}
