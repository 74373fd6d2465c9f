/*
 * Base for runnable tasks that read an image source given as a URI string. openStream chooses how
 * to open the URI by its prefix: an HTTP connection, the content resolver, or a plain file path.
 * getMimeType resolves a type from the resolver or from the file extension. Subclasses implement
 * process and call these helpers. run wraps process so that any Exception becomes an onError
 * callback, and the pipeline field is shared with subclasses for decoding.
 */
package app.image.source;

import decode.DecodeCallbacks;
import decode.DecodeOptions;
import decode.DecodedImage;

import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import imaging.AppContext;
import imaging.Pipeline;

import util.FileUtils;
import util.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class StreamSourceTask implements Runnable {

    private final String uri;
    private final StreamErrorListener errorListener;
    protected final Pipeline<DecodedImage, DecodeOptions, DecodeCallbacks> pipeline;


    public StreamSourceTask(String uri, Pipeline<DecodedImage, DecodeOptions, DecodeCallbacks> pipeline, StreamErrorListener errorListener) {
        this.uri = uri;
        this.pipeline = pipeline;
        this.errorListener = errorListener;
    }

    private InputStream openFileStream(String uri) {
        InputStream inputStream = null;
        try {
            File file = new File(Uri.parse(uri).getPath());
            inputStream = new FileInputStream(file);
        } catch (IOException ex) {
            ex.getMessage();
        }
        return inputStream;
    }

    /**
     * Any failure, such as a malformed URL or an error status that makes getInputStream throw,
     * gives null rather than an exception.
     */
    private InputStream openHttpStream(String uri) {

        InputStream inputStream = null;
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                    new URL(uri).openConnection());
            // closing the stream also disconnects the connection
            inputStream = new BufferedInputStream(urlConnection.getInputStream()) {
                @Override
                public void close() throws IOException {
                    super.close();
                    urlConnection.disconnect();
                }
            };
        } catch (Exception ex) {
            ex.getMessage();
            Logger.log(null);
        }
        return inputStream;
    }

    /**
     * openInputStream failures arrive as FileNotFoundException, an IOException, and give null; a
     * SecurityException is not caught here and is handled by run.
     */
    private InputStream openContentStream(String uri) {
        ContentResolver contentResolver = AppContext.getContext().getContentResolver();
        Uri contentUri = Uri.parse(uri);
        InputStream inputStream = null;
        try {
            inputStream = contentResolver.openInputStream(contentUri);
        } catch (IOException e) {
            e.getMessage();
        }
        return inputStream;
    }

    protected InputStream openStream() {
        if (uri.startsWith("http")) {
            return openHttpStream(uri);
        }
        if (uri.startsWith("content://")) {
            return openContentStream(uri);
        }
        return openFileStream(uri);
    }

    /**
     * Content URIs ask the resolver, which may return null. All other URIs, http included, look up
     * the extension from FileUtils in MimeTypeMap, which returns null for an unknown extension.
     */
    protected String getMimeType() {
        if (uri.startsWith("content://")) {
            return AppContext.getContext().getContentResolver().getType(Uri.parse(uri));
        } else {
            String fileName = FileUtils.getExtension(uri);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName);
            return mimeType;
        }
    }

    protected abstract void process();

    /**
     * Final, so every subclass gets the same handling: any Exception from process becomes onError
     * with its message, which may be null. Errors are not caught.
     */
    @Override
    public final void run() {
        try {
            process();
        } catch (Exception ex) {
            if (errorListener != null) {
                errorListener.onError(ex.getMessage());
            }
        }
    }


    protected String getUri() {
        return uri;
    }

    public interface StreamErrorListener {
        void onError(String error);
    }
}
