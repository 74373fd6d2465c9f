package render;

import android.content.Context;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.home.HomeOtherSectionsAvailableEvent;
import com.calberen.response.page.home.HomePageDTO;

/**
 * Loads the home page with its other sections (GET /app/page/home, other_sections=true) once the
 * first sections are on screen, and posts it for HomeFragment to append below them. A failed load
 * posts a null page, which the fragment ignores.
 */
public class HomeRenderTask extends ContextAsyncTask<Void, Void, HomePageDTO> {

    public HomeRenderTask(Context context) {
        super(context);
    }

    @Override
    protected HomePageDTO doInBackground(Void... voids) {
        return new MobileApiClient().getHomePage();
    }

    @Override
    protected void onResult(HomePageDTO result) {
        AppBus.getInstance().post(new HomeOtherSectionsAvailableEvent(result));
    }
}
