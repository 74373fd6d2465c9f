/*
 * Shows product and dealer-store details with an order form, and submits a home-delivery or
 * pick-up order to that store. onCreate registers on AppBus and starts OfflineStoreInfoTask. The
 * resulting OfflineStoreInfoAvailableEvent fills offlineStore and productDetail, which the bind
 * methods render and which the map, call, order and tracking paths later read. Placing an order
 * validates the form, shows a progress dialog, starts PlaceOrderTask and logs analytics. A
 * PlaceOrderAvailableEvent or a failure then replaces the progress dialog with a result or error
 * dialog.
 */
package com.calberen.activity.offlineStore;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.melnykov.fab.ObservableScrollView;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.offline.OfflineStoreInfoAvailableEvent;
import com.calberen.event.offline.PlaceOrderAvailableEvent;
import com.calberen.response.offline.OfflineStore;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.SetSpecsColor;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.utils.user.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.offline.OfflineStoreInfoTask;
import app.offline.PlaceOrderTask;

import app.event.bus.Subscribe;

import com.squareup.picasso.Picasso;

public class OfflineDealerActivity extends NMobFragmentActivity {
    @InjectView(R.id.info_ll)
    LinearLayout msgInfoView;
    @InjectView(R.id.info_tv)
    TextView msgInfoTv;
    @InjectView(R.id.ll_product_overview_spec_score)
    LinearLayout speScoreBar;
    @InjectView(R.id.tv_mobile_item_spec_score)
    TextView specScoreTv;
    @InjectView(R.id.sv_offline_store_detail)
    ObservableScrollView storeInfoHolder;
    @InjectView(R.id.ll_product_info)
    LinearLayout productInfoHolder;
    @InjectView(R.id.iv_mobile_item)
    ImageView productImage;
    @InjectView(R.id.tv_mobile_item_name)
    TextView productNameTv;
    @InjectView(R.id.tv_mobile_item_price)
    TextView productPriceTv;
    @InjectView(R.id.tv_store_name)
    TextView storeNameTv;
    @InjectView(R.id.tv_store_address)
    TextView storeAddressTv;
    @InjectView(R.id.radioOrderType)
    RadioGroup orderTypeRadioGroup;
    @InjectView(R.id.radio_btn_home_delivery)
    RadioButton radioButtonHomeDelivery;
    @InjectView(R.id.radio_btn_pick_up)
    RadioButton radioButtonPickUp;
    @InjectView(R.id.full_name_tv)
    EditText fullNameTextInput;
    @InjectView(R.id.address_tv)
    EditText addressTextInput;
    @InjectView(R.id.phone_no_tv)
    EditText phoneNoTextInput;
    @InjectView(R.id.email_tv)
    EditText emailTextInput;
    @InjectView(R.id.validationErrorInfo)
    TextView validationErrorInfo;

