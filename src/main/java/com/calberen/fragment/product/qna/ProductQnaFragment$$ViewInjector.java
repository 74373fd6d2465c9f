/*
 * Binds and clears the QnA results list: inject finds the required view with id qna_results_rv in
 * the source and stores it on the fragment as a RecyclerView, and reset sets it back to null.
 */
package com.calberen.fragment.product.qna;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calberen.R;

/** Generated class from Butter Knife. Do not modify! */
public class ProductQnaFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProductQnaFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qna_results_rv, "field 'qnaResultsRv'");
    target.qnaResultsRv = (RecyclerView) view;
  }

  public static void reset(ProductQnaFragment target) {
    target.qnaResultsRv = null;
  }
}
