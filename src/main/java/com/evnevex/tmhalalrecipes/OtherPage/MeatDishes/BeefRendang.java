/*
 * Lists the recipe records found under one Firebase Realtime Database node and also shows a
 * full-screen interstitial ad once it has loaded. onCreate configures the action bar, connects a
 * FirebaseUI adapter to the node, attaches it to the RecyclerView and then starts the interstitial
 * request. onStart begins the adapter's live listening and onStop ends it, so the list is kept in
 * step with the database only while the screen is visible. The inner view holder writes each
 * DataHome record into a card, turning "bb" sequences into line breaks, and every freshly inflated
 * card also loads a banner ad.
 */
package com.evnevex.tmhalalrecipes.OtherPage.MeatDishes;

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

public class BeefRendang extends AppCompatActivity {


    /**
     * Assigned once in onCreate; the lifecycle callbacks start and stop it.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beef_rendang);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Beef Rendang");

        RecyclerView recyclerView = findViewById(R.id.BeefRendang_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Every direct child of this node is read as one DataHome and shown as one row.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("BeefRendang");

        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(ref,DataHome.class)
                .build();

        // onCreateViewHolder runs only when a new row view is needed, while onBindViewHolder runs
        // whenever a row is shown with a record.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                holder.setDataHome(model);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);

                AdView adView = view.findViewById(R.id.adDetails);

                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                // The banner request happens at inflation time only, so rebinding a recycled row
                // does not reload its ad.
                adView.loadAd(adRequest);

                return new DataHomeViewHolder(view);
            }


        };

        recyclerView.setAdapter(firebaseRecyclerAdapter);




        // Kept final so the listener below can reach it; a new interstitial is requested every
        // time onCreate runs.
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        Bundle extras = new Bundle();
        // Caps ad content at the "PG" rating, and the request below is also tagged as directed at
        // children.
        extras.putString("max_ad_content_rating", "PG");

        mInterstitialAd.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad may finish loading after the user has left, so it is shown only while
                // this activity is neither finishing nor destroyed; otherwise it is never shown.
                if (mInterstitialAd.isLoaded() && !isFinishing() && !isDestroyed()) {
                    mInterstitialAd.show();
                }
            }
        });



    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate has already built the adapter by now; listening fetches the node's children and
        // then streams later changes into the list.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Skips the call if the adapter was never assigned.
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }
    }

    private class DataHomeViewHolder extends RecyclerView.ViewHolder  {

        private ImageView imagetoo;
        private TextView titletext, description, ingredients, directions;

        DataHomeViewHolder(View itemView) {
            super(itemView);


            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);


        }


        /**
         * Binds one record to the card; the three text fields must not be null, since contains is
         * called on each of them.
         */
        void setDataHome(DataHome dataHome) {

            Picasso.get().load(dataHome.getImage()).into(imagetoo);

            String title=dataHome.getTitle();
            titletext.setText(title);

            String desc = dataHome.getDescription();
            // Each "bb" becomes a newline, for example "Boil waterbbAdd rice" shows as two lines;
            // text without "bb" is shown unchanged.
            if(desc.contains("bb"))
            {
                String replace = desc.replace("bb", "\n");
                description.setText(replace);
            }
            else
                description.setText(desc);



            String ing = dataHome.getIngredients();
            if(ing.contains("bb"))
            {
                String replace = ing.replace("bb", "\n");
                ingredients.setText(replace);
            }
            else
                ingredients.setText(ing);

            String dir = dataHome.getDirections();
            if (dir.contains("bb"))
            {
                String replace = dir.replace("bb", "\n");
                directions.setText(replace);
            }
            else
                directions.setText(dir);




        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pressing the up arrow finishes the activity, yet the item still goes to the superclass,
        // whose answer is returned.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
