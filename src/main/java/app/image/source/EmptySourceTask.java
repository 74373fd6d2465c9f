/*
 * A StreamSourceTask whose process step does nothing, so running it never opens the URI or touches
 * the pipeline.
 */
package app.image.source;

import decode.DecodeCallbacks;
import decode.DecodedImage;
import decode.DecodeOptions;

import imaging.Pipeline;

public class EmptySourceTask extends StreamSourceTask {


    public EmptySourceTask(String uri, Pipeline<DecodedImage, DecodeOptions, DecodeCallbacks> pipeline,
                           EmptyErrorListener errorListener) {
        super(uri, pipeline, errorListener);
    }


    /**
     * An empty body cannot throw, so run never reports an error for this task.
     */
    @Override
    protected void process() {

    }


    /**
     * Adds no methods; it only names the listener type this task accepts.
     */
    public interface EmptyErrorListener extends StreamErrorListener {
    }


}
