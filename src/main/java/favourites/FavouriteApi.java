/*
 * Keeps an in-memory map of favourite products that is filled from JSON storage on the first read
 * or write and saved back whole after every change. Every method that touches the map holds the
 * instance lock and calls ensureLoaded first, so a change never saves over stored entries that
 * were not yet read. For a signed-in customer, add waits for the server's insert before storing,
 * while remove stores at once and tells the server afterwards. Events are posted outside the lock,
 * and the change event reads the count only when it runs on the UI thread.
 */
package favourites;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.favourite.FavouriteAddedEvent;
import com.calberen.event.favourite.FavouriteDataChangedEvent;
import com.calberen.response.favourites.CustomerActivityResponse;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.JsonStorageManager;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.app.AppUtils;

import app.alert.AlertManager;
import app.api.MobileApiClient;
import app.common.AlertKey;
import services.ServiceLocator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The customer's favourite products. They are kept on the device as JSON under "favourites", keyed
 * by (productId, categoryId), and while a customer is signed in each add and remove also goes to
 * the server. Every change is announced with a FavouriteDataChangedEvent on the UI thread.
 */
public class FavouriteApi implements AlertManager {

    /**
     * The storage name for the saved favourites array; every read and save of the file uses it.
     */
    private static final String STORE_NAME = "favourites";

    /**
     * Keyed by product and category, so one product id in two categories gives two entries, and
     * adding an existing pair replaces its entry.
     */
    private HashMap<AlertKey, PriceAlertProduct> favourites = new HashMap<AlertKey, PriceAlertProduct>();

    /**
     * False until the stored favourites have been read. refresh clears it to read them again.
     */
    private boolean loaded = false;

    public FavouriteApi() {
    }

    /**
     * The public methods call this with the lock already held; Java locks are reentrant, so the
     * nested synchronized does not block.
     */
    private synchronized void ensureLoaded() {
        if (!loaded) {
            loadFavourites();
        }
    }

    /**
     * Replaces the in-memory favourites with the stored ones. Nothing stored, or a file that cannot
     * be read, leaves the store empty.
     */
    private synchronized void loadFavourites() {
        // Cleared first so favourites that are no longer stored do not survive a refresh.
        favourites.clear();
        PriceAlertProduct[] stored = JsonStorageManager.getInstance().getDetail(PriceAlertProduct[].class, STORE_NAME);
        if (stored != null) {
            for (PriceAlertProduct product : stored) {
                // Null elements in the stored array are skipped rather than keyed.
                if (product != null) {
                    favourites.put(new AlertKey(product.productId, product.categoryId), product);
                }
            }
        }
        loaded = true;
    }

    private synchronized void saveFavourites() {
        // HashMap values come out in no fixed order; getFavourites sorts by savedTimeStamp on
        // every read, so the saved order does not matter.
        PriceAlertProduct[] products = favourites.values().toArray(new PriceAlertProduct[favourites.size()]);
        JsonStorageManager.getInstance().saveDetail(PriceAlertProduct[].class, products, STORE_NAME);
    }

    /**
     * Adding a product that is already a favourite replaces its entry, which moves it to newest.
     */
    private void storeFavourite(int productId, long categoryId, String productName, int activityId) {
        // The map change and save happen under the lock, and the change event is posted after the
        // lock is released.
        synchronized (this) {
            ensureLoaded();
            PriceAlertProduct product = new PriceAlertProduct();
            product.productId = productId;
            product.categoryId = categoryId;
            product.displayName = productName;
            // The activity id is 0 for a signed-out add; a signed-in add stores the id the server
            // returned.
            product.type = "favorite";
            product.alertId = activityId;
            // This save time drives the newest-first order in getFavourites.
            product.savedTimeStamp = Calendar.getInstance().getTimeInMillis();
            favourites.put(new AlertKey(productId, categoryId), product);
            saveFavourites();
        }
        postDataChanged();
    }

    public synchronized boolean contains(int productId, long categoryId) {
        ensureLoaded();
        return favourites.containsKey(new AlertKey(productId, categoryId));
    }

    /**
     * Newest first by savedTimeStamp. The list is a copy the caller may change.
     */
    public synchronized List<PriceAlertProduct> getFavourites() {
        ensureLoaded();
        List<PriceAlertProduct> products = new ArrayList<PriceAlertProduct>(favourites.values());
        Collections.sort(products, new Comparator<PriceAlertProduct>() {
            @Override
            public int compare(PriceAlertProduct lhs, PriceAlertProduct rhs) {
                // The sign of the long difference is returned instead of casting it to int, which
                // could overflow. With rhs saved at 2000 and lhs at 1000 the result is 1, so lhs
                // sorts after rhs and the newer entry comes first.
                long diff = rhs.savedTimeStamp - lhs.savedTimeStamp;
                return diff == 0 ? 0 : diff > 0 ? 1 : -1;
            }
        });
        return products;
    }

    /**
     * Reads the stored favourites first if they have not been read yet.
     */
    public synchronized int getFavouriteCount() {
        ensureLoaded();
        return favourites.size();
    }

    /**
     * What is in memory now, without reading storage, for the action bar that is redrawn often.
     * It is 0 until something has loaded the store.
     */
    public synchronized int getCachedCount() {
        // No ensureLoaded here, so the call costs only a size lookup under the lock.
        return favourites.size();
    }

