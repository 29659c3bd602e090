/*
 * Shows the creator's clips list inside a fragment. The companion object maps the CreatorClips
 * navigation destination to this fragment and its nav options. onCreate registers the presenter
 * for lifecycle events. onCreateView builds the toolbar and gives the presenter its container
 * before showing it. The remaining callbacks work in pairs: the app bar is hidden between start
 * and stop, and the page title and toolbar mode are set on resume. onPause clears the title, and
 * onDestroy restores the collapsible title and the default toolbar mode.
 */
package tv.twitch.android.feature.creator.content.clips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import javax.inject.Inject
import tv.twitch.android.core.activities.HasBottomNavigation
import tv.twitch.android.core.fragments.FragmentToolbarMode
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.creator.content.R as ContentR
import tv.twitch.android.feature.creator.content.databinding.CreatorContentClipsFragmentBinding
import tv.twitch.android.feature.creator.content.fragment.CreatorContentOptionsMenuPresenter
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarPresenter
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarViewDelegate

class CreatorContentClipsFragment : TwitchDaggerFragment() {

    /**
     * The navigation resolver uses this companion to turn a CreatorClips destination into this
     * fragment's graph id and the nav options below.
     */
    companion object : NavigationResolver.NavGraphFragment<NavigationDestination.CreatorClips> {
        override val destinationId: Int
            get() = ContentR.id.creator_clips_fragment

        override fun navOptions(destination: NavigationDestination.CreatorClips): NavOptions = navOptions {
            // Pops any existing clips entry so repeated navigation here keeps one copy on
            // the back stack.
            popUpTo(ContentR.id.creator_clips_fragment) {
                inclusive = true
            }
        }
    }

    @Inject
    lateinit var creatorBriefsEligibilityProvider: CreatorBriefsEligibilityProvider

    @Inject
    lateinit var creatorModeToolbarPresenter: CreatorModeToolbarPresenter

    /**
     * This field is nullable, so onResume hides the bottom navigation only when an implementation
     * was injected.
     */
    @JvmField
    @Inject
    var hasBottomNavigation: HasBottomNavigation? = null

    @Inject
    lateinit var hasCollapsibleActionBar: HasCollapsibleActionBar

    @Inject
    lateinit var optionsMenuPresenter: CreatorContentOptionsMenuPresenter

    @Inject
    lateinit var presenter: CreatorContentClipsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate means the presenter receives lifecycle events before
        // onCreateView calls show() on it.
        registerForLifecycleEvents(presenter)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = CreatorContentClipsFragmentBinding.inflate(layoutInflater)
        val toolbarViewDelegate = CreatorModeToolbarViewDelegate(binding.creatorModeToolbar)
        // Creators who can create briefs get a back-style toolbar labelled with the clips title.
        // Everyone else gets the profile-style toolbar with a null argument.
        val toolbarMode = if (creatorBriefsEligibilityProvider.canCreateBriefs()) {
            CreatorModeToolbarPresenter.ToolbarMode.Back(getString(R.string.creator_content_clips_toolbar_label))
        } else {
            CreatorModeToolbarPresenter.ToolbarMode.Profile(null)
        }
        // The options menu presenter bound here is the implementation that
        // CreatorContentClipsFragmentModule provides.
        creatorModeToolbarPresenter.attachWithMenu(toolbarViewDelegate, toolbarMode, optionsMenuPresenter)

        presenter.setViewDelegateContainer(binding.fragmentContainer.toContainer())
        presenter.show()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes onResume's BACK_BUTTON_ONLY mode and the title change, so the host goes back
        // to default toolbar behaviour once this fragment is gone.
        hasCollapsibleActionBar.enableCollapsibleActionBarTitle()
        setToolbarMode(FragmentToolbarMode.DEFAULT)
    }

    override fun onPause() {
        // The title is cleared before the superclass pause, which pairs with setPageTitle in
        // onResume.
        setEmptyPageTitle()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        hasBottomNavigation?.hideBottomNavigation()
        setPageTitle(R.string.creator_content_clips_toolbar_label)
        setToolbarMode(FragmentToolbarMode.BACK_BUTTON_ONLY)
    }

    override fun onStart() {
        super.onStart()
        // The shared app bar stays hidden only while this fragment is started. onStop makes it
        // visible again.
        hasCollapsibleActionBar.setAppBarLayoutVisibility(false)
    }

    override fun onStop() {
        super.onStop()
        hasCollapsibleActionBar.setAppBarLayoutVisibility(true)
    }
}
