/*
 * Builds a CreatorCalloutViewDelegate by inflating its layout binding with the injected
 * LayoutInflater, and each createViewDelegate call inflates a new view.
 */
package tv.twitch.android.shared.creator.callout

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.callout.databinding.CreatorCalloutLayoutBinding

class CreatorCalloutViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorCalloutViewDelegate>() {

    override fun createViewDelegate(): CreatorCalloutViewDelegate {
        return CreatorCalloutViewDelegate(CreatorCalloutLayoutBinding.inflate(inflater))
    }
}
