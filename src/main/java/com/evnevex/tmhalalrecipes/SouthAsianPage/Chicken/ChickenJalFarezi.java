/*
 * Renders the Chicken Jal Farezi recipes kept under the "ChickenJalFarezi" database node. onCreate
 * attaches a FirebaseRecyclerAdapter of DataHome items to a vertical RecyclerView. The adapter
 * lives in a field so that onStart can begin its database listener and onStop can end it, which
 * requires onCreate to have run. Rows come from the homedetail layout, each loading a banner ad
 * once at creation, and DataHomeViewHolder fills them, converting "bb" in the text fields into
 * line breaks.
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

public class ChickenJalFarezi extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chicken_jal_farezi);
        // The up arrow shown here ends the activity through onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Chicken Jal Farezi");

        RecyclerView recyclerView = findViewById(R.id.ChickenJalFarezi_View);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        // This node name picks the data set, and every child below it becomes one list row.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("ChickenJalFarezi");

        // Each child snapshot is read into a DataHome before binding.
        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(databaseReference, DataHome.class)
                        .build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, ChickenJalFarezi.DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull ChickenJalFarezi.DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                holder.setDataHome(model);
            }

            @Override
            public ChickenJalFarezi.DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row is inflated with the parent for layout params but is not attached, since
                // the RecyclerView attaches it itself.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);

                // One ad request is made per created holder. Rebinding during scrolling does not
                // load another.
                AdView adView = itemView.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

                return new ChickenJalFarezi.DataHomeViewHolder(itemView);
            }
        };

        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    /**
     * Assigned in onCreate, which always precedes onStart, so startListening has an adapter to
     * call.
     */
    private FirebaseRecyclerAdapter<DataHome,ChickenJalFarezi.DataHomeViewHolder>firebaseRecyclerAdapter;

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the live query, so the list fills and then follows changes in the node.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (firebaseRecyclerAdapter != null){
            // Stops the live query while the activity is not visible. onStart restarts it.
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
         * Sets the image through Picasso's asynchronous load and sets the title directly.
         * Description, ingredients and directions then have "bb" turned into newlines, and each
         * must be non-null, since contains is called on it.
         */
        void setDataHome(DataHome dataHome){
            Picasso.get()
                    .load(dataHome.getImage())
                    .into(imagetoo);

            String title = dataHome.getTitle();
            titletext.setText(title);

            String DescriptionItem = dataHome.getDescription();
            // For example, "Heat oilbbadd onions" is displayed as "Heat oil" and "add onions" on
            // separate lines. Strings without "bb" are shown as they are.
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
        // Only the home item triggers finish(). The superclass still decides the returned value.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
