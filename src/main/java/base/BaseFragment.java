package base;

import androidx.fragment.app.Fragment;

/**
 * Common superclass of the app's fragments. It adds nothing to the support Fragment.
 */
public abstract class BaseFragment extends Fragment {
}
