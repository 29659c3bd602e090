/*
 * Hosts the tag search screen in a dialog whose presenter handles back presses, loading and
 * results. The companion factory packs the navigation destination's scope, category, tags and
 * languages into arguments and routes published results to the destination's callback. onCreate
 * registers the presenter and picks a window style, onCreateDialog builds the dialog and its
 * animation, onCreateView attaches the view to the presenter and starts loading, and onShow sizes
 * the window before notifying the presenter.
 */
package tv.twitch.android.shared.tags.search

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.fragments.result.SimpleFragmentResultPublisher
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.browse.LanguageModel
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver

class TagSearchFragment : TwitchDaggerDialogFragment(), DialogInterface.OnShowListener,
    FragmentResultPublisher<TagSearchFragment.TagsSelectedResult> {
    data class TagsSelectedResult(val tags: List<Tag>, val languages: List<LanguageModel>)

    @Inject lateinit var experience: Experience

    @Inject lateinit var presenter: TagSearchPresenter

    private val resultPublisher = SimpleFragmentResultPublisher<TagsSelectedResult>()

    /**
     * Applies the shared modal width and height with the default margin; onShow calls it only on
     * tablets.
     */
    private fun sizeForTablet() {
        resizeDialog(
            resources.getDimensionPixelSize(R.dimen.chatroom_modal_width),
            resources.getDimensionPixelSize(R.dimen.chatroom_modal_height),
            resources.getDimensionPixelSize(R.dimen.default_margin))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering in onCreate, before any view exists, lets the presenter follow this
        // fragment's lifecycle from the start.
        registerForLifecycleEvents(presenter)
        // Phones get a frameless dialog that onShow stretches to fill the screen; other devices
        // keep a frame but drop the title.
        val style = if (experience.isPhone()) STYLE_NO_FRAME else STYLE_NO_TITLE
        setStyle(style, R.style.Theme_Twitch)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(requireContext(), theme)
        // Slide-up is the default animation; the scope check below may replace it.
        dialog.window?.attributes?.windowAnimations = R.style.SlideUpDialog
        dialog.setOnShowListener(this)
        // Back presses go to the presenter rather than closing the dialog, so closing is left to
        // the presenter.
        dialog.onBackPressedDispatcher.addCallback(dialog, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                presenter.handleBackPress()
            }
        })

        val tagScope = arguments?.getSerializable(BundleKeys.TAG_SCOPE) as? TagScope
        // Search, category and live-channel scopes keep slide-up, while dashboard scope or a
        // missing or non-TagScope argument gets slide-left on phones and an overshoot slide-up
        // elsewhere.
        when (tagScope) {
            TagScope.SEARCH,
            TagScope.CATEGORY,
            TagScope.IN_CATEGORY_LIVE_CHANNELS,
            TagScope.LIVE_CHANNELS -> {}
            TagScope.DASHBOARD,
            null -> {
                dialog.window?.attributes?.windowAnimations =
                    if (experience.isPhone()) R.style.SlideLeftDialog
                    else {
                        R.style.OverShootAnticipateSlideUpDialog
                    }
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val tagScope = arguments?.getSerializable(BundleKeys.TAG_SCOPE) as? TagScope
        val viewDelegate = TagSearchViewDelegate(inflater.context, container)
        // Without a scope no view delegate is attached, so the presenter never receives the
        // dismiss callback.
        tagScope?.let {
            presenter.attachViewDelegate(viewDelegate, it) {
                dismiss()
            }
        }

        // Only the first stored tag is passed on, or null when the list is empty or absent;
        // missing languages become an empty list.
        val selectedTags =
            arguments?.getParcelableArrayList<Tag>(BundleKeys.SELECTED_TAGS)?.firstOrNull()
        val selectedLanguages = arguments?.getParcelableArrayList<Tag>(BundleKeys.SELECTED_LANGUAGES)
        presenter.loadExploreBrowseTags(selectedTags, selectedLanguages ?: emptyList())

        // Adjust-resize shrinks the window when the soft keyboard opens so the content stays above
        // it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return viewDelegate.contentView
    }

    /**
     * A null dialog skips sizing, but the presenter is still told the dialog was shown.
     */
    override fun onShow(dialog: DialogInterface?) {
        dialog?.let {
            if (experience.isTablet()) {
                sizeForTablet()
            } else {
                this.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        presenter.onShow()
    }

    override fun publishResult(result: TagsSelectedResult) {
        resultPublisher.publishResult(result)
    }

    override fun setOnFragmentResultListener(listener: (TagsSelectedResult) -> Unit) {
        resultPublisher.setOnFragmentResultListener(listener)
    }

    companion object : NavigationResolver.Dialog<NavigationDestination.TagSearch> {
        override fun createFragment(destination: NavigationDestination.TagSearch): DialogFragment {
            return TagSearchFragment().apply {
                // The category is stored only when the destination has one; tags and languages are
                // copied into ArrayLists because Bundle stores that type.
                arguments = Bundle().apply {
                    destination.game?.let { putParcelable(BundleKeys.SELECTED_CATEGORY, it) }
                    putSerializable(BundleKeys.TAG_SCOPE, destination.scope)
                    putParcelableArrayList(BundleKeys.SELECTED_TAGS, ArrayList(destination.selectedTags))
                    putParcelableArrayList(BundleKeys.SELECTED_LANGUAGES, ArrayList(destination.selectedLanguages))
                }
                // The published result is split back into tags and languages for the destination's
                // callback.
                setOnFragmentResultListener { result ->
                    destination.tagsSelectedListener.invoke(result.tags, result.languages)
                }
            }
        }
    }

    object BundleKeys {
        const val SELECTED_CATEGORY = "selectedCategory"
        const val SELECTED_TAGS = "selectedTags"
        const val SELECTED_LANGUAGES = "selectedLanguages"
        const val TAG_SCOPE = "tagScope"
    }
}
