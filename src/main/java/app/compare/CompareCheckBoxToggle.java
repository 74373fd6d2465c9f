/*
 * Binds a CheckBox to a product's compare state: refreshState reads the store and sets the box,
 * and user checks move the product into or out of the store. The listener is attached only in
 * refreshState, so checks have no effect until it has run once.
 */
package app.compare;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.compare.store.CompareProductStore;
import services.ServiceLocator;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.AppCategoryUtils;

public class CompareCheckBoxToggle extends AbstractCompareToggle implements CompoundButton.OnCheckedChangeListener {

    String trackLabel;
    String eventName;
    CheckBox checkBox;
    private boolean checkedState = false;

    public CompareCheckBoxToggle(Context context, CheckBox checkBox, OverviewSpecProductDetail product, String trackLabel, String eventName) {

        super(context, product);
        this.checkBox = checkBox;
        this.trackLabel = trackLabel;
        this.eventName = eventName;
    }


    public void refreshState() {
        if (product != null && !AppCategoryUtils.isCompareEnabledForCategory(product.categoryId)) {
            checkBox.setVisibility(View.GONE);
        }

        // The visibility step above runs even when this guard then stops the sync.
        if (product == null || this.contextRef == null || this.contextRef.get() == null)
            return;

        // Detaches the listener so that setChecked in showAdded or showNotAdded does not call
        // onCheckedChanged and toggle the store a second time.
        checkBox.setOnCheckedChangeListener(null);

        CompareProductStore compareProductStore = ServiceLocator.getInstance().get(CompareProductStore.class);
        compareProductStore.setActivity((NMobFragmentActivity) this.contextRef.get());
        if ((compareProductStore).containsProduct(product.productId, product.categoryId)) {
            showAdded();
            added = true;
        } else {
            added = false;
            showNotAdded();
        }
        checkBox.setOnCheckedChangeListener(this);
        logState();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // Both events are sent before the store changes; the catch keeps an analytics failure
            // from blocking the toggle.
            AnalyticsHelper.sendEvent(trackLabel, "Compare", AnalyticsHelper.buildOverviewKey(product), 1);
            AnalyticsHelper.sendEvent("addToCompare", trackLabel, AnalyticsHelper.buildOverviewKey(product), 1);
        } catch (Exception e) {
        }

        if (eventName != null)
            AnalyticsTracker.trackProductEvent(eventName, product);

        // The action follows added rather than isChecked, and added is cleared here because
        // removeFromCompare leaves it set.
        if (added) {
            removeFromCompare();
            added = false;
        } else {
            addToCompare();
        }
    }


    /**
     * After a user check the box already holds this state, so setChecked raises no second change
     * callback.
     */
    @Override
    public void showAdded() {
        checkBox.setChecked(true);
    }

    @Override
    public void showNotAdded() {
        checkBox.setChecked(false);
    }

}
