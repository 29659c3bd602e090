/*
 * Keeps every value in one static map mirrored into a SharedPreferences file. Each write updates
 * the map and then, if the file is open, the file; each read comes from the map. Before any read
 * or write, the file is opened through the application context if that context exists; the Context
 * constructor opens it through its own context instead. The first opening loads the file into the
 * map, then writes over it the values set while the file was closed. Boolean, Integer and Long
 * values keep their type and anything else is stored as its string, so a typed getter returns its
 * default when the stored value has another type. invalidUserForLogout removes only the token and
 * user id; clear empties everything except the under-age sign-up lock.
 */
package tv.twitch.android.core.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import tv.twitch.android.app.core.ApplicationContext;
import tv.twitch.android.models.LoggedInUserInfoModel;
import tv.twitch.android.models.UserModel;

/**
 * Holds the signed-in account: its auth token, its user model and the per-account settings.
 * Every instance reads and writes the same process-wide account, kept in the account preferences
 * file once a Context is known, given or the application's (values set before that are carried
 * into the file).
 */
public class TwitchAccountManager {
    private static final String PREFERENCES_NAME = "twitch_account";

    private static final String KEY_AUTH_TOKEN = "auth_token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_DISPLAY_NAME = "display_name";
    private static final String KEY_BIO = "bio";
    private static final String KEY_LOGO = "logo";
    private static final String KEY_BANNER = "banner";
    private static final String KEY_TYPE = "type";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_EMAIL_VERIFIED = "email_verified";
    private static final String KEY_CREATED_AT = "created_at";
    private static final String KEY_HAS_TURBO = "has_turbo";
    private static final String KEY_PHONE_NUMBER = "phone_number";
    private static final String KEY_CREATOR_COLOR_HEX = "creator_color_hex";
    private static final String KEY_CHAT_COLOR_HEX = "chat_color_hex";
    private static final String KEY_PARTNER = "partner";
    private static final String KEY_AFFILIATE = "affiliate";
    private static final String KEY_EMAIL_REUSABLE = "email_reusable";
    private static final String KEY_TWO_FACTOR = "two_factor_authentication_enabled";
    private static final String KEY_REFERRAL_LINK = "referral_link";
    private static final String KEY_READABLE_CHAT_COLORS = "readable_chat_colors_enabled";
    private static final String KEY_PREDICTIONS_TOS = "accepted_predictions_terms_of_service";
    private static final String KEY_PUSH_NOTIFICATIONS = "push_notifications_enabled";
    private static final String KEY_OS_NOTIFICATION_SETTINGS = "os_notification_settings";
    private static final String KEY_SHOW_EMAIL_VERIFICATION_BANNER = "show_email_verification_banner";
    /** Not part of the account: kept across sign-outs so the lock outlives the attempt. */
    private static final String KEY_UNDER_AGE_UNLOCK_TIME = "under_age_signup_unlock_time";
    /** Length of the lock in seconds, set from the server's settings; kept across sign-outs too. */
    private static final String KEY_UNDER_AGE_LOCK_OUT_DURATION = "under_age_signup_lock_out_duration_seconds";

    private static final String STAFF_TYPE = "staff";
    /**
     * The lock length used until the server sets one: one day, or 86,400 seconds.
     */
    private static final long UNDER_AGE_SIGNUP_LOCK_SECONDS = TimeUnit.DAYS.toSeconds(1);

    /**
     * Shared by all instances and guarded by the class monitor that the synchronized static
     * methods take. It holds every known value, whether or not the file is open yet.
     */
    private static final Map<String, Object> sValues = new HashMap<>();
    @Nullable
    private static SharedPreferences sPreferences;

    /**
     * Opens nothing itself; the file is opened on the first read or write once the application
     * context is available.
     */
    @Inject
    public TwitchAccountManager() {
    }

    /**
     * Opens the file through this context unless some earlier call already opened it.
     */
    public TwitchAccountManager(@NonNull Context context) {
        attach(context);
    }

