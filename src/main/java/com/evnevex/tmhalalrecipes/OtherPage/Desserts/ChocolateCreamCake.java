/*
 * Shows one recipe read from the ChocolateCreamCake database node as homedetail cards, using a
 * FirebaseUI adapter that the private view holder fills. Each newly created card loads a banner
 * ad. onCreate also requests a full-screen interstitial ad and shows it as soon as it loads, if
 * the screen is still open. onStart and onStop start and stop the adapter's database listening, so
 * rows only update in between.
 */
package com.evnevex.tmhalalrecipes.OtherPage.Desserts;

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

public class ChocolateCreamCake extends AppCompatActivity {
    /**
     * Set in onCreate before onStart or onStop can reach it.
     */
    private FirebaseRecyclerAdapter<DataHome,DataHomeViewHolder>firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chocolate_cream_cake);

        // Enables the up arrow handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Chocolate Cream Cake");

        RecyclerView recyclerView = findViewById(R.id.ChocolateCreamCake_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // One row per child of this node; an empty node leaves the list empty.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("ChocolateCreamCake");
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(ref,DataHome.class).build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder dataHomeViewHolder, int i, @NonNull DataHome dataHome) {
                dataHomeViewHolder.setDataHome(dataHome);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with attachToRoot false because the RecyclerView attaches rows itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail,parent,false);
                AdView adbanner = view.findViewById(R.id.adDetails);
                AdRequest adRequest=new AdRequest.Builder().build();
                // Only new holders load a banner; recycled ones keep theirs.
                adbanner.loadAd(adRequest);
                return new DataHomeViewHolder(view);
            }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);
        //start of Ads
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // These network extras go to the AdMob adapter and cap the ad content rating at PG for
        // this request.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "PG");

        // The request is also tagged for child-directed treatment.
        mInterstitialAd.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build());

        // The listener can use mInterstitialAd because that local is final.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Loading finishes later than onCreate, and the user may have left by then. The ad
                // is shown only if it is loaded and the activity is neither finishing nor
                // destroyed.
                if (mInterstitialAd.isLoaded() && !isFinishing() && !isDestroyed()) {
                    mInterstitialAd.show();
                }
            }
        });
        //end of Ads
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rows arrive only while the adapter listens.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(firebaseRecyclerAdapter !=null)
            firebaseRecyclerAdapter.stopListening();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; super still runs, and its result is returned for every
        // item.
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Caches the card's views once per created card, so binding only sets content.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder{
        private ImageView imagetoo;
        private TextView titletext, description, ingredients, directions;

        DataHomeViewHolder(View itemView){
            super(itemView);

            imagetoo= itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);

            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }

        void setDataHome(DataHome dataHome){
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String title=dataHome.getTitle();
            titletext.setText(title);


            String desc = dataHome.getDescription();
            // Every "bb" in the stored text becomes a newline, so "Mix wellbbChill" shows as two
            // lines. A null description would fail here on contains.
            if (desc.contains("bb")) {
                description.setText(desc.replace("bb", "\n"));
            } else {
                description.setText(desc);
            }

            String ing = dataHome.getIngredients();
            // Ingredients use the same marker, one item per line.
            if (ing.contains("bb")) {
                ingredients.setText(ing.replace("bb", "\n"));
            } else {
                ingredients.setText(ing);
            }

            String dir = dataHome.getDirections();
            // Directions are split the same way, one step per line.
            if (dir.contains("bb")) {
                directions.setText(dir.replace("bb", "\n"));
            } else {
                directions.setText(dir);
            }



        }
    }
}
