/*
 * Opens the task's URI as a stream, decodes it as an image through the pipeline and hands the
 * result to the listener. A stream that fails to open is reported through onError. Exceptions
 * thrown during decoding reach the listener through the base class's run.
 */
package app.image.source;

import decode.DecodeCallbacks;
import decode.DecodeOptions;
import decode.DecodeRequest;
import decode.DecodedImage;
import decode.MediaType;

import imaging.Pipeline;

import java.io.InputStream;

public class ImageLoadTask extends StreamSourceTask {

    private ImageLoadListener listener;


    public ImageLoadTask(String uri, Pipeline<DecodedImage, DecodeOptions, DecodeCallbacks> imagePipeline,
                         ImageLoadListener listener) {
        super(uri, imagePipeline, listener);
        this.listener = listener;
    }

    @Override
    protected void process() {
        InputStream inputStream = super.openStream();
        // A null stream means the chosen opener failed or found nothing; the listener gets this
        // fixed message instead of the underlying exception.
        if (inputStream == null) {
            if (this.listener != null) {
                this.listener.onError("No file found to process");
            }
        } else {
            DecodeRequest re = new DecodeRequest(MediaType.IMAGE, inputStream, getUri(), getMimeType());

            DecodedImage decodedImage = pipeline.decode(re);
            // A null decode result fires neither callback.
            if (decodedImage != null) {
                if (this.listener != null) {
                    this.listener.onImageLoaded(decodedImage);
                }
            }
        }
    }

    public interface ImageLoadListener extends StreamSourceTask.StreamErrorListener {
        void onImageLoaded(DecodedImage decodedImage);
    }
}
