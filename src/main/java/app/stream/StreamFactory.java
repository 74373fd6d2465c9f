/*
 * Creates streams that each own a new list, filled either by draining an iterator or by copying
 * another stream's items.
 */
package app.stream;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds streams from iterators and from other streams.
 */
public class StreamFactory {

    /**
     * Reads the iterator to its end; the stream holds what it returned, in order.
     */
    public static Stream fromIterator(Iterator iterator) {
        List items = new ArrayList();
        // An iterator that never ends keeps this loop running, and an empty one gives an empty
        // stream.
        while (iterator.hasNext()) {
            items.add(iterator.next());
        }
        return new Stream(items);
    }

    /**
     * A new stream with the same items; the items themselves are shared.
     */
    public static Stream copyOf(Stream stream) {
        return new Stream(new ArrayList(stream.items));
    }
}
