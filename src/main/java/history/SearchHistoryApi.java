/*
 * Keeps the recent products as a deque that is read from storage, changed and written back whole
 * on each call, with no copy held in memory between calls. Each method is synchronized, so two
 * adds on this instance cannot interleave their read and write.
 */
package history;

import com.calberen.response.LastSearchResponse;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.utils.JsonStorageManager;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * The products the user last looked at, newest first, kept on the device as JSON under
 * "lastSearch". Opening a product's detail page adds it; a product seen again moves to the front.
 * Only the newest MAX_PRODUCTS are kept.
 */
public class SearchHistoryApi {

    private static final String STORE_NAME = "lastSearch";

    private static final int MAX_PRODUCTS = 10;

    public SearchHistoryApi() {
    }

    public synchronized void addProduct(BasicProductDetail product) {
        if (product == null) {
            return;
        }
        ArrayDeque<BasicProductDetail> products = readProducts();
        Iterator<BasicProductDetail> iterator = products.iterator();
        while (iterator.hasNext()) {
            BasicProductDetail seen = iterator.next();
            // Null entries are dropped during the scan, and a product counts as the same one only
            // when both productId and categoryId match.
            if (seen == null || (seen.productId == product.productId && seen.categoryId == product.categoryId)) {
                iterator.remove();
            }
        }
        products.addFirst(product);
        // Trims from the oldest end: with 10 stored and a new product added the deque holds 11,
        // and the last one is removed. Re-adding a stored product leaves 10, so nothing is
        // trimmed.
        while (products.size() > MAX_PRODUCTS) {
            products.removeLast();
        }
        JsonStorageManager.getInstance().saveDetail(LastSearchResponse.class, new LastSearchResponse(products), STORE_NAME);
    }

    /**
     * Null when nothing has been looked at yet.
     */
    public synchronized LastSearchResponse getLastSearch() {
        ArrayDeque<BasicProductDetail> products = readProducts();
        return products.isEmpty() ? null : new LastSearchResponse(products);
    }

    public synchronized void clearSearchHistory() {
        JsonStorageManager.getInstance().saveDetail(LastSearchResponse.class, null, STORE_NAME);
    }

    private ArrayDeque<BasicProductDetail> readProducts() {
        LastSearchResponse stored = JsonStorageManager.getInstance().getDetail(LastSearchResponse.class, STORE_NAME);
        // Nothing stored, or a stored response without a list, both give an empty deque, so
        // callers never check for null.
        if (stored == null || stored.getLastSearchResults() == null) {
            return new ArrayDeque<BasicProductDetail>();
        }
        return stored.getLastSearchResults();
    }
}
