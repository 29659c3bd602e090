/*
 * Hosts the broadcast setup screens. On a fresh start it hands the launch extras to
 * BroadcastActivityRouter to pick the first fragment, then sets up a toolbar whose navigation
 * button pops the fragment back stack. Every Rx subscription goes into one CompositeDisposable
 * that is cleared in onDestroy. While the game broadcast service runs, the activity finishes as
 * soon as the current user's status turns Online, and each phone verification update triggers a
 * stream key refresh. Back presses, post-resume and permission results are passed on to the
 * fragments.
 */
package tv.twitch.android.broadcast.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import tv.twitch.android.app.broadcast.GameBroadcastServiceState
import tv.twitch.android.app.broadcast.GameBroadcastServiceStatusProvider
import tv.twitch.android.app.broadcast.LiveStatus
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.broadcast.R
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastRequirementsProvider
import tv.twitch.android.broadcast.onboarding.setup.permission.GameBroadcastPermissionsFragment
import tv.twitch.android.broadcast.onboarding.setup.phoneverificationrequired.BroadcastPhoneRequirementProvider
import tv.twitch.android.core.fragments.ToolbarProvider
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.broadcast.CurrentUserLiveStatusProvider
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.StreamKeyProvider
import tv.twitch.android.shared.mature.content.streaminfo.ContentClassificationLabelDataProvider
import tv.twitch.android.util.async
import tv.twitch.android.util.plusAssign

class BroadcastActivity : Hilt_BroadcastActivity(), ToolbarProvider {

    @Inject
    lateinit var activityRouter: BroadcastActivityRouter

    @Inject
    lateinit var contentClassificationLabelDataProvider: ContentClassificationLabelDataProvider

    @Inject
    lateinit var currentUserLiveStatusProvider: CurrentUserLiveStatusProvider

    @Inject
    lateinit var fragmentRouter: IFragmentRouter

    @Inject
    lateinit var gameBroadcastRequirementsProvider: GameBroadcastRequirementsProvider

    @Inject
    lateinit var gameBroadcastServiceStatusProvider: GameBroadcastServiceStatusProvider

    @Inject
    lateinit var phoneRequirementProvider: BroadcastPhoneRequirementProvider

    @Inject
    lateinit var streamKeyProvider: StreamKeyProvider

    /**
     * Shared by all three subscriptions made in onCreate; clearing it in onDestroy stops them
     * together.
     */
    private val disposables = CompositeDisposable()

    private lateinit var appBarLayout: AppBarLayout
    private lateinit var fragmentContainer: FrameLayout
    private lateinit var toolBar: Toolbar

    override val toolbar: Toolbar
        get() = toolBar

    override var toolbarTitle: CharSequence?
        get() = toolBar.title
        set(title) {
            toolBar.title = title
        }

    override fun setToolbarVisibility(isVisible: Boolean) {
        toolBar.visibilityForBoolean(isVisible)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_broadcast)
        // On recreation the fragment manager restores the existing fragments, so the start route
        // runs only on a fresh launch.
        if (savedInstanceState == null) {
            // The extras are the ones built by create below, so they carry any "medium" value the
            // router reads.
            activityRouter.routeToStart(intent.extras)
        }

        appBarLayout = findViewById(R.id.app_bar_layout)
        toolBar = findViewById(R.id.actionBar)
        // Making the toolbar the support action bar is what lets onCreateOptionsMenu tint its menu
        // items.
        setSupportActionBar(toolBar)
        toolBar.setNavigationOnClickListener { fragmentRouter.popBackStackOrFinishActivity(this) }
        fragmentContainer = findViewById(R.id.fragment_container)

        observeGameBroadcastLiveUpdates()

        // Grab the latest state of what we require for broadcasting
        disposables.add(gameBroadcastRequirementsProvider.update().async().subscribe({}, {}))
        observePhoneVerificationUpdates()

        registerForLifecycleEvents(contentClassificationLabelDataProvider)

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this) {
            handleBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        ThemeManager.tintMenuItems(this, toolBar, menu, CoreR.color.text_base)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun handleBackPressed() {
        // With one entry or none left, popping would leave an empty container or do nothing, so the
        // activity is finished instead.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            activityRouter.exitActivity()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Forwards the post-resume callback to the permissions fragment when it is the current landing fragment.
     */
    override fun onPostResume() {
        super.onPostResume()
        // Only the permissions fragment needs this callback; any other landing fragment gets
        // nothing.
        val preBroadcastFragment = fragmentRouter.getCurrentLandingFragment(this)
        if (preBroadcastFragment is GameBroadcastPermissionsFragment) {
            preBroadcastFragment.onPostResume()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val permissionFragment =
            supportFragmentManager.findFragmentByTag("PreBroadcastFragmentTag")
        permissionFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun observeGameBroadcastLiveUpdates() {
        disposables += gameBroadcastServiceStatusProvider.observeStatus()
            .switchMap { status ->
                when (status) {
                    GameBroadcastServiceState.Running -> {
                        currentUserLiveStatusProvider.currentUserStatusUpdates
                    }
                    GameBroadcastServiceState.NotRunning -> {
                        // Emit nothing while the service is not running
                        Flowable.never()
                    }
                }
            }
            .ofType(LiveStatus.Online::class.java)
            .subscribe {
                activityRouter.exitActivity()
            }
    }

    /**
     * Refreshes the stream key whenever the phone verification status updates.
     */
    private fun observePhoneVerificationUpdates() {
        disposables += phoneRequirementProvider.observePhoneVerificationUpdates()
            .async()
            .switchMapCompletable { streamKeyProvider.updateStreamKey().onErrorComplete() }
            .subscribe {
                // TODO: Error handling
            }
    }

    companion object {
        /**
         * Extras are written in order, so a "medium" argument overrides any "medium" already in
         * preBundle, and "context" is always set to "mobile_broadcasting" last.
         */
        fun create(activity: FragmentActivity, medium: String?, preBundle: Bundle?): Unit {
            val intent = Intent(activity, BroadcastActivity::class.java)
            preBundle?.let { intent.putExtras(it) }
            medium?.let { intent.putExtra("medium", it) }
            intent.putExtra("context", "mobile_broadcasting");
            activity.startActivity(intent)
        }
    }

}
