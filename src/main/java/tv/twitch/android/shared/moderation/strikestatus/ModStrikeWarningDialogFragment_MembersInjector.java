/*
 * Assigns the presenter field of a ModStrikeWarningDialogFragment directly, so it has to run
 * before the fragment reads presenter.
 */
package tv.twitch.android.shared.moderation.strikestatus;

public final class ModStrikeWarningDialogFragment_MembersInjector {
    public static void injectPresenter(ModStrikeWarningDialogFragment instance, ModStrikeWarningPresenter presenter) {
        instance.presenter = presenter;
    }
}
