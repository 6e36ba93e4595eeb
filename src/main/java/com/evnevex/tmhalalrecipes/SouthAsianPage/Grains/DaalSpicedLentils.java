/*
 * Shows the Daal Spiced Lentils recipe as a live list from the "DaalSpicedLentil" node of the
 * Firebase Realtime Database, and also shows a full-screen ad. A FirebaseUI adapter built in
 * onCreate parses each child into a DataHome, and the inner holder shows it as an image, a title
 * and three text blocks. The adapter gets data only between onStart and onStop. onCreate also
 * starts loading an interstitial ad, which its listener shows as soon as it loads if the screen is
 * still open. Each new row loads its own banner ad, and the up arrow closes the activity.
 */
package com.evnevex.tmhalalrecipes.SouthAsianPage.Grains;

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

public class DaalSpicedLentils extends AppCompatActivity {
    /**
     * Created and loaded in onCreate, and read again in the listener callback that shows it.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Built in onCreate, bound to the RecyclerView, and started and stopped by onStart and onStop.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daal_spiced_lentils);
        // The theme must provide an action bar, because getSupportActionBar is used without a null
        // check.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Daal Spiced Lentils");
        RecyclerView firebaseRecyclerView = findViewById(R.id.DaalSpicedLentils_View);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        firebaseRecyclerView.setLayoutManager(linearLayoutManager);
        // The node name is singular here, unlike the title; it must match the database exactly,
        // and each direct child becomes a row.
        DatabaseReference databaseReference= FirebaseDatabase.getInstance().getReference().child("DaalSpicedLentil");
        // Each child snapshot is converted to DataHome, so the stored keys must match that class's
        // properties.
        FirebaseRecyclerOptions<DataHome> firebaseRecyclerOptions = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(databaseReference, DataHome.class).build();
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(firebaseRecyclerOptions) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder dataHomeViewHolder, int i, @NonNull DataHome dataHome) {
                // The parsed item for the row is passed in directly, so the index i is not needed.
                dataHomeViewHolder.setDataHome(dataHome);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.homedetail,parent,false);
                // Runs only when a new holder is created, so the banner request is made once per
                // created row; homedetail must contain adDetails.
                AdView mAdView = itemView.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                return new DataHomeViewHolder(itemView);
            }
        };
        firebaseRecyclerView.setAdapter(firebaseRecyclerAdapter);
        // Loading starts in onCreate, so the ad can appear right after the recipe list is set up.
        mInterstitialAd=new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        Bundle extras = new Bundle();
        // The AdMob extra max_ad_content_rating set to PG limits ads to that content rating or
        // lower.
        extras.putString("max_ad_content_rating", "PG");
        // The request also tags itself for child-directed treatment, alongside the rating limit
        // carried in the extras bundle.
        mInterstitialAd.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build());
        // The load finishes asynchronously, so a listener set right after loadAd still receives
        // the result; the ad is then shown at once without any user action.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // The ad is shown only if this screen is still open; if the user left before the
                // ad loaded, nothing appears, and isDestroyed needs API level 17 or later.
                if(mInterstitialAd.isLoaded() && !isFinishing() && !isDestroyed()){
                    mInterstitialAd.show();
                }
            }
        });
    }
    @Override
    protected void onStart(){
        super.onStart();
        // onCreate has already assigned the adapter, so listening can start and fill the list.
        firebaseRecyclerAdapter.startListening();
    }
    @Override
    protected void onStop(){
        super.onStop();
        // Stops database updates while the screen is hidden, until onStart restarts them.
        if(firebaseRecyclerAdapter != null){
            firebaseRecyclerAdapter.stopListening();}
    }
    /**
     * Stores the image and four text views of one row, looked up once per holder.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder{
        private ImageView imagetoo;
        private TextView titletext;
        private TextView description;
        private TextView ingredients;
        private TextView directions;
        DataHomeViewHolder(View itemView){
            super(itemView);
            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }
        void setDataHome(DataHome dataHome){
            // The image loads in the background; a newer request into the same ImageView replaces
            // the pending one.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String title = dataHome.getTitle();
            titletext.setText(title);
            String desc = dataHome.getDescription();
            // Each "bb" is turned into a newline, so "Rinse lentilsbbAdd water" shows as "Rinse
            // lentils" and "Add water" on two lines; a null field would throw at contains.
            if(desc.contains("bb")){
                String newstring = desc.replace("bb", "\n");
                description.setText(newstring);
            }
            else {
                description.setText(desc);
            }
            String ingredient = dataHome.getIngredients();
            // Ingredients use the same line-break marker.
            if(ingredient.contains("bb")){
                String newstring = ingredient.replace("bb", "\n");
                ingredients.setText(newstring);
            }
            else {
                ingredients.setText(ingredient);
            }
            String directed = dataHome.getDirections();
            // Directions are split into one step per line in the same way.
            if(directed.contains("bb")){
                String newstring = directed.replace("bb", "\n");
                directions.setText(newstring);
            }
            else {
                directions.setText(directed);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Up arrow enabled in onCreate; finish closes this screen.
            case android.R.id.home:
                finish();
                break;
        }
        // Every selection still reaches the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
