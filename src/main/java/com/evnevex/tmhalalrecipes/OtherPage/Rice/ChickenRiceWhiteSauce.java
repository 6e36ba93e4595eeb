/*
 * Lists the recipes stored under the ChickenRiceWhiteSauce node of the Firebase Realtime Database
 * as cards. Each card has a banner ad, and the screen also requests a full-screen interstitial ad
 * when it is created. onCreate builds the FirebaseUI adapter and the interstitial. onStart and
 * onStop bracket the adapter's database listener, and the view holder turns "bb" markers into line
 * breaks. The up arrow in the action bar closes the screen.
 */
package com.evnevex.tmhalalrecipes.OtherPage.Rice;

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

public class ChickenRiceWhiteSauce extends AppCompatActivity {

    /**
     * Built in onCreate and started and stopped by the lifecycle methods; rows only flow in while
     * it is listening.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_chicken_rice_white_sauce);

            // getSupportActionBar() is null without a theme action bar, so this screen relies on
            // its theme providing one.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Chicken, Rice & White Sauce");

            RecyclerView recyclerView = findViewById(R.id.ChickenRiceWhiteSauce_View);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Each child of this node becomes one card, read into DataHome, so stored keys must
            // match its properties.
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("ChickenRiceWhiteSauce");

            FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                    .setQuery(reference, DataHome.class)
                    .build();

            firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {

                @Override
                protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                    // The holder sets the image and all text fields from the model.
                    holder.setDataHome(model);

                }

                @NonNull
                @Override
                public DataHomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // Called only for new card views, so each banner request happens once per
                    // created card, not on every scroll rebind.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);

                    AdView adView = view.findViewById(R.id.adDetails);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);

                    return new DataHomeViewHolder(view);
                }
            };
            recyclerView.setAdapter(firebaseRecyclerAdapter);

            // Declared final so the listener below can refer to it. The interstitial is requested
            // on each creation of this screen and shown as soon as it loads, with no user action
            // needed.
            final InterstitialAd mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            // These extras go to the AdMob adapter and cap ad content at the PG rating.
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "PG");

            // This request is also tagged for child-directed treatment. The card banners above use
            // plain requests without these settings.
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .tagForChildDirectedTreatment(true)
                    .build();

            mInterstitialAd.loadAd(adRequest);

            // The ad opens from the load callback, so it can appear at any point after the list
            // shows.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The check skips showing once the activity is finishing or destroyed, so a
                    // late load does not open an ad over a screen the user has left.
                    if (mInterstitialAd.isLoaded() && !isFinishing() && !isDestroyed()){
                        mInterstitialAd.show();
                    }
                }
            });
        }

        @Override
        protected void onStart() {
            super.onStart();
            // Starts the database listener; the list fills only after this and stops updating
            // after onStop.
            firebaseRecyclerAdapter.startListening();
        }

        @Override
        protected void onStop() {
            super.onStop();
            if(firebaseRecyclerAdapter != null) {
                firebaseRecyclerAdapter.stopListening();
            }
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Up finishes the screen, and the item still goes to super, whose result is returned.
            if(item.getItemId() == android.R.id.home)
                this.finish();

            return super.onOptionsItemSelected(item);
        }

        private class DataHomeViewHolder extends RecyclerView.ViewHolder{

            private TextView titletext, description, ingredients, directions;
            private ImageView imagetoo;

            /**
             * Finds the card's views once, so a rebind only replaces content.
             */
            DataHomeViewHolder(View itemView) {
                super(itemView);
                imagetoo = itemView.findViewById(R.id.imagetoo);
                titletext = itemView.findViewById(R.id.titletext);
                description = itemView.findViewById(R.id.description);
                ingredients = itemView.findViewById(R.id.ingredients);
                directions = itemView.findViewById(R.id.directions);
            }

            void setDataHome(DataHome datahomeall){
                // Picasso loads the image field asynchronously into the card.
                Picasso.get().load(datahomeall.getImage()).into(imagetoo);
                String name_title = datahomeall.getTitle();
                titletext.setText(name_title);

                String name_desp = datahomeall.getDescription();
                // In stored text "bb" marks a line break, and every occurrence becomes "\n": "Cook
                // chickenbbAdd sauce" shows as two lines. Text without the marker is kept as is. A
                // null field throws at contains.
                if(name_desp.contains("bb")){
                    String des = name_desp.replace("bb", "\n");
                    description.setText(des);
                }else {
                    description.setText(name_desp);
                }

                String name_ing = datahomeall.getIngredients();
                // Ingredients follow the same rule, one per line.
                if(name_ing.contains("bb")) {
                    String ing = name_ing.replace("bb", "\n");
                    ingredients.setText(ing);
                }else {
                    ingredients.setText(name_ing);
                }

                String name_dir = datahomeall.getDirections();
                // Directions follow the same rule, one step per line.
                if(name_dir.contains("bb")) {
                    String dir = name_dir.replace("bb", "\n");
                    directions.setText(dir);
                }else {
                    directions.setText(name_dir);
                }


            }
        }
    }
