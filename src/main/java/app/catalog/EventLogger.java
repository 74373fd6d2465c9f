/*
 * Each change reads the whole stored list through getAll, edits it in memory and writes the whole
 * list back through save, replacing what was stored. The methods are synchronized on the instance,
 * so two calls on the same EventLogger cannot interleave their read and write. A replaced alert
 * moves to the end of the list because saving removes the old record and appends the new one.
 */
package app.catalog;

import android.content.Context;

import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.utils.JsonStorageManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * The alerts a signed-out user keeps on the device: price-drop ("pricealert") and launch
 * ("notify") alerts, stored as JSON under "price_alerts". Each (productId, categoryId, type) is
 * kept once; saving it again replaces the earlier record.
 */
public class EventLogger {

    private static final String STORE_NAME = "price_alerts";

    private Context context;

    public EventLogger(Context context) {
        this.context = context;
    }

    /**
     * Every stored alert, in the order saved. Empty when nothing is stored or the file cannot be
     * read.
     */
    public synchronized List<PriceAlertProduct> getAll() {
        List<PriceAlertProduct> alerts = new ArrayList<PriceAlertProduct>();
        PriceAlertProduct[] stored = JsonStorageManager.getInstance().getDetail(PriceAlertProduct[].class, STORE_NAME);
        if (stored != null) {
            for (PriceAlertProduct product : stored) {
                // Null entries and entries without a type are dropped, so the other methods can
                // call type.equals without a check.
                if (product != null && product.type != null) {
                    alerts.add(product);
                }
            }
        }
        return alerts;
    }

    /**
     * Stores the alert with the price it was set at (0 when none is given) and the time now.
     */
    public synchronized void saveAlert(int productId, Long categoryId, String type, Long price) {
        // Removes any earlier record for the same product, category and type before appending, so
        // a product saved twice keeps one record with the newer price and time.
        List<PriceAlertProduct> alerts = getAll();
        removeMatching(alerts, productId, categoryId, type);
        PriceAlertProduct product = new PriceAlertProduct();
        product.productId = productId;
        product.categoryId = categoryId;
        product.type = type;
        product.savedPrice = price != null ? price : 0L;
        product.savedTimeStamp = Calendar.getInstance().getTimeInMillis();
        alerts.add(product);
        save(alerts);
    }

    public synchronized void deleteAlert(int productId, Long categoryId, String type) {
        List<PriceAlertProduct> alerts = getAll();
        // Writes only when a record was removed, so deleting something absent leaves storage
        // untouched.
        if (removeMatching(alerts, productId, categoryId, type)) {
            save(alerts);
        }
    }

    /**
     * Deletes every stored alert of the type.
     */
    public synchronized void deleteByType(String type) {
        List<PriceAlertProduct> alerts = getAll();
        boolean removed = false;
        for (Iterator<PriceAlertProduct> it = alerts.iterator(); it.hasNext(); ) {
            // The stored type is compared with the argument, so a null type matches nothing.
            if (it.next().type.equals(type)) {
                it.remove();
                removed = true;
            }
        }
        if (removed) {
            save(alerts);
        }
    }

    /**
     * Removes every record matching all three fields and reports whether it removed any.
     */
    private static boolean removeMatching(List<PriceAlertProduct> alerts, int productId, Long categoryId, String type) {
        boolean removed = false;
        for (Iterator<PriceAlertProduct> it = alerts.iterator(); it.hasNext(); ) {
            PriceAlertProduct product = it.next();
            if (product.productId == productId && sameCategory(product.categoryId, categoryId) && product.type.equals(type)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    private static boolean sameCategory(long stored, Long categoryId) {
        // With a null categoryId nothing matches.
        return categoryId != null && stored == categoryId.longValue();
    }

    private void save(List<PriceAlertProduct> alerts) {
        // Writes the list as an array under STORE_NAME; the list's order becomes the stored order.
        JsonStorageManager.getInstance().saveDetail(PriceAlertProduct[].class,
                alerts.toArray(new PriceAlertProduct[alerts.size()]), STORE_NAME);
    }
}
