/*
 * Binds the shared price-alert behaviour to a plain Button, which serves both as the click target
 * and as the holder of the label text.
 */
package overview;

import android.content.Context;
import android.widget.Button;

import com.calberen.event.alert.AlertAddedEvent;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;

import app.event.bus.Subscribe;

import java.lang.ref.WeakReference;

public class ButtonPriceAlertController extends PriceAlertController{

    WeakReference<Button> buttonRef;

    public ButtonPriceAlertController(Context context, OverviewSpecProductDetail product, Button button) {
        super(context, product,button);
        this.buttonRef= new WeakReference<>(button);
    }

    @Override
    public void setLabel(String label) {
        // Label changes are dropped once the button has been garbage-collected.
        if(buttonRef!=null && buttonRef.get()!=null)
          buttonRef.get().setText(label);
    }

    @Override
    @Subscribe
    public void onAlertAdded(AlertAddedEvent event){
        super.onAlertAdded(event);
    }
}
