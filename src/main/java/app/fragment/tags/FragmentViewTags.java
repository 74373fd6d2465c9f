/*
 * Exposes three view-tag resource ids from the R class as public static fields with the same
 * names.
 */
package app.fragment.tags;

import com.calberen.R;

/** View Tags for the library **/
public final class FragmentViewTags {

    public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;
    public static final int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
    public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
}
