/*
 * Declares one decode step; O and C appear only in implementers' type arguments.
 */
package imaging;

import decode.DecodeRequest;

/**
 * Turns a decode request into a result of type R; O and C are the pipeline's options and
 * callbacks types. Null when the source could not be decoded.
 */
public interface Pipeline<R, O, C> {

    R decode(DecodeRequest request);
}
