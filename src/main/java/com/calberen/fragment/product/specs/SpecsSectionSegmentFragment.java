/*
 * Shows how a product's spec group scores against its group, with rows for the current product,
 * the group average and the group best, plus a group name, a description and a link. create stores
 * the score response before any view exists. onCreateView injects the views, fills each row
 * through fillGroupRow, then sets the texts and the link's click action.
 */
package com.calberen.fragment.product.specs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.detail.spec.SpecGroup;
import com.calberen.response.page.detail.spec.SpecGroupScoreResponse;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SetSpecsColor;

import ui.widget.ScoreUtils;

import base.BaseFragment;

public class SpecsSectionSegmentFragment extends BaseFragment {

    /**
     * Set only by create; when it is null, onCreateView returns the view with rows and texts left
     * as the layout defines them.
     */
    private SpecGroupScoreResponse scoreResponse;

    @InjectView(R.id.current_grp)
    LinearLayout currentGrpView;

    @InjectView(R.id.avg_in_grp)
    LinearLayout avgGrpView;

    @InjectView(R.id.best_in_grp)
    LinearLayout bestGrpView;

    @InjectView(R.id.group_name_tv)
    TextView groupNameTv;

    @InjectView(R.id.group_desc_tv)
    TextView groupDescTv;

    @InjectView(R.id.group_link)
    TextView groupLinkTv;

    /**
     * Use this instead of the bare constructor, which leaves scoreResponse null.
     */
    public static SpecsSectionSegmentFragment create( SpecGroupScoreResponse scoreResponse){
        SpecsSectionSegmentFragment fragment = new SpecsSectionSegmentFragment();
        fragment.scoreResponse = scoreResponse;
        return fragment;
    }
    public SpecsSectionSegmentFragment() {

    }
    /**
     * Fills a row's name, bar, background colour and percentage from one SpecGroup; a null group
     * leaves that row unchanged. For example, a score of 72 shows the text 72% on a background
     * chosen by SetSpecsColor for 72.
     */
    private void fillGroupRow(View body, SpecGroup grpObj){
        if(grpObj != null) {
            TextView grpName = (TextView) body.findViewById(R.id.grpTv);
            ProgressBar grpScrBar = (ProgressBar) body.findViewById(R.id.grpPb);
            LinearLayout llGrpScr = (LinearLayout) body.findViewById(R.id.ll__spec_score);
            TextView grpScr = (TextView) body.findViewById(R.id.grp_spec_score);
            TextView grpScrHndrd = (TextView) body.findViewById(R.id.spec_score_hundred_text);
            grpName.setTypeface(FontUtils.getRobotoMediumFont());
            grpName.setText(grpObj.getDisplayName());
            ScoreUtils.bindScoreBar(grpObj.getScore(), grpScrBar, getContext());
            llGrpScr.setBackgroundColor(SetSpecsColor.getBackRoundColorForSpecScore(grpObj.getScore()));
            grpScr.setText(grpObj.getScore() + "%");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View v = inflater.inflate(R.layout.spec_score_section_item_layout, container, false);
        ButterKnife.inject(this, v);

        if (scoreResponse != null) {
            fillGroupRow(currentGrpView, scoreResponse.getCurrentProductSpecGroup());
            fillGroupRow(avgGrpView, scoreResponse.getGroupAvgSpecGroup());
            fillGroupRow(bestGrpView, scoreResponse.getGroupBestSpecGroup());
        }
        if (scoreResponse == null) {
            return v;
        }

        // Shows the name with a fixed prefix, for example Group: Flagship.
        groupNameTv.setText("Group: " + scoreResponse.getGroupDisplayName());
        groupDescTv.setText(scoreResponse.getGroupDesc());
        groupLinkTv.setText(scoreResponse.getLinkDisplayText());
        groupLinkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the activity type carried in the response, with its endpoint and tab
                // parameter.
                ActivityUtils.loadActivityByType(scoreResponse.getActivityType(),
                        scoreResponse.getEndPoint(),scoreResponse.getTabParam(),null,null,getActivity());
            }
        });
        return v;
    }
}
