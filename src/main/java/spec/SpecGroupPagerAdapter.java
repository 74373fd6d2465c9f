/*
 * Pages through spec groups with one fragment per group, each titled with the group's display
 * name.
 */
package spec;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calberen.fragment.product.specs.SpecsSectionSegmentFragment;
import com.calberen.response.page.detail.spec.SpecGroupScoreResponse;

import java.util.List;

public class SpecGroupPagerAdapter extends FragmentStatePagerAdapter {
    List<SpecGroupScoreResponse> specGroups;

    public SpecGroupPagerAdapter(FragmentManager fm, List<SpecGroupScoreResponse> specGroups) {
        super(fm);
        this.specGroups = specGroups;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so no title or fragment is requested for any position.
        return specGroups != null ? specGroups.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return specGroups.get(position).getGroupDisplayName();
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment per request; FragmentStatePagerAdapter saves and restores the
        // state of pages it removes.
        return SpecsSectionSegmentFragment.create(specGroups.get(position));
    }
}
