/*
 * Shows live search suggestions for text typed into the host activity's search box. onCreateView
 * takes over the host's search box and footer view, seeds the box with the string passed to
 * newInstance, and starts an AutoSuggestOptionsTask on the app thread pool. A text watcher starts
 * a new task whenever the trimmed text differs from the last seen string, ignoring case. Results
 * come back over the app bus to onSuggestionsAvailable, which refills the shared suggestions list
 * and refreshes the adapter. Bus registration lasts from onCreate to onDestroy, and the text
 * watcher from onCreateView to onDestroyView.
 */
package com.calberen.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.bus.Subscribe;
import app.host.SearchFilterView;
import app.host.SuggestionListener;
import app.search.task.AutoSuggestOptionsTask;
import app.ui.decoration.FeedDividerDecoration;
import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.search.AutoSuggestOptionsAvailableEvent;
import com.calberen.response.autosuggest.AutoSuggestResponse;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import search.SearchSuggestionAdapter;

public class AutoSuggestFragment extends BaseFragment {


    @InjectView(R.id.query_suggestions)
    RecyclerView querySuggestionsRecyclerView;

    /**
     * Set true in onCreateView so that the first onResume after it leaves the cursor where
     * onCreateView put it. onResume always clears it, so it affects only one resume.
     */
    boolean skipNextResumeSelection = false;

    /**
     * Last text seen in the box. It starts from the arguments and is overwritten on every text
     * change, untrimmed, and the watcher compares new text against it to decide whether to fetch.
     */
    private String searchString;
    /**
     * The adapter holds this same list instance, so onSuggestionsAvailable changes it in place and
     * notifies the adapter. Reassigning the field would cut the adapter off from updates.
     */
    List<Object> suggestions = new ArrayList<>();
    SearchSuggestionAdapter suggestionsAdapter;

    /**
     * Both views belong to the host activity, not to this fragment's layout, and stay null until
     * onCreateView runs.
     */
    EditText searchEditText;
    View clearButton;
    private TextWatcher searchTextWatcher;

    /**
     * Set in onAttach only when the activity implements SearchFilterView. onCreateView uses it
     * without a null check.
     */
    SearchFilterView host;

    private FeedDividerDecoration dividerDecoration;

    private void hideKeyboard() {
        // Needs an attached activity and a searchEditText already set by onCreateView. The token
        // comes from the host's search box.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Stores the text under "search_string", the key onCreate reads back. A null string is allowed
     * and leaves searchString null.
     */
    public static AutoSuggestFragment newInstance(String searchString) {
        AutoSuggestFragment autoSuggestFragment = new AutoSuggestFragment();
        Bundle searchBundle = new Bundle();
        searchBundle.putString("search_string", searchString);
        autoSuggestFragment.setArguments(searchBundle);
        return autoSuggestFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SearchFilterView) {
            host = (SearchFilterView) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("search_string")) {
            searchString = getArguments().getString("search_string");
        }
        // Built in onCreate, so the adapter and its list outlive any single view and keep their
        // contents across view recreation.
        suggestionsAdapter = new SearchSuggestionAdapter(getActivity(), suggestions);
        suggestionsAdapter.setSearchText(searchString);


        final Drawable summaryDivider = getResources().getDrawable(R.drawable.generic_line_divider);
        dividerDecoration = new FeedDividerDecoration(summaryDivider);
        // With skip-first set to false, the divider also applies to the first suggestion row.
        dividerDecoration.setSkipFirstItem(false);

        dividerDecoration.setDividerEnabled(true);

        // Paired with AppBus unregister(this) in onDestroy, so events arrive for the whole span from
        // onCreate to onDestroy.
        AppBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_auto_suggest_layout, container, false);
        ButterKnife.inject(this, view);
        ((NMobFragmentActivity) getActivity()).appToolbar.setNavigationIcon(R.drawable.ic_back_material);
        host.getResultCountView().setVisibility(View.GONE);

        host.getSearchBox().setVisibility(View.VISIBLE);
        host.getSearchBox().setEnabled(true);
        host.getContainerView().setVisibility(View.VISIBLE);
        host.getContainerView().findViewById(R.id.search_editor_container).setBackgroundColor(getResources().getColor(R.color.search_bar_color));
        searchEditText = host.getSearchBox();
        clearButton = host.getFooterView();
        // No watcher is attached yet (it is added near the end of this method), so setText below
        // starts no task. The explicit task after it fetches suggestions for the seed string
        // instead.
        skipNextResumeSelection = true;
        searchEditText.setText(searchString);
        // Puts the cursor after the seeded text. For example, "shoes" gives position 5, and a null
        // string gives 0.
        searchEditText.setSelection(searchString != null ? searchString.length() : 0);
        new AutoSuggestOptionsTask(getActivity(), searchString).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

