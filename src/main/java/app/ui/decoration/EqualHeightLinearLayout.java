/*
 * LinearLayout that, when it has two or more children, gives each one the layout's own measured
 * height. It measures once normally, writes that height into each child's layout params, then
 * measures again so the children use it.
 */
package app.ui.decoration;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class EqualHeightLinearLayout extends LinearLayout {
    public EqualHeightLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // first enforce proper measurement of all children
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A single child keeps its own height.
        if (getChildCount() > 1)
        {
            for (int index = 0; index < getChildCount(); index++)
            {
                ViewGroup.LayoutParams lp = getChildAt(index).getLayoutParams();

                // Written into the params in place, so the fixed height persists into later
                // measure passes.
                lp.height = getMeasuredHeight();
            }

            // re-measure after adjusting height
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
