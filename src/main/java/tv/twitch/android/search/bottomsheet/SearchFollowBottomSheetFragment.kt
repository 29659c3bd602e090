/*
 * Shows a bottom sheet for a search result's follow action and reports its outcome to the caller.
 * The companion create() puts the Arguments into the bundle and registers the caller's listener.
 * onCreate reads them back, builds the presenter through the injected factory and registers it for
 * lifecycle events. onCreateView then attaches a new view delegate, so onCreate must run first.
 * Outcomes travel as one of three Result cases through the delegated publisher.
 */
package tv.twitch.android.search.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.fragments.result.SimpleFragmentResultPublisher
import tv.twitch.android.models.FollowUserErrorCode
import tv.twitch.android.shared.follow.button.FollowProperties
import tv.twitch.android.shared.search.SearchTracker

/**
 * The publisher delegate is created once per fragment instance, and setOnFragmentResultListener in
 * create() registers on that same instance.
 */
class SearchFollowBottomSheetFragment : DaggerBottomSheetDialogFragment(),
    FragmentResultPublisher<SearchFollowBottomSheetFragment.Result> by SimpleFragmentResultPublisher<SearchFollowBottomSheetFragment.Result>() {
    @Inject
    lateinit var presenterFactory: SearchFollowBottomSheetPresenter.Factory

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: SearchFollowBottomSheetPresenter

    /**
     * Only FollowChannelFailed carries data: the error code of the failed follow.
     */
    sealed class Result {
        object UserNavigated : Result()
        object FollowChannelSucceeded : Result()
        data class FollowChannelFailed(val errorCode: FollowUserErrorCode) : Result()
    }

    @Parcelize
    data class Arguments(
        val screenName: String,
        val followProperties: FollowProperties,
        val trackingInfo: SearchTracker.SearchResultClickTrackingInfo
    ) : Parcelable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws IllegalArgumentException when the fragment was not built through create() and so
        // has no bundle entry.
        val args = requireArguments().getParcelable<Arguments>(ARGS_KEY)
            ?: throw IllegalArgumentException("Missing required fragment argument key: $ARGS_KEY")
        presenter = presenterFactory.create(args)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Each onCreateView call builds a new delegate, so a recreated view is attached to the
        // same presenter.
        val viewDelegate = SearchFollowBottomSheetViewDelegate(inflater.context)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    companion object {
        private const val ARGS_KEY = "search_follow_args"

        fun create(
            args: Arguments,
            resultListener: (Result) -> Boolean
        ): SearchFollowBottomSheetFragment {
            // Stored as a Parcelable so the arguments survive when the system recreates the
            // fragment.
            val bundle = bundleOf(ARGS_KEY to args)
            val destinationFragment = SearchFollowBottomSheetFragment()
            destinationFragment.arguments = bundle
            // The sheet is dismissed when the listener reports the result as handled
            destinationFragment.setOnFragmentResultListener { result ->
                if (resultListener(result)) {
                    destinationFragment.dismiss()
                }
            }

            return destinationFragment
        }
    }
}
