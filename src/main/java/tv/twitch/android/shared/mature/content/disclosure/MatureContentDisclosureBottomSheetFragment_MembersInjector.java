/*
 * Writes a MatureContentDisclosureBottomSheetPresenter straight into the fragment's presenter
 * field by plain assignment, with no null check.
 */
package tv.twitch.android.shared.mature.content.disclosure;

public final class MatureContentDisclosureBottomSheetFragment_MembersInjector {
    public static void injectPresenter(MatureContentDisclosureBottomSheetFragment fragment, MatureContentDisclosureBottomSheetPresenter presenter) {
        fragment.presenter = presenter;
    }
}
