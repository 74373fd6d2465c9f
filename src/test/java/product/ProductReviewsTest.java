/*
 * Checks the review parts of a product page, using the openProduct, showTab and texts helpers from
 * ProductPageTest. It covers the expert review tab's text, score and link, and the paged user
 * review list with its like button. It also covers re-sorting through the sort dialog, and a
 * review written in WriteReviewActivity that then appears on a newly opened page. storedReview
 * reads the server's stored data so a like can be checked on the server side. The last test parses
 * review stats with Jackson and round-trips them through a parcel.
 */
package product;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calberen.R;
import com.calberen.activity.WriteReviewActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.response.page.detail.review.ReviewStats;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calberen.ui.ObservableScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import harness.StandInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static product.ProductPageTest.openProduct;
import static product.ProductPageTest.showTab;
import static product.ProductPageTest.texts;

/** The product page's expert review (J22), user reviews (J23) and writing a review (J24). */
public class ProductReviewsTest extends StandInTest {

    @Test
    public void expertReviewTab() {
        ProductDetailActivity activity = openProduct("/page/product/details/3/101");
        View review = showTab(activity, "Expert Reviews");

        assertEquals(List.of("Nova 5 review: the long-lasting all-rounder"), texts(review, R.id.expertReviewHeading));
        assertEquals(List.of("Two-day battery", "bright 120 Hz screen", "clean software"),
                texts(review.findViewById(R.id.ll_pros), R.id.productAwards));
        // The score is on the bar's scale: 4 of its 5 stars, "4.0" of "/5".
        assertEquals(List.of("4.0"), texts(review, R.id.expert_rating_tv));
        assertEquals(List.of("/5"), texts(review, R.id.maximum_rating_tv));
        // The delta of 0.01 lets the float rating compare equal to four.
        assertEquals(4.0f, ((android.widget.RatingBar) review.findViewById(R.id.rb_expert_review_item)).getRating(), 0.01f);

        // "Read full review" in the footer opens the review's page
        View readFull = activity.findViewById(R.id.read_full_review);
        // performClick runs a listener even on a hidden view, so the container's visibility is
        // checked on its own before the click.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.more_expert_review_btn_container).getVisibility());
        readFull.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The started intent carries the review's address as its data.
        assertEquals("https://reviews.example/101", String.valueOf(intent.getData()));
    }

    @Test
    public void userReviewsPageByPageAndLike() {
        ProductDetailActivity activity = openProduct("/page/product/details/3/101");
        View reviews = showTab(activity, "User Reviews");
        LinearLayout list = reviews.findViewById(R.id.ll_review_list);
        // the page brings the newest three; scrolling down fetches the rest
        assertEquals(List.of("Decent", "Good value", "Great battery"), texts(list, R.id.tv_review_item_title));
        assertEquals(List.of("3.8"), texts(reviews, R.id.tv_overall_rating));
        ObservableScrollView scroll = reviews.findViewById(R.id.sv_review_fragment);
        // Scrolling far past the end reaches the bottom, and that is what asks for the next page.
        scroll.scrollTo(0, 10000);
        // Five rows means the second page added two reviews to the first three.
        waitFor("the next page", () -> list.getChildCount() == 5);
        assertEquals(List.of("Decent", "Good value", "Great battery", "Smooth screen", "Heats a little"),
                texts(list, R.id.tv_review_item_title));

        // "helpful": the count goes up here and on the server, once
        View first = list.getChildAt(0);
        first.findViewById(R.id.like_btn).performClick();
        assertEquals("1 user found this review helpful", ((TextView) first.findViewById(R.id.tv_review_item_helpful_text)).getText().toString());
        // After a like the dislike button is disabled, so one review takes at most one vote from
        // this screen.
        assertFalse(first.findViewById(R.id.dislike_btn).isEnabled());
        // Waits both for the like request on review 3 and for its effect on that stored review.
        waitFor("the like", () -> server.requests.contains("GET /product/reviews/like/3") && storedReview(3).path("likes").asInt() > 0);
        // Exactly one stored like, so the single tap raised the server's count only once.
        assertEquals(1, storedReview(3).path("likes").asInt());
    }

