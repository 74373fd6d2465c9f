/*
 * Enumerates four album kinds: image, videos, 360 and slideshare albums.
 */
package album.type;

public enum AlbumType {
    TYPE_IMAGE_ALBUM,

    TYPE_VIDEOS_ALBUM,

    TYPE_360_ALBUM,

    TYPE_SLIDESHARE_ALBUM
}
