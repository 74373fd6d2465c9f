/*
 * Shows Q&A topics in a RecyclerView, each row giving the topic title joined with its question
 * count and marking trending topics. onCreateViewHolder inflates a row and its holder injects the
 * views. onBindViewHolder fills the row and installs a click handler that first opens the topic's
 * question list and then reports the click through two analytics calls. The analytics source is
 * only stored by setSource and read at click time, so clicks before it is set report a null
 * source.
 */
package com.calberen.adapter.qna;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.qna.Topic;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicsListAdapter extends RecyclerView.Adapter<TopicsListAdapter.TopicItemHolder> {
    private Context context;
    private List<Topic> topics;
    private LayoutInflater inflater;
    private String source;
    public TopicsListAdapter(Context context, List<Topic> topics) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.topics = topics;
    }

    @Override
    public void onBindViewHolder(TopicItemHolder holder, final int position) {
        final Topic topic = topics.get(position);
        String title = topic.getTitle();
        // For example, 12 questions give " (12 Questions)". The leading space separates it from
        // the title.
        String questionsCount = " ("+topic.getQuestionsCount() + " Questions)";

        holder.topicNameTv.setText(StringUtils.getFormattedTopicNameText(title,questionsCount,topic.isTrending()));

        // A new listener replaces the old one on every bind, so a recycled row never opens the
        // topic it showed before.
        holder.topicContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation runs before the analytics block, so an analytics failure cannot stop
                // the screen from opening.
                ActivityUtils.loadActivityByType(56,"/app/tag/questions/"+topic.getId(), topic.getTitle(), null, null, context);

                // Any Exception thrown by either analytics call is swallowed, and the click still
                // counts as handled.
                try {
                    // Topic 7 with 12 questions at position 3 gives "tid=7:questions=12:pos=3".
                    String lbl = "tid=" + topic.getId()+ ":questions=" + topic.getQuestionsCount()+":pos="+position;
                    AnalyticsHelper.sendEvent(getSource(), "topic_click", lbl, (long) 1);

                    Map<String, Object> params = new HashMap<>();
                    params.put("action", "topic_click");
                    params.put("label", lbl);

                    AnalyticsTracker.track2(getSource(), params);
                } catch (Exception e) {

                }
            }
        });

        // Set on every bind because a recycled row keeps the visibility left by the topic it
        // showed before.
        holder.trendingStatusImg.setVisibility(topic.isTrending() ? View.VISIBLE : View.GONE);
    }

    @Override
    public TopicItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.topics_item_layout,parent,false);
        return new TopicItemHolder(view);
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Being a non-static inner class, each holder keeps a reference to its adapter.
     */
    class TopicItemHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.topic_name)
        TextView topicNameTv;

        @InjectView(R.id.topic_questions_count)
        TextView topicQuestionCountTv;

        @InjectView(R.id.trending_status)
        ImageView trendingStatusImg;

        @InjectView(R.id.topic_container)
        LinearLayout topicContainer;

        public TopicItemHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            initViews();
        }

        private void initViews() {

        }
    }
    @Override
    public int getItemCount() {
        // A null list shows as empty rather than throwing.
        return topics != null ? topics.size() : 0;
    }

    public String getSource() {
        return this.source;
    }
}
