/*
 * Shows one recipe screen whose list is filled live from the "Kulfi" node of the Firebase Realtime
 * Database, with each child record becoming a DataHome row. onCreate builds the list adapter and
 * requests a child-directed interstitial ad that appears once loaded. onStart and onStop then
 * start and stop the adapter's database listener, so onCreate must run first. Rows are inflated
 * from homedetail and each loads its own banner ad; the inner holder fills them and turns "bb"
 * markers into line breaks.
 */
package com.evnevex.tmhalalrecipes.HomePage.Desserts;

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

public class AlmondKulfi extends AppCompatActivity {
    /**
     * Created in onCreate and used by onStart and onStop, which attach and detach its database
     * listener.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_almond_kulfi);

        // Assumes the theme provides an action bar; otherwise getSupportActionBar returns null and
        // onCreate throws here.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Almond Kulfi");
        RecyclerView recycle = findViewById(R.id.AlmondKulfi_View);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        // Every child under "Kulfi" becomes one row, in the order the query returns them.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("Kulfi");
        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(databaseReference, DataHome.class)
                        .build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {

                holder.setDataHome(model);

            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.homedetail, parent, false);

                AdView adView = view.findViewById(R.id.adDetails);
                AdRequest adAdRequest = new AdRequest.Builder()
                        .build();

                adView.loadAd(adAdRequest);


                return new DataHomeViewHolder(view);
            }
        };

        recycle.setAdapter(firebaseRecyclerAdapter);
        // Declared final so the anonymous listener below can reach it.
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // These extras cap ad content at the "PG" rating, and the request is also tagged for
        // child-directed treatment.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "PG");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build();

        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad shows as soon as loading ends, but only while the activity is still
                // alive, so it never appears over a screen the user has already left.
                if (mInterstitialAd.isLoaded() && !isFinishing() && !isDestroyed()) {
                    mInterstitialAd.show();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without this call the adapter reads nothing and the list stays empty.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (firebaseRecyclerAdapter != null) {

            // Detaching while the screen is hidden stops updates from arriving; onStart attaches
            // again when the user returns.
            firebaseRecyclerAdapter.stopListening();
        }
    }


    private class DataHomeViewHolder extends RecyclerView.ViewHolder{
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

        void setDataHome(DataHome dataHome){
            // Picasso fetches the image asynchronously, so the picture may appear after the text.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);

            String title = dataHome.getTitle();
            titletext.setText(title);

            // "bb" in the stored text marks a line break
            String desc = dataHome.getDescription();
            // The field must not be null, since contains is called on it; every occurrence is
            // replaced, so "Mix flourbbAdd sugar" shows as two lines, and a word such as "Cobbler"
            // is also split into "Co" and "ler".
            if (desc.contains("bb")) {
                String origString= desc.replace("bb", "\n");
                description.setText(origString);
            } else {
                description.setText(desc);
            }
            String ingred = dataHome.getIngredients();
            if (ingred.contains("bb")) {
                String origString= ingred.replace("bb", "\n");
                ingredients.setText(origString);
            } else {
                ingredients.setText(ingred);
            }
            String directs = dataHome.getDirections();
            if (directs.contains("bb")) {
                String origString= directs.replace("bb", "\n");
                directions.setText(origString);
            } else {
                directions.setText(directs);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the Up arrow enabled in onCreate; finishing returns to the previous
        // screen, and other items fall through to the superclass.
        if (id == android.R.id.home ){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
