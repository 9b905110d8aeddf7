/*
 * Shows three lists: a horizontal banner strip, a horizontal category strip and a vertical payment
 * list. onCreate first gives each list its layout manager. It then starts a background thread that
 * requests three JSON resources one after another through shopApi.getList. That thread passes the
 * results back to the UI thread, where each list gets its adapter. The lists stay empty until all
 * three requests have returned.
 */
package ir.rallevan.amatisco;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.amatisco.Adapter.AdapterPayments;
import ir.rallevan.amatisco.Adapter.AdapterSlider;
import ir.rallevan.amatisco.Adapter.CategoriesAdapter;
import ir.rallevan.amatisco.Model.HoriCate;
import ir.rallevan.amatisco.Model.Payment;
import ir.rallevan.amatisco.Model.Slider;
import ir.rallevan.amatisco.webService.shopApi;

import java.util.List;

/**
 * Main screen: the banner slider, the category strip and the payment methods, read from the
 * shop's web service off the main thread.
 */
public class MainActivity extends AppCompatActivity {
    RecyclerView recslider, reccategory, recpayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recslider = findViewById(R.id.recslider);
        reccategory = findViewById(R.id.reccategory);
        recpayment = findViewById(R.id.recpayment);
        recslider.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        reccategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recpayment.setLayoutManager(new LinearLayoutManager(this));
        // The fetching runs on its own thread so that onCreate returns without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The array class passed with each name gives the element type of the returned
                // list.
                final List<Slider> sliders = shopApi.getList("sliders.json", Slider[].class);
                final List<HoriCate> cates = shopApi.getList("categories.json", HoriCate[].class);
                final List<Payment> pays = shopApi.getList("payments.json", Payment[].class);
                // Adapters are attached on the UI thread because views may only be changed from
                // the thread that created them.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // MainActivity.this is passed as the context, since plain this here refers
                        // to the inner Runnable.
                        recslider.setAdapter(new AdapterSlider(sliders, MainActivity.this));
                        reccategory.setAdapter(new CategoriesAdapter(cates, MainActivity.this));
                        recpayment.setAdapter(new AdapterPayments(pays, MainActivity.this));
                    }
                });
            }
        }).start();
    }
}
