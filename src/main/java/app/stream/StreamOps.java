/*
 * Gathers four static stream helpers in a final class; each forwards its arguments unchanged to
 * StreamFactory or StreamUtils and returns that result, adding no logic of its own.
 */
package app.stream;

import app.transform.StreamTransform;
import java.util.Iterator;
import java.util.List;

public final class StreamOps extends StreamUtils {

    public static Stream fromIterator(Iterator iterator) {
        return StreamFactory.fromIterator(iterator);
    }

    public static Stream copyOf(Stream stream) {
        return StreamFactory.copyOf(stream);
    }

    public static Stream transform(Stream stream, StreamTransform transform) {
        return StreamUtils.transform(stream, transform);
    }

    public static List toList(Stream stream) {
        return StreamUtils.toList(stream);
    }
}
