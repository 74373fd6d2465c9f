/*
 * Opens the deals landing from the home drawer, taps the brand store section, and checks that the
 * brand page's endpoint, title and sections come from the server data.
 */
package content;

import android.content.Intent;

import com.calberen.activity.brivetec.BriveTecActivity;
import com.calberen.activity.deal.DealLandingActivity;
import com.calberen.activity.home.HomeActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J35: a brand's page, opened from the brand's store section of the deals landing.
 */
public class BrandPageTest extends ContentScreens {

    @Test
    public void brandStoreOpensTheBrandsPage() {
        HomeActivity home = startHome();
        DealLandingActivity landing = open(DealLandingActivity.class, openMenu(home, "Deals"));
        tap(waitForText(landing, "Visit the Lumo store"));
        Intent next = started(landing);
        // The store section must point at brand 1's landing endpoint.
        assertEquals("/brand/1/landing", next.getStringExtra("endPoint"));

        BriveTecActivity brand = open(BriveTecActivity.class, next);
        waitForText(brand, "Lumo phones and tablets");
        assertEquals("Lumo store", brand.getSupportActionBar().getTitle().toString());
        assertTrue(shownTexts(brand.getWindow().getDecorView()).containsAll(List.of("Nova 5 Pro", "Lumo deals")));
    }
}
