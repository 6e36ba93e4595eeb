/*
 * Shows the Afghani Chicken recipe as a scrolling list fed live from the "AfghaniChicken" node of
 * the Firebase Realtime Database. Each row carries a banner ad, and a full-screen ad appears once
 * it finishes loading. onCreate builds a FirebaseRecyclerAdapter that converts each child of the
 * node into a DataHome and binds it through DataHomeViewHolder.setDataHome. Listening is limited
 * to the span between onStart and onStop, so the adapter must exist before onStart. The Up arrow
 * ends the activity.
 */
package com.evnevex.tmhalalrecipes.MiddleEast.Meat;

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

public class Afghanichicken extends AppCompatActivity {
    /**
     * Set up in onCreate and used by onStart and onStop to start and stop receiving database data.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_afghanichicken);

        // Enabling home-as-up shows the back arrow, and a tap on it is delivered to
        // onOptionsItemSelected as android.R.id.home.
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("Afghani Chicken");

        RecyclerView recyclerView = findViewById(R.id.AfghaniChicken_View);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Every direct child here becomes a row; nothing sorts or limits the query.
        DatabaseReference mRef = FirebaseDatabase.getInstance().getReference().child("AfghaniChicken");

        // The library converts each child snapshot into a DataHome using the class given to
        // setQuery.
        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(mRef, DataHome.class)
                        .build();

        // The adapter reflects additions, edits and removals under the node for as long as it is
        // listening.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {

            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {

                // Called for fresh and recycled rows, so setDataHome resets every view instead of
                // leaving old content behind.
                holder.setDataHome(model);

            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot stays false because the RecyclerView inserts the row itself; the
                // parent only contributes layout parameters.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);

                AdView adView = view.findViewById(R.id.adDetails);

                // The banner is requested when a row is created, so recycling a row reuses its
                // loaded ad rather than asking again.
                AdRequest adRequest = new AdRequest.Builder().build();

                adView.loadAd(adRequest);

                return new DataHomeViewHolder(view);
            }

        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);


        InterstitialAd mInterstitialAd;
        // Local to onCreate; the listener below holds the reference it needs once the ad loads.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        Bundle extras = new Bundle();
        // Passed as AdMob network extras to limit served ads to a PG content rating.
        extras.putString("max_ad_content_rating", "PG");

        // The request also carries the child-directed tag next to the rating extras.
        mInterstitialAd.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)

                .build());

        mInterstitialAd.setAdListener(new AdListener() {
            // Shows the ad as soon as it loads, but only while the activity is neither finishing
            // nor destroyed; otherwise it is never shown.
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                if (mInterstitialAd.isLoaded() && !isFinishing() && !isDestroyed()) {
                    mInterstitialAd.show();
                }
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The list stays empty until this starts the listener; stopListening in onStop is its
        // counterpart.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (firebaseRecyclerAdapter != null) {
            // Pauses database updates while the screen is not visible; the next onStart turns them
            // back on.
            firebaseRecyclerAdapter.stopListening();
        }

    }

    /**
     * Keeps one row's views, found once in the constructor so later binds need no lookups.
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

        void setDataHome(DataHome dataHome) {

            // Picasso fetches the image asynchronously and supersedes any earlier request for this
            // ImageView when the row is reused.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);

            String titleGet = dataHome.getTitle();
            titletext.setText(titleGet);


            String descripGet = dataHome.getDescription();
            // The stored text uses "bb" as a line-break marker: "2 onionsbb1 lemon" is shown as "2
            // onions" and "1 lemon" on separate lines. All occurrences are replaced wherever they
            // appear, so "xbby" becomes "x" and "y". Text with no marker is shown as stored.
            if (descripGet.contains("bb")) {
                String newdesc = descripGet.replace("bb", "\n");
                description.setText(newdesc);

            } else description.setText(descripGet);

            String ingsGet = dataHome.getIngredients();
            // The ingredient list applies the same marker rule as the description.
            if (ingsGet.contains("bb")) {
                String newingsGet = ingsGet.replace("bb", "\n");
                ingredients.setText(newingsGet);

            } else ingredients.setText(ingsGet);


            String directionsGet = dataHome.getDirections();
            // Directions get the same treatment, converted separately from the other fields.
            if (directionsGet.contains("bb")) {
                String newdirectionsGet = directionsGet.replace("bb", "\n");
                directions.setText(newdirectionsGet);

            } else directions.setText(directionsGet);

        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow finishes the activity and returns to its caller; super still handles the
        // item afterwards.
        if (id == android.R.id.home) {
            finish();

        }

        return super.onOptionsItemSelected(item);
    }
}
