package tv.twitch.android.feature.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import backend.Backend;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import tv.twitch.android.core.strings.R;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.browse.BrowseFragment;
import tv.twitch.android.feature.discovery.DynamicContentFragment;
import tv.twitch.android.feature.followed.FollowingFragment;
import tv.twitch.android.feature.notification.center.NotificationCenterContainerFragment;
import tv.twitch.android.feature.settings.menu.SettingsMenuDialogFragment;
import tv.twitch.android.feature.social.list.WhispersListContainerFragment;
import tv.twitch.android.login.LoginActivity;
import tv.twitch.android.search.SearchFragment;
import tv.twitch.android.settings.cookieconsent.CookieConsentBottomSheetDialogFragment;

/**
 * The main shell of a signed-in user against the backend stand-in: it opens on the Following tab; the toolbar's bell
 * opens the notification centre with the seed's notification, its whispers action the whispers list, its avatar the
 * settings menu with the signed-in user and the menu's groups; each tab of the bottom bar shows its screen (Discover
 * with the seed's shelves).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainShellTest {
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

    /** Signs in on the login activity as the seed's viewer and returns the main activity it opens. */
    public static FragmentActivity signedIn() throws Exception {
        return signedIn("viewer", "viewerpass");
    }

    public static FragmentActivity signedIn(String name, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.installProviders(app);
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("started " + MainActivity.class.getName(), AppStart.signIn(login, name, password, ""));
        return (FragmentActivity) AppStart.next(login);
    }

    private static Fragment tab(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(
                main.getResources().getIdentifier("fragment_container", "id", main.getPackageName()));
    }

    @Test
    public void tabsShowTheirScreensAndTheToolbarsActionsOpenTheirs() throws Exception {
        FragmentActivity main = signedIn();
        assertTrue(tab(main) instanceof FollowingFragment);

        assertTrue(AppStart.tap(main, "notification_menu_item"));
        AppStart.settle();
        find(main, NotificationCenterContainerFragment.class);
        assertNotNull(AppStart.withText(main.getWindow().getDecorView(), "LiveStreamer went live: Night races with chat"));
        main.getOnBackPressedDispatcher().onBackPressed();
        AppStart.settle();
        assertTrue(AppStart.tap(main, "action_social"));
        AppStart.settle();
        find(main, WhispersListContainerFragment.class);
        main.getOnBackPressedDispatcher().onBackPressed();
        AppStart.settle();

        assertTrue(AppStart.tap(main, "profile_pic_toolbar_image"));
        AppStart.settle();
        SettingsMenuDialogFragment menu = find(main);
        assertNotNull(AppStart.withText(menu.getView(), "Viewer"));
        ViewGroup groups = menu.getView().findViewById(
                main.getResources().getIdentifier("account_settings_container", "id", main.getPackageName()));
        assertTrue(groups.getChildCount() > 0);
        menu.dismiss();

        assertTrue(AppStart.tap(main, main.getString(R.string.discover_tab_title)));
        AppStart.settle();
        assertTrue(tab(main) instanceof DynamicContentFragment.Discovery);
        assertNotNull(AppStart.withText(tab(main).getView(), "Live channels we think you'll like"));
        assertTrue(AppStart.tap(main, main.getString(R.string.nav_title_browse)));
        AppStart.settle();
        assertTrue(tab(main) instanceof BrowseFragment);
        assertTrue(AppStart.tap(main, main.getString(R.string.nav_title_search)));
        AppStart.settle();
        assertTrue(tab(main) instanceof SearchFragment);
    }

    /**
     * The gates that the seed asks for: its gated account has a terms update to accept and a cookie consent to give,
     * so both show over the main screen (the forced update: ForcedUpdateGateTest).
     */
    @Test
    public void gatesShowWhereTheSeedAsks() throws Exception {
        FragmentActivity main = signedIn("gated", "gatedpass");
        AppStart.settle();
        boolean terms = false;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            terms |= d.isShowing() && AppStart.withText(d.getWindow().getDecorView(), main.getString(R.string.terms_policy_title)) != null;
        }
        assertTrue("the terms update shows", terms);
        find(main, CookieConsentBottomSheetDialogFragment.class);
    }

    private static SettingsMenuDialogFragment find(FragmentActivity main) {
        return find(main, SettingsMenuDialogFragment.class);
    }

    private static <T extends Fragment> T find(FragmentActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }
}
