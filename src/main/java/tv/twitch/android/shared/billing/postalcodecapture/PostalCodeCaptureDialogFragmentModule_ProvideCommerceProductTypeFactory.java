/*
 * Supplies the CommerceProductType for the postal code capture dialog: get() pulls the dialog
 * fragment from its provider and asks the module to derive the product type from it. The fragment
 * must already be available when get() runs, since it is fetched at that point.
 */
package tv.twitch.android.shared.billing.postalcodecapture;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.subscriptions.CommerceProductType;

public final class PostalCodeCaptureDialogFragmentModule_ProvideCommerceProductTypeFactory implements Factory<CommerceProductType> {
    private final PostalCodeCaptureDialogFragmentModule module;
    private final Provider<PostalCodeCaptureDialogFragment> fragmentProvider;

    public PostalCodeCaptureDialogFragmentModule_ProvideCommerceProductTypeFactory(PostalCodeCaptureDialogFragmentModule module, Provider<PostalCodeCaptureDialogFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public CommerceProductType get() {
        return provideCommerceProductType(module, fragmentProvider.get());
    }

    public static PostalCodeCaptureDialogFragmentModule_ProvideCommerceProductTypeFactory create(PostalCodeCaptureDialogFragmentModule module, Provider<PostalCodeCaptureDialogFragment> fragmentProvider) {
        // Only stores its arguments; the fragment is not touched until get() runs.
        return new PostalCodeCaptureDialogFragmentModule_ProvideCommerceProductTypeFactory(module, fragmentProvider);
    }

    public static CommerceProductType provideCommerceProductType(PostalCodeCaptureDialogFragmentModule module, PostalCodeCaptureDialogFragment fragment) {
        // A null product type from the module throws NullPointerException instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(module.provideCommerceProductType(fragment));
    }
}
