/*
 * Supplies the locked-emote upsell view delegate through the shared ViewDelegateFactory base,
 * building it from the injected activity with a null second argument.
 */
package tv.twitch.android.shared.emotes.lockedemoteupsellcard

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class LockedEmoteUpsellViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
) : ViewDelegateFactory<LockedEmoteUpsellViewDelegate>() {
    override fun createViewDelegate(): LockedEmoteUpsellViewDelegate =
        LockedEmoteUpsellViewDelegate.create(activity, null)
}
