package tv.twitch.android.shared.billing.postalcodecapture;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.subscriptions.CommerceProductType;

/**
 * Dagger factory that takes the commerce product type from the dialog fragment through the module;
 * a null result throws.
 */
public final class PostalCodeCaptureDialogFragmentModule_ProvideCommerceProductTypeFactory implements Factory<CommerceProductType> {
    public static CommerceProductType provideCommerceProductType(PostalCodeCaptureDialogFragmentModule module, PostalCodeCaptureDialogFragment fragment) {
        return Preconditions.checkNotNullFromProvides(module.provideCommerceProductType(fragment));
    }
}
