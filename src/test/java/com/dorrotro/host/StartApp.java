/*
 * Runs as one JUnit method under Robolectric with native graphics, so the window really draws into
 * a bitmap. The activity comes from the activity system property or, when that is empty, from the
 * first launcher activity resolved for the app's own package. It is then built through setup(),
 * given about two seconds of looper idling, drawn, saved and walked for visible text.
 */
package com.dorrotro.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The host's start of the app (not a test; surefire runs it only when named, see README): Robolectric boots
 * the Application from the manifest, starts the launcher activity or the one named by -Dactivity, runs its
 * looper, saves a PNG of its window to -Dpng (target/screen.png) and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // With no name given, the manifest needs a launcher entry for this package, or get(0)
        // throws IndexOutOfBoundsException.
        if (name.isEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            name = launchers.get(0).activityInfo.name;
        }
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> activityClass = Class.forName(name).asSubclass(Activity.class);
        // The intent gets an explicit component for the chosen class. setup() drives the activity
        // through create, start, post-create, resume and visible.
        Activity activity = Robolectric.buildActivity(activityClass, intent.setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
        // Twenty rounds of a 100 ms real sleep plus a main-looper idle, about 2 s in all, let
        // background work post back and run before the window is drawn.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        // Each side is at least 1 pixel, since createBitmap throws on a zero size, as for a window
        // that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + name + ", window saved to " + png + "; texts on screen:");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped with its whole subtree, so only text a user could see
        // is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. Buttons and edit fields print too, as they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
