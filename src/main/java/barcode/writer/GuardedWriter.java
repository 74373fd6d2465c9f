package barcode.writer;

public abstract class GuardedWriter extends OneDimensionalWriter {

    /**
     * Guarded codes default to a margin as wide as the start guard.
     */
    @Override
    public int getDefaultMargin() {
        // The default margin is the width of the start guard pattern.
        return EanPatterns.START_GUARD.length;
    }

}
