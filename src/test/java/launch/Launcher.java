/*
 * Launches the home activity through Robolectric, waits for its first data load, then waits for
 * every picture visible on screen to finish loading. It then draws the window's decor view into a
 * bitmap and writes it as a PNG, with the visible texts written to a text file beside it. The home
 * data holder from ServiceLocator shows when the first load is done, and Picasso's internal
 * request maps show which images are still pending. The same texts are also printed to standard
 * output.
 */
package launch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calberen.activity.home.HomeActivity;
import com.calberen.utils.image.PicassoUtils;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.home.data.HomeDataHolder;
import harness.StandInTest;
import services.ServiceLocator;

/**
 * The start: the stand-in API server, then the app's launcher activity built from the manifest,
 * its first call finished, and what a person would see written to target/screenshots
 * (home.png and home.txt with the visible texts). Run by the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends StandInTest {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume so its views exist;
        // launchIntent() is inherited from StandInTest.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup().get();
        waitFor("the first call", () -> ServiceLocator.getInstance().get(HomeDataHolder.class).getHomeData() != null);
        // The pictures come after the screen is laid out: the loader delivers them in timed
        // batches, so the clock moves on until no picture in sight is still on its way.
        View root = home.getWindow().getDecorView();
        waitWhileTimePasses("the pictures in sight", () -> {
            List<ImageView> inSight = new ArrayList<>();
            imagesInSight(root, inSight);
            Picasso picasso = PicassoUtils.getPicasso();
            // Picasso's private maps are read by field name: the first holds targets with a
            // request in flight, the second images whose request waits for layout. Renaming either
            // field inside Picasso would break this lookup.
            Map<Object, ?> loading = ReflectionHelpers.getField(picasso, "targetToAction");
            Map<ImageView, ?> waitingForLayout = ReflectionHelpers.getField(picasso, "targetToDeferredRequestCreator");
            // Done only when no visible image is pending and at least one already has a drawable.
            // For example, three images in sight, none pending and one drawn, gives true, while a
            // screen with no visible images keeps waiting.
            boolean shown = false;
            for (ImageView image : inSight) {
                if (loading.containsKey(image) || waitingForLayout.containsKey(image)) {
                    return false;
                }
                shown |= image.getDrawable() != null;
            }
            return shown;
        });
        // ... and fades each one in over 200 ms.
        idleFor(200);
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "home.png"))) {
            // The quality of 100 has no effect on PNG, which is lossless.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintStream out = new PrintStream(new File(dir, "home.txt"), "UTF-8")) {
            printTexts(root, out);
        }
        System.out.println("Screen written to " + new File(dir, "home.png").getAbsolutePath());
        printTexts(root, System.out);
    }

    private static void imagesInSight(View view, List<ImageView> out) {
        // An image counts only when it and all its ancestors are visible and some part of it lies
        // on screen; getGlobalVisibleRect returns false when the image is clipped away entirely.
        if (view instanceof ImageView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            out.add((ImageView) view);
        }
        // The ViewGroup check sits in the loop condition, so leaves skip the loop. Children of a
        // hidden group are still visited, but isShown keeps them out.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            imagesInSight(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void printTexts(View view, PrintStream out) {
        // A view that is not shown cuts off its whole subtree, since none of its descendants can
        // be shown either.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped; texts come out in pre-order, each parent before its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), out);
            }
        }
    }
}
