/*
 * Runs a question auto-suggest search screen whose query and search mode live in a host activity
 * implementing AlbumView. Each edit to the text updates the host query, the adapter and the
 * ask-now holder, then starts a QnaSearchTask. Results come back as bus events that refill the
 * shared questions list only when they still match the current query or tag. Asking a question
 * switches to an asking mode and starts a QuestionPostTask. The posted event then opens the
 * question, shows a moderation dialog, or switches to an invalid-question mode. onAttach must
 * supply the host before onCreateView, and the fragment stays on the bus from onCreate until
 * onDestroy or unregister.
 */
package com.calberen.fragment.qna.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.api.MobileApiClient;
import app.event.bus.Subscribe;
import app.question.tracking.QuestionSearchSource;
import app.qna.QnaSearchTask;
import app.ui.decoration.FeedDividerDecoration;
import album.AlbumView;
import qna.QnaSearchAdapter;
import qna2.QuestionPostTask;

import com.calberen.R;
import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.QuestionPostedEvent;
import com.calberen.event.qna.search.CancelAutoSuggestSearch;
import com.calberen.event.qna.search.QnaAutoSuggestResponseAvailableEvent;
import com.calberen.event.qna.search.QnaQuestionAskedEvent;
import com.calberen.event.qna.search.QnaSuggestedQuestionsAvailableEvent;
import com.calberen.holder.qna.search.QnaSearchAskNowHolder;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BaseFragment;

public class QnaAutoSuggestFragment extends BaseFragment {

    @InjectView(R.id.custom_nav_icon)
    ImageView navUpIcon;
    @InjectView(R.id.search_view)
    EditText searchView;
    @InjectView(R.id.cancel_button)
    ImageView clearBtn;
    @InjectView(R.id.auto_search_suggestions)
    RecyclerView autoSearchSuggestionsRv;
    /**
     * Holds the search mode and search term alongside the host, so every mode or term change is
     * applied to both and followed by notifyDataSetChanged.
     */
    QnaSearchAdapter suggestionsAdapter;
    /**
     * Its skip-first-item flag is true for default suggestions and for tag results with no query,
     * and false once a query is typed.
     */
    FeedDividerDecoration divider;
    @InjectView(R.id.ask_now_container)
    LinearLayout askNowContainer;
    private QnaSearchAskNowHolder askNowHolder;

    /**
     * Only a positive value selects the tag search in fetchSuggestions or blocks default
     * suggestions, while onSearchResultsAvailable matches any equal non-null id.
     */
    Long tagId;
    /**
     * Set in onAttach only when the activity implements AlbumView; onCreateView and the handlers
     * dereference it without a null check.
     */
    AlbumView host;
    /**
     * Guards both unregister paths so the fragment leaves the bus at most once, whichever of
     * unregister or onDestroy runs first.
     */
    boolean registered = true;

    /**
     * Handed to the adapter at construction and afterwards only cleared and refilled in place,
     * never reassigned, so the adapter keeps the same reference.
     */
    List<Question> questions = new ArrayList<>();

