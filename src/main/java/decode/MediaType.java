/*
 * Lists the media kinds a DecodeRequest can carry; images are the only one.
 */
package decode;

/**
 * The kind of media a decode request carries.
 */
public enum MediaType {
    IMAGE
}
