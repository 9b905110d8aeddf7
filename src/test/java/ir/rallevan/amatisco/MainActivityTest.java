package ir.rallevan.amatisco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ir.rallevan.amatisco.Adapter.AdapterSlider;
import ir.rallevan.amatisco.webService.userInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends WithShopServer {
    MainActivity main;
    /**
     * Filled on the main looper by the receiver registered in openMainScreen; JUnit makes a new
     * test instance for each test, so each test starts with an empty list.
     */
    final List<Intent> broadcasts = new ArrayList<>();

    @Before
    public void openMainScreen() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The payment adapter is set last, in the same UI-thread step as the other two, so once it
        // exists all three lists have their data.
        idleUntil(() -> main.recpayment.getAdapter() != null);
        IntentFilter filter = new IntentFilter("getproduct");
        filter.addAction("categor");
        // Registered only after loading, so it records just the broadcasts sent by taps within the
        // test.
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void sliderShowsTimerAndActsOnEachBannerType() {
        View product = row(main.recslider, 0);
        // One simulated second lets the slider's once-a-second tick write the countdown, shown as
        // hours:minutes:seconds in Persian digits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(product, R.id.txttimer).matches("[۰-۹]+:[۰-۹]+:[۰-۹]+"));
        product.performClick();
        // LocalBroadcastManager delivers on the main looper, so the queue must run before
        // broadcasts holds the intent.
        idle();
        assertEquals("getproduct", broadcasts.get(0).getAction());
        assertEquals("12", broadcasts.get(0).getStringExtra("id"));

        // Position 1 opens the in-app browser with its url, position 2 is handed to another app by
        // ACTION_VIEW, and position 3 is a banner the adapter hides.
        row(main.recslider, 1).performClick();
        Intent site = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityBrowser.class.getName(), site.getComponent().getClassName());
        assertEquals("http://localhost:8080/offers.html", site.getStringExtra("url"));

        row(main.recslider, 2).performClick();
        Intent app = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("https://localhost:8080/app.html", app.getDataString());

        assertEquals(View.GONE, row(main.recslider, 3).getVisibility());
    }

    @Test
    public void sliderTimerCountsOnceASecondAcrossRebindsAndRecycledRowsKeepNoOldState() {
        AdapterSlider adapter = (AdapterSlider) main.recslider.getAdapter();
        AdapterSlider.MyViewHolder timer = (AdapterSlider.MyViewHolder) main.recslider.getChildViewHolder(row(main.recslider, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Rebinding the same holder must not add a second tick. If it did, the text would drop two
        // seconds per second and miss the value checked below.
        adapter.bindViewHolder(timer, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("۲:۵:۴۸", text(timer.itemView, R.id.txttimer));
        // Three more hours is far past the remaining time; the countdown stops at zero instead of
        // going negative.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        assertEquals("۰:۰:۰", text(timer.itemView, R.id.txttimer));

        // A recycled holder must drop what its last banner set: binding a non-timer banner hides
        // the timer, and binding a shown banner to the holder of the hidden row shows it again.
        adapter.bindViewHolder(timer, 1);
        assertEquals(View.GONE, timer.itemView.findViewById(R.id.txttimer).getVisibility());
        AdapterSlider.MyViewHolder hidden = (AdapterSlider.MyViewHolder) main.recslider.getChildViewHolder(row(main.recslider, 3));
        adapter.bindViewHolder(hidden, 2);
        assertEquals(View.VISIBLE, hidden.itemView.getVisibility());
    }

    @Test
    public void siteBannerLoadsInTheInAppBrowser() {
        row(main.recslider, 1).performClick();
        // The recorded intent itself builds ActivityBrowser, so its url extra reaches the WebView
        // as the slider sent it.
        ActivityBrowser browser = Robolectric.buildActivity(ActivityBrowser.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("http://localhost:8080/offers.html", shadowOf(browser.web).getLastLoadedUrl());
        // With a WebViewClient set, pages that the site opens load in this WebView instead of
        // leaving the app.
        assertNotNull(shadowOf(browser.web).getWebViewClient());
    }

    @Test
    public void categoryStripShowsPersianYehAndSelectsOne() {
        View second = row(main.reccategory, 1);
        assertEquals("چای و قهوه", text(second, R.id.name));
        assertEquals(View.VISIBLE, second.findViewById(R.id.img).getVisibility());
        assertEquals(View.GONE, row(main.reccategory, 2).findViewById(R.id.img).getVisibility());

        // Selecting category 1 sends one categor broadcast and moves the highlight (back1) from
        // row 0 to row 1.
        row(main.reccategory, 1).performClick();
        idle();
        assertEquals(1, broadcasts.size());
        assertEquals("categor", broadcasts.get(0).getAction());
        assertEquals(View.GONE, row(main.reccategory, 0).findViewById(R.id.back1).getVisibility());
        assertEquals(View.VISIBLE, row(main.reccategory, 1).findViewById(R.id.back1).getVisibility());

        // Tapping the category that is already selected sends nothing more, so the count stays at
        // 1.
        row(main.reccategory, 1).performClick();
        idle();
        assertEquals(1, broadcasts.size());
    }

    @Test
    public void paymentRowsShowTheirKindAndATapStoresTheChoice() {
        View zarinpal = row(main.recpayment, 0);
        // An online row hides its name and shows the gateway text; an offline row hides the online
        // layout and shows its name instead.
        assertEquals(View.GONE, zarinpal.findViewById(R.id.txtname).getVisibility());
        assertEquals("پرداخت آنلاین توسط درگاه زرین پال", text(zarinpal, R.id.txtpaytype));
        View offline = row(main.recpayment, 2);
        assertEquals(View.GONE, offline.findViewById(R.id.layonline).getVisibility());
        assertEquals("کارت به کارت", text(offline, R.id.txtname));

        // A tap copies the row's merchant id, user, pass and pay value into userInfo's statics and
        // gives the row the colorPrimarylamLight background, while other rows keep another color.
        row(main.recpayment, 1).performClick();
        idle();
        assertEquals("5678", userInfo.getMerchentid());
        assertEquals("shop1", userInfo.getUser());
        assertEquals("99", userInfo.getPass());
        assertEquals("bankmellat.ir", userInfo.getPaymant());
        int selected = main.getResources().getColor(R.color.colorPrimarylamLight);
        assertEquals(selected, ((ColorDrawable) row(main.recpayment, 1).getBackground()).getColor());
        assertTrue(selected != ((ColorDrawable) row(main.recpayment, 0).getBackground()).getColor());

        // Choosing the offline row shows its comment and takes the highlight off the row chosen
        // before.
        row(main.recpayment, 2).performClick();
        idle();
        assertEquals(View.VISIBLE, row(main.recpayment, 2).findViewById(R.id.txtcomment).getVisibility());
        assertTrue(selected != ((ColorDrawable) row(main.recpayment, 1).getBackground()).getColor());
    }
}
