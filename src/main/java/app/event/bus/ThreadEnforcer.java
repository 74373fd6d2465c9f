/*
 * Check an EventBus runs before it is used. ANY accepts every thread. MAIN throws
 * IllegalStateException unless the calling thread's looper is the main looper.
 */
package app.event.bus;

import android.os.Looper;

public interface ThreadEnforcer {

    void enforce(final EventBus bus);

    public static final ThreadEnforcer ANY = new ThreadEnforcer() {

        @Override
        public void enforce(EventBus bus) {

        }
    };

    public static final ThreadEnforcer MAIN = new ThreadEnforcer() {

        @Override
        public void enforce(EventBus bus) {

            // A thread without a looper gets null from myLooper(), which is not the main looper,
            // so this also throws.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Event bus " + bus + " accessed from non-main thread "
                        + Looper.myLooper());
            }
        }
    };
}
