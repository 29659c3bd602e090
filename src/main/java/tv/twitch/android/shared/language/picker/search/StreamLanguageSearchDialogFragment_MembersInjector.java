/*
 * Sets the fragment's presenter by direct field access, so that field must be visible from this
 * package and not private.
 */
package tv.twitch.android.shared.language.picker.search;

public final class StreamLanguageSearchDialogFragment_MembersInjector {
    public static void injectPresenter(StreamLanguageSearchDialogFragment streamLanguageSearchDialogFragment, StreamLanguageSearchPresenter presenter) {
        streamLanguageSearchDialogFragment.presenter = presenter;
    }
}
