/*
 * Dialog fragment hosting FreeformTagsContainerPresenter: onCreateView attaches the presenter to a
 * new container view delegate, onShow hands it the "selectedTags" argument once the dialog
 * appears, and each tag update the presenter emits is forwarded to updatedTagsEventDispatcher
 * before the dialog closes. The subscription is held in a CompositeDisposable that is disposed in
 * onDestroy.
 */
package tv.twitch.android.shared.tags.freeform

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.util.addTo
import tv.twitch.android.util.safeSubscribe

class FreeformTagsSearchFragment : TwitchDaggerDialogFragment(), DialogInterface.OnShowListener {

    @Inject
    lateinit var presenter: FreeformTagsContainerPresenter

    var updatedTagsEventDispatcher: EventDispatcher<List<Tag>>? = null

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.registerForLifecycleEvents(presenter)

        presenter.handleTagUpdates().safeSubscribe({
            // If no dispatcher has been set, the update is dropped but the dialog still dismisses.
            updatedTagsEventDispatcher?.pushEvent(it)
            dismiss()
        }).addTo(disposable)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Registering this fragment as the show listener is what triggers onShow and therefore the
        // binding of the selected tags.
        dialog.setOnShowListener(this)
        dialog.window?.attributes?.windowAnimations = R.style.SlideUpFadeOutDialog
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val delegate = FreeformTagsContainerViewDelegate(inflater)
        presenter.attach(delegate)
        return delegate.contentView
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onShow(dialog: DialogInterface?) {
        // Without a "selectedTags" argument, no tags are bound.
        arguments?.getParcelableArrayList<Tag>("selectedTags")?.let {
            presenter.bindTagsAndShow(it)
        }
    }

    companion object
}
