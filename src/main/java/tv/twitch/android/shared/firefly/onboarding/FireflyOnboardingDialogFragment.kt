/*
 * A dialog that cannot be cancelled shows a single onboarding page inside a pager. Its
 * call-to-action pushes a FinishPrompt event to the fragment-scoped view model. The fragment
 * collects that view model's actions while its view is started, and it dismisses itself on
 * DismissPrompt. The companion lets the navigator build the dialog from a destination, storing the
 * destination's location in the arguments.
 */
package tv.twitch.android.shared.firefly.onboarding

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.PagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import tv.twitch.android.core.fragments.FragmentBindingDelegate
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.firefly.onboarding.databinding.FireflyFirstTimeEducationHolderBinding
import tv.twitch.android.shared.firefly.onboarding.databinding.FireflyFirstTimeEducationPageBinding

@AndroidEntryPoint
class FireflyOnboardingDialogFragment : Hilt_FireflyOnboardingDialogFragment() {
    /**
     * The companion is the navigation resolver, so the navigator can create this dialog and its
     * tag without an existing instance.
     */
    companion object : NavigationResolver.Dialog<NavigationDestination.FireflyOnboardingDialog> {
        override fun createFragment(destination: NavigationDestination.FireflyOnboardingDialog): DialogFragment {
            return FireflyOnboardingDialogFragment().apply {
                // The location is stored under "feed_location" in the arguments bundle, which is
                // kept when the fragment is recreated.
                arguments = bundleOf("feed_location" to destination.location)
            }
        }

        /**
         * The tag is the same for every destination, whatever its location.
         */
        override fun createTag(destination: NavigationDestination.FireflyOnboardingDialog): String = "FireflyFtueDialogFragment"

    }

    /**
     * Hilt sets this field when it injects the fragment; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var feedLocation: FeedLocation

    internal val viewModel by viewModels<FireflyOnboardingViewModel>()
    /**
     * Reads _binding through the delegate, so it is usable only between onCreateView and
     * onDestroyView.
     */
    private val binding by FragmentBindingDelegate(this::_binding)

    private var _binding: FireflyFirstTimeEducationHolderBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, tv.twitch.android.core.resources.R.style.FireflyOnboardingFragmentStyle)

        // We want this dialog to not be dismissible through a normal flow.
        isCancelable = false
    }

    /**
     * AppCompatDialog supplies the onBackPressedDispatcher used below, and it receives the theme
     * set in onCreate.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(requireContext(), theme).apply {
            window?.attributes?.windowAnimations = tv.twitch.android.core.resources.R.style.SlideUpDialog

            // An enabled callback consumes every back press, so together with isCancelable =
            // false, neither back nor outside taps close the dialog.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Do nothing.
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FireflyFirstTimeEducationHolderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the binding does not keep the destroyed view alive.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            val adapter = Adapter(viewModel)
            fireflyFirstTimeEducationPager.setSwipingEnabled(false)
            fireflyFirstTimeEducationPager.setAdapter(adapter)

            // repeatOnLifecycle stops collecting when the view stops and restarts it on start, so
            // no actions are handled while the view is stopped.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.viewActions.collect { action ->
                        when (action) {
                            FireflyOnboardingViewModel.Action.DismissPrompt -> {
                                // Allowing state loss keeps the dismissal from throwing if the
                                // state has already been saved.
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                }
            }
        }
    }

    class Adapter(private val viewModel: FireflyOnboardingViewModel) : PagerAdapter() {
        override fun getCount(): Int {
            return 1
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Each page object is its own root view, because instantiateItem returns
            // pageBinding.root.
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layoutInflater = LayoutInflater.from(container.context)
            when (position) {
                0 -> {
                    // With attachToParent set to true, the page is added to the pager container,
                    // which PagerAdapter expects instantiateItem to do.
                    val pageBinding = FireflyFirstTimeEducationPageBinding.inflate(layoutInflater, container, true)
                    with(pageBinding) {
                        fireflyFtueCta.setOnClickListener {
                            // The fragment closes only once the view model answers with a
                            // DismissPrompt action.
                            viewModel.pushEvent(FireflyOnboardingViewModel.ViewEvent.FinishPrompt)
                        }

                        fireflyFtueTitle.setText(tv.twitch.android.core.strings.R.string.firefly_ftue_intro_to_firefly_title)
                        fireflyFtueBody.setText(tv.twitch.android.core.strings.R.string.firefly_ftue_intro_to_firefly_body)
                        // Lets a long body text scroll inside its TextView.
                        fireflyFtueBody.movementMethod = ScrollingMovementMethod()
                        fireflyFtueCta.text = container.context.getString(tv.twitch.android.core.strings.R.string.lets_go)
                    }
                    return pageBinding.root
                }

                else -> {
                    // getCount returns 1, so only position 0 is requested and this branch is not
                    // reached.
                    return super.instantiateItem(container, position)
                }
            }

        }
    }
}
