/*
 * Shows the riddles from the bundled database in a full-screen list. Tapping a row's answer icon
 * opens a dialog with that riddle's answer and type. A banner reload chain and a repeating
 * interstitial timer share one Handler, and both are controlled by the runHandler flag. onStop and
 * onDestroy clear the Handler's queue and the flag, and onRestart sets the flag and starts both
 * again. Back shows an ad, and a second press within three seconds finishes the activity.
 */
package com.quiz.mindriddles;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quiz.mindriddles.adapter.RVAdapter;
import com.quiz.mindriddles.ads.MyAdds;
import com.quiz.mindriddles.db.MyDatabase;
import com.quiz.mindriddles.db.RiddleModel;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    RecyclerView rc;
    RVAdapter adapter;
    private AdView mAdView3;
    MyAdds myAdds;
    /**
     * Shared by the interstitial timer and the banner reloads. Each adRunner call replaces it with
     * a new Handler.
     */
    Handler handler;
    /**
     * Each runnable checks this before posting itself again, so a runnable already running when
     * onStop clears the queue does not schedule another one.
     */
    boolean runHandler = true;
    /**
     * Seconds between interstitial attempts after the first one. With 40, the runnable reposts
     * every 40000 ms.
     */
    int adCounter = 40;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        initRV();
        initAds();
    }

    /**
     * Kept as a field so the click listener indexes the same list object the adapter displays and
     * deletes from.
     */
    ArrayList<RiddleModel> arrayList;

    private void initRV() {
        rc = findViewById(R.id.recyclerV);
        rc.setLayoutManager(new LinearLayoutManager(this));
        // Reads every riddle row on the main thread, before the list is shown.
        arrayList = new MyDatabase(this).getUserData();
        adapter = new RVAdapter(this, arrayList);

        adapter.setItemClickListener(new RVAdapter.ClickListener() {
            @Override
            public void itemclicked(View v, int position) {
                // For a row with answer "A shadow" and type "Logic", the dialog shows "A shadow",
                // a blank line, then "(Logic)".
                Alerter.AlertPlease(MainActivity.this, arrayList.get(position).getAnswer()
                        + "\n\n" + "(" + arrayList.get(position).getType() + ")");
            }
        });
        rc.setAdapter(adapter);
    }

    private void initAds() {
        myAdds = new MyAdds(this);
        mAdView3 = findViewById(R.id.adView3);

        mAdView3.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Each successful banner load schedules a fresh request two seconds later on the
                // ad handler, so the banner reloads until onStop or onDestroy clears runHandler.
                if (runHandler)
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            mAdView3.loadAd(adRequest);
                        }
                    }, 2000L);
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        // First banner request. Later requests come only from the onAdLoaded chain.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView3.loadAd(adRequest);

        adRunner();
    }

    /**
     * The first interstitial comes 40 s after this call, then one every adCounter seconds while
     * runHandler stays true.
     */
    private void adRunner(){
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myAdds.showAds();

                if (runHandler)
                    handler.postDelayed(this, adCounter*1000);
            }
        }, 40000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (handler != null) {
                // A null token removes every pending runnable, including queued banner reloads, so
                // neither chain continues.
                handler.removeCallbacksAndMessages(null);
                runHandler = false;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            runHandler = true;
            adRunner();
            // The banner is requested again because onStop dropped any pending reload, which ended
            // its chain.
            mAdView3.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                runHandler = false;
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * True only during the three seconds after the first back press.
     */
    private Boolean exit = false;

    @Override
    public void onBackPressed() {
        // An ad is requested on every back press, including the one that exits.
        myAdds.showAds();

        if (exit) {
            finish(); // finish activity
        } else {
            Toast.makeText(this, "Press Back again to Exit.",
                    Toast.LENGTH_SHORT).show();
            exit = true;
            // A separate Handler is used, so onStop's queue clearing does not cancel this reset.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);
        }
    }

}
