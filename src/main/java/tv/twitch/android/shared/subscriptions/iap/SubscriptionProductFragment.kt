/*
 * Hosts the subscription product screen as a regular fragment. onCreate ties the presenter to the
 * fragment lifecycle and binds it to the injected channel, and onCreateView builds the view
 * delegate from the injected config and attaches it to the presenter. Unlike the dialog variant,
 * this fragment does not handle page events or session tracking.
 */
package tv.twitch.android.shared.subscriptions.iap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class SubscriptionProductFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var experience: Experience

    @Inject
    lateinit var presenter: SubscriptionProductPresenter

    @field:[Inject Named("channelId")]
    @JvmField
    var channelId = 0

    @field:[Inject Named("displayName")]
    lateinit var channelDisplayName: String

    @Inject
    lateinit var urlSpanHelper: ISpanHelper

    @Inject
    lateinit var transitionHelper: TransitionHelper

    @Inject
    lateinit var viewDelegateConfig: SubscriptionProductViewDelegate.Config

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerForLifecycleEvents(presenter)

        // Runs after lifecycle registration, using channel values supplied by injection rather
        // than read from arguments here.
        presenter.bind(channelId, channelDisplayName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without an activity no delegate is built, so the presenter stays unattached and no view
        // is returned.
        return activity?.let {
            val viewDelegate = SubscriptionProductViewDelegate.createSubscriptionProductViewDelegate(
                it,
                container,
                viewDelegateConfig,
                urlSpanHelper,
                transitionHelper
            )
            presenter.attach(viewDelegate)
            viewDelegate.contentView
        }
    }

    /**
     * The title is set on every resume, so it is restored when the fragment returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        setPageTitle(channelDisplayName)
    }

    companion object {
        /**
         * Builds the bundle that callers pass as this fragment's arguments.
         */
        fun createArgs(channelId: Int, channelDisplayName: String, screen: SubscriptionScreen): Bundle {
            val args = Bundle()
            args.putInt("channelId", channelId)
            args.putString("channelName", channelDisplayName)
            args.putParcelable("subscriptionScreen", screen)
            return args
        }
    }
}
