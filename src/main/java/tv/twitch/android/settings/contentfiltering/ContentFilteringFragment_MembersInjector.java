/*
 * Writes the supplied presenter into ContentFilteringFragment's package-visible presenter field
 * during member injection.
 */
package tv.twitch.android.settings.contentfiltering;

public final class ContentFilteringFragment_MembersInjector {
    public static void injectPresenter(ContentFilteringFragment instance, ContentFilteringPresenter presenter) {
        instance.presenter = presenter;
    }
}
