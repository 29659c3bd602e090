package tv.twitch.android.app;

/**
 * Resource ids are plain ints assigned at build time; reference the field, never a copied number.
 */
public final class R$string {
    public static int failure_to_subscribe_to_firebase_topic_force_experiment = 2132084445;

}
