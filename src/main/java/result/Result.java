package result;

/**
 * A search result as ResultHolder carries it; no caller reads anything from it.
 */
public interface Result {
}
