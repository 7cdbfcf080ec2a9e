/*
 * Resolves which activity to open, builds it under Robolectric, then prints its class name and
 * walks the content view tree depth-first. It writes one line per answer box, with its id and
 * text, and one line per button label, so the printed lines follow layout order.
 */
package click.nobiru.sannmasu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as the launcher does and prints what the screen shows:
 * mvn -q test -Dtest=Start, or with -Dstart=BkMainActivity to start that activity by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Without the start property the launcher's own intent is used; with it, the property is
        // appended to the package name as a class name.
        Intent intent = System.getProperty("start") == null
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg)
                : new Intent().setClassName(pkg, pkg + "." + System.getProperty("start"));
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(c, intent).setup().get();
        System.out.println(c.getSimpleName());
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View v) {
        if (v instanceof EditText) {
            // App resource ids start at 0x7f000000; smaller ids are set in code, like the grid's
            // boxes, have no entry name, and are printed as numbers.
            String id = v.getId() < 0x7f000000 ? "" + v.getId() : v.getResources().getResourceEntryName(v.getId());
            System.out.println("box " + id + ": " + ((EditText) v).getText());
        } else if (v instanceof Button) {
            System.out.println("button " + ((Button) v).getText());
        } else if (v instanceof AdView) {
            System.out.println("ad banner (stand-in)");
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
