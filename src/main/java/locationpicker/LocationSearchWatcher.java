/*
 * Drives the location picker's search field: on each text change it updates the picker's view
 * visibility for the current text and starts a city search for that text on the shared thread
 * pool.
 */
package locationpicker;

import android.text.Editable;
import android.text.TextWatcher;

import app.offline.CitySearchTask;
import com.calberen.activity.offlineStore.LocationPickerActivity;
import com.calberen.utils.NMobThreadPool;

public class LocationSearchWatcher implements TextWatcher {

    private LocationPickerActivity picker;

    public LocationSearchWatcher(LocationPickerActivity picker){
        this.picker = picker;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        picker.updateViewVisibility(s.toString());
        // Each change starts its own search task on the shared pool.
        new CitySearchTask(s.toString()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

    /**
     * The before and after callbacks do nothing; all work happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
