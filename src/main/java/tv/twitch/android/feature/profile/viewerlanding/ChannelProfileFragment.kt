/*
 * NavGraph and CreatorNavGraph turn a navigation destination into this fragment's argument bundle,
 * storing a NavDirections under one key that ChannelProfileViewModel reads back. Once the view
 * exists, the fragment collects the view model's states and one-off actions while the view is at
 * least started. The view binding lives from onCreateView to onDestroyView, and the
 * ChannelProfileHeaderContainer calls reach the header containers through it.
 */
package tv.twitch.android.feature.profile.viewerlanding

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.core.layout.WindowWidthSizeClass
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import tv.twitch.android.core.activities.WindowSizeClassHolder
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.profile.ChannelProfileHeaderContainer
import tv.twitch.android.feature.profile.ProfileViewPagerFragment
import tv.twitch.android.feature.profile.R
import tv.twitch.android.feature.profile.databinding.ChannelProfileBinding
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.util.ToastUtil

/**
 * Loads a channel's profile through ChannelProfileViewModel and shows the profile pager once it is
 * loaded, or opens the theatre when the profile resolves to a live stream.
 */
@AndroidEntryPoint
class ChannelProfileFragment : Hilt_ChannelProfileFragment(), ChannelProfileHeaderContainer {

    /**
     * Which channel to load, read back by ChannelProfileViewModel from its SavedStateHandle. A
     * channel id of "-1" means no id was given.
     */
    @Parcelize
    data class NavDirections(
        val channelId: String = "-1",
        val channelName: String? = null,
        val clipId: String? = null,
        val profileResponseModel: ProfileResponseModel? = null,
        val forceProfile: Boolean = false,
        val forceLaunchPlayer: Boolean = false,
    ) : Parcelable

    object NavGraph : NavigationResolver.NavGraphFragment<NavigationDestination.ChannelProfile> {
        override val navGraphId: Int = R.navigation.profile_navigation
        override val destinationId: Int = R.id.channel_profile

        override fun createBundle(destination: NavigationDestination.ChannelProfile): Bundle {
            // Exactly one launch option fills a field and the rest keep their defaults. For
            // example, a ClipId of "123" gives channelId "-1", channelName null and clipId "123",
            // and copy then sets both force flags from the destination.
            val directions = when (val option = destination.launchOption) {
                is NavigationDestination.ChannelProfile.LaunchOption.ChannelId -> NavDirections(channelId = option.value)
                is NavigationDestination.ChannelProfile.LaunchOption.ChannelName -> NavDirections(channelName = option.value)
                is NavigationDestination.ChannelProfile.LaunchOption.ClipId -> NavDirections(clipId = option.value)
                is NavigationDestination.ChannelProfile.LaunchOption.ProfileResponse -> NavDirections(profileResponseModel = option.value)
            }.copy(forceProfile = destination.forceLaunchProfile, forceLaunchPlayer = destination.forceLaunchPlayer)
            // The extra arguments are copied first, so the directions and the nav tag win over
            // entries of the same name.
            return Bundle().apply {
                destination.extraArguments?.let { putAll(it) }
                putParcelable(NAV_DIRECTIONS_KEY, directions)
                destination.navTag?.let { putParcelable("parcelableNavTag", it) }
            }
        }
    }

    /**
     * The creator's own profile: the view model resolves this channel name to the signed-in user.
     */
    object CreatorNavGraph : NavigationResolver.NavGraphFragment<NavigationDestination.CreatorProfile> {
        /**
         * Same graph and destination as NavGraph, so only the bundle differs.
         */
        override val navGraphId: Int = R.navigation.profile_navigation
        override val destinationId: Int = R.id.channel_profile

        /**
         * Unlike NavGraph, this copies no extra arguments or nav tag, and channelId keeps its "-1"
         * default.
         */
        override fun createBundle(destination: NavigationDestination.CreatorProfile): Bundle = Bundle().apply {
            putParcelable(
                NAV_DIRECTIONS_KEY,
                NavDirections(channelName = "logged_in_user_profile", forceProfile = destination.forceProfile)
            )
            putBoolean("booleanInCreatorMode", true)
        }
    }

