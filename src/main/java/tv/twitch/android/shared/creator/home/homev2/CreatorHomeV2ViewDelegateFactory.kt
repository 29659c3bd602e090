/*
 * Creates the home screen's view delegate by inflating CreatorHomeFragmentV2Binding with the
 * injected LayoutInflater; CreatorHomePresenterV2 calls inflate() on this factory in show().
 */
package tv.twitch.android.shared.creator.home.homev2

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.home.databinding.CreatorHomeFragmentV2Binding

class CreatorHomeV2ViewDelegateFactory @Inject constructor(private val inflater: LayoutInflater) :
    ViewDelegateFactory<CreatorHomeViewDelegateV2>() {

    override fun createViewDelegate(): CreatorHomeViewDelegateV2 {
        return CreatorHomeViewDelegateV2(
            binding = CreatorHomeFragmentV2Binding.inflate(inflater),
        )
    }
}
