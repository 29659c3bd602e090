package tv.twitch.android.shared.bits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import backend.Backend;
import com.android.billingclient.api.ShadowBillingClientBuilder;
import com.google.android.gms.common.ShadowGoogleApiAvailability;
import launcher.AppStart;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.shared.chat.ChatSendTest;

/**
 * The bits button of the live theatre's chat, signed in as the seed's viewer: it opens the bits picker with the
 * global and the channel's cheermotes of the seed; the store (its unpaid stand-in) sells the seed's bits products, so
 * the picker offers their purchase, and its buy button shows them at the store's price.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {ShadowGoogleApiAvailability.class, ShadowBillingClientBuilder.class})
public class BitsPickerTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start("../stubs/backend/seed.json");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        Backend.stopRunning();
    }

    @After
    public void signOut() {
        new TwitchAccountManager(RuntimeEnvironment.getApplication()).clear();
    }

    @Test
    public void bitsButtonOpensThePickerWithTheCheermotes() throws Exception {
        Activity main = ChatSendTest.openTheatre(backend);
        // the button shows once the channel's cheer settings and cheermotes have loaded
        int button = main.getResources().getIdentifier("bit_picker", "id", main.getPackageName());
        assertTrue(backend.log().toString(), ChatSendTest.await(() -> main.findViewById(button) != null && main.findViewById(button).isShown()));
        AppStart.settle();
        main.findViewById(button).performClick();
        int grid = main.getResources().getIdentifier("bits_picker_cheermote_gridview", "id", main.getPackageName());
        assertTrue("the picker shows", ChatSendTest.await(() -> main.findViewById(grid) != null && main.findViewById(grid).isShown()));
        GridView cheermotes = main.findViewById(grid);
        assertEquals("Cheer and the channel's Lap", 2, cheermotes.getAdapter().getCount());
        View buy = main.findViewById(main.getResources().getIdentifier("buy_bits_button", "id", main.getPackageName()));
        assertTrue("bits to buy", ChatSendTest.await(buy::isShown));
        AppStart.settle();
        buy.performClick();
        assertTrue("the bits products at the store's price",
                ChatSendTest.await(() -> AppStart.withText(main.getWindow().getDecorView(), "$4.99") != null));
    }
}