    // Searches by the current query if there is one, otherwise by tag, otherwise loads the default suggestions.
    private void fetchSuggestions() {
        // With a query, tagId is passed along even when null. Without a query, a tagId of zero or
        // less is treated like null and the no-argument default task runs.
        if (StringUtils.isNotEmpty(host.getQuery()))
            new QnaSearchTask(getActivity(), host.getQuery(), tagId).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        else if (tagId != null && tagId > 0) new QnaSearchTask(getActivity(), tagId).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        else new QnaSearchTask(getActivity()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

    /**
     * askNowHolder is null until onCreateView, so calls made from bus events before then do
     * nothing.
     */
    private void updateAskNowHolder() {
        if(askNowHolder != null)
            askNowHolder.bind(getActivity(), host.getSearchMode(), host.getQuery());
    }

    private void showModerationDialog() {
        // The dialog cannot be cancelled, so its button is the only way out; the button dismisses
        // it and then backs out of the screen through the activity.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.question_posted).setMessage(R.string.question_moderation).setCancelable(false).setPositiveButton(R.string.got_it_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getActivity().onBackPressed();
            }
        }).create().show();

    }

    public void hideKeyboard() {
        // searchView is null before injection and after reset, and in those cases nothing is
        // hidden.
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    @Subscribe
    public void onAskQuestion(QnaQuestionAskedEvent questionAskedEvent) {
        // Null events and blank questions are ignored. The ASKING_QUESTION mode is pushed to host,
        // adapter and holder before the post task starts, and the host supplies the category id.
        if (questionAskedEvent != null && StringUtils.isNotEmpty(questionAskedEvent.getQuestion())) {
            host.setSearchMode(QuestionSearchSource.ASKING_QUESTION);
            suggestionsAdapter.setSearchMode(QuestionSearchSource.ASKING_QUESTION);
            suggestionsAdapter.notifyDataSetChanged();
            updateAskNowHolder();
            new QuestionPostTask((BaseActivity) getActivity(), questionAskedEvent.getQuestion(), host.getCategoryId()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // For any other activity, host stays null and onCreateView fails on its first use of it.
        if (activity instanceof AlbumView)
            host = (AlbumView) activity;
    }

    @OnClick(R.id.cancel_button)
    public void onClearData() {

        try {
            // The label reads "blank=true" for an empty field and "blank=false" otherwise. Any
            // analytics exception is swallowed, so clearing still runs.
            String searchTxtInBoolean = "blank=" + !StringUtils.isNotEmpty(searchView.getText().toString());
            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), "click_cross", searchTxtInBoolean, 1L);

            Map<String, Object> params1 = new HashMap<>();
            params1.put("action", "click_cross");
            params1.put("label", searchTxtInBoolean);
            AnalyticsTracker.track2(AppUtils.getGaEventCategory(getActivity()), params1);
        } catch (Exception e) {
        }

        // setText("") fires the text watcher, which sets the host query to "", clears questions,
        // hides the buttons and starts a default fetch. The next line then replaces that "" with
        // null.
        AppBus.getInstance().post(new CancelAutoSuggestSearch());
        searchView.setText("");
        host.setQuery(null);
        suggestionsAdapter.setSearchTerm(host.getQuery());
        suggestionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans the fragment's lifetime rather than its view's, so events can arrive
        // before onCreateView or after the views are reset.
        AppBus.getInstance().register(this);
        registered = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = inflater.inflate(R.layout.fragment_qna_auto_suggest, container, false);
        // Injection must precede applyTypeface and every view-field access below.
        ButterKnife.inject(this, layout);
        applyTypeface();
        askNowHolder = new QnaSearchAskNowHolder(layout);
        // Reads the host's current mode and query, so host must already be set by onAttach.
        suggestionsAdapter = new QnaSearchAdapter(getActivity(), host.getSearchMode(), questions, host.getQuery());
        // Passes the analytics event category from AppUtils into the adapter through setQuery.
        suggestionsAdapter.setQuery(AppUtils.getGaEventCategory(getActivity()));
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        autoSearchSuggestionsRv.setLayoutManager(llm);
        divider = new FeedDividerDecoration(getResources().getDrawable(R.drawable.qna_comment_divider));
        // Starts with the first item not skipped; the text watcher and the result handlers switch
        // this later.
        divider.setSkipFirstItem(false);
        autoSearchSuggestionsRv.addItemDecoration(divider);
        autoSearchSuggestionsRv.setAdapter(suggestionsAdapter);

        // This runs before the text watcher is attached, so restoring a host query does not start
        // a search here. The cursor goes to the end, for example "fever" gives selection 5.
        if (StringUtils.isNotEmpty(host.getQuery())) {
            searchView.setText(host.getQuery());
            searchView.setSelection(host.getQuery().length());
            clearBtn.setVisibility(View.VISIBLE);
            askNowContainer.setVisibility(View.VISIBLE);
            updateAskNowHolder();
        } else {
            askNowContainer.setVisibility(View.GONE);
        }

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the field after a rejected question returns host, adapter and holder to
                // AUTO_SUGGEST.
                if (host.getSearchMode() == QuestionSearchSource.ASKING_INVALID_QUETION) {
                    host.setSearchMode(QuestionSearchSource.AUTO_SUGGEST);
                    suggestionsAdapter.setSearchMode(QuestionSearchSource.AUTO_SUGGEST);
                    suggestionsAdapter.notifyDataSetChanged();
                    updateAskNowHolder();
                }
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any edit leaves the invalid-question mode; notifyDataSetChanged and
                // updateAskNowHolder below then apply the new mode.
                if (host.getSearchMode() == QuestionSearchSource.ASKING_INVALID_QUETION) {
                    host.setSearchMode(QuestionSearchSource.AUTO_SUGGEST);
                    suggestionsAdapter.setSearchMode(QuestionSearchSource.AUTO_SUGGEST);
                }
                // Only after the host gets the new text is host.getQuery() read below.
                host.setQuery(s.toString());
                suggestionsAdapter.setSearchTerm(host.getQuery());
                if (divider != null)
                    divider.setSkipFirstItem(StringUtils.isEmpty(host.getQuery()));
                // Empty text drops the old results at once instead of showing them until the
                // default fetch returns.
                if (StringUtils.isEmpty(s.toString()))
                    questions.clear();
                suggestionsAdapter.notifyDataSetChanged();
                // INVISIBLE keeps the clear button's space in the layout, while GONE collapses the
                // ask-now container.
                clearBtn.setVisibility((s.length() > 0) ? View.VISIBLE : View.INVISIBLE);
                askNowContainer.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
                updateAskNowHolder();
                // A search starts on every change, and replies for earlier text are dropped in
                // onSearchResultsAvailable by comparing their query with the host query.
                fetchSuggestions();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed even for an empty query. Only a non-empty query
                // reaches showSearchResults and closes the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtils.isNotEmpty(host.getQuery())) {
                        host.showSearchResults(host.getQuery());
                        hideKeyboard();
                    }
                    return true;
                }
                return false;
            }
        });

        // Focus and keyboard are requested after a 200 ms delay.
        focusSearchView();

        // ASKING_QUESTION fetches nothing, QUESTION_MODERATED shows the dialog instead of
        // fetching, and every other mode fetches.
        if (host.getSearchMode() != QuestionSearchSource.ASKING_QUESTION) {
            if (host.getSearchMode() == QuestionSearchSource.QUESTION_MODERATED) {
                showModerationDialog();
            } else {
                fetchSuggestions();
            }
        }
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shares the flag with unregister, so an earlier unregister call makes this a no-op.
        if (registered) {
            AppBus.getInstance().unregister(this);
            registered = false;
        }
    }

    @OnClick(R.id.custom_nav_icon)
    public void onNavUpClicked() {
        getActivity().onBackPressed();
        try {
            // Same blank=true or blank=false label as the clear button; failures are swallowed,
            // and back navigation has already run.
            String searchTxtInBoolean = "blank=" + !StringUtils.isNotEmpty(searchView.getText().toString());
            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), "click_back", searchTxtInBoolean, 1L);

            Map<String, Object> params = new HashMap<>();
            params.put("action", "click_back");
            params.put("label", searchTxtInBoolean);
            AnalyticsTracker.track2(AppUtils.getGaEventCategory(getActivity()), params);

        } catch (Exception e) {
        }

    }

    @Subscribe
    public void onQuestionPostedEvent(final QuestionPostedEvent questionPostedEvent) {
        // Only a post whose text exactly equals the field's current text is handled, so a post for
        // text edited since is ignored.
        if (questionPostedEvent != null && searchView != null && searchView.getText().toString().equals(questionPostedEvent.getQuestionText())) {
            hideKeyboard();
            if (questionPostedEvent.getQuestion() != null) {
                // A positive id shows a toast and opens the question's URL one second later on the
                // UI thread. An id of zero or less shows the moderation dialog instead.
                if (questionPostedEvent.getQuestion().getId() > 0) {
                    Toast.makeText(getActivity(), R.string.question_posted_text, Toast.LENGTH_SHORT).show();
                    Question question = questionPostedEvent.getQuestion();
                    String url = new MobileApiClient().getQuestionUrl(question);

                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            ActivityUtils.loadActivityByType(48, url, null, null, null, getActivity());
                        }
                    }, 1000);

                } else {
                    showModerationDialog();
                }


                try {
                    // Both the opened and the moderated outcomes log isValid=true.
                    String isValidInBoolean = "isValid=" + true;
                    AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), "click_Asknow", isValidInBoolean, 1L);

                    Map<String, Object> params2 = new HashMap<>();
                    params2.put("action", "click_Asknow");
                    params2.put("label", isValidInBoolean);
                    AnalyticsTracker.track2(AppUtils.getGaEventCategory(getActivity()), params2);
                } catch (Exception e) {
                }

            } else if (questionPostedEvent.getCommunityErrorInfo() != null) {
                host.setSearchMode(QuestionSearchSource.ASKING_INVALID_QUETION);
                suggestionsAdapter.setSearchMode(QuestionSearchSource.ASKING_INVALID_QUETION);
                suggestionsAdapter.notifyDataSetChanged();
                updateAskNowHolder();
                if (questionPostedEvent.getCommunityErrorInfo().isShow()) {
                    Toast.makeText(getContext(), questionPostedEvent.getCommunityErrorInfo().getMessage(), Toast.LENGTH_LONG).show();
                }
                try {
                    String isValidInBoolean = "isValid=" + false;
                    AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), "click_Asknow", isValidInBoolean, 1L);

                    Map<String, Object> params3 = new HashMap<>();
                    params3.put("action", "click_Asknow");
                    params3.put("label", isValidInBoolean);
                    AnalyticsTracker.track2(AppUtils.getGaEventCategory(getActivity()), params3);
                } catch (Exception e) {
                }
            }
        }
    }

    @Subscribe
    public void onSearchResultsAvailable(QnaAutoSuggestResponseAvailableEvent qnaAutoSuggestResponseAvailableEvent) {
        // Either match is enough: an equal query or an equal tag id. For example, with host query
        // "cold", a late reply for "col" is dropped unless its tag id equals tagId.
        if ((qnaAutoSuggestResponseAvailableEvent.getQuery() != null && qnaAutoSuggestResponseAvailableEvent.getQuery().equals(host.getQuery()))
                || ((qnaAutoSuggestResponseAvailableEvent.getTagId() != null && qnaAutoSuggestResponseAvailableEvent.getTagId().equals(tagId)))

                ) {
            // A null response or null question list leaves the current items unchanged.
            if (qnaAutoSuggestResponseAvailableEvent.getQnaSearchResponse() != null && qnaAutoSuggestResponseAvailableEvent.getQnaSearchResponse().getQuestions() != null) {
                questions.clear();
                questions.addAll(qnaAutoSuggestResponseAvailableEvent.getQnaSearchResponse().getQuestions());
                // The event's tag id goes to setAskedQuestionId unchanged.
                suggestionsAdapter.setAskedQuestionId(qnaAutoSuggestResponseAvailableEvent.getTagId());
                if (divider != null)
                    divider.setSkipFirstItem(tagId != null && !StringUtils.isNotEmpty(host.getQuery()));
                suggestionsAdapter.notifyDataSetChanged();
            }

        }
    }

    @Subscribe
    public void onSuggestedResultsAvailable(QnaSuggestedQuestionsAvailableEvent qnaSuggestedQuestionsAvailableEvent) {
        // Default suggestions apply only with no query and no positive tag, so they cannot
        // overwrite query or tag results that arrive first.
        if (qnaSuggestedQuestionsAvailableEvent != null && StringUtils.isEmpty(host.getQuery()) && ((tagId == null
                || tagId <= 0))) {
            if (qnaSuggestedQuestionsAvailableEvent.getQnaSearchResponse() != null && qnaSuggestedQuestionsAvailableEvent.getQnaSearchResponse().getQuestions() != null) {
                questions.clear();
                questions.addAll(qnaSuggestedQuestionsAvailableEvent.getQnaSearchResponse().getQuestions());
                if (divider != null)
                    divider.setSkipFirstItem(true);
                suggestionsAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Lets the owner take the fragment off the bus before onDestroy; the flag then makes onDestroy
     * skip.
     */
    public void unregister() {
        if (registered) {
            AppBus.getInstance().unregister(this);
            registered = false;
        }
    }

    private void applyTypeface() {
        searchView.setTypeface(FontUtils.getRobotoRegularFont());
    }

    private void focusSearchView() {
        searchView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rechecked because reset may null searchView within the 200 ms delay.
                if (searchView != null) {
                    searchView.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchView, 0);
                }
            }
        }, 200);

    }

    /**
     * Must be set before onCreateView for the first fetch to use it; a later change affects only
     * later fetches and result matching.
     */
    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }
}
