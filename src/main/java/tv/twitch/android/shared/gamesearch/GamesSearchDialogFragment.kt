/*
 * Hosts the category search presenter in a full-screen dialog and turns its outgoing events into
 * the caller's callback. onCreate registers the presenter for lifecycle events and subscribes to
 * its selection events, before onCreateView attaches a new view delegate. That subscription lives
 * until onDestroy. The dialog slides up, and its window is stretched to full screen once shown.
 */
package tv.twitch.android.shared.gamesearch

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.models.GameModel

/**
 * Full-screen category search. A picked game goes to the listener set with [setOnGameSelected] and
 * closes the dialog; the close button closes it without a pick.
 */
class GamesSearchDialogFragment : TwitchDaggerDialogFragment(), DialogInterface.OnShowListener {

    @Inject lateinit var presenter: GameSearchPresenter

    private var onGameSelected: ((GameModel) -> Unit)? = null

    private var selectionDisposable: Disposable? = null

    fun setOnGameSelected(listener: (GameModel) -> Unit) {
        onGameSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
        selectionDisposable = presenter.getGameSelectedObserver().subscribe { event ->
            when (event) {
                is GameSearchPresenter.Event.GameSelected -> {
                    // The listener is optional: with none set, a pick only closes the dialog. It
                    // is a plain field, so a recreated fragment has no listener until
                    // setOnGameSelected is called again.
                    onGameSelected?.invoke(event.game)
                    dismiss()
                }
                GameSearchPresenter.Event.BackPressed -> dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(this@GamesSearchDialogFragment)
            // The window animation style gives the slide-up entry, and the show listener set above
            // makes onShow run when the dialog appears.
            window?.attributes?.windowAnimations = CoreR.style.SlideUpDialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewDelegate = GameSearchViewDelegate(inflater.context, container)
        // A new view delegate is built each time the view is created. It is attached to the same
        // presenter, which lives from onCreate to onDestroy.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends the subscription made in onCreate, so later presenter events cannot
        // invoke the listener or dismiss a destroyed fragment.
        selectionDisposable?.dispose()
    }

    override fun onShow(dialogInterface: DialogInterface?) {
        // Runs once the dialog is showing and stretches its window to match the parent in both
        // width and height.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
}
