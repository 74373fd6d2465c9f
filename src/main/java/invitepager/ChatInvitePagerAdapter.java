/*
 * Pages through the invite nodes with FragmentStatePagerAdapter, which calls getItem for a new
 * fragment whenever a page must be built and may drop off-screen pages.
 */
package invitepager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calberen.fragment.chatInvite.ChatInvitePageFragment;
import com.calberen.response.chatInvite.ChatInvitePageNode;

import java.util.List;

/**
 * One ChatInvitePageFragment per page node of the chat invite response.
 */
public class ChatInvitePagerAdapter extends FragmentStatePagerAdapter {

    private List<ChatInvitePageNode> nodes;

    public ChatInvitePagerAdapter(FragmentManager fm, List<ChatInvitePageNode> nodes) {
        super(fm);
        this.nodes = nodes;
    }

    @Override
    public Fragment getItem(int position) {
        return ChatInvitePageFragment.newInstance(nodes.get(position));
    }

    @Override
    public int getCount() {
        // A null node list counts as zero pages, so getItem is never asked for a position.
        return nodes != null ? nodes.size() : 0;
    }
}
