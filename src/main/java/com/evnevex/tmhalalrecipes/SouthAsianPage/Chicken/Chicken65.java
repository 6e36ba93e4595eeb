/*
 * Displays the Chicken 65 recipes from the "Chicken65" database node in a scrolling list. onCreate
 * wires a RecyclerView to a FirebaseRecyclerAdapter of DataHome items, and onStart and onStop
 * start and stop the adapter's database listener, so onCreate's assignment of the adapter field
 * must come first. Rows use the homedetail layout, each with a banner ad loaded when the row is
 * created, and DataHomeViewHolder writes the image, the title and three text fields, replacing
 * "bb" with newlines.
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

public class Chicken65 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chicken65);
        // Enables the up arrow, which onOptionsItemSelected handles by finishing.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Chicken 65");

        RecyclerView recyclerView = findViewById(R.id.Chicken65_View);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        // The "Chicken65" key under the database root supplies the rows, one per child.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("Chicken65");

        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(databaseReference, DataHome.class)
                        .build();

        // The adapter parses each child into a DataHome and hands it to onBindViewHolder together
        // with a holder made by onCreateViewHolder.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, Chicken65.DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                holder.setDataHome(model);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row is inflated against the parent for its layout params, but not attached
                // to it, since the RecyclerView attaches it.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);

                // The banner is requested once per new holder. Recycled holders keep their
                // existing ad.
                AdView adView = itemView.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

                return new DataHomeViewHolder(itemView);
            }
        };

        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    /**
     * Holds the adapter across lifecycle callbacks. onCreate sets it before onStart reads it.
     */
    private FirebaseRecyclerAdapter<DataHome,DataHomeViewHolder>firebaseRecyclerAdapter;

    @Override
    protected void onStart() {
        super.onStart();
        // Starts listening to the node. The list stays empty until this call.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (firebaseRecyclerAdapter != null){
            // Removes the listener when the activity stops. The next onStart resumes it.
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
         * The image loads asynchronously via Picasso. Description, ingredients and directions each
         * have "bb" replaced by "\n" before display, and each must be non-null, since contains is
         * called on it.
         */
        void setDataHome(DataHome dataHome){
            Picasso.get()
                    .load(dataHome.getImage())
                    .into(imagetoo);

            String title = dataHome.getTitle();
            titletext.setText(title);

            String DescriptionItem = dataHome.getDescription();
            // For example, "Marinatebbfry" is shown as "Marinate" and "fry" on two lines. A string
            // without "bb" is shown unchanged.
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
        // Finishes only for the up arrow. All other items go straight to the superclass.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

}
