/*
 * Shows the pina colada recipes stored under the "PinaColada" node of the Firebase Realtime
 * Database as a live list, and also requests a full-screen interstitial ad when the screen opens.
 * A FirebaseUI adapter built in onCreate maps each child of the node to a DataHome. It inflates a
 * homedetail row carrying a banner ad, and the inner view holder writes the model into the row.
 * The adapter listens between onStart and onStop. The interstitial is shown from its load callback
 * only while the activity is still alive.
 */
package com.evnevex.tmhalalrecipes.OtherPage.Drinks;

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

public class PinaColada extends AppCompatActivity {

    /**
     * Set in onCreate before onStart can run, because onStart calls it without a null check.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pina_colada);


        // Both display flags need an action bar from the theme; if there is none,
        // getSupportActionBar is null and these calls throw.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pina Colada");

        RecyclerView recyclerView = findViewById(R.id.PinaColada_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //Recipe entries stored under "PinaColada"
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("PinaColada");

        // Reads every child of the node as a DataHome, one row each.
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(databaseReference, DataHome.class).build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int i, @NonNull DataHome model) {
                // The row content comes only from the model; the position is not used.
                holder.setDataHome(model);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Not attached on inflation, since the RecyclerView adds the row itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);
                // A banner request is made for each created holder only, so scrolling that reuses
                // holders triggers no new requests.
                AdView mAdView = view.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                return new DataHomeViewHolder(view);
            }
        };

        recyclerView.setAdapter(firebaseRecyclerAdapter);


        //Admob Interstitial Ads
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        // The ad unit that the interstitial requests are made against.
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        Bundle extras = new Bundle();
        // Extras bundle passed to the AdMob adapter that caps ad content at the "PG" rating.
        extras.putString("max_ad_content_rating", "PG");

        // The request is also tagged for child-directed treatment, in addition to the rating cap.
        mInterstitialAd.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build());
        // The listener is attached right after the load call and shows the ad as soon as it loads.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The check stops the ad from showing if the user has already left or the activity
                // was destroyed while it loaded; isDestroyed needs API level 17 or later.
                if (mInterstitialAd.isLoaded() && !isFinishing() && !isDestroyed()) {
                    mInterstitialAd.show();
                }
            }
        });
    }


    /**
     * Starts the adapter listening so rows are filled and kept current.
     */
    protected void onStart() {
        super.onStart();
        firebaseRecyclerAdapter.startListening();
    }

    /**
     * Stops listening while hidden; the null check covers an adapter that was never created.
     */
    protected void onStop() {
        super.onStop();
        //stop listening only if the adapter was created
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes this activity; the item still goes to super for default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the five views of a homedetail row, found once when the holder is created.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder {

        private TextView titletext;
        private TextView description;
        private TextView ingredients;
        private TextView directions;
        private ImageView imagetoo;

        DataHomeViewHolder(View itemView) {
            super(itemView);
            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }

        void setDataHome(DataHome dataHome) {
            // Picasso loads the image off the main thread and sets it when done.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);

            String title = dataHome.getTitle();
            titletext.setText(title);

            String desc = dataHome.getDescription();
            // Stored text uses "bb" for line breaks, so "Blendbbserve" appears as two lines. A
            // literal "bb", as in "bubbly", is also split, and a null field throws
            // NullPointerException.
            if (desc.contains("bb"))
            {
                description.setText(desc.replace("bb", "\n"));
            }
            else
            {
                description.setText(desc);

            }
            String ing = dataHome.getIngredients();
            if (ing.contains("bb"))
            {
                ingredients.setText(ing.replace("bb", "\n"));
            }
            else
            {
                ingredients.setText(ing);

            }
            // Directions use the same "bb" line-break handling.
            String dir = dataHome.getDirections();
            if (dir.contains("bb"))
            {
                directions.setText(dir.replace("bb", "\n"));
            }
            else
            {
                directions.setText(dir);

            }
        }
    }

}
