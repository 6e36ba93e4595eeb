/*
 * Displays the recipe entries under the "BeefNihari" node of the Firebase Realtime Database as a
 * list, and also shows a full-screen interstitial ad once one has loaded. onCreate sets up a
 * FirebaseRecyclerAdapter that reads each child as a DataHome, then requests the interstitial with
 * a PG content rating and child-directed tagging. onStart and onStop start and stop the adapter's
 * listening, so the list receives live updates only while visible. Each row is inflated from
 * homedetail with its own banner ad request and filled by the private view holder, which turns
 * "bb" into line breaks. The Up arrow closes the screen.
 */
package com.evnevex.tmhalalrecipes.SouthAsianPage.Beef;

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

public class BeefNihari extends AppCompatActivity {

    /**
     * Created in onCreate and started and stopped by onStart and onStop, so it has to be set
     * before the activity starts.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beef_nihari);

        // getSupportActionBar returns null without a theme action bar, so these calls depend on
        // one. The Up arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Beef Nihari");

        RecyclerView recyclerView = findViewById(R.id.BeefNihari_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Each direct child of this node turns into one row of the list.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("BeefNihari");

        // Passing DataHome.class to setQuery has each child snapshot converted into a DataHome
        // before it reaches onBindViewHolder.
        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(ref, DataHome.class)
                        .build();

        firebaseRecyclerAdapter =
                new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
                    @Override
                    protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                        // Invoked for every visible position, including holders reused from rows
                        // that scrolled off screen.
                        holder.setDataHome(model);
                    }

                    @Override
                    public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Giving the parent with false supplies layout parameters but leaves
                        // attaching the row to RecyclerView.
                        View view = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.homedetail, parent, false);

                        // The banner request happens once per created holder, so recycled rows
                        // keep their existing ad rather than loading a new one.
                        AdView mAdView = view.findViewById(R.id.adDetails);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mAdView.loadAd(adRequest);

                        return new DataHomeViewHolder(view);
                    }
                };

        recyclerView.setAdapter(firebaseRecyclerAdapter);

        // Declared final so the anonymous listener below can refer to it. The ad is not shown here
        // because loading finishes later, and showing waits for onAdLoaded.
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The "max_ad_content_rating" extra set to "PG" limits the rating of ads served through
        // the AdMob adapter, and tagForChildDirectedTreatment marks the request for child-directed
        // treatment.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "PG");
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build();
        mInterstitialAd.loadAd(request);

        // Shows the interstitial as soon as it reports it is loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // The isFinishing and isDestroyed checks keep show from running on an activity
                // that is closing or gone, for example when the user pressed Up before the ad
                // arrived.
                if (mInterstitialAd.isLoaded() && !isFinishing() && !isDestroyed()) {
                    mInterstitialAd.show();
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the adapter's query listening; the list stays empty until this runs.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (firebaseRecyclerAdapter != null) {
            // Removes the database listeners while stopped, and onStart adds them back when the
            // screen returns.
            firebaseRecyclerAdapter.stopListening();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home comes from the Up arrow, and finish returns to the previous screen.
        // Every item is still forwarded to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Caches the views of one homedetail row in the constructor so binding never repeats the
     * lookups.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder {
        private ImageView imagetoo;
        private TextView titletext;
        private TextView description;
        private TextView ingredients;
        private TextView directions;

        DataHomeViewHolder(@NonNull View itemView) {
            super(itemView);

            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }

        void setDataHome(DataHome dataHome) {

            // Picasso loads the picture in the background and drops any earlier request for the
            // same ImageView, so a reused row shows only the current entry's image.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String title = dataHome.getTitle();
            titletext.setText(title);
            // All "bb" sequences become newlines, so "Simmer overnightbbServe hot" shows on two
            // lines, and text without "bb" is shown as is. Ingredients and directions get the same
            // treatment.
            String descriptionLine = dataHome.getDescription();
            if (descriptionLine.contains("bb")) {
                String newDescription = descriptionLine.replace("bb", "\n");
                description.setText(newDescription);
            } else {
                description.setText(descriptionLine);
            }
            String ingredientsLine = dataHome.getIngredients();
            if (ingredientsLine.contains("bb")) {
                String newIngredients = ingredientsLine.replace("bb", "\n");
                ingredients.setText(newIngredients);
            } else {
                ingredients.setText(ingredientsLine);
            }
            String directionsLine = dataHome.getDirections();
            if (directionsLine.contains("bb")) {
                String newDirections = directionsLine.replace("bb", "\n");
                directions.setText(newDirections);
            } else {
                directions.setText(directionsLine);
            }
        }
    }
}
