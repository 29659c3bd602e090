package tv.twitch.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import backend.Backend;
import launcher.AppStart;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import tv.twitch.android.core.strings.R;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.viewer.main.MainActivity;
import tv.twitch.android.feature.viewer.main.MainShellTest;

/**
 * Sign-in on the login screen against the backend stand-in: the seed's password opens the main activity signed in
 * (the account's token and its user stored); a wrong one keeps the login screen, showing its wrong-credentials error;
 * an account with a second factor asks for its code, and the seed's code signs it in. Sign-up makes a new account on
 * the stand-in and signs it in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignInTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start("../stubs/backend/seed.json");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        Backend.stopRunning();
    }

    /** The account is process-wide (the manager's shared copy): the next test starts signed out. */
    @After
    public void signOut() {
        new TwitchAccountManager(RuntimeEnvironment.getApplication()).clear();
    }

    private static Activity loginActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.installProviders(app);
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return login;
    }

    private static String signIn(String name, String password, String code) throws Exception {
        return AppStart.signIn(loginActivity(), name, password, code);
    }

    /** The view of the activity, or of the given parent, with the resource id of that name. */
    private static View view(View parent, String id) {
        return parent.findViewById(parent.getResources().getIdentifier(id, "id", parent.getContext().getPackageName()));
    }

    @Test
    public void rightPasswordOpensTheMainActivitySignedIn() throws Exception {
        assertEquals("started " + MainActivity.class.getName(), signIn("viewer", "viewerpass", ""));
        TwitchAccountManager account = new TwitchAccountManager(RuntimeEnvironment.getApplication());
        assertEquals(backend.token("viewer"), account.getAuthToken());
        assertEquals(1001, account.getUserId());
        assertTrue(account.isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsTheError() throws Exception {
        assertEquals("error " + RuntimeEnvironment.getApplication().getString(R.string.credentials_error), signIn("viewer", "wrong", ""));
    }

    @Test
    public void secondFactorCodeSignsIn() throws Exception {
        assertEquals("started " + MainActivity.class.getName(), signIn("guarded", "guardedpass", backend.code("guarded")));
        assertEquals(1002, new TwitchAccountManager(RuntimeEnvironment.getApplication()).getUserId());
    }

    /**
     * Log out in settings: the account settings' log-out button, confirmed, hands the main activity the result that
     * signs out; the account's token is revoked and no longer stored.
     */
    @Test
    public void logOutFromSettingsSignsOut() throws Exception {
        FragmentActivity main = MainShellTest.signedIn();
        assertTrue(AppStart.tap(main, "profile_pic_toolbar_image"));
        AppStart.settle();
        assertTrue(AppStart.tap(main, main.getString(R.string.account_settings)));
        AppStart.settle();
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity settings = AppStart.next(main);
        RecyclerView list = findRecycler(settings.getWindow().getDecorView());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppStart.settle();
        assertTrue(AppStart.tap(settings, "app_settings_logout_button"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(main).receiveResult(request, shadowOf(settings).getResultCode(), null);
        AppStart.settle();

        assertFalse(new TwitchAccountManager(RuntimeEnvironment.getApplication()).isLoggedIn());
        assertTrue(backend.log().stream().anyMatch(line -> line.contains("/oauth2/revoke")));
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void signUpMakesTheAccountAndSignsIn() throws Exception {
        Activity activity = loginActivity();
        View screen = activity.getWindow().getDecorView();
        view(screen, "sign_up_button").performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) view(view(screen, "email_phone_number_input"), "input")).setText("newbie@mail.example");
        ((EditText) view(view(screen, "username_input"), "input")).setText("newbie");
        ((EditText) view(view(screen, "password_input"), "input")).setText("N3wbie-pass");
        view(view(screen, "date_picker"), "input").performClick();
        ShadowLooper.idleMainLooper();
        // the birthday sheet's picker, shown over the form
        DatePicker picker = (DatePicker) view(view(screen, "bottom_sheet"), "date_picker");
        picker.updateDate(2000, 0, 15);
        // the sign-up button's own button takes the tap
        ((ViewGroup) view(screen, "signup_button")).getChildAt(0).performClick();

        assertEquals("started " + MainActivity.class.getName(), AppStart.await(activity));
        assertEquals("newbie", new TwitchAccountManager(RuntimeEnvironment.getApplication()).getUsername());
    }
}
