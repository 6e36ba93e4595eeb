/*
 * Lists the entries under one Realtime Database node as cards in a vertical RecyclerView and also
 * shows a full-screen interstitial ad once one loads. onCreate wires a FirebaseRecyclerAdapter,
 * whose holders render each DataHome's image and its title, description, ingredients and
 * directions. onCreate then requests the interstitial and shows it from the load callback. The
 * adapter receives data only between startListening in onStart and stopListening in onStop, and it
 * is always assigned in onCreate, which runs first.
 */
package com.evnevex.tmhalalrecipes.MiddleEast.Soup;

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

public class EgyptianRedLentilSoup extends AppCompatActivity {

    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_egyptian_red_lentil_soup);

        // Assumes the theme supplies an action bar, since getSupportActionBar is dereferenced
        // directly; the home button enabled here closes the screen through onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Egyptian Red Lentil Soup");

        RecyclerView recyclerView = findViewById(R.id.EgyptianRedLentilSoup_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(EgyptianRedLentilSoup.this));

        // Each child of this node is decoded into a DataHome and shown as one card, so the stored
        // field names must match that class.
        final DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("EgyptianRedLentilSoup");
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>().setQuery(databaseReference, DataHome.class).build();
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                holder.setDataHome(model);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView attaches item views itself. A
                // banner request is made only when a holder is created, not on each bind.
                final View detailView = LayoutInflater.from(parent.getContext()).inflate(com.evnevex.tmhalalrecipes.R.layout.homedetail, parent, false);
                AdView mAdView = detailView.findViewById(R.id.adDetails);
                AdRequest adRequestDetail = new AdRequest.Builder().build();
                mAdView.loadAd(adRequestDetail);
                return new DataHomeViewHolder(detailView);
            }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);

        // The interstitial is final so that the anonymous listener below can reference it. It is
        // requested once per onCreate.
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        Bundle extras = new Bundle();
        // These extras limit ad content to the PG rating, and the builder below tags the request
        // for child-directed treatment.
        extras.putString("max_ad_content_rating", "PG");
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build();
        mInterstitialAd.loadAd(request);
        // The listener is set after loadAd, but the load completes asynchronously, so onAdLoaded
        // still reaches it.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown immediately on load, but only while the activity is not
                // finishing or destroyed, because the load can finish after the user has already
                // left this screen.
                if (mInterstitialAd.isLoaded() && !isFinishing() && !isDestroyed()) {
                    mInterstitialAd.show();
                }
            }
        });

    }

    private class DataHomeViewHolder extends RecyclerView.ViewHolder {

        private TextView description, titletext, ingredients, directions;
        private ImageView imagetoo;

        DataHomeViewHolder(View itemView) {
            super(itemView);
            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }

        // The stored texts use "bb" as a line-break marker.
        void setDataHome(DataHome dataHome) {
            // Each text getter must return non-null, since contains is called on the result
            // directly. For example, a directions value "Rinse lentilsbbBoil 20 min" becomes
            // "Rinse lentils", a line break, and then "Boil 20 min".
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String titletextString = dataHome.getTitle();
            titletext.setText(titletextString);
            String descriptionString = dataHome.getDescription();
            if (descriptionString.contains("bb")) {
                String descriptionNewString = descriptionString.replace("bb", "\n");
                description.setText(descriptionNewString);
            } else {
                description.setText(descriptionString);
            }
            String ingredientsString = dataHome.getIngredients();
            if (ingredientsString.contains("bb")) {
                String ingredientsNewString = ingredientsString.replace("bb", "\n");
                ingredients.setText(ingredientsNewString);
            } else {
                ingredients.setText(ingredientsString);
            }
            String directionsString = dataHome.getDirections();
            // Matches are replaced left to right without overlap: "bbbb" becomes two line breaks,
            // while "bbb" becomes a line break followed by "b".
            if (directionsString.contains("bb")) {
                String directionsNewString = directionsString.replace("bb", "\n");
                directions.setText(directionsNewString);
            } else {
                directions.setText(directionsString);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rows are delivered only after this call.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops database updates while the activity is not visible; onStart resumes them.
        if (firebaseRecyclerAdapter !=null){
            firebaseRecyclerAdapter.stopListening();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; the item is still passed to super, and its return value
        // is used.
        if (item.getItemId()== android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
