/*
 * Wraps a list and hands out iterators over a fresh copy of it, so iterating, or removing through
 * the iterator, never changes the stream.
 */
package app.stream;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A sequence of items, read in order. The items are held in a list of their own, so a stream
 * stays readable after its source has been used up.
 */
public class Stream implements Iterable {

    final List items;

    Stream(List items) {
        this.items = items;
    }

    @Override
    public Iterator iterator() {
        return new ArrayList(items).iterator();
    }
}