    /**
     * Both stay null until onAsyncTaskResult accepts a store, so any handler that runs before then
     * must tolerate null values.
     */
    private BasicProductDetail productDetail;
    private OfflineStore offlineStore;
    /**
     * Created anew by showPlaceOrderProgress on each accepted order attempt and dismissed by
     * whichever result or error dialog appears next.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_offline_store_detail;
    }

    @Override
    protected int getTitleResId() {
        return R.string.activity_place_order;
    }

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    @Optional
    @OnClick(R.id.home_btn)
    public void loadHomeActivity() {
        ActivityUtils.loadActivityByTypeWithAnimation(1, null, null, OfflineDealerActivity.this.getApplicationContext());
    }

    @Optional
    @OnClick(R.id.footer_order_btn)
    public void placeOrder() {
        // Steps run in this order: the progress dialog must exist before submitOrder, because a
        // synchronous failure there calls showOrderErrorDialog, which dismisses it.
        if (validateOrderForm()) {
            validationErrorInfo.setVisibility(View.GONE);
            showPlaceOrderProgress();
            submitOrder();

            // Analytics is logged when the order is sent, not when the result event arrives, so a
            // submission that later fails is still counted.
            trackOrderPlaced();
        }
    }


    @Optional
    @OnClick(R.id.ll_offline_map)
    public void loadMapActivity() {
        // Zero or negative coordinates are treated as missing, so a store whose latitude or
        // longitude is not above 0 always gets the failure toast.
        if (offlineStore != null && offlineStore.latitude > 0 && offlineStore.longitude > 0) {
            Intent mapIntent = new Intent(Intent.ACTION_VIEW);
            // The query form puts the store's coordinates in q. For example, latitude 12.9 and
            // longitude 77.6 give geo:0,0?q=12.9,77.6.
            mapIntent.setData(Uri.parse("geo:0,0?q=" + offlineStore.latitude + "," + offlineStore.longitude));
            try {
                startActivity(mapIntent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(OfflineDealerActivity.this, "Sorry! Unable to launch maps.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(OfflineDealerActivity.this, "Sorry! Unable to launch maps.", Toast.LENGTH_SHORT).show();
        }
    }

    @Optional
    @OnClick(R.id.ll_offline_call)
    public void loadCallActivity() {
        // Without a loaded store there is no number to dial, so the tap is ignored silently.
        if (offlineStore == null) {
            return;
        }
        // ACTION_CALL starts the call directly rather than opening the dialer with the number
        // filled in.
        Intent myIntent = new Intent(Intent.ACTION_CALL);
        myIntent.setData(Uri.parse("tel:" + offlineStore.number));
        startActivity(myIntent);
    }

    private void loadStoreDetails() {
        // With no endPoint no request is made, so no store event arrives and the screen stays in
        // its initial layout state.
        if (endPoint != null) {
            OfflineStoreInfoTask offlineStoreInfoTask = new OfflineStoreInfoTask(this, endPoint);
            offlineStoreInfoTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }

    private void bindProductDetail() {
        if (productDetail != null) {
            try {
                productInfoHolder.setVisibility(View.VISIBLE);
                // The display name is appended after a space. For example, brandName Acme with
                // displayName X1 shows Acme X1, while a null displayName leaves just the brand.
                String productName = productDetail.brandName;
                if (productDetail.displayName != null) {
                    productName += " " + productDetail.displayName;
                }
                if (productName != null) {
                    productNameTv.setText(productName);
                    productNameTv.setTypeface(FontUtils.getRobotoBoldFont());
                }
                if (productDetail.largeImageURL != null) {
                    PicassoUtils.getInstance().loadOptimizedImage(productImage, productDetail.largeImageURL);
                    PicassoUtils.getPicasso();
                    Picasso.with(OfflineDealerActivity.this).load(productDetail.largeImageURL).into(productImage);
                    productImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    // INVISIBLE rather than GONE keeps the image's space so the surrounding layout
                    // does not shift.
                    productImage.setVisibility(View.INVISIBLE);
                }
                // The store's own price takes precedence. For example, a store price of 0 with
                // latestPrice 15999 shows the product's 15999, and if both are 0 the price view is
                // hidden.
                if (offlineStore != null && offlineStore.price > 0) {
                    final long price = offlineStore.price;
                    productPriceTv.setText(StringUtils.displayNumberInRupees(String.valueOf(price)));
                    productPriceTv.setVisibility(View.VISIBLE);
                } else {
                    final long price = productDetail.latestPrice;
                    if (price > 0) {
                        productPriceTv.setText(StringUtils.displayNumberInRupees(String.valueOf(price)));
                        productPriceTv.setVisibility(View.VISIBLE);
                    } else {
                        productPriceTv.setVisibility(View.INVISIBLE);
                    }
                }
                // A positive score is shown on a bar whose background color is chosen from the
                // score. A score of 0 or less removes the bar entirely.
                if (productDetail.specScore > 0) {
                    speScoreBar.setVisibility(View.VISIBLE);
                    specScoreTv.setText(String.valueOf(productDetail.specScore));
                    speScoreBar.setBackgroundColor(SetSpecsColor.getBackRoundColorForSpecScore(productDetail.specScore));
                } else {
                    speScoreBar.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                if (productInfoHolder != null) {
                    productInfoHolder.setVisibility(View.GONE);
                }
            }
        }
    }

    private void bindStoreDetail() {
        if (offlineStore != null) {
            if (offlineStore.name != null) {
                storeNameTv.setText(offlineStore.name);
                storeNameTv.setVisibility(View.VISIBLE);
                storeNameTv.setTypeface(FontUtils.getRobotoRegularFont());
            } else {
                storeNameTv.setVisibility(View.GONE);
            }
            if (offlineStore.address != null) {
                storeAddressTv.setVisibility(View.VISIBLE);
                storeAddressTv.setText(offlineStore.address);
            } else {
                storeAddressTv.setVisibility(View.INVISIBLE);
            }
            // This only hides home delivery and forces pick-up when delivery is unavailable. When
            // delivery is available the layout's default selection is left unchanged, and nothing
            // here re-shows a hidden button.
            if(!offlineStore.homeDeliveryAvailable)
            {
                radioButtonHomeDelivery.setVisibility(View.GONE);
                radioButtonHomeDelivery.setChecked(false);
                radioButtonPickUp.setVisibility(View.VISIBLE);
                radioButtonPickUp.setChecked(true);
            }
        }
    }

    private void setOrderTypeListener() {
        if (orderTypeRadioGroup != null) {
            // Every selection change re-runs updateAddressVisibility, so the address field follows
            // the chosen order type.
            orderTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    OfflineDealerActivity.this.updateAddressVisibility();
                }
            });
        }

    }
    private void showOrderErrorDialog(String error) {
        // Dismissing the progress spinner first keeps it from staying on screen behind the error
        // dialog when a submission fails.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        final Dialog dialog = new Dialog(OfflineDealerActivity.this);
        // This removes the default title bar from the top
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(OfflineDealerActivity.this).inflate(R.layout.dealer_order_error, null);
        dialog.setContentView(view);
        TextView txtUser = (TextView) dialog.findViewById(R.id.txtUser);
        ImageView imgVSuccess = (ImageView) dialog.findViewById(R.id.imgVSuccess);
        TextView txtOrderMessage = (TextView) dialog.findViewById(R.id.txtOrderMessage);
        txtUser.setTypeface(FontUtils.getRobotoLightFont());
        txtOrderMessage.setTypeface(FontUtils.getRobotoLightFont());
        // The greeting reads the name field at the moment the dialog is built, so it shows
        // whatever the user typed, even if empty.
        txtUser.setText("Hi " + fullNameTextInput.getText() + " !");
        txtOrderMessage.setText(error);

        imgVSuccess.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        // Showing a dialog on a finishing activity would fail because its window is going away, so
        // the dialog is skipped in that case.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void showPlaceOrderProgress()
    {
        // setCanceledOnTouchOutside(false) keeps outside taps from removing the spinner while the
        // order task is running.
        progressDialog = new ProgressDialog(OfflineDealerActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Placing order..");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }
    private void showOrderResultDialog(PlaceOrderAvailableEvent event) {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        final Dialog dialog = new Dialog(OfflineDealerActivity.this);
        // This removes the default title bar from the top
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(OfflineDealerActivity.this).inflate(R.layout.dealer_order_success, null);
        dialog.setContentView(view);
        TextView txtUser = (TextView) dialog.findViewById(R.id.txtUser);
        ImageView imgVSuccess = (ImageView) dialog.findViewById(R.id.imgVSuccess);
        TextView txtOrderMessage = (TextView) dialog.findViewById(R.id.txtOrderMessage);
        txtUser.setTypeface(FontUtils.getRobotoLightFont());
        txtOrderMessage.setTypeface(FontUtils.getRobotoLightFont());
        txtUser.setText("Hi " + fullNameTextInput.getText() + " !");

        // With a null event the message keeps the layout's default text and the close icon gets no
        // click listener.
        if(event != null){
            if(event.result){
                txtOrderMessage.setText(getResources().getString(R.string.offline_detail_order_success));
            }else{
                txtOrderMessage.setText(getResources().getString(R.string.offline_detail_order_error));
            }

            imgVSuccess.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
        }

        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void submitOrder() {
        try {

            // A blank email field falls back to the email stored for the user, since validation
            // allows the field to be empty.
            String email = emailTextInput.getText().length() > 0 ? emailTextInput.getText().toString()
                    : UserInfoUtils.getUserEmail(this);

            // Order type is sent as D for home delivery and P for pick-up, based only on the
            // home-delivery button's checked state.
            PlaceOrderTask placeOrderTask = new PlaceOrderTask(productDetail, offlineStore, email,
                    fullNameTextInput.getText().toString(), addressTextInput.getText().toString(),
                    phoneNoTextInput.getText().toString(), radioButtonHomeDelivery.isChecked() ? "D" : "P");
            placeOrderTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            showOrderErrorDialog(getResources().getString(R.string.offline_detail_order_error));
        }
    }

    @Subscribe
    public void onAsyncTaskResult(OfflineStoreInfoAvailableEvent offlineStoreInfoAvailableEvent) {
        // A null event, a null store or a store without a name all count as a failed load: an
        // error message replaces the store details.
        if (offlineStoreInfoAvailableEvent == null || offlineStoreInfoAvailableEvent.store == null
                || offlineStoreInfoAvailableEvent.store.name == null) {
            msgInfoView.setVisibility(View.VISIBLE);
            msgInfoTv.setText(getResources().getString(R.string.offline_detail_error));
            storeInfoHolder.setVisibility(View.GONE);
        } else {
            // Both fields are taken from the same event, then product binding runs before store
            // binding. The product price check reads the offlineStore value just assigned.
            offlineStore = offlineStoreInfoAvailableEvent.store;
            productDetail = offlineStoreInfoAvailableEvent.productDetail;
            bindProductDetail();
            bindStoreDetail();
        }
    }

    private void trackOrderPlaced() {
        try {
            Map<String, String> props = new HashMap<String, String>();
            // The type property is omitted when the home-delivery view is not bound, so the event
            // is still sent without it.
            if(radioButtonHomeDelivery != null){
                props.put("type", radioButtonHomeDelivery.isChecked() ? "homeDelivery" : "pickUp");
            }

            OverviewSpecProductDetail overviewSpecProductDetail = new OverviewSpecProductDetail(productDetail);
            AnalyticsTracker.trackOfflineEvent("Place order- Dealers Page", offlineStore, overviewSpecProductDetail, props);
            // The event label combines store name and id as name:id. For example, Main Store with
            // id 42 gives Main Store:42.
            AnalyticsHelper.sendEvent("Place order- Dealers Page", offlineStore.name + ":" + offlineStore.id, AnalyticsHelper.buildBrandKey(productDetail), 1L);
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens before the store load starts, so an OfflineStoreInfoAvailableEvent
        // delivered through AppBus has this activity as a subscriber.
        AppBus.getInstance().register(this);


        loadStoreDetails();

        // The listener is attached after super.onCreate, by which point the radio group field is
        // expected to be bound.
        setOrderTypeListener();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the base teardown stops bus events from reaching this activity
        // after its views are released.
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    public void updateAddressVisibility(){
        // The address field is shown only for home delivery. Pick-up hides it, and validation then
        // stops requiring an address.
        if(radioButtonHomeDelivery.isChecked()){
            addressTextInput.setVisibility(View.VISIBLE);
        }else{
            addressTextInput.setVisibility(View.GONE);
        }
    }

    private boolean validateOrderForm() {
        boolean bRet = false;
        String validationMessage = getResources().getString(R.string.form_validation_error);
        // Because && binds tighter than ||, this passes when pick-up is checked, or when the name,
        // home delivery and address are all present. The checks after this block still override
        // the result for an empty name or a missing address.
        if (fullNameTextInput.getText().toString().length() > 0 && (radioButtonHomeDelivery.isChecked() && addressTextInput.getText().toString().length() > 0) || radioButtonPickUp.isChecked()) {
            // The phone number must be 1 to 12 characters long and match the platform phone
            // pattern. For example, 9876543210 passes, while a 13-digit entry fails on length
            // alone.
            if (phoneNoTextInput.getText().length() > 0 && phoneNoTextInput.getText().length() < 13 && Patterns.PHONE.matcher(phoneNoTextInput.getText()).matches()) {
                // Email is optional: an empty field passes, and a non-empty one must match the
                // platform email pattern.
                if (emailTextInput.getText().length() == 0 || (emailTextInput.getText().length() > 0 && Patterns.EMAIL_ADDRESS.matcher(emailTextInput.getText()).matches())) {
                    bRet = true;
                } else {
                    emailTextInput.setFocusable(true);
                    emailTextInput.requestFocus();
                    validationMessage = getResources().getString(R.string.form_validation_error_email);
                }
            } else {
                phoneNoTextInput.setFocusable(true);
                phoneNoTextInput.requestFocus();
                validationMessage = getResources().getString(R.string.form_validation_error_phone);
            }
        }
        // Without pick-up an empty address always fails, whatever the earlier checks decided.
        if(!radioButtonPickUp.isChecked() && addressTextInput.getText().toString().length() == 0){
            bRet=false;
            addressTextInput.setFocusable(true);
            addressTextInput.requestFocus();
            validationMessage = getResources().getString(R.string.enter_address);
        }
        // The name check runs last, so its message replaces any earlier one and focus ends on the
        // name field.
        if(fullNameTextInput.getText().toString().length() == 0){
            bRet=false;
            fullNameTextInput.setFocusable(true);
            fullNameTextInput.requestFocus();
            validationMessage = getResources().getString(R.string.enter_name);
        }
        // A single dialog reports only the last message set, so the user sees one problem at a
        // time.
        if (!bRet) {
            showOrderErrorDialog(validationMessage);
        }
        return bRet;
    }

    @Subscribe
    public void onPlaceOrderTask(PlaceOrderAvailableEvent placeOrderAvailableEvent) {
        showOrderResultDialog(placeOrderAvailableEvent);
    }


}
