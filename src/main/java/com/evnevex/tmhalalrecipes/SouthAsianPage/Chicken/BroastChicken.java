/*
 * Shows the Broast Chicken recipes as a vertical list. onCreate binds a RecyclerView to a
 * FirebaseRecyclerAdapter that reads each child of the "BroastChicken" database node as a
 * DataHome, and it also requests an interstitial ad that shows itself once loaded. The adapter is
 * kept in a field so that onStart and onStop can start and stop its database listening, which is
 * why onCreate has to run first. Each row is inflated from the homedetail layout, loads its own
 * banner ad when created, and is filled by DataHomeViewHolder.setDataHome, which turns every "bb"
 * in the text fields into a line break.
 */
package com.evnevex.tmhalalrecipes.SouthAsianPage.Chicken;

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

public class BroastChicken extends AppCompatActivity {

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_broast_chicken);
            // The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
            // activity.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Broast Chicken");

            RecyclerView recyclerView = findViewById(R.id.BroastChicken_View);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

            recyclerView.setLayoutManager(linearLayoutManager);
            // Only the "BroastChicken" child of the database root is queried, so this key decides
            // which recipes appear.
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("BroastChicken");

            // FirebaseUI converts each child snapshot under the query into a DataHome instance
            // before it reaches onBindViewHolder.
            FirebaseRecyclerOptions<DataHome> options =
                    new FirebaseRecyclerOptions.Builder<DataHome>()
                            .setQuery(databaseReference, DataHome.class)
                            .build();

            firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, BroastChicken.DataHomeViewHolder>(options) {
                @Override
                protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                    holder.setDataHome(model);
                }

                @Override
                public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // attachToRoot is false because the RecyclerView adds the row itself. The
                    // parent is still passed so that the row's layout params are resolved.
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);

                    // The banner loads once per created holder, not once per bind, so a recycled
                    // row keeps its ad while its recipe text is replaced.
                    AdView adView = itemView.findViewById(R.id.adDetails);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);

                    return new DataHomeViewHolder(itemView);
                }
            };

            recyclerView.setAdapter(firebaseRecyclerAdapter);

            InterstitialAd mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // These extras ask AdMob for content rated no higher than PG, and
            // tagForChildDirectedTreatment marks the request as child-directed.
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "PG");
            AdRequest request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .tagForChildDirectedTreatment(true)
                    .build();
            mInterstitialAd.loadAd(request);
            // onAdLoaded is the only callback overridden here, so a failed load shows nothing.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad is shown as soon as it loads, but only while the activity is alive.
                    // If the user has already left, nothing is shown.
                    if (mInterstitialAd.isLoaded() && !isFinishing() && !isDestroyed()) {
                        mInterstitialAd.show();
                    }
                }
            });
        }

    /**
     * Assigned in onCreate, which runs before onStart, so startListening finds it set.
     */
    private FirebaseRecyclerAdapter<DataHome,DataHomeViewHolder>firebaseRecyclerAdapter;

        @Override
        protected void onStart() {
            super.onStart();
            // Attaches the database listener that fills the list. Until this runs, the adapter has
            // no items.
            firebaseRecyclerAdapter.startListening();
        }

        @Override
        protected void onStop() {
            super.onStop();
            if (firebaseRecyclerAdapter != null){
                // Detaches the listener while the activity is hidden. onStart reattaches it and
                // the items load again.
                firebaseRecyclerAdapter.stopListening();
            }
        }


        private class DataHomeViewHolder extends RecyclerView.ViewHolder{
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

            /**
             * Picasso fetches the image asynchronously, while the four text fields are set at
             * once. The three recipe texts must be non-null, because contains is called on each of
             * them and a null throws NullPointerException.
             */
            void setDataHome(DataHome dataHome){
                Picasso.get()
                        .load(dataHome.getImage())
                        .into(imagetoo);

                String title = dataHome.getTitle();
                titletext.setText(title);

                String DescriptionItem = dataHome.getDescription();
                // "bb" marks a line break in the stored text. For example, "2 cupsbb1 onion"
                // becomes "2 cups" and "1 onion" on separate lines. Text without "bb" is shown as
                // it is.
                if (DescriptionItem.contains("bb")) {
                    DescriptionItem = DescriptionItem.replace("bb", "\n");
                    description.setText(DescriptionItem);
                }
                else {
                    description.setText(DescriptionItem);
                }

                String IngredientsItem = dataHome.getIngredients();
                if (IngredientsItem.contains("bb")) {
                    IngredientsItem = IngredientsItem.replace("bb", "\n");
                    ingredients.setText(IngredientsItem);
                }
                else {
                    ingredients.setText(IngredientsItem);
                }

                String DirectionsItem = dataHome.getDirections();
                if (DirectionsItem.contains("bb")) {
                    DirectionsItem = DirectionsItem.replace("bb", "\n");
                    directions.setText(DirectionsItem);
                }
                else {
                    directions.setText(DirectionsItem);
                }

            }
        }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes on the up arrow, then still returns whatever the superclass returns, not a
        // fixed true.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    }
