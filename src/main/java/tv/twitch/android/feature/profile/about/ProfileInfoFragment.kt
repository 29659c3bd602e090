/*
 * Hosts the profile About list. The presenter is registered for lifecycle events when the fragment
 * is created. Each time the view is built, a content list delegate is made and handed to the
 * presenter, which fills it and controls it.
 */
package tv.twitch.android.feature.profile.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.shared.ui.elements.R
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.core.resources.R as CoreR

class ProfileInfoFragment : TwitchDaggerFragment() {
    @Inject
    lateinit var presenter: ProfileInfoPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than onCreateView, so it happens once per fragment instance even
        // when the view is rebuilt.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context

        val listConfig = ListViewDelegateConfig.cardsInListOnly(context)

        // Uses a custom layout and recycler id pair. The default no-content config set here is
        // replaced by the presenter when a channel is present.
        val viewDelegate = ContentListViewDelegate.createCustom(
            inflater, container, listConfig,
            NoContentConfig.createDefaultConfig(context),
            customRecyclerIdConfig = ContentListViewDelegate.CustomRecyclerIdConfig(
                R.layout.content_list_fragment_max_width,
                R.id.content_list_fragment_recycler
            )
        )

        // Set before the presenter is attached, so the presenter gets a delegate whose grid view
        // id is already in place.
        viewDelegate.setGridViewId(CoreR.id.profile_info_recycler)
        presenter.attachViewDelegate(viewDelegate)
        return viewDelegate.contentView
    }
}
