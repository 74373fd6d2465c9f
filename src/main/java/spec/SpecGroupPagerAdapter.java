package spec;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f0_2;
import androidx.fragment.app.k0_2;

import com.calberen.fragment.product.specs.SpecsSectionSegmentFragment;
import com.calberen.response.page.detail.spec.SpecGroupScoreResponse;

import java.util.List;

public class SpecGroupPagerAdapter extends k0_2 {
    List<SpecGroupScoreResponse> specGroups;

    public SpecGroupPagerAdapter(f0_2 fm, List<SpecGroupScoreResponse> specGroups) {
        super(fm);
        this.specGroups = specGroups;
    }

    @Override
    public int e() {
        // A null list counts as zero pages.
        return specGroups != null ? specGroups.size() : 0;
    }

    @Override
    public CharSequence g(int position) {
        return specGroups.get(position).getGroupDisplayName();
    }

    @Override
    public Fragment v(int position) {
        // Each page is a fragment for the spec group at the same position. Its title is that
        // group's display name.
        return SpecsSectionSegmentFragment.create(specGroups.get(position));
    }
}
