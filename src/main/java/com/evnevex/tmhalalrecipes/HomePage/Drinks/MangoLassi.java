/*
 * Lists the recipe entries stored under the "MangoLassi" node of the Firebase Realtime Database
 * and also loads a full-screen interstitial ad. onCreate connects a FirebaseRecyclerAdapter to
 * that node. Each row the adapter creates inflates the homedetail layout and requests a banner ad,
 * and each row it binds is filled by the inner holder's setDataHome. Data arrives only between
 * onStart and onStop, which start and stop the adapter's listening. Any "bb" in the text fields is
 * shown as a line break.
 */
package com.evnevex.tmhalalrecipes.HomePage.Drinks;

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

public class MangoLassi extends AppCompatActivity {
    /**
     * Set in onCreate and used by onStart and onStop, so onCreate must run first.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mango_lassi);
        // These calls need a theme with an action bar; the up arrow is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Mango Lassi");

        RecyclerView recyc = findViewById(R.id.MangoLassi_View);
        recyc.setLayoutManager(new LinearLayoutManager(MangoLassi.this));

        // Each child of this node becomes one row, mapped into a DataHome by the options below, so
        // its keys must match DataHome.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("MangoLassi");
        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(databaseReference, DataHome.class)
                        .build();
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                holder.setDataHome(model);
            }

            @NonNull
            @Override
            public DataHomeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                // Runs only when a new holder is needed, so one banner ad is requested per created
                // row view and kept while the view is recycled.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.homedetail, viewGroup, false);
                AdView mAdView = view.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                return new DataHomeViewHolder(view);
            }
        };
        recyc.setAdapter(firebaseRecyclerAdapter);


        final InterstitialAd mInterstitialAd;
        // Built anew on every onCreate, so an interstitial is requested each time this screen is
        // created.
        mInterstitialAd = new InterstitialAd(MangoLassi.this);

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        Bundle extras = new Bundle();
        // The extras bundle is handed to the AdMob adapter and limits ads to a PG content rating,
        // and the request is also tagged as child-directed.
        extras.putString("max_ad_content_rating", "PG");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build();
        mInterstitialAd.loadAd(adRequest);

        // Show the interstitial as soon as it has finished loading
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The load can finish after the user has left, so the ad is not shown over an
                // activity that is finishing or destroyed.
                if (mInterstitialAd.isLoaded() && !isFinishing() && !isDestroyed()) {
                    mInterstitialAd.show();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops updates while hidden; onStart attaches the listener again.
        if (firebaseRecyclerAdapter != null){
            firebaseRecyclerAdapter.stopListening();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity; super still runs for every item.
        if(item.getItemId() == android.R.id.home ) {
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

        DataHomeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imagetoo = itemView.findViewById(R.id.imagetoo);
            this.titletext = itemView.findViewById(R.id.titletext);
            this.description = itemView.findViewById(R.id.description);
            this.ingredients = itemView.findViewById(R.id.ingredients);
            this.directions = itemView.findViewById(R.id.directions);
        }

        void setDataHome(DataHome dataHome) {
            String image = dataHome.getImage();
            // Picasso loads the image asynchronously, after which it appears in the row.
            Picasso.get().load(image).into(imagetoo);

            String titles = dataHome.getTitle();
            titletext.setText(titles);

            String descrip = dataHome.getDescription();

            // "Blend the mangobbAdd yogurt" becomes "Blend the mango" and "Add yogurt" on two
            // lines; text without a "bb" is unchanged.
            if(descrip.contains("bb")) {
                descrip = descrip.replace("bb", "\n");
                description.setText(descrip);
            }else {
                description.setText(descrip);
            }

            String ingred = dataHome.getIngredients();

            if(ingred.contains("bb")){
                ingred = ingred.replace("bb", "\n");
                ingredients.setText(ingred);
            }else {
                ingredients.setText(ingred);
            }

            String direc = dataHome.getDirections();

            if(direc.contains("bb")){
                direc = direc.replace("bb", "\n");
                directions.setText(direc);
            }else {
                directions.setText(direc);
            }
        }
    }
}