    /**
     * Hilt fills these lateinit fields when the fragment attaches, before onCreateView, and
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var accountManager: TwitchAccountManager

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var toastUtil: ToastUtil

    @Inject
    lateinit var windowSizeClassHolder: WindowSizeClassHolder

    /**
     * Scoped to this fragment, so it outlives view recreation. Its SavedStateHandle starts from
     * this fragment's arguments, which is where the NavDirections come from.
     */
    private val viewModel: ChannelProfileViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView, and both readers, handleViewState and
     * customHeaderContainer, check for null.
     */
    private var binding: ChannelProfileBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ChannelProfileBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view falls below STARTED and relaunched on
            // the next start. States seen again then reach handleViewState again, hence the
            // container check in showProfilePager.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Launched separately so both flows are collected at once. Collecting viewState
                // inline would suspend until it completes, and viewActions would wait.
                launch { viewModel.viewState.collect { handleViewState(it) } }
                viewModel.viewActions.collect { handleViewAction(it) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun handleViewState(state: ChannelProfileViewModel.ViewState) {
        val binding = binding ?: return
        // The loading view shows for Init only, and every other state hides it.
        binding.channelProfileLoadingView.isVisible = state == ChannelProfileViewModel.ViewState.Init
        // ShowTheatre passes this fragment's whole argument bundle, or an empty one, to the
        // theatre, so the extra arguments and nav tag that NavGraph stored go along.
        when (state) {
            is ChannelProfileViewModel.ViewState.ShowChannel -> showProfilePager(binding, state.responseModel)
            is ChannelProfileViewModel.ViewState.ShowTheatre -> navigator.navigateTo(
                requireActivity(),
                NavigationDestination.Theatre(state.playable, extraArguments = arguments ?: Bundle())
            )
            // These two only update the loading view. The load error toast and the navigation up
            // come solely from the ShowLoadingError action.
            ChannelProfileViewModel.ViewState.Init,
            is ChannelProfileViewModel.ViewState.ChannelLoadFailed -> Unit
        }
    }

    private fun handleViewAction(action: ChannelProfileViewModel.ViewAction) {
        when (action) {
            ChannelProfileViewModel.ViewAction.ShowLoadingError -> {
                toastUtil.showShortToast(StringsR.string.channel_load_error)
                navigator.navigateUp(requireActivity())
            }
        }
    }

    /**
     * The pager is added once; a state emitted again after the view is recreated keeps the pager
     * the child fragment manager restored.
     */
    private fun showProfilePager(binding: ChannelProfileBinding, model: ProfileResponseModel) {
        val containerId = binding.channelProfileViewPagerFragmentContainer.id
        if (childFragmentManager.findFragmentById(containerId) != null) return
        childFragmentManager.commit {
            // The pager is added by class with its args, so the fragment manager can recreate it
            // from them.
            replace(
                containerId,
                ProfileViewPagerFragment::class.java,
                ProfileViewPagerFragment.createArgs(model, arguments)
            )
        }
    }

    /**
     * Custom headers go to the dual column container when the window is wide enough for two
     * columns.
     */
    private fun customHeaderContainer(): ViewGroup? = binding?.run {
        // Only EXPANDED picks the dual column container, while COMPACT and MEDIUM use the single
        // one. The value is read per call, so earlier views stay where they were put.
        if (windowSizeClassHolder.windowSizeClassFlow.value.windowWidthSizeClass == WindowWidthSizeClass.EXPANDED) {
            channelProfileCustomHeaderContainerDualColumn
        } else {
            channelProfileCustomHeaderContainer
        }
    }

    override fun addToCustomHeaderContainer(view: View) {
        // With no binding, before onCreateView or after onDestroyView, the view is silently not
        // added.
        customHeaderContainer()?.addView(view)
    }

    override fun resetCustomHeaderContainer() {
        // Clears only the container the current width selects. If the width class changed since
        // views were added, the other container keeps them.
        customHeaderContainer()?.removeAllViews()
    }

    companion object {
        private const val NAV_DIRECTIONS_KEY = "channel_profile/nav_directions"
    }
}
