/*
 * Shows the recipe entries under the "BreakfastBurrito" database node as a scrolling list of cards
 * and also puts a full-screen interstitial ad over the screen once that ad loads. onCreate wires a
 * FirebaseRecyclerAdapter to the node, where each created card requests its own banner and each
 * bound entry is copied into the inner holder's views. Database updates reach the list only
 * between startListening in onStart and stopListening in onStop.
 */
package com.evnevex.tmhalalrecipes.OtherPage.Breakfast;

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

public class BreakfastBurritos extends AppCompatActivity {

    /**
     * Assigned in onCreate and used by onStart and onStop to start and stop the database listener.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    // Adapter class initialized and extended.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breakfast_burritos);

        // Shows the up arrow whose taps are handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Breakfast Burritos");

        RecyclerView fbrv = findViewById(R.id.BreakfastBurrito_View);
        fbrv.setLayoutManager(new LinearLayoutManager(this));

        // Entries are read from this exact child key; each child is mapped onto a DataHome by the
        // options built below.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("BreakfastBurrito");
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(databaseReference, DataHome.class)
                .build();
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                holder.setDataHome(model);

            }

            // Called only for new cards, not on rebinds, so a banner is requested once per created
            // card and a recycled card keeps its ad.
            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);

                AdView mAdView = v.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

                return new DataHomeViewHolder(v);
            }
        };

        fbrv.setAdapter(firebaseRecyclerAdapter);

        // A full-screen ad is requested each time this activity is created, separate from the
        // per-card banners.
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // The network extras cap the ad content rating at PG, and the request below is also tagged
        // for child-directed treatment.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "PG");

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build();

        mInterstitialAd.loadAd(adRequest);

        // Shows the interstitial as soon as it loads, but only while the activity is still live;
        // if the load finishes after the user has left or the activity was destroyed, nothing is
        // shown.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded() && !isFinishing() && !isDestroyed()) {
                    mInterstitialAd.show();
                }
            }
        });

    }

    // Counter method or code to start and stop adapter
    @Override
    protected void onStart() {
        super.onStart();
        // The adapter is already set because onCreate precedes onStart; this begins pulling
        // entries into the list.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }
    }

    /**
     * The up arrow finishes the activity, and the event still goes on to the superclass, whose
     * result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);

    }

    // Viewholder class with view addressing
    private class DataHomeViewHolder extends RecyclerView.ViewHolder {

        private ImageView imagetoo;
        private TextView titletext;
        private TextView description;
        private TextView ingredients;
        private TextView directions;

        /**
         * Finds the card's views once so every later bind reuses them.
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
         * Fills one card: the image loads asynchronously through Picasso, the title is set as
         * stored, and the three long fields have each "bb" replaced by a line break.
         */
        void setDataHome(DataHome datahome) {

            Picasso.get().load(datahome.getImage()).into(imagetoo);

            String title = datahome.getTitle();
            titletext.setText(title);

            String des = datahome.getDescription();
            // Example: "Warm tortillabbAdd eggs" is shown on two lines; replacement runs left to
            // right without overlap, so "bbb" gives a line break then "b".
            if (des.contains("bb")) {
                String nline = des.replace("bb", "\n");
                description.setText(nline);
            } else {
                description.setText(des);
            }

            String ing = datahome.getIngredients();
            if (ing.contains("bb")) {
                String nline = ing.replace("bb", "\n");
                ingredients.setText(nline);
            } else {
                ingredients.setText(ing);
            }

            // Directions get the same "bb" handling, so steps stored on one line display one per
            // line.
            String dir = datahome.getDirections();
            if (dir.contains("bb")) {
                String nline = dir.replace("bb", "\n");
                directions.setText(nline);
            } else {
                directions.setText(dir);
            }

        }
    }
}
