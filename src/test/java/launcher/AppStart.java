package launcher;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import backend.Backend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start launcher (README, "Start"): it starts the backend stand-in (stubs/backend) seeded from -Dstart.seed=FILE or
 * the example seed, then under Robolectric it creates the Application that the manifest names, starts the launcher
 * activity with the launcher intent (or the deep link given as -Dstart.link=URL), follows each activity that it
 * starts, prints which activity and fragments show, and saves a screenshot of each window under app/target/start/.
 * With -Dstart.login=NAME:PASSWORD it signs in on the login screen, and then opens the deep link in the signed-in app.
 * With -Dstart.tap=A,B,... it then taps, one after the other, the shown view of each id name or text (a tab's label, a
 * button's, a toolbar overflow item's title), or with ID=TEXT types the text into that field and presses the keyboard's action key, and prints and
 * saves the screen after each; a view below the screen is scrolled to in the shown list, as a user swipes. Where the shown
 * activity finishes, the one that started it shows again and gets its result where it asked for one, and the taps go on there. Each shown TextureView gets its texture as a device's renderer gives it; the last
 * screen then runs on for half a minute (saved again as screen-N-end.png), and where a player took the audio focus for playback, it says so.
 * With -Dstart.leave the user then leaves the app as the home button does (picture-in-picture entered where the
 * activity's params ask the system to), and it says whether the activity went into picture-in-picture, which services
 * were started and which notifications show.
 * With -Dstart.push=KEY=VALUE;... it hands that push message, after the sign-in and link, to the app's messaging service, prints the
 * notification posted, and taps it: its content intent is sent and the activity it opens is followed (the taps go on
 * there). A request handed to the system's download manager is printed.
 * It ends with the stand-in's log. Where a class on the way is missing, it says which and stops.
 * It is run by the README's start command only (surefire leaves the launcher package out of the tests).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
// a phone's screen (Robolectric's default is a small 320 x 470 dp one); the device's Play services and its store's
// billing (unpaid), as the purchase tests have them
@Config(qualifiers = "w411dp-h891dp", shadows = {com.google.android.gms.common.ShadowGoogleApiAvailability.class,
        com.android.billingclient.api.ShadowBillingClientBuilder.class})
public class AppStart {
    private static final int MAX_HOPS = 8;

    /** The activity shown last, which -Dstart.leave leaves. */
    private static org.robolectric.android.controller.ActivityController<? extends Activity> shown;

    /** The download manager's requests printed so far. */
    private static int downloadsPrinted;

    /** The backend stand-in, seeded from -Dstart.seed=FILE (else the example seed); started before the app. */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(System.getProperty("start.seed", "../stubs/backend/seed.json"));
    }

    @Test
    public void start() throws Exception {
        // a service the app binds to is created and bound as the system does (Robolectric's default hands it no binder)
        System.setProperty("robolectric.bindRealServices", "true");
        Application app = RuntimeEnvironment.getApplication();
        // a phone's system features that Robolectric's package manager leaves out
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        // a frame every 16 ms of the clock, as a display gives them: by default Robolectric moves its clock on a frame
        // for each frame asked, so an endless animation (a highlight's countdown) would hold each step of the start
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        System.out.println("START Application: " + app.getClass().getName());
        installProviders(app);
        String link = System.getProperty("start.link", "");
        String login = System.getProperty("start.login", "");
        List<String> taps = new java.util.ArrayList<>();
        for (String tap : System.getProperty("start.tap", "").split(",")) if (!tap.isEmpty()) taps.add(tap);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        new File("target/start").mkdirs();
        try {
            boolean linkAfterLogin = !login.isEmpty() && !link.isEmpty();
            String push = System.getProperty("start.push", "");
            int hop = follow(app, link.isEmpty() || !login.isEmpty() ? launcher : deepLink, 1, login,
                    linkAfterLogin || !push.isEmpty() ? new java.util.ArrayList<>() : taps);
            if (hop > 0 && linkAfterLogin) hop = follow(app, deepLink, hop, "", push.isEmpty() ? taps : new java.util.ArrayList<>());
            if (hop > 0 && !push.isEmpty()) hop = push(app, push, hop, taps);
            if (hop > 0 && Boolean.getBoolean("start.leave")) leave(app, hop - 1);
        } catch (RuntimeException e) {
            System.out.println("START stop: " + e + (e.getStackTrace().length > 0 ? " at " + e.getStackTrace()[0] : ""));
            throw e;
        } finally {
            for (String line : backend.log()) System.out.println("BACKEND " + line);
        }
    }

    /**
     * Starts the activity that the intent resolves to and follows each activity that it starts, signing in with
     * "name:password" where the login screen shows, then making the taps on the activity that starts no other.
     * Returns the next hop's number, or 0 where it stopped.
     */
    private static int follow(Application app, Intent intent, int hop, String login, List<String> taps) throws Exception {
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            System.out.println("START stop: the manifest declares no activity for " + intent);
            return 0;
        }
        intent.setClassName(app, found.get(0).activityInfo.name);
        // the back stack: each activity not finished, the shown one last, and the request that started each
        List<org.robolectric.android.controller.ActivityController<? extends Activity>> stack = new java.util.ArrayList<>();
        List<org.robolectric.shadows.ShadowActivity.IntentForResult> requests = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = null;
        for (int end = hop + MAX_HOPS; hop < end && (intent != null || !stack.isEmpty()); hop++) {
            Activity activity;
            String name;
            if (intent == null) {
                // the shown activity finished: the one that started it shows again and gets its result where it asked for one
                org.robolectric.android.controller.ActivityController<? extends Activity> finished = stack.remove(stack.size() - 1);
                org.robolectric.shadows.ShadowActivity.IntentForResult asked = requests.remove(requests.size() - 1);
                finished.pause();
                if (stack.isEmpty()) {
                    System.out.println("START " + hop + ": " + finished.get().getClass().getName() + " finished, the last activity");
                    finished.stop().destroy();
                    return hop;
                }
                shown = stack.get(stack.size() - 1);
                activity = shown.get();
                shown.restart();
                if (asked.requestCode >= 0) {
                    shadowOf(activity).receiveResult(asked.intent, shadowOf(finished.get()).getResultCode(),
                            shadowOf(finished.get()).getResultIntent());
                }
                shown.resume();
                finished.stop().destroy();
                name = activity.getClass().getName();
                settle();
                System.out.println("START " + hop + ": returned to " + name + describeFragments(activity));
            } else {
                if (intent.getComponent() == null) {
                    // an intent for another app (a share chooser, a browser link): printed, not followed
                    Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                    System.out.println("START " + hop + ": started " + intent + (inner == null ? "" : " of " + inner
                            + " " + inner.getExtras()));
                    return hop;
                }
                name = intent.getComponent().getClassName();
                Class<? extends Activity> type;
                try {
                    type = Class.forName(name).asSubclass(Activity.class);
                } catch (ClassNotFoundException | NoClassDefFoundError e) {
                    System.out.println("START stop: activity class missing from the build: " + name + " (" + e + ")");
                    return 0;
                }
                // the activity that started this one goes to the background, as on a device; one that finished leaves the stack
                if (!stack.isEmpty()) {
                    org.robolectric.android.controller.ActivityController<? extends Activity> left = stack.get(stack.size() - 1);
                    left.pause().stop();
                    if (left.get().isFinishing()) {
                        left.destroy();
                        stack.remove(stack.size() - 1);
                        requests.remove(requests.size() - 1);
                    }
                }
                try {
                    shown = Robolectric.buildActivity(type, intent).setup();
                    activity = shown.get();
                } catch (NoClassDefFoundError e) {
                    System.out.println("START stop: " + name + " needs a class missing from the build: " + e.getMessage());
                    return 0;
                }
                stack.add(shown);
                requests.add(request != null ? request : new org.robolectric.shadows.ShadowActivity.IntentForResult(intent, -1, null));
                // the screen loads (its first requests answered) before it is saved and tapped, as a user sees it first
                settle();
                showSurfaces(activity);
                System.out.println("START " + hop + ": " + name + describeFragments(activity));
            }
            saveScreenshot(activity, new File("target/start/screen-" + hop + ".png"));
            if (!login.isEmpty() && view(activity, "login_button") != null) {
                String user = login.substring(0, login.indexOf(':'));
                String outcome = signIn(activity, user, login.substring(login.indexOf(':') + 1),
                        System.getProperty("start.code", backend.code(user)));
                System.out.println("START sign-in as " + user + ": " + outcome);
                login = "";
                saveScreenshot(activity, new File("target/start/screen-" + hop + "-signed-in.png"));
            }
            request = nextStarted(activity);
            while (request == null && !activity.isFinishing() && login.isEmpty() && !taps.isEmpty()) {
                String tap = taps.remove(0);
                boolean tapped = tap(activity, tap);
                // a view that shows once its screen has loaded more (the theatre's later parts) is waited for up to 20 s
                for (int wait = 0; !tapped && wait < 10; wait++) {
                    settle();
                    showSurfaces(activity);
                    tapped = tap(activity, tap);
                }
                // else one on a page of the screen's shown pager (the chat's highlight stack)
                if (!tapped) tapped = tapPaged(activity, tap);
                if (!tapped) {
                    System.out.println("START stop: no shown view " + tap);
                    return 0;
                }
                settle();
                showSurfaces(activity);
                System.out.println("START tap " + tap + ": " + name + describeFragments(activity)
                        + (activity.isFinishing() ? " (finishing)" : ""));
                saveScreenshot(activity, new File("target/start/screen-" + hop + "-" + tap.replaceAll("\\W", "_") + ".png"));
                printDownloads(app);
                request = nextStarted(activity);
            }
            intent = request == null ? null : request.intent;
            if (intent == null && activity.isFinishing()) continue;
            // the last screen runs on for half a minute (its player starts; the batched analytics events go out)
            if (intent == null) {
                // a screen that shows later (a theatre after its channel's profile loaded) gets its textures too
                for (int step = 0; step < 10; step++) {
                    settle();
                    showSurfaces(activity);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                }
                System.out.println("START " + hop + " end: " + name + describeFragments(activity));
                saveScreenshot(activity, new File("target/start/screen-" + hop + "-end.png"));
                // a player that reports playing takes the audio focus, as the system shows
                org.robolectric.shadows.ShadowAudioManager.AudioFocusRequest focus = shadowOf(
                        (android.media.AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE)).getLastAudioFocusRequest();
                if (focus != null && focus.audioFocusRequest != null) {
                    System.out.println("START audio focus taken for playback (usage " + focus.audioFocusRequest.getAudioAttributes().getUsage() + ")");
                }
                return hop + 1;
            }
        }
        return hop;
    }

    /**
     * Hands the push message (its data as KEY=VALUE;KEY=VALUE) to the app's messaging service that the manifest names,
     * as the device's messaging service does, prints the notification that the app posted, then sends its content
     * intent as a user's tap on it does and follows the activity that it opens. The user allowed the app's
     * notifications (POST_NOTIFICATIONS, a runtime permission since API 33), as on the system's prompt. Returns the
     * next hop's number, or 0 where it stopped.
     */
    private static int push(Application app, String message, int hop, List<String> taps) throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(event, 0);
        if (found.isEmpty()) {
            System.out.println("START stop: the manifest declares no messaging service");
            return 0;
        }
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        android.os.Bundle data = new android.os.Bundle();
        for (String pair : message.split(";")) {
            if (pair.contains("=")) data.putString(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        android.app.NotificationManager notifications = (android.app.NotificationManager) app.getSystemService(
                android.content.Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> before = shadowOf(notifications).getAllNotifications();
        com.google.firebase.messaging.FirebaseMessagingService service = Robolectric.buildService(Class.forName(
                found.get(0).serviceInfo.name).asSubclass(com.google.firebase.messaging.FirebaseMessagingService.class),
                event).create().get();
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
        settle();
        android.app.Notification posted = null;
        for (android.app.Notification notification : shadowOf(notifications).getAllNotifications()) {
            if (!before.contains(notification)) posted = notification;
        }
        if (posted == null) {
            System.out.println("START push: " + data + " posted no notification");
            return 0;
        }
        System.out.println("START push: notification " + posted.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                + ": " + posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT) + " (channel " + posted.getChannelId() + ")");
        while (shadowOf(app).getNextStartedActivity() != null) { } // those started before
        posted.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        if (opened == null) {
            System.out.println("START stop: the notification's content intent started no activity");
            return 0;
        }
        // the shown activity goes to the background; one of the opened activity's class (standard launch mode) is
        // finished where the intent clears the task down to it, as the system does
        if (shown != null && !shown.get().isFinishing()) {
            shown.pause().stop();
            if ((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    && shown.get().getClass().getName().equals(opened.getComponent().getClassName())) shown.destroy();
        }
        return follow(app, opened, hop, "", taps);
    }

    /** Prints each request that the app handed the system's download manager since the last call. */
    private static void printDownloads(Application app) {
        org.robolectric.shadows.ShadowDownloadManager downloads = shadowOf((android.app.DownloadManager) app.getSystemService(
                android.content.Context.DOWNLOAD_SERVICE));
        for (long id = 0, seen = 0; seen < downloads.getRequestCount() && id < downloads.getRequestCount() + 100; id++) {
            android.app.DownloadManager.Request request = downloads.getRequest(id);
            if (request != null && seen++ >= downloadsPrinted) {
                downloadsPrinted++;
                System.out.println("START download enqueued: " + shadowOf(request).getUri());
            }
        }
    }

    /** The activity that the given one started last, with its request code (-1 where it asked for no result), or null. */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult nextStarted(Activity activity) {
        if (shadowOf(activity).getNextStartedActivity() == null) return null;
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Leaves the app as the home button does (the activity's leave hint, pause, stop), then says whether the activity
     * went into picture-in-picture and which services it started, and saves the screen.
     */
    private static void leave(Application app, int hop) throws Exception {
        Activity activity = shown.get();
        while (shadowOf(app).getNextStartedService() != null) { } // those started before leaving
        leaveAsHome(shown);
        settle();
        System.out.println("START leave: picture-in-picture " + activity.isInPictureInPictureMode());
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            System.out.println("START leave: service started " + service.getComponent().getClassName());
        }
        // the notifications shown (a player's media notification; a service in the foreground shows its own)
        for (android.app.Notification shown : shadowOf((android.app.NotificationManager) app.getSystemService(
                android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("START leave: notification " + shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    + " (channel " + shown.getChannelId() + ", style " + shown.extras.getString(android.app.Notification.EXTRA_TEMPLATE)
                    + ((shown.flags & android.app.Notification.FLAG_FOREGROUND_SERVICE) != 0 ? ", of a foreground service)" : ")"));
        }
        saveScreenshot(activity, new File("target/start/screen-" + hop + "-left.png"));
    }

    /**
     * The home button: the activity's leave hint, then, where its params ask the system to enter picture-in-picture
     * on leaving (API 31+), the system's entry (the mode and its callback) and a pause, else a pause and a stop.
     * Returns whether it entered picture-in-picture.
     */
    public static boolean leaveAsHome(org.robolectric.android.controller.ActivityController<? extends Activity> controller) {
        Activity activity = controller.userLeaving().get();
        android.app.PictureInPictureParams pip = SystemPip.params.get(ReflectionHelpers.getField(activity, "mToken"));
        boolean enters = pip != null && pip.isAutoEnterEnabled() && activity.enterPictureInPictureMode(pip);
        if (enters) activity.onPictureInPictureModeChanged(true, activity.getResources().getConfiguration());
        if (enters) controller.pause(); else controller.pause().stop();
        return enters;
    }

    /** The system's side of each activity's picture-in-picture params: each update sets only the values it names. */
    @Implements(className = "android.app.ActivityClient", isInAndroidSdk = false)
    public static class SystemPip {
        static final java.util.Map<Object, android.app.PictureInPictureParams> params = new java.util.HashMap<>();

        @Implementation
        protected void setPictureInPictureParams(android.os.IBinder token, android.app.PictureInPictureParams update) {
            ReflectionHelpers.callInstanceMethod(params.computeIfAbsent(token,
                    t -> new android.app.PictureInPictureParams.Builder().build()), "copyOnlySet",
                    ReflectionHelpers.ClassParameter.from(android.app.PictureInPictureParams.class, update));
        }
    }

    /**
     * Signs in on the login screen as a user does: its log-in button where the logged-out screen shows first, then
     * the name and password typed into its fields and its log-in button pressed; the 2FA code typed into the code
     * field where the screen asks for it. Returns how the screen answered (the activity started, or its error).
     */
    public static String signIn(Activity activity, String name, String password, String code) throws Exception {
        if (view(activity, "username_input") == null) {
            view(activity, "login_button").performClick();
            awaitView(activity, "username_input");
        }
        ((EditText) view(activity, "username_input")).setText(name);
        ((EditText) view(activity, "password_input")).setText(password);
        view(activity, "login_button").performClick();
        String outcome = await(activity);
        if (outcome.equals("two_factor_input")) {
            ((EditText) view(activity, "two_factor_input")).setText(code);
            view(activity, "submit_authentication").performClick();
            outcome = await(activity);
        }
        return outcome;
    }

    /**
     * Runs the main looper until the login screen answers: an activity started, its error, or the 2FA step (up to
     * 30 s: the sign-in requests wait for the bot-protection SDK, which never gets ready here, up to its timeout).
     */
    public static String await(Activity activity) throws Exception {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (shadowOf(activity).peekNextStartedActivity() != null) {
                return "started " + shadowOf(activity).peekNextStartedActivity().getComponent().getClassName();
            }
            View error = view(activity, "error_banner");
            if (error != null) return "error " + ((TextView) view(activity, "error_title")).getText();
            if (view(activity, "two_factor_input") != null && ((EditText) view(activity, "two_factor_input")).getText().length() == 0) {
                return "two_factor_input";
            }
            Thread.sleep(50);
        }
        return "no answer";
    }

    private static void awaitView(Activity activity, String id) throws Exception {
        for (int i = 0; i < 100 && view(activity, id) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the given one started, and lets it settle. */
    public static Activity next(Activity activity) throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        settle();
        return next;
    }

    /** Runs the main looper for 2 s while the app's requests are answered. */
    public static void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /**
     * Taps the shown view with the resource id of that name, else the shown view with that text (or its nearest
     * clickable parent), in a dialog over the activity first; "ID=TEXT" types the text into that field and presses
     * the keyboard's action key instead. Where none shows, the shown scrolling list (of the dialog over the activity,
     * else of the activity) is swiped up a screen at a time, as a user does, until it shows or the list ends. False
     * where no such view shows.
     */
    public static boolean tap(Activity activity, String tap) {
        if (tapShown(activity, tap)) return true;
        View list;
        for (int swipe = 0; swipe < 50 && (list = scrollingList(dialogOver(activity) != null ? dialogOver(activity)
                : activity.getWindow().getDecorView())) != null; swipe++) {
            int step = Math.max(list.getHeight() * 3 / 4, 1);
            if (list instanceof android.widget.AbsListView) ((android.widget.AbsListView) list).scrollListBy(step);
            else list.scrollBy(0, step);
            ShadowLooper.idleMainLooper();
            if (tapShown(activity, tap)) return true;
        }
        return false;
    }

    /** Taps the shown view of that id or text on a page of the screen's shown pager, swiped to as a user does. */
    private static boolean tapPaged(Activity activity, String tap) {
        View pager = activity.getWindow().getDecorView().findViewByPredicate(view -> view.isShown()
                && view instanceof androidx.viewpager2.widget.ViewPager2 && ((androidx.viewpager2.widget.ViewPager2) view).getAdapter() != null);
        for (int page = 0; pager != null && page < ((androidx.viewpager2.widget.ViewPager2) pager).getAdapter().getItemCount(); page++) {
            if (swipePages(pager, page) && tapShown(activity, tap)) return true;
        }
        return false;
    }

    /** The first shown view under the given one that can scroll down, or null. */
    private static View scrollingList(View view) {
        if (!view.isShown()) return null;
        if (view.canScrollVertically(1)) return view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = scrollingList(group.getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static boolean tapShown(Activity activity, String tap) {
        boolean swipe = !tap.contains("=") && tap.contains(">");
        String target = tap.contains("=") || swipe ? tap.substring(0, tap.indexOf(swipe ? '>' : '=')) : tap;
        // a dialog that shows over the activity takes the tap first
        View over = dialogOver(activity);
        int id = activity.getResources().getIdentifier(target, "id", activity.getPackageName());
        View view = over != null && over.findViewById(id) != null && over.findViewById(id).isShown() ? over.findViewById(id) : null;
        if (view == null && over != null) view = withText(over, target);
        if (view == null) view = view(activity, target);
        if (view == null) view = withText(activity.getWindow().getDecorView(), target);
        if (view == null) {
            return tapComposed(over != null ? over : activity.getWindow().getDecorView(), target)
                    || tapOverflowItem(activity.getWindow().getDecorView(), target)
                    || tapSpan(over != null ? over : activity.getWindow().getDecorView(), target);
        }
        if (swipe) return swipePages(view, Integer.parseInt(tap.substring(tap.indexOf('>') + 1)));
        if (tap.contains("=")) {
            TextView field = (TextView) view;
            field.setText(tap.substring(tap.indexOf('=') + 1));
            // then the keyboard's action key, as a user ends the input
            int action = field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
            field.onEditorAction(action == 0 ? android.view.inputmethod.EditorInfo.IME_ACTION_DONE : action);
            return true;
        }
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        return true;
    }

    /**
     * Swipes the pager a page at a time, as a finger drags it over most of its width and lets go, until its page of
     * that number (from 0) shows. False where it is no pager or a swipe shows no other page.
     */
    private static boolean swipePages(View view, int page) {
        if (!(view instanceof androidx.viewpager2.widget.ViewPager2)) return false;
        androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) view;
        while (pager.getCurrentItem() != page) {
            int from = pager.getCurrentItem();
            pager.beginFakeDrag();
            pager.fakeDragBy((page > from ? -1 : 1) * pager.getWidth() * 3 / 4f);
            pager.endFakeDrag();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (pager.getCurrentItem() == from) return false;
        }
        return true;
    }

    /** Gives the textures of the activity's window and of a dialog that shows over it (a dialog fragment's player). */
    private static void showSurfaces(Activity activity) {
        showSurfaces(activity.getWindow().getDecorView());
        if (dialogOver(activity) != null) showSurfaces(dialogOver(activity));
    }

    /**
     * The window of the dialog that shows over the activity (its owner, or the activity its context wraps where it
     * has none, as a bottom sheet dialog fragment's), or null.
     */
    private static View dialogOver(Activity activity) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        android.content.Context context = dialog.getContext();
        while (dialog.getOwnerActivity() == null && context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return (dialog.getOwnerActivity() != null ? dialog.getOwnerActivity() : context) == activity ? dialog.getWindow().getDecorView() : null;
    }

    /**
     * Gives each shown TextureView under the given view that has no texture yet one, and tells its listener, as a
     * device's hardware renderer does on the view's first frame (Robolectric's window draws in software, which makes
     * none).
     */
    public static void showSurfaces(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextureView && !((TextureView) view).isAvailable()) {
            TextureView texture = (TextureView) view;
            SurfaceTexture surface = new SurfaceTexture(0);
            texture.setSurfaceTexture(surface);
            if (texture.getSurfaceTextureListener() != null) {
                texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, texture.getWidth(), texture.getHeight());
            }
        }
        if (!(view instanceof android.view.ViewGroup)) return;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) showSurfaces(group.getChildAt(i));
    }

    /** Clicks the shown Compose node under the given view whose text (merged from its children) is that text. */
    private static boolean tapComposed(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) {
            for (androidx.compose.ui.semantics.SemanticsNode node : androidx.compose.ui.semantics.SemanticsOwnerKt
                    .getAllSemanticsNodes(((androidx.compose.ui.platform.ViewRootForTest) view).getSemanticsOwner(), true, true)) {
                androidx.compose.ui.semantics.SemanticsConfiguration config = node.getConfig();
                if (config.contains(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick())
                        && config.contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())
                        && config.get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText()).stream()
                                .anyMatch(shown -> text.contentEquals(shown.getText()))) {
                    return config.get(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                }
            }
        }
        if (!(view instanceof android.view.ViewGroup)) return false;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) if (tapComposed(group.getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Opens the overflow of the shown toolbar under the given view whose menu has a shown item with that title, as its
     * "more options" button does, and taps that item (a narrow toolbar holds few of its items).
     */
    private static boolean tapOverflowItem(View view, String title) {
        if (!view.isShown()) return false;
        if (view instanceof androidx.appcompat.widget.Toolbar) {
            androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) view;
            android.view.Menu menu = toolbar.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible() && title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                    toolbar.showOverflowMenu();
                    ShadowLooper.idleMainLooper();
                    return menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                }
            }
        }
        if (!(view instanceof android.view.ViewGroup)) return false;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) if (tapOverflowItem(group.getChildAt(i), title)) return true;
        return false;
    }

    /**
     * Clicks the clickable span of a shown text view under the given view that covers exactly that text (a chatter's
     * name in a chat line), as a finger on it does: LinkMovementMethod calls the span's click with its text view.
     */
    private static boolean tapSpan(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && ((TextView) view).getText() instanceof android.text.Spanned) {
            android.text.Spanned shown = (android.text.Spanned) ((TextView) view).getText();
            for (android.text.style.ClickableSpan span : shown.getSpans(0, shown.length(), android.text.style.ClickableSpan.class)) {
                if (text.contentEquals(shown.subSequence(shown.getSpanStart(span), shown.getSpanEnd(span)))) {
                    span.onClick(view);
                    return true;
                }
            }
        }
        if (!(view instanceof android.view.ViewGroup)) return false;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) if (tapSpan(group.getChildAt(i), text)) return true;
        return false;
    }

    /** The first shown view under the given one with that text, or null. */
    public static View withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = withText(group.getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown view of the activity's window with the resource id of that name, or null. */
    private static View view(Activity activity, String id) {
        // the shown one: another part's layout may hold a hidden view of that id first (a highlight's own subscribe_button)
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        return activity.getWindow().getDecorView().findViewByPredicate(view -> view.getId() == res && view.isShown());
    }

    /**
     * Creates the content providers that the manifest declares (Firebase's start-up among them), highest init order
     * first, as Android does when it starts the app's process; Robolectric leaves them out.
     */
    public static void installProviders(Application app) throws Exception {
        // Crashlytics, which Firebase's provider starts, hands crashes on to the handler it finds, or ends the process
        // if there is none (a later test's background error would end the test JVM): print them as Java does.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers == null) return;
        providers = providers.clone();
        java.util.Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
        for (ProviderInfo provider : providers) {
            try {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class),
                        provider.authority);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                System.out.println("START provider missing from the build: " + provider.name);
            }
        }
    }

    private static String describeFragments(Activity activity) {
        if (!(activity instanceof FragmentActivity)) return "";
        StringBuilder out = new StringBuilder();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            out.append(out.length() == 0 ? " with fragments " : ", ").append(f.getClass().getName());
        }
        return out.toString();
    }

    private static void saveScreenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // a dialog that shows over the activity (a dialog fragment's window) is drawn over it
        if (dialogOver(activity) != null) dialogOver(activity).draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START screenshot: " + file.getAbsolutePath());
    }
}