        if (StringUtils.isNotEmpty(searchEditText.getText().toString())) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchCancelled();
            }
        });
        // The view is recreated each time, but the adapter and divider come from onCreate. The
        // decoration is added once per new RecyclerView.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        querySuggestionsRecyclerView.setLayoutManager(layoutManager);


        querySuggestionsRecyclerView.addItemDecoration(dividerDecoration);
        querySuggestionsRecyclerView.setAdapter(suggestionsAdapter);
        querySuggestionsRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any drag or settle, meaning every state other than idle, hides the keyboard, so
                // scrolling the list closes it.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) hideKeyboard();
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The action is consumed (true) even when nothing is sent, for example when the
                // box is empty or the activity is not a SuggestionListener. The text sent is
                // trimmed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // search button action
                    if (getActivity() instanceof SuggestionListener && StringUtils.isNotEmpty(searchEditText.getText().toString())) {
                        ((SuggestionListener) getActivity()).onSuggestionChanged(searchEditText.getText().toString().trim());
                        hideKeyboard();
                    }
                    return true;
                }
                return false;
            }
        });
        searchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field is null before injection and after ViewInjector.reset. This check
                // skips calls made in that state.
                if (querySuggestionsRecyclerView != null) {
                    // Only the new text is trimmed. Example: searchString is "shoe" and the box
                    // becomes "Shoe ". That trims to "Shoe", which equals "shoe" ignoring case, so
                    // no task starts, but searchString still becomes "Shoe ".
                    if (!s.toString().trim().equalsIgnoreCase(searchString != null ? searchString : "")) {
                        new AutoSuggestOptionsTask(getActivity(), s.toString()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                        suggestionsAdapter.setSearchText(s.toString());
                    }
                    // Updated even when no fetch happened, so the next comparison is against the
                    // latest raw text.
                    searchString = s.toString();
                    if (StringUtils.isNotEmpty(s.toString())) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        searchEditText.addTextChangedListener(searchTextWatcher);
        showKeyboardDelayed();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The search box belongs to the host and outlives this view, so the watcher is detached
        // here. Each onCreateView attaches a fresh one.
        if (searchEditText != null && searchTextWatcher != null) {
            searchEditText.removeTextChangedListener(searchTextWatcher);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // After the first resume, an empty box gets its cursor reset to 0. Non-empty text keeps
        // its selection.
        if (!skipNextResumeSelection && StringUtils.isEmpty(searchEditText.getText().toString())) {
            searchEditText.setSelection(0);
        }
        skipNextResumeSelection = false;
    }


    @Optional
    @OnClick(R.id.cancel_btn)
    public void onSearchCancelled() {
        // Clearing the text fires the watcher. Example: searchString "tv" becomes "", which
        // differs, so a task starts for "", searchString becomes "" and the clear button hides.
        searchEditText.setText("");
        searchEditText.setSelection(0);
    }

    @Subscribe
    public void onSuggestionsAvailable(AutoSuggestOptionsAvailableEvent searchAutoSuggestions) {
        // Drops stale results. An event with a null string is accepted as matching anything;
        // otherwise its string must equal the current box text exactly, untrimmed and
        // case-sensitive. Example: box "tvs" with an event for "tv" is ignored.
        if (searchAutoSuggestions != null && (searchAutoSuggestions.getSearchString() == null || searchAutoSuggestions.getSearchString().equals(searchEditText.getText().toString()))) {
            if (searchAutoSuggestions.getAutoSuggestResponse() != null
            ) {

                AutoSuggestResponse suggestionsList = searchAutoSuggestions.getAutoSuggestResponse();


                // The list is cleared only when a response exists. A response whose options are
                // null leaves the list empty rather than keeping old entries.
                suggestions.clear();

                if (suggestionsList.autoSuggestOptions != null) {
                    suggestions.addAll(suggestionsList.autoSuggestOptions);
                }
                suggestionsAdapter.notifyDataSetChanged();
            }
        }
    }


    private void showKeyboardDelayed() {
        // The 100 ms delay lets the box be laid out before focus is requested. The run-time check
        // skips the work if the fragment has lost its activity in the meantime.
        searchEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (searchEditText != null && getActivity() != null) {
                    searchEditText.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(searchEditText, 0);
                }

            }
        }, 100);
    }

}
