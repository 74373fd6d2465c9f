/*
 * Keeps two in-memory maps of saved alerts, price alerts and notify-me alerts, keyed by product id
 * and category id. The maps are filled from a local EventLogger store and updated by
 * AlertAddedEvent posts on the app bus. Readers call ensureLoaded first, which reloads from the
 * store whenever either map is empty. Adding and removing take one of two routes: with a customer
 * id above zero a server task is started; otherwise the alert is written to or deleted from the
 * local store and a NotificationAlertTask is sent with the device id. removeAlert, clearAll and
 * onAlertAdded end in postDataChanged, which refreshes the menu and posts the new price-alert
 * count on the UI thread.
 */
package alert;

import android.content.Context;

import com.calberen.NmobApplication;
import com.calberen.event.AppBus;
import com.calberen.event.alert.AlertAddedEvent;
import com.calberen.event.pricealert.PriceAlertDataChangedEvent;
import com.calberen.response.favourites.CustomerActivityResponse;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.user.UserInfoUtils;

import alerts.task.AddAlertTask;
import alerts.task.ProductAlertTask;

import app.event.bus.Subscribe;

import app.catalog.EventLogger;

import app.common.AlertKey;
import app.alert.AlertManager;

import task.async.NotificationAlertTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * This class handles saving alerts and their retrieval
 *
 */
public class PriceAlertManager implements AlertManager {
    /**
     * Local alert store, read by loadAlerts and getProductsByType. It is written by clearType and
     * by the logged-out branches of addAlert and removeAlert.
     */
    private EventLogger store;
    /**
     * A later put with the same product and category key replaces the earlier alert, so each pair
     * holds at most one alert per map.
     */
    private HashMap<AlertKey,PriceAlertProduct> priceAlerts=new HashMap<AlertKey,PriceAlertProduct>();
    private HashMap<AlertKey,PriceAlertProduct> notifyAlerts=new HashMap<AlertKey, PriceAlertProduct>();
    /**
     * Stays null when the constructor gets a context that is not an NmobApplication; it is only
     * passed to AppUtils.getUserEmail.
     */
    private NmobApplication application;
    public PriceAlertManager(Context context){
        if(context instanceof NmobApplication){
            this.application = (NmobApplication) context;
        }
        this.store = new EventLogger(context);
        // Registering here is what lets onAlertAdded receive AlertAddedEvent posts, including the
        // one addAlert posts itself.
        AppBus.getInstance().register(this);
    }

    private void ensureLoaded(){
        // Both maps must be non-empty to skip the reload, so while either type has no alerts every
        // read goes back to the store. Reloading does not duplicate entries, because loadAlerts
        // puts by key.
        if (priceAlerts != null && priceAlerts.size() != 0 && notifyAlerts != null && notifyAlerts.size() != 0) {
            return;
        }
        this.loadAlerts();
    }

    private void loadAlerts(){
        // Rows whose type is neither "pricealert" nor "notify" are skipped. Any exception ends the
        // loop quietly and leaves whatever was put before it.
        try {
            List<PriceAlertProduct> products = this.store.getAll();
            for(PriceAlertProduct p : products){
                // price alerts
                if(p.type.equals("pricealert")){
                    priceAlerts.put(new AlertKey(p.productId, p.categoryId), p);
                }
                // notify me alerts
                if(p.type.equals("notify")){
                    notifyAlerts.put(new AlertKey(p.productId, p.categoryId), p);
                }
            }
        }catch (Exception e){
            e.getMessage();
        }

    }

    /**
     * Clears only the maps, not the store. Since both maps are then empty, the next read reloads
     * them from the store.
     */
    public void clearAll(){
        if(this.priceAlerts!=null){
            this.priceAlerts.clear();
        }
        if(this.notifyAlerts!=null){
            this.notifyAlerts.clear();
        }
        this.postDataChanged();
    }

    /**
     * Deletes the stored alerts of the given type.
     * @param type alert type
     */
    public void clearType(String type){
        // Only the store is changed. The maps keep their entries, so counts can still include the
        // deleted type while both maps stay non-empty.
        if(type!=null && this.store!=null){
            this.store.deleteByType(type); // will modify the database
        }
    }