    private static synchronized void attach(Context context) {
        if (sPreferences != null) {
            return;
        }
        sPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Values put while no file was open must survive loading it. They are set aside, the
        // file's contents are loaded over the map, and re-putting the saved values makes them win
        // over stored ones with the same key and writes them to the file. For example, a token put
        // before the file opened replaces the token stored in it.
        Map<String, Object> setBeforeAttach = new HashMap<>(sValues);
        sValues.putAll(sPreferences.getAll());
        for (Map.Entry<String, Object> entry : setBeforeAttach.entrySet()) {
            // put takes the same class monitor again, which Java allows, and finds the file
            // already open, so it does not re-enter attach.
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Opens the preferences file through the application's context once the application has set it.
     */
    private static synchronized void attachToApplication() {
        if (sPreferences == null) {
            Context context = ApplicationContext.getInstance().getContext();
            // With no application context yet, the values stay in memory only, and the next read
            // or write tries again.
            if (context != null) {
                attach(context);
            }
        }
    }

    private static synchronized void put(String key, @Nullable Object value) {
        attachToApplication();
        // Null means removal, both in the map and in the file.
        if (value == null) {
            sValues.remove(key);
        } else {
            sValues.put(key, value);
        }
        // Without a file, the value lives only in the map until attach copies it in.
        if (sPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sPreferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background; the map already holds the new value, so the next
        // get sees it at once.
        editor.apply();
    }

    private static synchronized Object get(String key) {
        attachToApplication();
        return sValues.get(key);
    }

    @Nullable
    private static String getString(String key) {
        Object value = get(key);
        // A value of any other type reads as absent.
        return value instanceof String ? (String) value : null;
    }

    private static boolean getBoolean(String key, boolean defaultValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    // Account

    @Nullable
    public String getAuthToken() {
        return getString(KEY_AUTH_TOKEN);
    }

    public void setAuthToken(@Nullable String authToken) {
        put(KEY_AUTH_TOKEN, authToken);
    }

    /**
     * Signed in once a token is stored and the user it belongs to is known.
     */
    public boolean isLoggedIn() {
        // getUserId returns -1 when no id is stored, so an empty token, or a token without an id,
        // does not count as signed in.
        return !TextUtils.isEmpty(getAuthToken()) && getUserId() > 0;
    }

    public int getUserId() {
        Object value = get(KEY_USER_ID);
        return value instanceof Integer ? (Integer) value : -1;
    }

    public boolean isLoggedInUserId(int userId) {
        return isLoggedIn() && getUserId() == userId;
    }

    public boolean isCurrentLoginUser(@Nullable String userId) {
        // Compares the id's decimal text: id 123 matches "123" but not "0123" or null.
        return isLoggedIn() && String.valueOf(getUserId()).equals(userId);
    }

    /**
     * Stores the signed-in user's profile.
     */
    public void updateWithUserModel(@NonNull UserModel userModel) {
        // Each field is a separate put, and a null field removes its key rather than keeping the
        // earlier value.
        put(KEY_USER_ID, userModel.getId());
        put(KEY_USERNAME, userModel.getName());
        put(KEY_DISPLAY_NAME, userModel.getDisplayName());
        put(KEY_BIO, userModel.getBio());
        put(KEY_LOGO, userModel.getLogoURL());
        put(KEY_BANNER, userModel.getBannerURL());
        put(KEY_TYPE, userModel.getType());
        put(KEY_EMAIL, userModel.getEmail());
        put(KEY_EMAIL_VERIFIED, userModel.isEmailVerified());
        put(KEY_CREATED_AT, userModel.getCreatedAt());
        put(KEY_HAS_TURBO, userModel.getHasTurbo());
        put(KEY_PHONE_NUMBER, userModel.getPhoneNumber());
        put(KEY_CREATOR_COLOR_HEX, userModel.getCreatorColorHex());
        put(KEY_CHAT_COLOR_HEX, userModel.getChatColorHex());
        put(KEY_PARTNER, userModel.isPartner());
        put(KEY_AFFILIATE, userModel.isAffiliate());
    }

    /**
     * Stores the signed-in user's profile together with the account settings that come with it.
     */
    public void updateWithLoggedInUserInfo(@NonNull LoggedInUserInfoModel loggedInUserInfo) {
        updateWithUserModel(loggedInUserInfo.getUserModel());
        put(KEY_EMAIL_REUSABLE, loggedInUserInfo.isEmailReuseable());
        put(KEY_TWO_FACTOR, loggedInUserInfo.getHasTwoFactorAuthEnabled());
        put(KEY_REFERRAL_LINK, loggedInUserInfo.getReferralLink());
        put(KEY_READABLE_CHAT_COLORS, loggedInUserInfo.isReadableChatColorsEnabled());
    }

    @NonNull
    public UserModel getUserModel() {
        // Builds a new model on each call. Username, display name, logo and email become empty
        // strings when absent, while bio, banner, creation time, phone number and colours may stay
        // null.
        UserModel userModel = new UserModel();
        userModel.setId(getUserId());
        userModel.setName(valueOrEmpty(getUsername()));
        userModel.setDisplayName(valueOrEmpty(getDisplayName()));
        userModel.setBio(getBio());
        userModel.setLogoURL(valueOrEmpty(getLogo()));
        userModel.setBannerURL(getBanner());
        String type = getString(KEY_TYPE);
        // The type is set only when one is stored; otherwise UserModel's own default stays.
        if (type != null) {
            userModel.setType(type);
        }
        userModel.setEmail(valueOrEmpty(getEmail()));
        userModel.setEmailVerified(isEmailVerified());
        userModel.setCreatedAt(getString(KEY_CREATED_AT));
        userModel.setHasTurbo(getHasTurbo());
        userModel.setPhoneNumber(getPhoneNumber());
        userModel.setCreatorColorHex(getCreatorColorHex());
        userModel.setChatColorHex(getString(KEY_CHAT_COLOR_HEX));
        userModel.setPartner(isPartner());
        userModel.setAffiliate(isAffiliate());
        return userModel;
    }

    private static String valueOrEmpty(@Nullable String value) {
        return value != null ? value : "";
    }

    @Nullable
    public String getUsername() {
        return getString(KEY_USERNAME);
    }

    @Nullable
    public String getDisplayName() {
        return getString(KEY_DISPLAY_NAME);
    }

    @Nullable
    public String getBio() {
        return getString(KEY_BIO);
    }

    @Nullable
    public String getLogo() {
        return getString(KEY_LOGO);
    }

    public void setLogo(@Nullable String logo) {
        put(KEY_LOGO, logo);
    }

    @Nullable
    public String getBanner() {
        return getString(KEY_BANNER);
    }

    @Nullable
    public String getEmail() {
        return getString(KEY_EMAIL);
    }

    public boolean isEmailVerified() {
        return getBoolean(KEY_EMAIL_VERIFIED, false);
    }

    public boolean isEmailReusable() {
        return getBoolean(KEY_EMAIL_REUSABLE, false);
    }

    @Nullable
    public String getPhoneNumber() {
        return getString(KEY_PHONE_NUMBER);
    }

    public void setPhoneNumber(@Nullable String phoneNumber) {
        put(KEY_PHONE_NUMBER, phoneNumber);
    }

    @Nullable
    public String getCreatorColorHex() {
        return getString(KEY_CREATOR_COLOR_HEX);
    }

    public boolean getHasTurbo() {
        return getBoolean(KEY_HAS_TURBO, false);
    }

    public boolean isPartner() {
        return getBoolean(KEY_PARTNER, false);
    }

    public boolean isAffiliate() {
        return getBoolean(KEY_AFFILIATE, false);
    }

    /**
     * Partners and affiliates earn from their channel.
     */
    public boolean isPaidCreator() {
        return isPartner() || isAffiliate();
    }

    public boolean isStaff() {
        // Staff is decided by the stored type text alone; a missing type is not staff.
        return STAFF_TYPE.equals(getString(KEY_TYPE));
    }

    /**
     * The account's creation time, or 0 when it is not known.
     */
    public long getAccountCreationDateInMillis() {
        String createdAt = getString(KEY_CREATED_AT);
        if (TextUtils.isEmpty(createdAt)) {
            return 0;
        }
        try {
            // Instant.parse takes the ISO-8601 instant form; text in any other form returns 0, the
            // same as an absent value.
            return Instant.parse(createdAt).toEpochMilli();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    @Nullable
    public String getReferralLink() {
        return getString(KEY_REFERRAL_LINK);
    }

    @Nullable
    public String getHasTwoFactorAuthenticationEnabled() {
        return getString(KEY_TWO_FACTOR);
    }

    public void setHasTwoFactorAuthenticationEnabled(@Nullable String status) {
        put(KEY_TWO_FACTOR, status);
    }

    // Account settings

    public boolean isReadableChatColorsEnabled() {
        return getBoolean(KEY_READABLE_CHAT_COLORS, false);
    }

    public void setReadableChatColorsEnabled(boolean enabled) {
        put(KEY_READABLE_CHAT_COLORS, enabled);
    }

    public boolean getHasAcceptedPredictionsTermsOfService() {
        return getBoolean(KEY_PREDICTIONS_TOS, false);
    }

    public void setHasAcceptedPredictionsTermsOfService(boolean accepted) {
        put(KEY_PREDICTIONS_TOS, accepted);
    }

    public boolean getPushNotificationsEnabled() {
        return getBoolean(KEY_PUSH_NOTIFICATIONS, false);
    }

    public void setPushNotificationsEnabled(boolean enabled) {
        put(KEY_PUSH_NOTIFICATIONS, enabled);
    }

    /**
     * The OS notification switches last recorded, by channel id; a new map each call.
     */
    @NonNull
    public Map<String, Boolean> getOsNotificationSettings() {
        Map<String, Boolean> settings = new HashMap<>();
        String json = getString(KEY_OS_NOTIFICATION_SETTINGS);
        if (json == null) {
            return settings;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getBoolean throws on a value that is neither a boolean nor its string form, such
                // as 3. Clearing then drops the entries already read, so the result is all or
                // nothing.
                settings.put(key, object.getBoolean(key));
            }
        } catch (JSONException e) {
            settings.clear();
        }
        return settings;
    }

    public void setOsNotificationSettings(@NonNull Map<String, Boolean> settings) {
        // Stored as a JSON object string, the form the getter parses back.
        put(KEY_OS_NOTIFICATION_SETTINGS, new JSONObject(settings).toString());
    }

    public boolean getShouldShowEmailVerificationBanner() {
        // Defaults to true, so the banner can show again once the setting is absent, as it is
        // after clear.
        return getBoolean(KEY_SHOW_EMAIL_VERIFICATION_BANNER, true);
    }

    public void setShouldShowEmailVerificationBanner(boolean shouldShow) {
        put(KEY_SHOW_EMAIL_VERIFICATION_BANNER, shouldShow);
    }

    /**
     * The banner asking to verify the email stays up for a signed-in user with an unverified email
     * until they chose to verify it right after signing in.
     */
    public boolean shouldShowEmailVerificationPersistentBanner() {
        return isLoggedIn() && !TextUtils.isEmpty(getEmail()) && !isEmailVerified()
                && getShouldShowEmailVerificationBanner();
    }

    // Under-age sign-up lock

    public long getUnderAgeSignupLockOutDurationSeconds() {
        Object value = get(KEY_UNDER_AGE_LOCK_OUT_DURATION);
        // Only a Long counts; without one, the one-day default applies.
        return value instanceof Long ? (Long) value : UNDER_AGE_SIGNUP_LOCK_SECONDS;
    }

    public void setUnderAgeSignupLockOutDurationSeconds(long seconds) {
        put(KEY_UNDER_AGE_LOCK_OUT_DURATION, seconds);
    }

    public void updateUnderAgeSignupUnlockTime() {
        // With the default length, the unlock time is the current time plus 86,400,000 ms.
        put(KEY_UNDER_AGE_UNLOCK_TIME,
                System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(getUnderAgeSignupLockOutDurationSeconds()));
    }

    public boolean isSignupLockedByUnderAgeTimeout() {
        Object unlockTime = get(KEY_UNDER_AGE_UNLOCK_TIME);
        // No stored time means no lock, and the lock ends by itself once the clock passes the
        // unlock time.
        return unlockTime instanceof Long && System.currentTimeMillis() < (Long) unlockTime;
    }

    // Sign-out

    /**
     * First step of a sign-out: the account stops counting as signed in at once; its other data
     * stays until [clear].
     */
    public void invalidUserForLogout() {
        // Removing just these two makes isLoggedIn false while the profile and settings stay
        // readable.
        put(KEY_AUTH_TOKEN, null);
        put(KEY_USER_ID, null);
    }

    /**
     * Forgets the account and its settings.
     */
    public void clear() {
        // Both lock values are read before the wipe and put back after it; one that was missing
        // stays removed, since putting null removes.
        Object unlockTime = get(KEY_UNDER_AGE_UNLOCK_TIME);
        Object lockOutDuration = get(KEY_UNDER_AGE_LOCK_OUT_DURATION);
        synchronized (TwitchAccountManager.class) {
            // Iterating over a copy is needed because each put removes from sValues, which would
            // break an iteration over the map itself. Holding the class monitor keeps other writes
            // out until every key is gone.
            for (String key : new HashMap<>(sValues).keySet()) {
                put(key, null);
            }
        }
        put(KEY_UNDER_AGE_UNLOCK_TIME, unlockTime);
        put(KEY_UNDER_AGE_LOCK_OUT_DURATION, lockOutDuration);
    }
}
