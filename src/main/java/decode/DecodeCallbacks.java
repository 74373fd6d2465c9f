package decode;

/**
 * The callbacks type of an image pipeline.
 */
public interface DecodeCallbacks {
}
