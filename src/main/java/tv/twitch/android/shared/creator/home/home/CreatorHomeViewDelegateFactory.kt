/*
 * Creates a new creator home view delegate on each call by inflating the fragment binding with the
 * injected inflater and passing both to the delegate's constructor.
 */
package tv.twitch.android.shared.creator.home.home

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.home.databinding.CreatorHomeFragmentBinding

class CreatorHomeViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorHomeViewDelegate>() {
    override fun createViewDelegate(): CreatorHomeViewDelegate {
        return CreatorHomeFragmentBinding.inflate(inflater).let {
            CreatorHomeViewDelegate(inflater, it)
        }
    }
}
