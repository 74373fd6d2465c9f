/*
 * Holds the four parts of a decode request as final references set at construction. The getters
 * return exactly what was passed, including a null mime type, and nothing here reads or closes the
 * stream.
 */
package decode;

import java.io.InputStream;

/**
 * What a pipeline decodes: the opened stream of a source, with its uri and mime type (which may be
 * null when unknown).
 */
public class DecodeRequest {

    private final MediaType mediaType;
    private final InputStream inputStream;
    private final String uri;
    private final String mimeType;

    public DecodeRequest(MediaType mediaType, InputStream inputStream, String uri, String mimeType) {
        this.mediaType = mediaType;
        this.inputStream = inputStream;
        this.uri = uri;
        this.mimeType = mimeType;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getUri() {
        return uri;
    }

    public String getMimeType() {
        return mimeType;
    }
}