    /**
     * A signed-in customer's favourite is stored once the server has inserted it. A signed-out
     * one is stored on the device straight away. Either way a FavouriteAddedEvent carrying
     * requestId follows, so the caller can match it to its request.
     */
    public void add(int productId, long categoryId, String productName, int requestId) {
        // A customer id above 0 counts as signed in; the id is read again for the task.
        if (AppUtils.getCustomerId() > 0) {
            new AddFavouriteTask(AppUtils.getCustomerId(), productId, categoryId, productName, requestId)
                    .executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        } else {
            // Signed out, the favourite is stored first, then a FavouriteAddedEvent is built by
            // hand to look like a successful server insert, so listeners handle both paths the
            // same way.
            storeFavourite(productId, categoryId, productName, 0);
            CustomerActivityResponse response = new CustomerActivityResponse();
            response.setActivityInserted(true);
            response.setProductId(productId);
            response.setCatId(categoryId);
            response.setRequestId(requestId);
            AppBus.getInstance().post(new FavouriteAddedEvent(response));
        }
    }

    /**
     * Removed on the device at once. For a signed-in customer the server is told as well, and its
     * reply is not read.
     */
    public void remove(int productId, long categoryId) {
        // The local removal and save do not wait for or depend on the server call below.
        synchronized (this) {
            ensureLoaded();
            favourites.remove(new AlertKey(productId, categoryId));
            saveFavourites();
        }
        if (AppUtils.getCustomerId() > 0) {
            // Only the product id goes to the server; the category id is used only for the local
            // key.
            new RemoveFavouriteTask(AppUtils.getCustomerId(), productId)
                    .executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
        postDataChanged();
    }

    /**
     * Adds the favourites the server keeps for the customer on top of the local ones and stores
     * them. Null or empty lists change nothing.
     */
    public void restoreFavorites(List<PriceAlertProduct> products) {
        // A server entry replaces a local one with the same key and keeps its own savedTimeStamp.
        // No FavouriteDataChangedEvent is posted here.
        if (products != null && products.size() > 0) {
            synchronized (this) {
                ensureLoaded();
                for (PriceAlertProduct product : products) {
                    favourites.put(new AlertKey(product.productId, product.categoryId), product);
                }
                saveFavourites();
            }
        }
    }

    /**
     * Reads the stored favourites again and announces them. Safe to call from a worker thread.
     */
    public void refresh() {
        // loadFavourites re-reads storage under the lock and sets loaded again.
        loadFavourites();
        postDataChanged();
    }

    /**
     * Forgets every favourite on the device, for sign-out. The server's copy is kept.
     */
    public void clear() {
        synchronized (this) {
            favourites.clear();
            // loaded stays true so the next read uses the now-empty map instead of reading
            // storage.
            loaded = true;
            JsonStorageManager.getInstance().saveDetail(PriceAlertProduct[].class, null, STORE_NAME);
        }
        postDataChanged();
    }

    private void postDataChanged() {
        // The bus only accepts posts on the UI thread, and refresh may run on a worker.
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The count is read when the runnable runs on the UI thread, so it reflects any
                // change made between the post and that moment.
                AppBus.getInstance().post(new FavouriteDataChangedEvent(getCachedCount()));
            }
        });
    }

    /**
     * Inserts the favourite on the server (/customer/insertActivity). A failed call is reported
     * as not inserted.
     */
    private class AddFavouriteTask extends AsyncTask<Void, Void, CustomerActivityResponse> {
        private int customerId;
        private int productId;
        private long categoryId;
        private String productName;
        private int requestId;

        AddFavouriteTask(int customerId, int productId, long categoryId, String productName, int requestId) {
            this.customerId = customerId;
            this.productId = productId;
            this.categoryId = categoryId;
            this.productName = productName;
            this.requestId = requestId;
        }

        @Override
        protected CustomerActivityResponse doInBackground(Void... params) {
            // The client comes from ServiceLocator here, while the other tasks build their own
            // MobileApiClient.
            MobileApiClient mobileApiClient = ServiceLocator.getInstance().get(MobileApiClient.class);
            return mobileApiClient.insertFavorite(customerId, productId, categoryId);
        }

        @Override
        protected void onPostExecute(CustomerActivityResponse response) {
            // A null reply is replaced by a fresh response so the request fields can still be set
            // and the event still posted.
            if (response == null) {
                response = new CustomerActivityResponse();
            }
            // The request fields are copied onto the reply so listeners can match it.
            response.setProductId(productId);
            response.setCatId(categoryId);
            response.setRequestId(requestId);
            // Only a confirmed insert is stored, with the server's activity id; either way the
            // event below is posted on the UI thread.
            if (response.isActivityInserted()) {
                storeFavourite(productId, categoryId, productName, response.getActivityId());
            }
            AppBus.getInstance().post(new FavouriteAddedEvent(response));
        }
    }

    /**
     * Removes the favourite on the server (/customer/removeFavorite).
     */
    private static class RemoveFavouriteTask extends AsyncTask<Void, Void, CustomerActivityResponse> {
        /**
         * The class is static, so it holds no reference to the FavouriteApi and needs only these
         * two ids.
         */
        private int customerId;
        private int productId;

        RemoveFavouriteTask(int customerId, int productId) {
            this.customerId = customerId;
            this.productId = productId;
        }

        @Override
        protected CustomerActivityResponse doInBackground(Void... params) {
            MobileApiClient mobileApiClient = ServiceLocator.getInstance().get(MobileApiClient.class);
            return mobileApiClient.removeFavorite(customerId, productId);
        }
    }
}