    @Test
    public void anotherSortOrderListsEachReviewOnceWhenScrolled() {
        ProductDetailActivity activity = openProduct("/page/product/details/3/101");
        View reviews = showTab(activity, "User Reviews");
        LinearLayout list = reviews.findViewById(R.id.ll_review_list);
        activity.findViewById(R.id.user_reviews_prices_sort_by).performClick();
        // Idling the main looper lets the dialog fragment be committed so it can be found by its
        // tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sort = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SORT_FRAGMENT");
        // shadowOf on the ListView runs the click listener for row two, which picks the lowest
        // rated order.
        shadowOf((ListView) sort.getDialog().findViewById(R.id.sortBy_lv)).performItemClick(2); // Lowest rated
        List<String> lowestFirst = List.of("Decent", "Heats a little", "Good value", "Smooth screen", "Great battery");
        // In the lowest rated order the five reviews run from the lowest score up.
        waitFor("the re-sorted list", () -> texts(list, R.id.tv_review_item_title).equals(lowestFirst));

        // all five came with the first page, so the loader is gone and scrolling fetches nothing more;
        // a page fetched again from the old offset would add rows
        ((ObservableScrollView) reviews.findViewById(R.id.sv_review_fragment)).scrollTo(0, 10000);
        // The wait ends when rows are added, which makes the check below fail, or when the loader
        // hides.
        waitFor("the end of the list", () -> list.getChildCount() > 5 || reviews.findViewById(R.id.loader).getVisibility() == View.GONE);
        assertEquals(lowestFirst, texts(list, R.id.tv_review_item_title));
    }

    @Test
    public void writeReviewThenSeeIt() {
        ProductDetailActivity activity = openProduct("/page/product/details/3/101");
        showTab(activity, "User Reviews");
        activity.findViewById(R.id.write_review_btn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteReviewActivity.class.getName(), intent.getComponent().getClassName());

        WriteReviewActivity write = Robolectric.buildActivity(WriteReviewActivity.class, intent).setup().get();
        assertEquals("Lumo Nova 5 (6 GB + 128 GB)", ((TextView) write.findViewById(R.id.write_review_product_name)).getText().toString());
        // without a rating the form is not sent
        write.findViewById(R.id.write_review_submit).performClick();
        // The warning toast shows that the empty form was refused.
        assertEquals(write.getString(R.string.write_review_empty_warning), ShadowToast.getTextOfLatestToast());
        // Pending main-thread work from the refused submit runs before the form is filled in.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ((RatingBar) write.findViewById(R.id.write_review_rating)).setRating(5);
        ((EditText) write.findViewById(R.id.write_review_title)).setText("Love it");
        ((EditText) write.findViewById(R.id.write_review_details)).setText("Best phone I have had.");
        ((EditText) write.findViewById(R.id.write_review_user_name)).setText("Tara");
        write.findViewById(R.id.write_review_submit).performClick();
        // Waiting for the activity to finish shows the post reply came back and the screen closed
        // itself.
        waitFor("the review to be sent", write::isFinishing);
        assertEquals(write.getString(R.string.write_review_posted), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.contains("POST /product/reviews/user/3/101"));

        // the product page opened again lists it first
        ProductDetailActivity again = openProduct("/page/product/details/3/101");
        // A fresh page is opened so the list is fetched again from the server, where the new
        // review now comes first.
        View reviews = showTab(again, "User Reviews");
        assertEquals("Love it", texts(reviews.findViewById(R.id.ll_review_list), R.id.tv_review_item_title).get(0));
    }

    /** The stored review with this id. */
    private com.fasterxml.jackson.databind.JsonNode storedReview(long reviewId) {
        // Walks every product's userReviews in the stored JSON. path returns a missing node
        // instead of null, so products without reviews are simply skipped.
        for (com.fasterxml.jackson.databind.JsonNode p : server.store().data().path("products")) {
            for (com.fasterxml.jackson.databind.JsonNode r : p.path("userReviews")) {
                if (r.path("id").asLong() == reviewId) {
                    return r;
                }
            }
        }
        // Null when no product holds a review with this id.
        return null;
    }

    @Test
    public void reviewStatsKeepTheirStoresThroughAParcel() throws Exception {
        // total_reviews is a number at the top level and a string in each store entry; the getters
        // keep those types, an int and a String.
        ReviewStats stats = new ObjectMapper().readValue("{\"total_reviews\": 12, \"store_stats\": "
                + "[{\"store_name\": \"ShopKart\", \"total_reviews\": \"7\"}]}", ReviewStats.class);
        // The parcel copy must keep the nested store list, not only the top-level count.
        ReviewStats back = throughParcel(stats);
        assertEquals(12, back.getTotalReviews());
        assertEquals("ShopKart", back.getStoreStats().get(0).getStoreName());
        assertEquals("7", back.getStoreStats().get(0).getStoreTotalReviews());
    }
}
