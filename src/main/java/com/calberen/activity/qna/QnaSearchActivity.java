/*
 * Runs question search in one container, swapping between an auto-suggest fragment and a results
 * fragment while keeping the query, a category id and a search mode. Each launch or new intent
 * resets this state, takes the query from tabParam and a numeric category from extraParam, then
 * shows auto-suggest. Showing results cancels pending suggestions over the event bus and
 * unregisters the suggest fragment before replacing it. Back from results returns to suggestions
 * with the saved query.
 */
package com.calberen.activity.qna;

import android.content.Intent;
import android.os.Bundle;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.search.CancelAutoSuggestSearch;
import com.calberen.fragment.qna.search.QnaAutoSuggestFragment;
import com.calberen.fragment.qna.search.QnaSearchResultsFragment;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;

import album.AlbumView;
import app.question.tracking.QuestionSearchSource;
import qna2.QuestionPostTask;

public class QnaSearchActivity extends NMobFragmentActivity implements AlbumView {

    String query = null;
    QuestionSearchSource searchMode = QuestionSearchSource.AUTO_SUGGEST;
    /**
     * Zero means no category; only a positive id is passed to the suggest fragment as its tag.
     */
    int categoryId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qna_search;
    }

    @Override
    protected boolean isSearchEnabled() {
        return false;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    public void showSearchResults(String query) {
        searchMode = QuestionSearchSource.QUESTION_SEARCHED;

        AppBus.getInstance().post(new CancelAutoSuggestSearch());

        // The current suggest fragment is unregistered and its keyboard hidden before the results
        // fragment replaces it.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null && getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof QnaAutoSuggestFragment) {
            QnaAutoSuggestFragment qnaAutoSuggestFragment = (QnaAutoSuggestFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            qnaAutoSuggestFragment.unregister();
            qnaAutoSuggestFragment.hideKeyboard();
        }

        QnaSearchResultsFragment qnaSearchResultsFragment = new QnaSearchResultsFragment();
        // The results fragment gets no query here; the query stays in this activity's field and is
        // read through getQuery.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, qnaSearchResultsFragment).commit();
    }

    @Override
    public void postQuestion(String question) {
        if (StringUtils.isNotEmpty(question)) {
            searchMode = QuestionSearchSource.ASKING_QUESTION;
            // An empty question sends nothing. The category id is posted with the question.
            new QuestionPostTask(this, question, getCategoryId()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public void showAutoSuggest(String query) {
        setQuery(query);

        searchMode = QuestionSearchSource.AUTO_SUGGEST;

        QnaAutoSuggestFragment qnaAutoSuggestFragment = new QnaAutoSuggestFragment();
        if( categoryId > 0) {
            qnaAutoSuggestFragment.setTagId((long) categoryId);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, qnaAutoSuggestFragment).commit();
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public void setSearchMode(QuestionSearchSource mode) {
        searchMode = mode;
    }

    @Override
    public QuestionSearchSource getSearchMode() {
        return searchMode;
    }

    @Override
    public void showAutoSuggestWithMode(String query, QuestionSearchSource mode) {
        setQuery(query);
        searchMode = mode;

        QnaAutoSuggestFragment qnaAutoSuggestFragment = new QnaAutoSuggestFragment();
        // Unlike showAutoSuggest, this does not set a category tag, and it keeps the mode passed
        // in.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, qnaAutoSuggestFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        applyIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        applyIntent();
    }

    /**
     * Called before each intent is applied, so values from an earlier intent do not carry over.
     */
    private void resetState() {
        query = null;
        searchMode = QuestionSearchSource.AUTO_SUGGEST;
        categoryId = 0;
    }

    private void applyIntent() {
        resetState();

        if (StringUtils.isNotEmpty(tabParam)) {
            query = tabParam;
        }

        if( StringUtils.isNotEmpty(extraParam)){
            try {
                // A non-numeric extraParam is logged and leaves categoryId at zero; for example,
                // "12" gives 12 and "abc" gives 0.
                categoryId = Integer.parseInt(extraParam);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        showAutoSuggest(query);
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public void onBackPressed() {
        // Back from results returns to suggestions with the last query instead of leaving. From
        // any other fragment, the default back handling runs.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null && getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof QnaSearchResultsFragment) {
            showAutoSuggest(query);
        } else {
            super.onBackPressed();
        }
    }
}
