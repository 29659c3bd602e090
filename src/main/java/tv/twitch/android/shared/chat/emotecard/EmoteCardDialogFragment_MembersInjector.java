/*
 * Static setters that assign a presenter, a related-emotes adapter binder and a tracker straight
 * into an EmoteCardDialogFragment's fields. Because they write the fields directly, those fields
 * must stay visible to this package.
 */
package tv.twitch.android.shared.chat.emotecard;

public final class EmoteCardDialogFragment_MembersInjector {
    public static void injectEmoteCardPresenter(EmoteCardDialogFragment instance, EmoteCardPresenter emoteCardPresenter) {
        instance.emoteCardPresenter = emoteCardPresenter;
    }

    public static void injectAdapterBinder(EmoteCardDialogFragment instance, EmoteCardRelatedEmotesAdapterBinder adapterBinder) {
        instance.adapterBinder = adapterBinder;
    }

    public static void injectEmoteCardTracker(EmoteCardDialogFragment instance, EmoteCardTracker emoteCardTracker) {
        instance.emoteCardTracker = emoteCardTracker;
    }
}
