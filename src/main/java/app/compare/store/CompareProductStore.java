/*
 * Keeps the products a user has picked for comparison in a map keyed by product and category, and
 * the map is shared by every instance because it is static. addProduct, replaceProduct and
 * removeProduct change the map, and each of these paths ends in notifyChanged. notifyChanged tells
 * the application, refreshes the activity's compare icon and posts a CompareDataChangedEvent on
 * the UI thread. Removals are deferred through a Handler, so the map changes only after the call
 * returns. The count and listing methods scan the whole map and filter by category id, and
 * consumeChanged reports once whether an add or replace happened since its last call.
 */
package app.compare.store;

import android.os.Handler;

import com.calberen.NmobApplication;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.compare.CompareDataChangedEvent;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.user.UserInfoUtils;

import app.common.AlertKey;
import app.alert.AlertManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class CompareProductStore implements AlertManager {
    private NmobApplication application;
    /**
     * Held weakly so the store does not keep a finished activity alive. It is null after the
     * one-argument constructor, and then every activity step is skipped.
     */
    private WeakReference<NMobFragmentActivity> activityRef;
    /**
     * Static, so all stores read and change the same selection; each entry is keyed by an AlertKey
     * built from the product id and category id.
     */
    private static HashMap<AlertKey, PriceAlertProduct> savedProducts = new HashMap<AlertKey, PriceAlertProduct>();

    /**
     * Set only by addProduct and replaceProduct, never by removals, and cleared when
     * consumeChanged reads it.
     */
    private boolean changed = false;


    public CompareProductStore(NmobApplication application) {
        this.application = application;
    }

    public CompareProductStore(NmobApplication application, NMobFragmentActivity activity) {
        this.application = application;
        this.activityRef = new WeakReference<>(activity);
    }

    private void ensureInitialized() {

    }


    /**
     * Builds a new entry stamped with the current time and puts it under its key, overwriting any
     * earlier entry there. Exceptions are printed and swallowed, so a failed add sends no
     * notification.
     */
    public void addProduct(final Integer productId, final Long categoryId, final String productName, final String imageUrl) {
        try {
            changed = true;
            PriceAlertProduct priceAlertProduct = new PriceAlertProduct();
            priceAlertProduct.displayName = productName;
            priceAlertProduct.productId = productId;
            priceAlertProduct.categoryId = categoryId;
            priceAlertProduct.thumbImageURL = imageUrl;
            priceAlertProduct.savedTimeStamp = Calendar.getInstance().getTimeInMillis();
            AlertKey key = new AlertKey(productId, categoryId);
            savedProducts.put(key, priceAlertProduct);

            // Opens the compare view when this add brings the category's count to 2 or 4. For
            // example, a third product in the category (count 3) opens nothing.
            if (countInCategory(categoryId) == 2 || countInCategory(categoryId) == 4) {
                if (activityRef != null && activityRef.get() != null) {
                    activityRef.get().showCompareItem(categoryId);
                }

            }


            // The first add recorded in the user info also opens the compare view and saves the
            // flag. Without a live activity the flag stays unset, so the next add tries again.
            if (!UserInfoUtils.firstTimeProductAddedToCompare) {
                if (activityRef != null && activityRef.get() != null) {
                    UserInfoUtils.firstTimeProductAddedToCompare = true;
                    UserInfoUtils.saveUserInfoData(activityRef.get());
                    activityRef.get().showCompareItem(categoryId);
                }

            }


            notifyChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Scans every stored product and returns false only when exactly four of them belong to this
     * category.
     */
    public boolean hasRoomInCategory(long categoryId) {
        ensureInitialized();
        int count = 0;
        for (PriceAlertProduct basicProductDetail : savedProducts.values()) {
            if (basicProductDetail.categoryId == categoryId) {
                count += 1;
            }
        }
        return count != 4;

    }

    public void removeCategoryProducts(final long categoryId) {
        ensureInitialized();

        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one, such as the main thread.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The category's products are looked up when the runnable runs, 500 ms after the
                // call. Each removal then schedules a further 50 ms delay, so the category empties
                // about 550 ms after the call.
                for (PriceAlertProduct product : getCategoryProducts(categoryId)){
                    removeProduct(product.productId,product.categoryId);
                }
            }
        };
        handler.postDelayed(runnable, 500);


    }


    /**
     * Returns a new list ordered newest first by savedTimeStamp. If sorting throws, the unsorted
     * copy is returned instead.
     */
    public List<PriceAlertProduct> getAllProducts() {
        ensureInitialized();
        List<PriceAlertProduct> list = new ArrayList();
        list.addAll(savedProducts.values());
        try {
            Collections.sort(list,
                    new Comparator<PriceAlertProduct>() {
                        public int compare(PriceAlertProduct a, PriceAlertProduct b) {
                            return (int) (b.savedTimeStamp - a.savedTimeStamp);
                        }
                    });
        } catch (Exception ex) {

        }

        return list;
    }




    public int countInCategory(long categoryId) {
        ensureInitialized();
        int count = 0;
        for (PriceAlertProduct priceAlert : savedProducts.values()) {
            if (priceAlert.categoryId == categoryId) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Unlike getAllProducts, this list is ordered oldest first; for example, timestamps 300, 100,
     * 200 come back as 100, 200, 300.
     */
    public ArrayList<PriceAlertProduct> getCategoryProducts(long id) {
        ensureInitialized();
        ArrayList<PriceAlertProduct> list = new ArrayList();
        for (PriceAlertProduct basicProductDetail : savedProducts.values()) {
            if (basicProductDetail.categoryId == id) {
                list.add(basicProductDetail);
            }
        }

        try {
            Collections.sort(list,
                    new Comparator<PriceAlertProduct>() {
                        public int compare(PriceAlertProduct a, PriceAlertProduct b) {
                            return (int) (a.savedTimeStamp - b.savedTimeStamp);
                        }
                    });
        } catch (Exception ex) {

        }

        return list;

    }

    public int getProductCount() {
        ensureInitialized();
        return savedProducts.entrySet().size();

    }

    /**
     * The application and activity callbacks run on the caller's thread, while the bus event is
     * posted through runOnUIThread.
     */
    public void notifyChanged() {
        if (application != null) {
            application.onCompareDataChanged();
        }
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().updateCompareIcon();

        }
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                AppBus.getInstance().post(new CompareDataChangedEvent());
            }
        });


    }

    /**
     * A product that removeProduct has scheduled for removal still counts as present until its
     * delayed runnable runs.
     */
    public boolean containsProduct(Integer productId, Long categoryId) {
        ensureInitialized();
        AlertKey key = new AlertKey(productId, categoryId);
        PriceAlertProduct priceAlert = savedProducts.get(key);
        if (priceAlert != null) {
            return true;
        }
        return false;

    }

    /**
     * Checks membership now, but removes the entry and notifies 50 ms later on the calling
     * thread's Looper.
     */
    public void removeProduct(final Integer productId, final Long categoryId) {
        try {
            if (containsProduct(productId, categoryId)) {

                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        AlertKey key = new AlertKey(productId, categoryId);
                        savedProducts.remove(key);
                        notifyChanged();
                    }
                };
                handler.postDelayed(runnable, 50);

            }
        } catch (Exception ex) {
            ex.getMessage();
        }

    }

    public void replaceProduct(BasicProductDetail old, BasicProductDetail newObject) {
        try {
            changed = true;
            PriceAlertProduct priceAlertProduct = new PriceAlertProduct();
            priceAlertProduct.displayName = newObject.getNameToDisplay();
            priceAlertProduct.productId = newObject.productId;
            priceAlertProduct.categoryId = newObject.categoryId;
            priceAlertProduct.thumbImageURL = newObject.thumbImageURL;

            // Copies the old entry's timestamp so the replacement keeps the old product's place in
            // the sorted lists. The old product must be stored; otherwise this lookup throws, the
            // catch prints it and the map stays unchanged.
            priceAlertProduct.savedTimeStamp = savedProducts.get(new AlertKey(old.productId, old.categoryId)).savedTimeStamp;

            AlertKey key = new AlertKey(newObject.productId, newObject.categoryId);
            // The old entry is removed before the new one is put, so replacing a product with
            // itself still leaves one entry.
            if (savedProducts.containsKey(new AlertKey(old.productId, old.categoryId))) {
                savedProducts.remove(new AlertKey(old.productId, old.categoryId));

            }
            savedProducts.put(key, priceAlertProduct);

            notifyChanged();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void addProductDetail(BasicProductDetail productDetail) {
        addProduct(productDetail.productId,productDetail.categoryId,productDetail.getNameToDisplay(),productDetail.thumbImageURL);
    }


    public void removeProductDetail(BasicProductDetail product) {
        removeProduct(product.productId,product.categoryId);

    }

    /**
     * Replaces the weak reference, so later activity steps target this activity.
     */
    public void setActivity(NMobFragmentActivity  activity){
        this.activityRef = new WeakReference<>(activity);
    }


    /**
     * Returns true once after one or more adds or replaces, then resets, so a second call returns
     * false until the next change.
     */
    public boolean consumeChanged() {
        if (changed){
            changed = false;
            return true;
        } else {
            return false;
        }
    }
}
