package resource;

/**
 * A resource that several stores are built with and share.
 */
public interface SharedResource {
}
