package decode;

/**
 * The options type of an image pipeline.
 */
public interface DecodeOptions {
}
