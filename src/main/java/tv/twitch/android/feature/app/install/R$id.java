/*
 * Integer resource ids for the views of the app install ad, each held in a public static field.
 * The fields are non-final, so code reads their values at run time.
 */
package tv.twitch.android.feature.app.install;

public final class R$id {
    public static int app_install_ad_icon = 2131427706;
    public static int app_install_close_ad = 2131427707;
    public static int app_install_data_wrapper = 2131427708;
    public static int app_install_install_button = 2131427709;
    public static int app_install_overflow_button = 2131427710;
    public static int app_install_product_name = 2131427711;
    public static int app_install_space = 2131427712;
    public static int tag_pill = 2131432029;
}
