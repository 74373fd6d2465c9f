package app.event.bus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Every screen gets its data through the bus: a task posts, the screen's annotated handler runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventBusTest {

    static class Event {
    }

    static class SubEvent extends Event {
    }

    static class Screen {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void onEvent(Event e) {
            seen.add("subscribe:" + e.getClass().getSimpleName());
        }

        @Produce
        public void onProduced(SubEvent e) {
            seen.add("produce");
        }

        public void notAHandler(Event e) {
            seen.add("plain");
        }
    }

    @Test
    public void deliversToAnnotatedHandlersUntilUnregistered() {
        EventBus bus = new EventBus();
        Screen screen = new Screen();
        bus.register(screen);
        bus.post(new SubEvent());
        bus.post("unrelated");
        assertEquals(2, screen.seen.size());
        assertEquals(true, screen.seen.contains("subscribe:SubEvent"));
        assertEquals(true, screen.seen.contains("produce"));

        bus.unregister(screen);
        bus.post(new Event());
        assertEquals(2, screen.seen.size());
    }
}
