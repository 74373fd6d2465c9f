/*
 * Lets a product and category pair serve as a HashMap or HashSet key.
 */
package app.common;

/**
 * Map key for a saved product: two keys are equal when product id and category id are.
 */
public class AlertKey {

    private final long productId;

    private final long categoryId;

    public AlertKey(long productId, long categoryId) {
        this.productId = productId;
        this.categoryId = categoryId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AlertKey)) {
            return false;
        }
        AlertKey other = (AlertKey) o;
        return productId == other.productId && categoryId == other.categoryId;
    }

    @Override
    public int hashCode() {
        // For product 5 and category 2 this gives 31 * 5 + 2 = 157, because Long.hashCode of a
        // small non-negative value is that value.
        return 31 * Long.valueOf(productId).hashCode() + Long.valueOf(categoryId).hashCode();
    }

    @Override
    public String toString() {
        // Gives product and category joined by a colon, e.g. "5:2".
        return productId + ":" + categoryId;
    }
}
