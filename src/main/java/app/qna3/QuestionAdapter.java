/*
 * Feeds a ListView with a product's questions, or with a single ask-a-question row when there are
 * none. For a null or empty list, getCount reports one row and getView binds the no-question
 * layout with the tag; otherwise each row gets a question holder. The analytics category and label
 * from the setters are copied into each holder as its row is built, so they must be set before
 * rows are drawn.
 */
package app.qna3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calberen.R;
import com.calberen.holder.qna.product.ProductNoQuestionHolder;
import com.calberen.holder.qna.product.ProductQuestionHolder;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.Tag;
import com.calberen.utils.AppCollectionUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class QuestionAdapter extends BaseAdapter {
	
	/**
	 * The context is held weakly. Once it is collected, contextRef.get() returns null and holders
	 * are bound with null.
	 */
	private WeakReference<Context> contextRef;
	private List<Question> questions;
	private LayoutInflater inflater;
	private String gaEventCategory;
	private String gaEventLabel;
	private Tag tag;
	
	
	public QuestionAdapter(Context context,List<Question> questions, Tag tag) {
		this.contextRef=new WeakReference<Context>(context);
		this.questions=questions;
		this.inflater=LayoutInflater.from(context);
		this.tag=tag;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call, and the passed convertView is replaced rather than
		// reused.
		if(AppCollectionUtils.isEmpty(questions)){
			
			convertView=inflater.inflate(R.layout.product_no_question_layout, parent, false);
			ProductNoQuestionHolder holder =new ProductNoQuestionHolder(convertView);
			holder.setGaEventCategory(getGaEventCategory());
			holder.setGaEventLabel(getGaEventLabel());
			holder.bindAskQuestion(contextRef.get(),tag);		
			convertView.setTag(holder);
		}else{
			convertView=inflater.inflate(R.layout.product_question_layout, parent, false);
			ProductQuestionHolder holder=new ProductQuestionHolder(convertView);
			// Only the last row hides its divider; with 5 questions, that is position 4.
			holder.setHideListDivider((position==getCount()-1));
			holder.setGaEventCategory(getGaEventCategory());
			// The row position is appended to the label; for example, the fourth row gets ":pos=3".
			holder.setGaEventLabel(getGaEventLabel()+":pos="+position);
			holder.bindQuestion(contextRef.get(),getItem(position));
			convertView.setTag(holder);
	
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// A null or empty list still reports one row, which gives the empty-state view a slot.
		return (AppCollectionUtils.isNotEmpty(questions) ? questions.size() : 1);
	}

	@Override
	public Question getItem(int position) {
		// Called only from the non-empty branch of getView, so the empty-state row never reaches
		// it.
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	public String getGaEventCategory() {
		return gaEventCategory;
	}

	public void setGaEventCategory(String gaEventCategory) {
		this.gaEventCategory = gaEventCategory;
	}

	public String getGaEventLabel() {
		return gaEventLabel;
	}

	public void setGaEventLabel(String gaEventLabel) {
		this.gaEventLabel = gaEventLabel;
	}

}
