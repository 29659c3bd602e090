/*
 * Creates the quick actions view delegate by inflating its layout binding with the injected
 * inflater.
 */
package tv.twitch.android.feature.creator.quick.actions

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.feature.creator.quick.actions.databinding.CreatorQuickActionsLayoutBinding

class CreatorQuickActionsViewDelegateFactory @Inject constructor(private val inflater: LayoutInflater) :
    ViewDelegateFactory<CreatorQuickActionsViewDelegate>() {

    /**
     * Each call inflates a new binding through the one-argument inflate, so the root is created
     * without a parent view.
     */
    override fun createViewDelegate() =
        CreatorQuickActionsViewDelegate(CreatorQuickActionsLayoutBinding.inflate(inflater))
}
