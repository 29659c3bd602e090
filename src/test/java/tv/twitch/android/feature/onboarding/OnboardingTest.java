/*
 * Walks a new account from the login screen's sign-up form to the onboarding fragment against a
 * seeded backend. The test fills the form and waits through AppStart.await for the login activity
 * to start the main activity. It rebuilds that recorded intent into a real MainActivity. It then
 * polls the activity's fragments, first for the email verification dialog and then for the
 * onboarding fragment. Polling goes through idle, which advances the paused main looper and also
 * sleeps in real time. The view and shows helpers find views by resource name and search visible
 * text recursively.
 */
package tv.twitch.android.feature.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import backend.Backend;
import java.time.Duration;
import launcher.AppStart;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.viewer.main.MainActivity;
import tv.twitch.android.login.LoginActivity;
import tv.twitch.android.shared.email.verifyemail.VerifyAccountDialogFragment;

/**
 * A new account's first sign-in: signed up on the login screen, the main activity asks for the email's verification
 * code first (its submit button off while the code field is empty), and once the code is sent the onboarding steps show,
 * offering the seed's categories.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OnboardingTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start("../stubs/backend/seed.json");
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

    @Test
    public void newAccountVerifiesItsEmailThenOnboards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.installProviders(app);
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        // With the looper paused, idling runs what setup posted, so the sign-up button is in place
        // before it is clicked.
        ShadowLooper.idleMainLooper();
        View screen = login.getWindow().getDecorView();
        // Switches the login screen to its sign-up form. The idle lets the form's fields appear
        // before they are looked up.
        view(screen, "sign_up_button").performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) view(view(screen, "email_phone_number_input"), "input")).setText("fresh@mail.example");
        ((EditText) view(view(screen, "username_input"), "input")).setText("fresh");
        ((EditText) view(view(screen, "password_input"), "input")).setText("Fr3sh-pass");
        // Clicking the birthday field opens a bottom sheet holding a date picker. The idle lets
        // the sheet show before its picker is looked up.
        view(view(screen, "date_picker"), "input").performClick();
        ShadowLooper.idleMainLooper();
        ((DatePicker) view(view(screen, "bottom_sheet"), "date_picker")).updateDate(2000, 0, 15);
        ((ViewGroup) view(screen, "signup_button")).getChildAt(0).performClick();
        // AppStart.await returns text describing what the login activity did. The expected text
        // names MainActivity, so sign-up must have led to starting it.
        assertEquals("started " + MainActivity.class.getName(), AppStart.await(login));

        // Robolectric records started activities without launching them, so the recorded intent is
        // built into its own MainActivity.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        DialogFragment verify = null;
        // Up to 100 rounds of idle, about five seconds of real sleep. If the dialog never shows,
        // verify stays null and requireDialog below throws a NullPointerException.
        for (int i = 0; i < 100 && verify == null; i++) {
            idle();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof VerifyAccountDialogFragment) verify = (DialogFragment) f;
        }
        // The dialog has its own window, so its views are searched from that window's decor view,
        // not the activity's.
        View dialog = verify.requireDialog().getWindow().getDecorView();
        TextView submit = (TextView) view(dialog, "submit_authentication");
        assertFalse("no code, no submit", submit.isEnabled());
        ((EditText) view(view(dialog, "verify_account_input_view"), "input")).setText("123456");
        submit.performClick();

        Fragment onboarding = null;
        for (int i = 0; i < 100 && onboarding == null; i++) {
            idle();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof OnboardingFragment) onboarding = f;
        }
        // A fragment that is added but hidden also fails this check, so onboarding must actually
        // be on screen.
        assertTrue(onboarding != null && onboarding.isVisible());
        // its first step offers the seed's categories
        for (int i = 0; i < 100 && !shows(onboarding.requireView(), "Retro Racing"); i++) idle();
        // Checked again after the loop, because the loop ends quietly once its 100 rounds run out.
        assertTrue(shows(onboarding.requireView(), "Retro Racing"));
    }

    private static void idle() throws InterruptedException {
        // Moves the paused looper's clock forward 50 ms and runs whatever falls due. The sleep
        // then gives work on other threads time to post back before the next round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the whole text by characters, so styled CharSequences match but
        // partial text does not. isShown also requires every ancestor to be visible.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        // Searches children depth first and stops at the first match. The instanceof test makes
        // leaf views skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static View view(View parent, String id) {
        // Resolves the id by its layout name in the view's own package at run time.
        return parent.findViewById(parent.getResources().getIdentifier(id, "id", parent.getContext().getPackageName()));
    }
}
