/*
 * Checks the home screen's Me tab, both as a guest and when signed in. Position 0 of its
 * RecyclerView is the user header, and the rows after it are found by their item_text_tv label;
 * row is also used by FavouritesTest to open the Favourites screen. A favourite added through
 * FavouriteApi before start appears as the Favourites row count.
 */
package account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.activity.alert.PriceAlertActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.profile.ProfileActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import favourites.FavouriteApi;
import services.ServiceLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J15: the Me tab, its user header and its rows, with the counts the device keeps.
 */
public class MePageTest extends AccountTest {

    /**
     * Starts at 1 to skip the header. Positions with no bound holder, no label view or a hidden
     * item are left out, so only laid-out visible rows are listed.
     */
    private static List<String> rows(RecyclerView me) {
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < me.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = me.findViewHolderForAdapterPosition(i);
            View label = holder == null ? null : holder.itemView.findViewById(R.id.item_text_tv);
            if (label != null && holder.itemView.getVisibility() == View.VISIBLE) {
                rows.add(text(holder.itemView, R.id.item_text_tv));
            }
        }
        return rows;
    }

    /**
     * Returns the first bound row, from position 1 on, whose label equals the text exactly. If
     * none does, it fails the test with an AssertionError naming the label.
     */
    static View row(RecyclerView me, String label) {
        for (int i = 1; i < me.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = me.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(R.id.item_text_tv) != null
                    && text(holder.itemView, R.id.item_text_tv).equals(label)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void showsTheGuestHeaderAndTheRowsWithCounts() {
        // Added before the home screen starts, so the Me page reads a count of one and shows it as
        // 1 Items.
        ServiceLocator.getInstance().get(FavouriteApi.class).add(1, 3, "Phone", 1);
        HomeActivity home = startHome();
        RecyclerView me = openMeTab(home);

        assertTrue(server.requests.contains("GET /app/page/me"));
        View header = me.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(home.getString(R.string.get_started_text), text(header, R.id.user_display_name));
        assertEquals(View.VISIBLE, header.findViewById(R.id.login_btn).getVisibility());
        assertEquals(List.of("My lists", "Favourites", "Price alerts", "Launch alerts", "Notifications", "Account", "My profile"), rows(me));
        assertEquals("1 Items", text(row(me, "Favourites"), R.id.item_right_count_tv));

        row(me, "Price alerts").performClick();
        next(home, PriceAlertActivity.class);
    }

    @Test
    public void signedInShowsTheUserAndOpensTheProfile() {
        // Here sign-in comes before startHome, so the header is built for the signed-in user: the
        // name shows and the login button is GONE.
        signIn("asha@example.com", "secret12");
        HomeActivity home = startHome();
        RecyclerView me = openMeTab(home);

        View header = me.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Asha Rao", text(header, R.id.user_display_name));
        assertEquals(View.GONE, header.findViewById(R.id.login_btn).getVisibility());
        row(me, "My profile").performClick();
        next(home, ProfileActivity.class);
    }
}
