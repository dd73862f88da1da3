/*
 * Starts one screen under Robolectric and reports what it shows. start picks the activity through
 * findScreen and turns system properties named extra.* into intent extras. It then builds and
 * resumes the activity and drains the main looper. Only after that does it walk the decor view
 * with printTexts and draw it to a PNG, so text and layout set by posted work appear in both
 * outputs.
 */
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts one screen as Android would, under Robolectric:
 * mvn -q -Pstart test -Dscreen=NAME [-Dextra.KEY=VALUE | -Dextra.KEY=int:N ...]
 * NAME is an activity of the manifest (its simple name), or an example of this folder ("broke").
 * Prints each visible text of the screen, one a line, and draws it to target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        // Without -Dscreen the run starts NewJcwCitySelectActivity.
        String screen = System.getProperty("screen", "NewJcwCitySelectActivity");
        Class<? extends Activity> screenClass = findScreen(screen);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screenClass);
        for (Map.Entry<Object, Object> property : System.getProperties().entrySet()) {
            String key = property.getKey().toString();
            String value = property.getValue().toString();
            if (key.startsWith("extra.")) {
                // The six characters of "extra." and the four of "int:" are cut off.
                // -Dextra.page=int:3 puts the int 3 under "page", and -Dextra.title=Hi puts the
                // string "Hi" under "title". Text after int: that isn't a number throws
                // NumberFormatException.
                if (value.startsWith("int:")) {
                    intent.putExtra(key.substring(6), Integer.parseInt(value.substring(4)));
                } else {
                    intent.putExtra(key.substring(6), value);
                }
            }
        }
        Activity activity = Robolectric.buildActivity(screenClass, intent).setup().get();
        // Idling the main looper five times runs work the screen posted while starting, so text
        // set by that work is in place before it is read.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);

        // The bitmap takes the decor view's laid-out size; a width or height of zero makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + screen + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drawn: " + file.getPath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> findScreen(String screen) throws Exception {
        // "broke" names the example class in the default package instead of a manifest entry.
        if (screen.equals("broke")) {
            return (Class<? extends Activity>) Class.forName("BrokeExample");
        }
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (ActivityInfo info : pm.getPackageInfo("com.cj.yun.xiangyang", PackageManager.GET_ACTIVITIES).activities) {
            // Matching on "." plus the name accepts a.b.Foo for Foo but not a.b.BarFoo; the first
            // match in manifest order wins.
            if (info.name.endsWith("." + screen)) {
                return (Class<? extends Activity>) Class.forName(info.name);
            }
        }
        throw new IllegalArgumentException("no screen " + screen);
    }

    private static void printTexts(View view) {
        // A view that isn't shown or has no part on screen is skipped together with its whole
        // subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Any TextView subclass, such as a button, is printed; empty texts are left out, and
        // children are visited depth-first in index order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
