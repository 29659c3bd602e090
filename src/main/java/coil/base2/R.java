package coil.base2;

public final class R {

    private R() {}

    public static final class string {

        public static int failed_to_instantiate_ad_session = 2132084422;
        public static int failed_to_instantiate_ad_session_configuration = 2132084423;
        public static int viewability_measurement_exception = 2132087530;
        public static int failed_to_instantiate_ad_session_context = 2132084424;
        public static int om_js_file_empty = 2132085710;
        public static int om_state_change_error = 2132085711;
        public static int failed_to_download_omsdk_js = 2132084410;
        public static int invalid_media_file_dimens = 2132085078;
        public static int resource_load_error = 2132086375;
        public static int using_deprecated_ad_viewability_with_surestream = 2132087468;
        public static int inactive_state = 2132085028;
        public static int no_error_controller_exception = 2132085608;
        public static int no_preload_player_exception = 2132085613;
        public static int error_activating_om_id = 2132084316;
        public static int no_active_ad_id = 2132085602;
        public static int ad_clicked_without_ad = 2132082748;
        public static int ad_duration_error = 2132082751;
        public static int ads_manager_mute = 2132082803;
        public static int ads_manager_pause_content = 2132082805;
        public static int ads_manager_resume_content = 2132082807;
        public static int ads_manager_ad_click = 2132082802;
        public static int ads_manager_report_clickthrough = 2132082806;
        public static int ads_manager_open_and_report_clickthrough = 2132082804;
        public static int verification_not_supported = 2132087478;
        public static int failed_to_initialize_ad_session = 2132084419;
        public static int failed_to_initialize_feed_ad_session = 2132084421;
        public static int clear_ad_that_doesnt_exist = 2132083461;
        public static int initializing_ad_that_has_already_been_initialized = 2132085043;
        public static int video_ad_obstructing_views_error = 2132087513;
        public static int amazon_adsystem_cookies_cookie_store_throwable = 2132082842;

        private string() {}
    }
}
