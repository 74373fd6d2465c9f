/*
 * Shows the first prompt that offers to save the current search, and acts on the answer. Declining
 * records the refusal in shared preferences, shows the host's chat bubble when there is one, and
 * closes the dialog. Accepting opens SaveSearchDialogFragment in its place. Each answer then sends
 * a 'savedsearchbox' event to two analytics back ends, with the action 'no' or 'yes'.
 */
package com.calberen.fragment.finder.results;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.utils.SharedPrefUtil;

import savedfilters.SavedFilterManager;

import java.util.HashMap;
import java.util.Map;

public class FirstSearchDialogFragment extends DialogFragment {
    @InjectView(R.id.first_search_dialog_title)
    TextView searchDialogTitle;
    @InjectView(R.id.first_search_dialog_message)
    TextView searchDialogMessage;
    SavedFilterManager.SavedFilterCallback listener;

    public static FirstSearchDialogFragment newInstance() {
        FirstSearchDialogFragment f = new FirstSearchDialogFragment();
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SavedFilterManager.SavedFilterCallback)
            listener = (SavedFilterManager.SavedFilterCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for a dialog without a title bar while keeping the current theme; the layout
        // supplies its own title view.
        int style = DialogFragment.STYLE_NO_TITLE;
        int theme = getTheme();
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(
                R.layout.first_search_dialog_fragment, container, false);
        // Fills the injected fields; the title set below would throw on a null field if this step
        // were moved after it.
        ButterKnife.inject(this, view);

        searchDialogTitle.setText(getString(R.string.first_search_dialog_title));

        return view;
    }

    @OnClick(R.id.no_thanks_btn)
    public void onNoThanksBtnClicked() {
        SharedPrefUtil.getInstance().setSaveSearchCancelled();

        // The bubble is shown again only for that activity type and only when its service exists;
        // otherwise this step is skipped.
        if (getActivity() instanceof NMobFragmentActivity) {
            NMobFragmentActivity activity = (NMobFragmentActivity) getActivity();
            if (activity.getChatBubbleService() != null) {
                activity.getChatBubbleService().showBubble();
            }
        }

        this.dismiss();

        // Each analytics call sits in its own try with an empty catch, so a failure in the first
        // still lets the second run, and neither failure escapes the click handler.
        try {
            AnalyticsHelper.sendEvent("savedsearchbox", "no", null, 1L);
        } catch (Exception e) {
        }
        try {
            Map<String, Object> rank = new HashMap<String, Object>();
            rank.put("action", "no");
            AnalyticsTracker.track2("savedsearchbox", rank);
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.save_search_btn)
    public void onSaveSearchBtnClicked() {
        // The next dialog is shown through this fragment's manager under the tag 'dialog' before
        // this one is dismissed.
        SaveSearchDialogFragment saveSearchDialogFragment = SaveSearchDialogFragment.newInstance();
        saveSearchDialogFragment.show(getFragmentManager(), "dialog");
        this.dismiss();

        try {
            AnalyticsHelper.sendEvent("savedsearchbox", "yes", null, 1L);
        } catch (Exception e) {
        }

        try {
            Map<String, Object> rank = new HashMap<String, Object>();
            rank.put("action", "yes");
            AnalyticsTracker.track2("savedsearchbox", rank);
        } catch (Exception e) {
        }
    }
}