    /**
     * Reads the store directly on every call, bypassing the maps and ensureLoaded; a type that
     * matches no row gives an empty list.
     */
    public List<PriceAlertProduct> getProductsByType(String type){
        List<PriceAlertProduct> products = new ArrayList<PriceAlertProduct>();
        List<PriceAlertProduct> lproducts = this.store.getAll();
        for(PriceAlertProduct product: lproducts){
            if(product.type.equals(type)){
                products.add(product);
            }
        }
        Collections.sort(products, new Comparator<PriceAlertProduct>() {
            @Override
            public int compare(PriceAlertProduct lhs, PriceAlertProduct rhs) {
                // Sorts newest first. For lhs saved at 1000 and rhs at 3000, diff is 2000, the
                // result is 1, and rhs comes first. Returning the sign instead of casting the long
                // difference to int keeps large gaps from wrapping.
                long diff = rhs.savedTimeStamp - lhs.savedTimeStamp;
                return diff == 0 ? 0 : diff > 0 ? 1 : -1;
            }
        });
        return products;
    }

    public int getNotifyCount() {
        //checking if alerts exists, load from local db
        this.ensureLoaded();
        return notifyAlerts.size();
    }

    public List<PriceAlertProduct> getNotifyProducts() {
        //checking if alerts exists, load from local db
        this.ensureLoaded();
        List<PriceAlertProduct> alerts = new ArrayList<PriceAlertProduct>();
        alerts.addAll(notifyAlerts.values());
        // Uses the same newest-first order as getProductsByType, over a copy of the map values, so
        // sorting leaves the map untouched.
        Collections.sort(alerts, new Comparator<PriceAlertProduct>() {
            @Override
            public int compare(PriceAlertProduct lhs, PriceAlertProduct rhs) {
                long diff =  rhs.savedTimeStamp - lhs.savedTimeStamp;
                if (diff == 0) {
                    return 0;
                } else if(diff > 0){
                    return 1;
                }else {
                    return -1;
                }
            }
        });
        return alerts;
    }

    public int getPriceAlertCount(){
        this.ensureLoaded();
        return  this.priceAlerts.size();
    }

    public List<PriceAlertProduct> getPriceAlertProducts(){
        this.ensureLoaded();
        List<PriceAlertProduct> alerts = new ArrayList<PriceAlertProduct>();
        alerts.addAll(this.priceAlerts.values());
        Collections.sort(alerts, new Comparator<PriceAlertProduct>() {
            @Override
            public int compare(PriceAlertProduct lhs, PriceAlertProduct rhs) {
                long diff =  rhs.savedTimeStamp - lhs.savedTimeStamp;
                if (diff == 0) {
                    return 0;
                } else if(diff > 0){
                    return 1;
                }else {
                    return -1;
                }
            }
        });
        return alerts;
    }

    /**
     * Adds the given alerts to the in-memory maps.
     * @param prices price alerts
     * @param notifies notify me alerts
     */
    public void restoreAlerts(List<PriceAlertProduct> prices, List<PriceAlertProduct> notifies){

        // Entries go only into the maps: nothing is written to the store and no change event is
        // posted. An alert whose key already exists replaces the old one.
        if(prices!=null && prices.size()>0){
            for(PriceAlertProduct priceAlert : prices){
                this.priceAlerts.put(new AlertKey(priceAlert.productId, priceAlert.categoryId), priceAlert);
            }
        }
        if(notifies!=null && notifies.size()>0){
            for(PriceAlertProduct notify : notifies){
                this.notifyAlerts.put(new AlertKey(notify.productId, notify.categoryId), notify);
            }
        }

    }
    public boolean hasAlert(int productId, Long categoryId, String type){
//        checking if alerts exists, load from local db
        this.ensureLoaded();
        // Any type other than "pricealert", null included, is looked up in the notify map.
        if(type!=null && type.equals("pricealert")) {
            return priceAlerts.containsKey(new AlertKey(productId, categoryId));
        }
        else{
            return notifyAlerts.containsKey(new AlertKey(productId,categoryId));
        }
    }
    public boolean removeAlert(int productId, Long categoryId, String type){
        // Stays 0 when no alert with this key is in the map of the given type, or when type is
        // neither known value; that 0 is then passed on to ProductAlertTask as is.
        int alertId = 0;
        String email = AppUtils.getUserEmail(this.application);
        this.ensureLoaded();
        if(type!=null && type.equals("pricealert")) {
            PriceAlertProduct priceAlert = this.priceAlerts.get(new AlertKey(productId, categoryId));
            alertId = priceAlert != null ? priceAlert.alertId : 0;
            this.priceAlerts.remove(new AlertKey(productId, categoryId.longValue()));
        }
        else if(type!=null && type.equals("notify")){
            PriceAlertProduct notifyAlert = this.notifyAlerts.get(new AlertKey(productId, categoryId));
            alertId = notifyAlert != null ? notifyAlert.alertId : 0;
            this.notifyAlerts.remove(new AlertKey(productId, categoryId.longValue()));
        }

        // Logged-in removal only starts the server task; the store row is deleted only in the
        // logged-out branch.
        if(AppUtils.getCustomerId()>0) {
            new ProductAlertTask(AppUtils.getCustomerId(), alertId).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR, new String[0]);
        }
        else {
            // Not logged in
            this.store.deleteAlert(productId, categoryId, type);
            // Starts the same task that addAlert starts for guests, but with 1 instead of 0 as the
            // last argument.
            new NotificationAlertTask(email, productId, categoryId, 0L, UserInfoUtils.deviceId, type, 1).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }

