/*
 * Builds the root view of the referral link screen and fills two placeholder containers in it with
 * a chart view delegate and a card view delegate, kept public so presenters can attach to them.
 * The root renders nothing itself, because its State type has no subclasses and render ignores its
 * argument, so all visible content comes from the two child delegates.
 */
package tv.twitch.android.feature.referral.link

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.referral.link.R
import tv.twitch.android.feature.referral.link.referrallinkcard.ReferralLinkCardViewDelegate
import tv.twitch.android.feature.referral.link.referrallinkchart.ReferralLinkChartViewDelegate

class ReferralLinkViewDelegate(context: Context, root: View) : RxViewDelegate<
        ReferralLinkViewDelegate.State,
        ViewDelegateEvent>(context, root) {

    val referralLinkChartViewDelegate =
        ReferralLinkChartViewDelegate.createAndAddToContainer(
            context,
            root.findViewById(R.id.referral_link_graph)
        )

    val referralLinkCardViewDelegate =
        ReferralLinkCardViewDelegate.createAndAddToContainer(
            context,
            root.findViewById(R.id.referral_link_card)
        )

    override fun render(state: State) {}

    sealed class State : ViewDelegateState

    companion object {
        fun createAndAddToContainer(
            inflater: LayoutInflater,
            container: ViewGroup?
        ): ReferralLinkViewDelegate =
            ReferralLinkViewDelegate(
                inflater.context,
                inflater.inflate(
                    R.layout.referral_link_fragment,
                    container,
                    false
                )
            )
    }
}
