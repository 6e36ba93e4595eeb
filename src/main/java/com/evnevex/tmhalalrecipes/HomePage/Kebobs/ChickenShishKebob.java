/*
 * Presents the Chicken Shish Kebob recipe by reading the "ChickenShishKebob" node of Firebase
 * Realtime Database into a list of homedetail cards. onCreate wires a FirebaseUI adapter whose
 * rows each carry a banner ad, and whose binds pass a DataHome to the nested holder for display.
 * onCreate also requests a full-screen interstitial ad and shows it as soon as it loads, if the
 * activity is still alive. The adapter listens for data only between onStart and onStop.
 */
package com.evnevex.tmhalalrecipes.HomePage.Kebobs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.evnevex.tmhalalrecipes.DataHome;
import com.evnevex.tmhalalrecipes.R;
import com.squareup.picasso.Picasso;

public class ChickenShishKebob extends AppCompatActivity {
    /**
     * Set in onCreate and used by onStart and onStop to control the live listener.
     */
    private FirebaseRecyclerAdapter<DataHome, ChickenShishKebob.DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chicken_shish_kebob);
        // The theme has to provide an action bar, since these calls do not check for null.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Chicken Shish Kebob");

        // The id must exist in activity_chicken_shish_kebob; the list scrolls vertically.
        RecyclerView recyclerView = findViewById(R.id.ChickenShishKebob_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Only children of the exact key "ChickenShishKebob" are shown, each as one DataHome row.
        DatabaseReference customRef = FirebaseDatabase.getInstance().getReference().child("ChickenShishKebob");

        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>().setQuery(customRef, DataHome.class).build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, ChickenShishKebob.DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull ChickenShishKebob.DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                // FirebaseUI supplies the parsed record, so the holder needs nothing but the
                // model.
                holder.setDataHome(model);
            }

            @Override
            public ChickenShishKebob.DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with attachToRoot false, because RecyclerView attaches the row.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);
                // The banner ad request happens on holder creation, so recycled rows keep their
                // loaded ad instead of requesting a new one.
                AdView adView = view.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                return new ChickenShishKebob.DataHomeViewHolder(view);
            }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);

        // final so that the anonymous listener below can read it when the ad finishes loading.
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // The extras put a PG cap on the ad content rating for this request through the AdMob
        // adapter.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "PG");
        // The request carries both the PG rating extras and the child-directed tag, so the
        // interstitial is limited by both settings.
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build();
        mInterstitialAd.loadAd(adRequest);
        // The listener is set after loadAd is called; onAdLoaded fires when the ad becomes ready.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown only if it reports loaded and the activity is neither finishing
                // nor destroyed, so it never appears over a screen the user has already left.
                if (mInterstitialAd.isLoaded() && !isFinishing() && !isDestroyed()) {
                    mInterstitialAd.show();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The adapter exists by now because onCreate precedes onStart; this begins delivering
        // rows.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the database listener while the screen is not visible.
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the event still goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private class DataHomeViewHolder extends RecyclerView.ViewHolder {
        private ImageView imagetoo;
        private TextView titletext;
        private TextView description;
        private TextView ingredients;
        private TextView directions;
        /**
         * Looks up each of the five card views once, so the homedetail layout must define all of
         * them.
         */
        DataHomeViewHolder(View itemView) {
            super(itemView);
            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }

        /**
         * Every bind rewrites all views, which clears the content a reused holder showed before.
         */
        void setDataHome(final DataHome dataHome) {
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String title = dataHome.getTitle();
            titletext.setText(title);
            String desc = dataHome.getDescription();
            // Each "bb" is replaced with a newline, so "Soakbbthread" displays as two lines. A
            // description without "bb" is shown unchanged.
            if (desc.contains("bb")) {
                String newDesc = desc.replace("bb", "\n");
                description.setText(newDesc);
            } else {
                description.setText(desc);
            }
            String ingred = dataHome.getIngredients();
            // The same newline rule applies to the ingredients, which must be non-null since
            // contains is called on them.
            if (ingred.contains("bb")) {
                String newIngred = ingred.replace("bb", "\n");
                ingredients.setText(newIngred);
            } else {
                ingredients.setText(ingred);
            }
            String dir = dataHome.getDirections();
            // Directions use the same rule, putting each step separated by "bb" on its own line.
            if (dir.contains("bb")) {
                String newDir = dir.replace("bb", "\n");
                directions.setText(newDir);
            } else {
                directions.setText(dir);
            }
        }
    }
}
