/*
 * Shows one page of the chat invite feature. newInstance stores a ChatInvitePageNode in the
 * arguments and onCreate restores it. onCreateView fills the heading, description and banner image
 * from the node's fields and makes the close icon finish the hosting activity. When the node is
 * missing, the layout is shown unfilled and the close icon gets no listener.
 */
package com.calberen.fragment.chatInvite;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.chatInvite.ChatInvitePageNode;
import com.calberen.utils.FontUtils;
import com.calberen.utils.image.PicassoUtils;

/**
 * Fragment to show each item of chat invite feature
 */
public class ChatInvitePageFragment extends Fragment {

    @InjectView(R.id.tv_chat_heading) TextView tvHeading;
    @InjectView(R.id.tv_chat_description) TextView tvDescription;
    @InjectView(R.id.iv_chat_banner) ImageView imageView;
    @InjectView(R.id.fragment_chat_close) ImageView ivClose;

    private ChatInvitePageNode node;

    public static ChatInvitePageFragment newInstance(final ChatInvitePageNode chatInvitePageNode) {
        Bundle args = new Bundle();
        ChatInvitePageFragment chatInvitePageFragment = new ChatInvitePageFragment();
        args.putParcelable("chat.banner.item", chatInvitePageNode);
        chatInvitePageFragment.setArguments(args);
        return chatInvitePageFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one written in newInstance, and the arguments must be present
        // because there is no null check.
        node = getArguments().getParcelable("chat.banner.item");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Inflated without attaching, so that the fragment manager adds it to the container.
        View view = inflater.inflate(R.layout.chat_invite_banner_item, container, false);

        ButterKnife.inject(this, view);

        if (null != node) {
            tvHeading.setText(node.text);
            tvHeading.setTypeface(FontUtils.getRobotoLightFont());
            tvDescription.setText(node.description);
            tvDescription.setTypeface(FontUtils.getRobotoRegularFont());
            PicassoUtils.getInstance().loadOptimizedImage(imageView, node.imageUrl);
            // The activity is captured when the view is created, so the listener finishes that
            // activity whenever it is tapped later.
            final Activity activity = getActivity();
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    activity.finish();
                }
            });
        }

        return view;
    }
}
