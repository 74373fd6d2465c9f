/*
 * Drives one toggle view that sets or removes either a price-drop alert or a launch-notify alert
 * for a single product. bindClickListener picks the mode from the latest price, reads the stored
 * alert state from PriceAlertManager and sets the label. It then installs a click handler that may
 * send guests to login before toggling the alert. Adding an alert is asynchronous: the click marks
 * it pending and sends this instance's requestId, and onAlertAdded, received over AppBus, settles
 * the label and clears pending. Subclasses supply setLabel and may extend the tracking hooks.
 */
package overview;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.event.AppBus;
import com.calberen.event.alert.AlertAddedEvent;
import com.calberen.response.ServerVariableResponse;
import com.calberen.response.favourites.CustomerActivityResponse;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.app.AppUtils;

import alert.PriceAlertManager;
import app.event.bus.Subscribe;

import services.ServiceLocator;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public abstract class PriceAlertController{

    WeakReference<Context> contextRef;
    PriceAlertManager alertApi;
    /**
     * priceDropMode is true when the product has a positive latest price. alertSet is this
     * controller's view of whether the mode's alert exists; it is set on click and reset when an
     * add fails for its own request.
     */
    boolean priceDropMode=false,alertSet=false;
    WeakReference<View> viewRef;
    OverviewSpecProductDetail product;
    /**
     * While true, clicks are ignored; it is set when an add is sent and cleared by onAlertAdded.
     */
    private boolean pending=false;
    /**
     * A random id in 0..99999, time-seeded, sent with each add so onAlertAdded can tell this
     * controller's results from others on the bus.
     */
    private int requestId;
    /**
     * Only read when there is no latest price, no notify alert and a zero discontinued price, to
     * choose "Notify me" over "Notify me on launch".
     */
    boolean launched=false;
    /**
     * Chooses the analytics action "Overview" or "Price in India" on click.
     */
    boolean overviewMode=true;

    public PriceAlertController(Context context,OverviewSpecProductDetail product, View viewRef){
        contextRef = new WeakReference<>(context);
        this.product=product;
        this.viewRef= new WeakReference<>(viewRef);
        this.alertApi=ServiceLocator.getInstance().get(PriceAlertManager.class);
        // Registration lasts until unregister() is called or a handler finds the view gone.
        AppBus.getInstance().register(this);
        requestId = new Random(System.currentTimeMillis()).nextInt(100000);
    }

    /**
     * Removal needs no pending state or bus round trip, so the label and toast change at once. A
     * positive discontinued price brings back "Notify me"; otherwise the label returns to "Notify
     * me on launch".
     */
    public void disableNotifyAlert(){
        if(product!=null){
            int productId = product.productId;
            Long categoryId = product.categoryId;
            alertApi.removeAlert(productId, categoryId, "notify");
            if(product.discontinuedPrice>0){
                setLabel("Notify me");
            }else{
                setLabel("Notify me on launch");
            }
            Toast.makeText(contextRef.get(), "Product launch notification disabled.", Toast.LENGTH_SHORT).show();

            trackAlertAction("Notify Me Alert", "removeNotifyMeAlert");

        }

    }

    public void disablePriceAlert(){
        if (product != null) {
            int productId = product.productId;
            Long categoryId = product.categoryId;
            alertApi.removeAlert(productId, categoryId, "pricealert");
            setLabel("Set price drop alert");
            Toast.makeText(contextRef.get(), "Price alert notification is disabled.", Toast.LENGTH_SHORT).show();
            trackAlertAction("Price Drop","removePriceAlert");

        }
    }
    /**
     * Must run once the view exists, since viewRef.get() is used without a null check. For
     * example, latestPrice 0, no notify alert, discontinuedPrice 0 and launched false give "Notify
     * me on launch".
     */
    public void bindClickListener(){
        if(product!=null){
            if(product.latestPrice>0){
                priceDropMode=true;
                if(alertApi.hasAlert(product.productId, product.categoryId,"pricealert")){
                    alertSet=true;
                    setLabel("Remove price alert");

                }else{
                    alertSet=false;
                    setLabel("Set price drop alert");
                }
            }else{
                priceDropMode=false;
                if(alertApi.hasAlert(product.productId, product.categoryId,"notify")){
                    alertSet=true;
                    setLabel("Unsubscribe ");

                }else{
                    alertSet=false;
                    if(product.discontinuedPrice==0) {
                        setLabel(launched? "Notify me" : "Notify me on launch");

                    }else{
                        setLabel("Notify me");
                    }
                }

            }
        }

        viewRef.get().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests may have to log in first, depending on the server's login policy
                if(!((alertSet) || AppUtils.getCustomerId()>0 || ServerVariableUtils.serverVariableResponse==null
                        ||(priceDropMode && (ServerVariableUtils.serverVariableResponse.priceDropLoginStatus==null || ServerVariableUtils.serverVariableResponse.priceDropLoginStatus.equals("force_nobody")))
                        ||(!priceDropMode && (ServerVariableUtils.serverVariableResponse.notifyAlertLoginStatus==null || ServerVariableUtils.serverVariableResponse.notifyAlertLoginStatus.equals("force_nobody"))))) {

                        if(priceDropMode){
                            if(ServerVariableUtils.serverVariableResponse.priceDropLoginStatus.equals("force_all")){
                                ActivityUtils.redirectToLogin(contextRef.get(),view);
                                return;
                            }else if(ServerVariableUtils.serverVariableResponse.priceDropLoginStatus.equals("force_first_time")){
                                if(alertApi.getPriceAlertCount()<=0){
                                    ActivityUtils.redirectToLogin(contextRef.get(),view);
                                    return;
                                }
                            }
                        }else{
                            if(ServerVariableUtils.serverVariableResponse.notifyAlertLoginStatus.equals("force_all")){
                                ActivityUtils.redirectToLogin(contextRef.get(),view);
                                return;
                            }else if(ServerVariableUtils.serverVariableResponse.notifyAlertLoginStatus.equals("force_first_time")){
                                if(alertApi.getNotifyCount()<=0){
                                    ActivityUtils.redirectToLogin(contextRef.get(),view);
                                    return;
                                }
                            }
                        }

                }
                // Clicks made while an add awaits its result do nothing, removal included.
                if(!pending) {

                    try {
                        AnalyticsHelper.sendEvent("PDP Overview", overviewMode ? "Overview" : "Price in India", priceDropMode ? "Price drop alert" : "Notify alert", 1l);
                    }catch (Exception e){

                    }

                    if (priceDropMode) {
                        // Removal clears alertSet at once. Adding sets alertSet and pending before
                        // the request, and onAlertAdded later confirms the add or reverts
                        // alertSet.
                        if (alertSet) {
                            alertSet = false;
                            disablePriceAlert();
                        } else {
                            pending = true;
                            alertSet = true;
                            addPriceDropAlert();
                        }

                    } else {
                        if (alertSet) {
                            alertSet = false;
                            disableNotifyAlert();
                        } else {
                            pending = true;
                            alertSet = true;
                            addNotifyAlert();
                        }
                    }
                }

            }
        });
    }

    public void addNotifyAlert(){
        if(product!=null){
            int productId = product.productId;
            Long categoryId = product.categoryId;
            Toast.makeText(contextRef.get(), "Adding Notify Alert", Toast.LENGTH_SHORT).show();
            // Notify alerts carry price 0; requestId lets the result be matched back to this
            // controller.
            alertApi.addAlert(productId, categoryId, 0l,"notify",requestId);
        }
    }

    public void addPriceDropAlert(){
        if (product != null) {
            int productId = product.productId;
            Long categoryId = product.categoryId;
            Long latestPrice= product.latestPrice;
            Toast.makeText(contextRef.get(), "Adding Price Drop Alert", Toast.LENGTH_SHORT).show();
            alertApi.addAlert(productId, categoryId,latestPrice, "pricealert",requestId);
        }
    }

    /**
     * Sends a detail event with the action under "type" (omitted when the action is null), then
     * calls the overridable trackDetailsEvent hook. Nothing is sent without a product or category,
     * and any exception is swallowed.
     */
    protected void trackAlertAction(String category,String action){
        try{
            if(product!=null && category!=null){
                Map<String, String> appData= new HashMap<>();
                if(action!=null)
                appData.put("type", action);
                AnalyticsTracker.trackDetailEvent(category,
                        product, appData);
                trackDetailsEvent("details-overview",action);
            }

        }catch (Exception e){

        }
    }


    /**
     * Receives every alert-add result posted on the bus, not only this controller's. If the view
     * has been collected, it unregisters and returns.
     */
    @Subscribe
    public void onAlertAdded(AlertAddedEvent event){
        if(viewRef==null || viewRef.get()==null)
        {
            AppBus.getInstance().unregister(this);
            return;
        }
        // A null response is ignored and leaves pending set.
        if(event.getCustomerActivityResponse()!=null ){
            if(event.getCustomerActivityResponse().isActivityInserted()){
                CustomerActivityResponse customerActivityResponse= event.getCustomerActivityResponse();
                // Results for other products are ignored. For this product the label follows any
                // inserted alert, but the toast and tracking run only when requestId matches. Any
                // alert type other than "pricealert" is treated as a notify alert.
                if(product.categoryId== customerActivityResponse.getCatId()
                        && product.productId== customerActivityResponse.getProductId()){

                    if(event.getCustomerActivityResponse().getAlertType().equals("pricealert")){
                        setLabel("Remove price alert");
                        if(event.getCustomerActivityResponse().getRequestId()==requestId) {
                            Toast.makeText(contextRef.get(), "You will be notified once price drops for this product.", Toast.LENGTH_SHORT).show();
                            trackAlertAction("Price Drop","setPriceAlert");
                        }
                    }else{
                        setLabel("Unsubscribe ");
                        if(event.getCustomerActivityResponse().getRequestId()==requestId) {
                            Toast.makeText(contextRef.get(), "You'll be notified when product becomes available.", Toast.LENGTH_SHORT).show();
                            trackAlertAction("Notify Me Alert","setNotifyMeAlert");
                        }
                    }
                    pending=false;

                }
            }else{
                // A failed insertion reverts alertSet only for this controller's own request,
                // while pending is cleared on every failed insertion, whatever its product.
                if(event.getCustomerActivityResponse().getRequestId()==requestId){
                    alertSet=false;
                    Toast.makeText(contextRef.get(), "Alert Not Added", Toast.LENGTH_SHORT).show();
                }
                pending=false;
            }


        }
    }

    /**
     * Without this call, the bus keeps the controller until an event arrives after the view has
     * been collected.
     */
    public void unregister(){
        AppBus.getInstance().unregister(this);
    }

    public boolean isAlertSet(){
        return alertSet;
    }

    /**
     * Receives every label change made by binding, removal and add results.
     */
    public abstract void setLabel(String label);

    public void setOverviewMode(boolean overviewMode){
        this.overviewMode=overviewMode;
    }
    /**
     * Sends the given category and action with the product's overview key; subclasses extend it,
     * and exceptions are swallowed.
     */
    protected void trackDetailsEvent(String category,String action){
        try {
            AnalyticsHelper.sendEvent(category,  action,AnalyticsHelper.buildOverviewKey(product),1l);
        }catch (Exception e){

        }
    }
}
