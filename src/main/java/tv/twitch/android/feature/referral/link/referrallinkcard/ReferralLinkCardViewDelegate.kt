/*
 * Shows the referral link card and turns taps on its copy button into events. Rendering
 * NoReferralLink hides the whole card container. Rendering ReferralLink shows the container, sets
 * the link text and installs a click listener that pushes a CopyReferralLinkClicked event carrying
 * that same link; the card presenter turns the event into a clipboard copy and a toast.
 */
package tv.twitch.android.feature.referral.link.referrallinkcard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.referral.link.R

class ReferralLinkCardViewDelegate(context: Context, root: View) : RxViewDelegate<
        ReferralLinkCardPresenter.State,
        ReferralLinkCardViewDelegate.Event>(context, root) {

    private val cardContainer: ViewGroup = root.findViewById(R.id.referral_link_card_container)
    private val referralLink: TextView = root.findViewById(R.id.referral_link)
    private val copyReferralLinkButton: TextView = root.findViewById(R.id.copy_referral_link)

    sealed class Event : ViewDelegateEvent {
        // Carries the link text, so the handler copies exactly the link that was rendered.
        data class CopyReferralLinkClicked(val referralLink: String) : Event()
    }

    override fun render(state: ReferralLinkCardPresenter.State) {
        when (state) {
            is ReferralLinkCardPresenter.State.NoReferralLink -> {
                cardContainer.visibility = View.GONE
            }
            is ReferralLinkCardPresenter.State.ReferralLink -> {
                cardContainer.visibility = View.VISIBLE
                referralLink.text = state.referralLink
                // setOnClickListener replaces any earlier listener, so after a later render the
                // button pushes only the newest link.
                copyReferralLinkButton.setOnClickListener {
                    pushEvent(
                        Event.CopyReferralLinkClicked(
                            state.referralLink
                        )
                    )
                }
            }
        }
    }

    companion object {
        fun createAndAddToContainer(
            context: Context,
            container: ViewGroup
        ): ReferralLinkCardViewDelegate {

            // With attachToRoot true, inflate adds the card to the container and returns the
            // container itself, so this delegate's root and its findViewById lookups are the
            // container.
            val view = LayoutInflater.from(context).inflate(
                R.layout.referral_link_card, container, true
            )
            return ReferralLinkCardViewDelegate(context, view)
        }
    }
}
