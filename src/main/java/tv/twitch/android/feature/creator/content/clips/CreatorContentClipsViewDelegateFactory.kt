/*
 * Builds the clips screen view delegate by inflating its layout binding with the injected
 * inflater; the presenter uses this factory's inflate and detach to show and hide the screen.
 */
package tv.twitch.android.feature.creator.content.clips

import android.view.LayoutInflater

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.feature.creator.content.databinding.CreatorContentClipsLayoutBinding

class CreatorContentClipsViewDelegateFactory @Inject constructor(private val inflater: LayoutInflater) :
    ViewDelegateFactory<CreatorContentClipsViewDelegate>() {

    override fun createViewDelegate(): CreatorContentClipsViewDelegate {
        val binding = CreatorContentClipsLayoutBinding.inflate(inflater)

        return CreatorContentClipsViewDelegate(binding)
    }
}
