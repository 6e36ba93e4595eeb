/*
 * Shows the Kofta Kebob recipe as a scrolling list whose rows come live from the "KoftaKebob" node
 * of the Firebase Realtime Database, with a banner ad in each row and a full-screen ad shown as
 * soon as one loads. onCreate connects the RecyclerView to a FirebaseRecyclerAdapter. The adapter
 * maps each child of that node to a DataHome and passes it to DataHomeViewHolder.setDataHome for
 * display. The adapter only receives data between onStart and onStop, so onCreate must build it
 * before onStart runs.
 */
package com.evnevex.tmhalalrecipes.MiddleEast.Kebobs;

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

public class KoftaKebob extends AppCompatActivity {

    /**
     * Built once in onCreate; onStart and onStop turn its database listening on and off.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kofta_kebob);

        // Together these two calls show the Up arrow, and a tap on it reaches
        // onOptionsItemSelected as android.R.id.home.
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("Kofta Kebob");

        RecyclerView recyclerView = findViewById(R.id.KoftaKebob_View);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Each direct child of this node becomes one row; no orderBy or limit is applied, so every
        // child under it is shown.
        DatabaseReference mRef = FirebaseDatabase.getInstance().getReference().child("KoftaKebob");

        // setQuery with DataHome.class makes the library convert each child snapshot into a
        // DataHome object before binding.
        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(mRef, DataHome.class)
                        .build();

        // While listening, the adapter keeps its rows in step with the node: children added,
        // changed or removed there update the list.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {

            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {

                // Runs for new and recycled rows alike, so setDataHome has to set every view
                // rather than rely on what the row showed before.
                holder.setDataHome(model);

            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView adds the row itself; parent is
                // still passed so the row's layout parameters are applied.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);

                AdView adView = view.findViewById(R.id.adDetails);

                // The banner is requested once per created row, not per bind, so a recycled row
                // keeps the ad it already loaded.
                AdRequest adRequest = new AdRequest.Builder().build();

                adView.loadAd(adRequest);

                return new DataHomeViewHolder(view);
            }

        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);

        
        InterstitialAd mInterstitialAd;
        // The interstitial is local to this method; the listener below keeps the only reference it
        // later needs.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        Bundle extras = new Bundle();
        // Sent to the AdMob adapter as network extras to cap the content rating of served ads at
        // PG.
        extras.putString("max_ad_content_rating", "PG");

        // The request is also tagged as child-directed, alongside the rating cap from the extras.
        mInterstitialAd.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)

                .build());

        mInterstitialAd.setAdListener(new AdListener() {
            // Shows the ad the moment it loads, but only while the activity is still alive; if the
            // user has already left, the loaded ad is never shown.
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
        // Rows appear only after listening begins; each start is paired with the stopListening in
        // onStop.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (firebaseRecyclerAdapter != null) {
            // Stops listening so no database updates reach the list while the screen is hidden;
            // the next onStart resumes them.
            firebaseRecyclerAdapter.stopListening();
        }

    }

    /**
     * Holds one row's views, looked up once in the constructor so binding a row does no further
     * findViewById calls.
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

            // Picasso loads the image off the main thread, and on a reused row it replaces any
            // earlier request for the same ImageView.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);

            String titleGet = dataHome.getTitle();
            titletext.setText(titleGet);


            String descripGet = dataHome.getDescription();
            // Each "bb" in the stored text becomes a line break: "1 cup ricebb2 eggs" shows as "1
            // cup rice" and "2 eggs" on two lines. replace changes every occurrence anywhere in
            // the text, so "abbc" becomes "a" and "c". Text without "bb" is shown as stored.
            if (descripGet.contains("bb")) {
                String newdesc = descripGet.replace("bb", "\n");
                description.setText(newdesc);

            } else description.setText(descripGet);

            String ingsGet = dataHome.getIngredients();
            // Same line-break rule as the description, applied to the ingredient list.
            if (ingsGet.contains("bb")) {
                String newingsGet = ingsGet.replace("bb", "\n");
                ingredients.setText(newingsGet);

            } else ingredients.setText(ingsGet);


            String directionsGet = dataHome.getDirections();
            // Same rule for the directions; each field is converted on its own, so markers in one
            // field never affect another.
            if (directionsGet.contains("bb")) {
                String newdirectionsGet = directionsGet.replace("bb", "\n");
                directions.setText(newdirectionsGet);

            } else directions.setText(directionsGet);

        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow finishes this activity, returning to the screen that started it; the call
        // still falls through to super afterwards.
        if (id == android.R.id.home) {
            finish();

        }

        return super.onOptionsItemSelected(item);
    }
}
