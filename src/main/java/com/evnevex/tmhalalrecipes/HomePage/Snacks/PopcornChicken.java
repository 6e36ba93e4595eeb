/*
 * Shows the Popcorn Chicken recipe screen as a vertical list whose rows come live from the
 * "PopcornChicken" node of the Firebase Realtime Database, each row showing an image, a title and
 * three text sections. onCreate builds the RecyclerView and a FirebaseRecyclerAdapter over that
 * node, and also starts loading a full-screen interstitial ad that shows itself once loaded.
 * onStart and onStop turn the adapter's database listening on and off. The adapter field is the
 * state those lifecycle methods share, and onCreate assigns it before onStart reads it. Tapping
 * the Up arrow closes the screen.
 */
package com.evnevex.tmhalalrecipes.HomePage.Snacks;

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

public class PopcornChicken extends AppCompatActivity {
    /**
     * Assigned in onCreate and used by onStart and onStop; it owns the listeners that keep the
     * list in step with the node.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popcorn_chicken);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // With the Up arrow shown, a tap on it reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Popcorn Chicken");
        RecyclerView recyclerView = findViewById(R.id.PopcornChicken_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each child under this node becomes one row, mapped by field name into a DataHome.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("PopcornChicken");

        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(databaseReference, DataHome.class)
                        .build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                holder.setDataHome(model);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.homedetail, parent, false);
                // The banner request runs once per new row view, not per bind, so a recycled row
                // keeps its loaded ad.
                AdView mAdView = view.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);
                return new DataHomeViewHolder(view);
            }
        };

        recyclerView.setAdapter(firebaseRecyclerAdapter);

        // An interstitial is set up each time onCreate runs. The local is final so the anonymous
        // listener below can capture it.
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        Bundle extras = new Bundle();
        // Passed to AdMobAdapter as network extras, this caps ad content at the "PG" rating.
        extras.putString("max_ad_content_rating", "PG");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build();
        // Loading is asynchronous, and its outcome arrives through the listener set next.
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                // onAdLoaded can fire after the user has already left the screen; the finishing
                // and destroyed checks stop the ad from being shown over a screen that is closing
                // or gone.
                if (mInterstitialAd.isLoaded() && !isFinishing() && !isDestroyed()) {
                    mInterstitialAd.show();
                }
            }

        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the database listeners, so rows now follow changes to the node.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //here we need to check if the adapter is null or not
        if (firebaseRecyclerAdapter != null) {
            // Detaches the listeners so no updates reach the list while the screen is stopped.
            firebaseRecyclerAdapter.stopListening();
        }
    }

    /**
     * Holds one homedetail row's views, found once here so each bind only sets their content.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder {
        private ImageView imagetoo;
        private TextView titletext;
        private TextView description;
        private TextView ingredients;
        private TextView directions;


        DataHomeViewHolder(View itemView) {
            super(itemView);

            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }

        void setDataHome(DataHome datahome) {
            // Picasso loads the image off the main thread; reloading into the same view on
            // recycling replaces the pending request.
            Picasso.get().load(datahome.getImage()).into(imagetoo);
            String title = datahome.getTitle();
            titletext.setText(title);
            // "bb" in the stored text marks a line break
            String simpleDescription = datahome.getDescription();
            if (simpleDescription.contains("bb")) {
                // Every occurrence is swapped from left to right, so "Mixbbfry" shows "Mix" and
                // "fry" on separate lines.
                simpleDescription = simpleDescription.replace("bb", "\n");
                description.setText(simpleDescription);
            } else {
                description.setText(simpleDescription);
            }
            // Ingredients follow the same marker rule as the description.
            String simpleIngredients = datahome.getIngredients();
            if (simpleIngredients.contains("bb")) {
                simpleIngredients = simpleIngredients.replace("bb", "\n");
                ingredients.setText(simpleIngredients);
            } else {
                ingredients.setText(simpleIngredients);
            }
            // Directions follow the same marker rule as well.
            String simpleDirections = datahome.getDirections();
            if (simpleDirections.contains("bb")) {
                simpleDirections = simpleDirections.replace("bb", "\n");
                directions.setText(simpleDirections);
            } else {
                directions.setText(simpleDirections);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Closes this screen and returns to the previous one; the superclass result is still
            // returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
