/*
 * Backs a list-style view with QuestionHeaderItems, one qna_slider_item row per question. Rows
 * that the view hands back are reused with the holder stored in their tag. Each call binds the
 * question at that position through the holder, and a null question list counts as empty.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calberen.R;
import com.calberen.holder.qna.QnaSliderItemHolder;
import com.calberen.response.page.qna.QuestionHeaderItem;

import java.util.List;

/**
 * Shows question answer slider
 */
public class QnaSliderAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<QuestionHeaderItem> questions;

    private String title;
    private String subtitle;

    public QnaSliderAdapter(Context context, List<QuestionHeaderItem> questions) {
        this.context = context;
        // The inflater is created once here and reused by every getView call.
        this.inflater = LayoutInflater.from(context);
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return (questions != null) ? questions.size() : 0;
    }

    @Override
    public QuestionHeaderItem getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QnaSliderItemHolder holder;
        View view = convertView;

        if(view == null) {
            view  = inflater.inflate(R.layout.qna_slider_item, parent, false);
            holder = new QnaSliderItemHolder(view);
            // The reuse branch casts this tag back, so every row built by this adapter carries a
            // QnaSliderItemHolder.
            view.setTag(holder);
        }
        else {
            holder = (QnaSliderItemHolder) view.getTag();
        }

        holder.bindItem(context, getItem(position));

        return view;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
