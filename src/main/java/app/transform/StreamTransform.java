/*
 * One-method interface that StreamUtils.transform calls once per item, in order.
 */
package app.transform;

/**
 * Turns one item of a stream into another.
 */
public interface StreamTransform {

    Object apply(Object item);
}
