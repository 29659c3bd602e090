/*
 * Checks a Gson instance built with one polymorphic adapter factory for Event: on reading, the
 * "type" field picks the registered subclass and the remaining fields fill it, on writing the
 * subclass's label is emitted, and an unregistered label throws JsonParseException. All three
 * tests share the single Gson built in the field, so the two registrations there fix which labels
 * any test can use.
 */
package tv.twitch.android.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import org.junit.Test;

public class RuntimeTypeAdapterFactoryTest {
    static class Event {
    }

    static class StreamUp extends Event {
        int delay;
    }

    static class StreamDown extends Event {
    }

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(RuntimeTypeAdapterFactory.of(Event.class, "type")
                    .registerSubtype(StreamUp.class, "stream-up")
                    .registerSubtype(StreamDown.class, "stream-down"))
            .create();

    @Test
    public void typeFieldPicksTheSubtype() {
        Event event = gson.fromJson("{\"type\":\"stream-up\",\"delay\":3}", Event.class);
        assertTrue(event instanceof StreamUp);
        assertEquals(3, ((StreamUp) event).delay);
        assertTrue(gson.fromJson("{\"type\":\"stream-down\"}", Event.class) instanceof StreamDown);
    }

    @Test
    public void writingPutsTheLabelFirst() {
        // StreamDown has no fields, so the expected JSON holds only the label.
        assertEquals("{\"type\":\"stream-down\"}", gson.toJson(new StreamDown(), Event.class));
    }

    @Test(expected = JsonParseException.class)
    public void unknownLabelIsRejected() {
        gson.fromJson("{\"type\":\"viewcount\"}", Event.class);
    }
}
