/*
 * An abstract fragment hosts the theatre player screen and hands its lifecycle, back-press,
 * window-focus, picture-in-picture, mini-player and background-audio callbacks to a single
 * TheatreModePresenter. Three nested subclasses, Live, Vod and Clip, supply the injected
 * dependencies and build that presenter in onAttach from a content-specific coordinator through
 * TheatreModePresenter.Factory. The presenter must therefore exist before onCreate registers it
 * for lifecycle events and before onCreateView attaches the view delegate to it. A
 * picture-in-picture listener is added to the activity in onCreate and removed in onDestroy, and
 * the window-insets helper is cleaned up in onDestroyView. Vod and Clip also carry navigation
 * resolvers that create the fragment with an arguments bundle.
 */
package tv.twitch.android.feature.theatre

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject
import javax.inject.Provider

import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.fragments.TwitchMvpFragment
import tv.twitch.android.feature.theatre.clip.ClipPresenter
import tv.twitch.android.feature.theatre.clip.RxClipPresenter
import tv.twitch.android.feature.theatre.common.refactor.TheatreCoordinator
import tv.twitch.android.feature.theatre.pub.DraggableState
import tv.twitch.android.feature.theatre.pub.DraggableStateProvider
import tv.twitch.android.feature.theatre.refactor.RxLiveChannelPresenter
import tv.twitch.android.feature.theatre.vod.VodPresenter
import tv.twitch.android.models.Playable
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.pip.PipAutoEnterActiveProvider
import tv.twitch.android.shared.player.LandscapeChatHelper
import tv.twitch.android.shared.player.WindowFocusObserver
import tv.twitch.android.shared.player.routing.BackgroundAudioHandler
import tv.twitch.android.shared.player.routing.MiniPlayerHandler
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.shared.theatre.data.pub.model.MinimizeUiInteraction
import tv.twitch.android.shared.ui.elements.inset.ActivityWindowInsetsListenerHelper
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

/**
 * Dependencies are abstract vals so each subclass can supply them as injected lateinit fields; the
 * shared code reads them only from onCreate onward, after injection in onAttach.
 */
