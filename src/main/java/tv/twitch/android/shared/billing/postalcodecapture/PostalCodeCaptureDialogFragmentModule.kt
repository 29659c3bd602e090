/*
 * Supplies the presenter's CommerceProductType from the fragment's arguments, read under the key
 * commerceProductType.
 */
package tv.twitch.android.shared.billing.postalcodecapture

import dagger.Module
import dagger.Provides
import tv.twitch.android.shared.subscriptions.CommerceProductType

@Module
class PostalCodeCaptureDialogFragmentModule {

    @Provides
    fun provideCommerceProductType(
        fragment: PostalCodeCaptureDialogFragment,
    ): CommerceProductType {
        val arguments = fragment.arguments
        val messageText = arguments?.getSerializable("commerceProductType") as? CommerceProductType

        // A missing argument, or one of another type, fails at once with IllegalStateException
        // instead of injecting null.
        return checkNotNull(messageText) {
            "PostalCodeCaptureDialogFragment requires a CommerceProductType"
        }
    }
}
