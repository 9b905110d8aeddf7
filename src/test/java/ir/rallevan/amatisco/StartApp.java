/*
 * Replays an app start under Robolectric and prints the screen's rows instead of asserting. run
 * resolves the package's launch intent, builds that activity and lets four simulated seconds pass.
 * It then builds the activity the launcher started, from the recorded intent. Once that activity's
 * payment list loads, it prints each row of the slider, category and payment lists. texts walks a
 * row's view tree depth-first and joins the text of every visible TextView.
 */
package ir.rallevan.amatisco;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The host's part of a run, as a device would do it: starts the shop's stand-in, the launcher
 * activity, then the activity that it asks for, and prints what each list shows.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends WithShopServer {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity launcher = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Four simulated seconds let the launcher's timed hand-off run; if it has started nothing
        // by then, getNextStartedActivity returns null and the next start fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity next = start(shadowOf(launcher).getNextStartedActivity());
        RecyclerView payments = next.findViewById(R.id.recpayment);
        // Waits on the payment list only, because that adapter is set last, after the other two.
        idleUntil(() -> payments.getAdapter() != null);
        for (int list : new int[] {R.id.recslider, R.id.reccategory, R.id.recpayment}) {
            RecyclerView shown = next.findViewById(list);
            for (int i = 0; i < shown.getAdapter().getItemCount(); i++) {
                View row = row(shown, i);
                System.out.println(next.getResources().getResourceEntryName(list) + " " + i + ":"
                        + (row.getVisibility() == View.VISIBLE ? texts(row) : " (hidden)"));
            }
        }
    }

    static Activity start(Intent intent) throws Exception {
        System.out.println("start " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
        // Builds whatever activity class the intent names and passes the intent on, so the
        // activity sees the same extras a device would deliver; a class that is not an Activity
        // makes asSubclass throw ClassCastException.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static String texts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            return " " + ((TextView) view).getText();
        }
        String all = "";
        // The loop condition also checks instanceof, so a leaf that is not a TextView adds
        // nothing; children are visited in order, giving texts in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all += texts(((ViewGroup) view).getChildAt(i));
        }
        return all;
    }
}
