/*
 * Moves an image sideways in step with a sliding drawer whenever the drawer being slid is the
 * given list view; the opened, closed and state-change callbacks do nothing.
 */
package app.menu2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerListSync implements DrawerLayout.DrawerListener {

    ListView listView;
    ImageView imageView;

    public DrawerListSync(ListView listView, ImageView imageView) {
        this.listView = listView;
        this.imageView = imageView;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if(drawerView == listView) {
            // slideOffset runs from 0 when closed to 1 when fully open, so a 300-pixel-wide list
            // at offset 0.5 puts the image at x = 150.
            float moveFactor = (listView.getWidth() * slideOffset);
            imageView.setX((int) moveFactor);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
