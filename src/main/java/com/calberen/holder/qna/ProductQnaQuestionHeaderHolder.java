/*
 * Adds a tappable ask/search bar above a product's question. It binds the question through the
 * parent and then wires the bar to open activity type 55 and log a click. This class never sets
 * the parent's private screen. Unless setScreen is called first, screen stays null, and
 * bindQuestionWithView then uses the QuestionDetailsHolder branch.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.Tag;
import com.calberen.utils.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

public class ProductQnaQuestionHeaderHolder extends QnAQuestionHolder {

    @InjectView(R.id.ask_search_question_bar)
    LinearLayout askQuestionSearchBar;

    /**
     * The bar's click scopes the search to the product tag's id as a string, or passes null when
     * productTag is null. It reports category qna_product_detail, action search_bar_click and a
     * label such as "pId=17" for product 17. Any exception while tracking is swallowed.
     */
    public void bindHeader(final Context mContext, final Tag productTag, final long productId, Question question) {
        super.bindQuestion(mContext, question);
        askQuestionSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.loadActivityByType(55, null, null, productTag != null ? Long.toString(productTag.getId()) : null, null, mContext);

                try {
                    String cat = "qna_product_detail";
                    String label = "pId=" + productId;
                    AnalyticsHelper.sendEvent(cat, "search_bar_click", label, 1);
                    Map<String, Object> params = new HashMap<>();
                    params.put("action", "search_bar_click");
                    params.put("label", label);
                    AnalyticsTracker.track2(cat, params);
                } catch (Exception ex) {

                }
            }
        });
    }

    public ProductQnaQuestionHeaderHolder(View itemView) {
        super(itemView);
    }
}
