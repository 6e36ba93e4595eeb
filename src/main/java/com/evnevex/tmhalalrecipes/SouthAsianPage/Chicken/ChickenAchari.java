/*
 * Presents the Chicken Achari recipes stored under the "ChickenAchari" database node. onCreate
 * connects a vertical RecyclerView to a FirebaseRecyclerAdapter that turns each child into a
 * DataHome, and stores the adapter in a field that onStart and onStop use to start and stop its
 * live listener. Each row is inflated from the homedetail layout and loads a banner ad once when
 * created, and DataHomeViewHolder copies the model into the row, replacing every "bb" in the text
 * fields with a newline.
 */
package com.evnevex.tmhalalrecipes.SouthAsianPage.Chicken;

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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.evnevex.tmhalalrecipes.DataHome;
import com.evnevex.tmhalalrecipes.R;
import com.squareup.picasso.Picasso;

public class ChickenAchari extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chicken_achari);
        // Shows the up arrow, which onOptionsItemSelected turns into finish().
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Chicken Achari");

        RecyclerView recyclerView = findViewById(R.id.ChickenAchari_View);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        // Which recipes appear depends only on this child key: each child under "ChickenAchari" is
        // one row.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("ChickenAchari");

        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(databaseReference, DataHome.class)
                        .build();

        // The holder type is this activity's own inner DataHomeViewHolder, which
        // onCreateViewHolder creates and onBindViewHolder fills.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, ChickenAchari.DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull ChickenAchari.DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                holder.setDataHome(model);
            }

            @Override
            public ChickenAchari.DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false, so the RecyclerView remains the one that adds the row,
                // while the parent still supplies its layout params.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);

                // The ad is loaded when the holder is built, not on each bind, so scrolling reuses
                // the same ad view and its loaded ad.
                AdView adView = itemView.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

                return new ChickenAchari.DataHomeViewHolder(itemView);
            }
        };

        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    /**
     * Written in onCreate, which precedes onStart, so the adapter exists by the time listening
     * starts.
     */
    private FirebaseRecyclerAdapter<DataHome,ChickenAchari.DataHomeViewHolder>firebaseRecyclerAdapter;

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the database listener. Items appear, and later changes are applied, only after
        // this.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (firebaseRecyclerAdapter != null){
            // Stops receiving updates while hidden. onStart resumes them.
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

        /**
         * Picasso loads the image URL into imagetoo asynchronously, and the title is set as
         * stored. The remaining three fields go through the "bb" handling, and each must be
         * non-null, because contains is called on it.
         */
        void setDataHome(DataHome dataHome){
            Picasso.get()
                    .load(dataHome.getImage())
                    .into(imagetoo);

            String title = dataHome.getTitle();
            titletext.setText(title);

            String DescriptionItem = dataHome.getDescription();
            // "bb" stands for a line break in stored text. For example, "1 tspbb2 tsp" displays as
            // "1 tsp" over "2 tsp".
            if (DescriptionItem.contains("bb")) {
                DescriptionItem = DescriptionItem.replace("bb", "\n");
                description.setText(DescriptionItem);
            }
            else {
                description.setText(DescriptionItem);
            }

            String IngredientsItem = dataHome.getIngredients();
            if (IngredientsItem.contains("bb")) {
                IngredientsItem = IngredientsItem.replace("bb", "\n");
                ingredients.setText(IngredientsItem);
            }
            else {
                ingredients.setText(IngredientsItem);
            }

            String DirectionsItem = dataHome.getDirections();
            if (DirectionsItem.contains("bb")) {
                DirectionsItem = DirectionsItem.replace("bb", "\n");
                directions.setText(DirectionsItem);
            }
            else {
                directions.setText(DirectionsItem);
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen. The superclass result is returned for every item.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
