/*
 * Hosts the strike warning as a bottom sheet dialog that is driven by an injected presenter.
 * onCreate registers the presenter for lifecycle events. onCreateView builds the view delegate,
 * attaches it to the presenter and returns its root view. create packs the channel and user IDs
 * into the fragment arguments.
 */
package tv.twitch.android.shared.moderation.strikestatus

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.shared.moderation.strikestatus.models.ModStrikeStatusParams

class ModStrikeWarningDialogFragment : DaggerBottomSheetDialogFragment(), DialogDismissDelegate {

  @Inject
  lateinit var presenter: ModStrikeWarningPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    registerForLifecycleEvents(presenter)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Uses a slide-up window animation; the null checks skip this when the dialog has no window or
    // attributes.
    dialog.window?.attributes?.windowAnimations = tv.twitch.android.core.resources.R.style.SlideUpDialog
    return dialog
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val viewDelegate = ModStrikeWarningViewDelegate(inflater.context, container)
    presenter.attach(viewDelegate)
    return viewDelegate.contentView
  }

  companion object {
    fun create(channelID: String, userID: String): ModStrikeWarningDialogFragment {
      // Stores the params under the "FragmentBundle" key, so any code that reads these arguments
      // must use this exact key.
      val args = bundleOf(
        "FragmentBundle" to ModStrikeStatusParams(channelID, userID)
      )
      return ModStrikeWarningDialogFragment().also {
        it.arguments = args
      }
    }
  }
}