abstract class TheatreModeFragment : TwitchMvpFragment(),
    BackPressListener, DraggableStateProvider, WindowFocusObserver,
    MiniPlayerHandler, BackgroundAudioHandler {

    /**
     * On every onCreate the "viewInfo" entry is removed from this bundle, so anything reading it
     * later finds that key absent.
     */
    abstract val bundle: Bundle
    abstract val transitionHelper: TransitionHelper
    abstract val experimentHelper: ExperimentHelper
    abstract val pipAutoEnterActiveProvider: PipAutoEnterActiveProvider
    abstract val theatreLayoutPreferences: TheatreLayoutPreferences
    abstract val activityWindowInsetsListenerHelper: ActivityWindowInsetsListenerHelper
    abstract val landscapeChatHelper: LandscapeChatHelper

    /**
     * Assigned only in each subclass's onAttach; any access before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: TheatreModePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on onAttach having already set presenter, which the fragment lifecycle guarantees
        // runs before onCreate.
        registerForLifecycleEvents(presenter)
        bundle.remove("viewInfo")
        // Paired with the removal in onDestroy; without it the activity would keep calling into
        // this fragment's presenter after the fragment is gone.
        requireActivity().addOnPictureInPictureModeChangedListener(onPipModeChangedListener)
    }

    /**
     * Returns the presenter's answer unchanged, so whether the press is consumed is decided
     * entirely there.
     */
    override fun onBackPressed(): Boolean = presenter.onBackPressed()

    override fun supportsMultiWindow(): Boolean = true

    /**
     * Not an override, so it runs only when other code calls it directly on this fragment.
     */
    fun onUserLeaveHint() {
        presenter.onUserLeaveHint()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        presenter.onWindowFocusChanged(hasFocus)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The delegate is created with the activity rather than the fragment context, and the
        // presenter attaches it before the insets helper is hooked up.
        val theatreModeView = TheatreModeViewDelegate.createTheatreModeViewDelegate(
                requireActivity(),
                container,
                landscapeChatHelper,
                transitionHelper,
                experimentHelper,
                theatreLayoutPreferences
        )
        presenter.onViewAttached(theatreModeView)
        theatreModeView.useActivityWindowInsetsListenerHelper(activityWindowInsetsListenerHelper)
        return theatreModeView.contentView
    }

    override fun getPlayableModel(): Playable = presenter.getPlayableModel()

    override fun getDraggableState(): DraggableState = presenter.getDraggableState()

    override fun expandPlayer(): Boolean = presenter.maximizePlayer()

    /**
     * Always reports BUTTON_TAP as the interaction source, whoever the caller is.
     */
    override fun shrinkPlayer(): Boolean = presenter.minimizePlayer(MinimizeUiInteraction.BUTTON_TAP)

    override fun popOutPlayer() {
        presenter.popOutPlayer()
    }

    /**
     * Returns the auto-enter flag as is, so pauses are ignored exactly while picture-in-picture
     * auto-enter is active.
     */
    override fun shouldIgnorePause(): Boolean {
        return pipAutoEnterActiveProvider.isAutoEnterActive
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs after the superclass handling, so the presenter sees the result after the
        // fragment's own processing.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Removal happens before super.onDestroy, while requireActivity still returns the host
        // activity.
        requireActivity().removeOnPictureInPictureModeChangedListener(onPipModeChangedListener)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Cleanup runs on every view teardown, so a view recreated later registers the helper
        // again in onCreateView.
        activityWindowInsetsListenerHelper.cleanUp()
        super.onDestroyView()
    }

    override fun disallowBackgroundAudioOnNextTransition() {
        presenter.disallowBackgroundAudioOnNextTransition()
    }

    /**
     * Held in a field so the same instance is passed to both add and remove; a lambda built at
     * each call would not match on removal. The presenter is read only when the listener fires, so
     * creating the lambda at construction is fine.
     */
    private val onPipModeChangedListener = Consumer<PictureInPictureModeChangedInfo> { info ->
        presenter.onPictureInPictureModeChanged(info.isInPictureInPictureMode)
    }

    class Live : Hilt_TheatreModeFragment_Live() {

        companion object {}

        @Inject
        override lateinit var bundle: Bundle

        @Inject
        lateinit var liveChannelPresenter: RxLiveChannelPresenter

        @Inject
        lateinit var presenterFactory: TheatreModePresenter.Factory

        @Inject
        override lateinit var transitionHelper: TransitionHelper

        @Inject
        override lateinit var experimentHelper: ExperimentHelper

        @Inject
        override lateinit var pipAutoEnterActiveProvider: PipAutoEnterActiveProvider

        @Inject
        override lateinit var theatreLayoutPreferences: TheatreLayoutPreferences

        @Inject
        override lateinit var activityWindowInsetsListenerHelper: ActivityWindowInsetsListenerHelper

        @Inject
        override lateinit var landscapeChatHelper: LandscapeChatHelper

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // Built after super.onAttach, so the injected presenterFactory and
            // liveChannelPresenter must be set by then.
            presenter = presenterFactory.createTheatreModePresenter(liveChannelPresenter)
        }
    }
    class Vod : TheatreModeFragment() {

        companion object {}

        @Inject
        override lateinit var bundle: Bundle

        @Inject
        lateinit var vodPresenter: VodPresenter

        @Inject
        lateinit var presenterFactory: TheatreModePresenter.Factory

        @Inject
        override lateinit var transitionHelper: TransitionHelper

        @Inject
        override lateinit var experimentHelper: ExperimentHelper

        @Inject
        override lateinit var pipAutoEnterActiveProvider: PipAutoEnterActiveProvider

        @Inject
        override lateinit var theatreLayoutPreferences: TheatreLayoutPreferences

        @Inject
        override lateinit var activityWindowInsetsListenerHelper: ActivityWindowInsetsListenerHelper

        @Inject
        override lateinit var landscapeChatHelper: LandscapeChatHelper

        override fun onAttach(context: Context) {
            // Injection comes first so presenterFactory and vodPresenter are populated before the
            // presenter is built below.
            AndroidSupportInjection.inject(this)
            super.onAttach(context)
            presenter = presenterFactory.createTheatreModePresenter(vodPresenter)
        }

        class NavResolver @Inject constructor(
            private val theatreModeFragmentArgumentsBundleFactory: TheatreRouterImpl.TheatreModeFragmentArgumentsBundleFactory
        ) : NavigationResolver.FullScreenFragment<VodTheatre> {
            /**
             * Creates the fragment with its no-argument constructor and passes the destination's
             * model, extra arguments and transition view only through the arguments bundle.
             */
            override fun createFragment(destination: VodTheatre): TheatreModeFragment.Vod {
                return Vod().apply {
                    arguments = theatreModeFragmentArgumentsBundleFactory.create(
                            model = destination.model,
                            bundle = destination.extraArguments,
                            sourceThumbnail = destination.transitionView
                    )
                }
            }
        }
    }

    class Clip : TheatreModeFragment() {

        companion object {}

        @Inject
        override lateinit var bundle: Bundle

        @Inject
        lateinit var legacyPresenter: Provider<ClipPresenter>

        @Inject
        lateinit var refactoredPresenter: Provider<RxClipPresenter>

        @Inject
        lateinit var presenterFactory: TheatreModePresenter.Factory

        @Inject
        override lateinit var transitionHelper: TransitionHelper

        @Inject
        override lateinit var experimentHelper: ExperimentHelper

        @Inject
        override lateinit var pipAutoEnterActiveProvider: PipAutoEnterActiveProvider

        @Inject
        override lateinit var theatreLayoutPreferences: TheatreLayoutPreferences

        @Inject
        override lateinit var activityWindowInsetsListenerHelper: ActivityWindowInsetsListenerHelper

        @Inject
        override lateinit var landscapeChatHelper: LandscapeChatHelper

        override fun onAttach(context: Context) {
            // Injection must precede the experiment check and presenter creation, since both read
            // injected fields.
            AndroidSupportInjection.inject(this)
            super.onAttach(context)

            // The experiment is checked on each attach, and because both candidates are Providers
            // only the chosen one has get called; for example, in the on group an RxClipPresenter
            // is obtained and the legacy ClipPresenter provider is never asked for an instance.
            val coordinator: TheatreCoordinator = if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CLIP_REFACTOR)) {
                refactoredPresenter
            } else {
                legacyPresenter
            }.get()

            presenter = presenterFactory.createTheatreModePresenter(coordinator)
        }

        class NavResolver @Inject constructor(
            private val theatreModeFragmentArgumentsBundleFactory: TheatreRouterImpl.TheatreModeFragmentArgumentsBundleFactory
        ) : NavigationResolver.FullScreenFragment<ClipTheatre> {
            /**
             * Mirrors the Vod resolver, building a Clip fragment whose presenter choice is made
             * later in its own onAttach.
             */
            override fun createFragment(destination: ClipTheatre): TheatreModeFragment.Clip {
                return Clip().apply {
                    arguments = theatreModeFragmentArgumentsBundleFactory.create(
                            model = destination.model,
                            bundle = destination.extraArguments,
                            sourceThumbnail = destination.transitionView
                    )
                }
            }
        }
    }
}
