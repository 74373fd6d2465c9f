/*
 * Callback that receives a single String result.
 */
package text;

public interface TextCallback {

    public void onResult(String text);
}
