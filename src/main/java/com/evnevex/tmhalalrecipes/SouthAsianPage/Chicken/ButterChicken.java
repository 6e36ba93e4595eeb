/*
 * Lists the Butter Chicken recipes read from the "ButterChicken" database node. onCreate builds a
 * FirebaseRecyclerAdapter over that node and attaches it to a vertical RecyclerView. onStart and
 * onStop then start and stop the adapter's live database listener, so the list stays in sync only
 * while the screen is visible. Each row is inflated from the homedetail layout with a banner ad
 * loaded at creation, and DataHomeViewHolder fills the row, turning each "bb" in the text fields
 * into a newline.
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

public class ButterChicken extends AppCompatActivity {

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_butter_chicken);
            // The home-as-up arrow shown here is handled in onOptionsItemSelected.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Butter Chicken");

            RecyclerView recyclerView = findViewById(R.id.ButterChicken_View);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

            recyclerView.setLayoutManager(linearLayoutManager);
            // This child key selects the recipe set. Every child under it becomes one row.
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("ButterChicken");

            // Each snapshot under the reference is mapped to a DataHome for binding.
            FirebaseRecyclerOptions<DataHome> options =
                    new FirebaseRecyclerOptions.Builder<DataHome>()
                            .setQuery(databaseReference, DataHome.class)
                            .build();

            firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, ButterChicken.DataHomeViewHolder>(options) {
                @Override
                protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                    holder.setDataHome(model);
                }

                @Override
                public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Passing the parent with attachToRoot false keeps the row's layout params
                    // without adding the row twice.
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);

                    // An ad request is made only when a holder is created. Rebinding a recycled
                    // holder does not request a new ad.
                    AdView adView = itemView.findViewById(R.id.adDetails);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);

                    return new DataHomeViewHolder(itemView);
                }
            };

            recyclerView.setAdapter(firebaseRecyclerAdapter);
        }

    /**
     * Set in onCreate before any onStart call. onStop checks it for null before use.
     */
    private FirebaseRecyclerAdapter<DataHome,DataHomeViewHolder>firebaseRecyclerAdapter;

        @Override
        protected void onStart() {
            super.onStart();
            // Begins streaming the node's children into the adapter. Changes in the database
            // update the list while the listener is active.
            firebaseRecyclerAdapter.startListening();
        }

        @Override
        protected void onStop() {
            super.onStop();
            if (firebaseRecyclerAdapter != null){
                // Stops the listener and pauses updates until the next onStart.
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
             * Loads the image URL through Picasso into imagetoo, sets the title, and then applies
             * the same "bb" handling to the description, ingredients and directions. Each of these
             * three must be non-null, because contains is called on it.
             */
            void setDataHome(DataHome dataHome){
                Picasso.get()
                        .load(dataHome.getImage())
                        .into(imagetoo);

                String title = dataHome.getTitle();
                titletext.setText(title);

                String DescriptionItem = dataHome.getDescription();
                // Every "bb" becomes a line break. For example, "Mixbbstir" is displayed as "Mix",
                // then "stir" on the next line.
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
        // Closing on the up arrow returns to whichever screen started this one. The superclass
        // result is still returned.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    }