        this.postDataChanged();
        return true;
    }

    public boolean addAlert(int productId, Long categoryId, Long imputedPrice, String type, int requestId){
        try {
            // The logged-in branch leaves the maps alone; they change only when an AlertAddedEvent
            // reaches onAlertAdded.
            if (AppUtils.getCustomerId() > 0) {
                new AddAlertTask(AppUtils.getCustomerId(), productId, categoryId, imputedPrice, type, requestId).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                String email = AppUtils.getUserEmail(this.application);
                // Not logged in
                new NotificationAlertTask(email, productId, categoryId, imputedPrice, UserInfoUtils.deviceId, type, 0).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                this.store.saveAlert(productId,categoryId,type, imputedPrice);
                /*
                Manually fire alertAddedEvent from here.when user is not logged in only
                 */
                CustomerActivityResponse myActivity = new CustomerActivityResponse();
                myActivity.setCatId(categoryId);
                myActivity.setRequestId(requestId);
                myActivity.setProductId(productId);
                myActivity.setAlertType(type);
                myActivity.setProductPrice(imputedPrice);
                // This random activity id becomes the in-memory alertId in onAlertAdded, so it is
                // not an id from the server.
                myActivity.setActivityId(new Random().nextInt());
                myActivity.setActivityInserted(true);
                // This post reaches onAlertAdded on this same object, which puts the alert into
                // its map and posts the data-changed event.
                AppBus.getInstance().post(new AlertAddedEvent(myActivity));
            }
            return true;
        }catch (Exception e){
            e.getMessage();
        }
        // Reached only when the try block throws; the exception is dropped.
        return false;
    }

    @Subscribe
    public void onAlertAdded(AlertAddedEvent addAlertEvent){
        // Builds a fresh PriceAlertProduct from the response and stamps it with the current time,
        // so it sorts first in the list getters.
        if( addAlertEvent.getCustomerActivityResponse()!=null){
            PriceAlertProduct product = new PriceAlertProduct();
            product.productId = addAlertEvent.getCustomerActivityResponse().getProductId();
            product.categoryId = addAlertEvent.getCustomerActivityResponse().getCatId();
            product.savedTimeStamp = Calendar.getInstance().getTimeInMillis();
            product.savedPrice = addAlertEvent.getCustomerActivityResponse().getProductPrice();
            product.savedTimeStamp = Calendar.getInstance().getTimeInMillis();
            product.type = addAlertEvent.getCustomerActivityResponse().getAlertType();
            product.alertId = addAlertEvent.getCustomerActivityResponse().getActivityId();

            AlertKey key = new AlertKey(addAlertEvent.getCustomerActivityResponse().getProductId(),addAlertEvent.getCustomerActivityResponse().getCatId());
            // A type other than the two known values changes no map, yet the change event below
            // still goes out.
            if(product.type!=null && product.type.equals("pricealert")){
                priceAlerts.put(key, product);
            }
            else if(product.type!=null && product.type.equals("notify")) {
                notifyAlerts.put(key, product);
            }
            this.postDataChanged();
        }
    }

    private void postDataChanged(){
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread. getPriceAlertCount is called when the runnable runs, so
                // it may reload from the store there, and it reports only price alerts, not notify
                // alerts.
                NmobApplication.instance.reloadMenuData();

                AppBus.getInstance().post(new PriceAlertDataChangedEvent(getPriceAlertCount()));
            }
        });
    }
}
