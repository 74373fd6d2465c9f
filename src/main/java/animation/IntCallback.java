/*
 * Callback that receives a single int value when something produces one.
 */
package animation;

public interface IntCallback {

    void accept(int value);
}
