/*
 * Maps or copies a stream's items into new lists, leaving the source stream unchanged.
 */
package app.stream;

import app.transform.StreamTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Operations on streams.
 */
public class StreamUtils {

    /**
     * A new stream with each item replaced by what the transform makes of it, in the same order.
     */
    public static Stream transform(Stream stream, StreamTransform transform) {
        List items = new ArrayList(stream.items.size());
        for (Object item : stream.items) {
            // Whatever the transform returns, null included, is kept at the same position.
            items.add(transform.apply(item));
        }
        return new Stream(items);
    }

    public static List toList(Stream stream) {
        // Returns a new list, so changes to it do not reach the stream.
        return new ArrayList(stream.items);
    }
}
