/*
 * Builds the input view delegate from the injected activity, used as its Context, and the
 * Experience it checks for landscape layout.
 */
package tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class ViewerAlertCustomizationInputViewDelegateFactory @Inject constructor(
  private val activity: FragmentActivity,
  private val experience: Experience
) : ViewDelegateFactory<ViewerAlertCustomizationInputViewDelegate>() {
  override fun createViewDelegate() = ViewerAlertCustomizationInputViewDelegate(activity, experience)
}
