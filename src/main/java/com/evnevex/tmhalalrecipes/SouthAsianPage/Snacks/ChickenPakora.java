/*
 * Shows the recipe entries stored under the "ChickenPakora" database node as a vertical scrolling
 * list. onCreate builds a FirebaseUI adapter over that node, turning each child into a DataHome,
 * and onStart and onStop switch its listening on and off so rows follow database changes only
 * while the screen is visible. The adapter creates DataHomeViewHolder rows that cache their views
 * once and are refilled from a DataHome on every bind. The action bar's home arrow closes the
 * screen.
 */
package com.evnevex.tmhalalrecipes.SouthAsianPage.Snacks;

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

public class ChickenPakora extends AppCompatActivity {

    /**
     * Assigned in onCreate and then used by onStart and onStop, which Android calls after
     * onCreate.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chicken_pakora);

        // Turns on the up arrow whose click reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Chicken Pakora");
        RecyclerView recyclerView = findViewById(R.id.Chickenpakora_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Rows come from the direct children of this node, so the key must match the node name in
        // the database exactly.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("ChickenPakora");
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(databaseReference, DataHome.class)
                .build();
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, ChickenPakora.DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull ChickenPakora.DataHomeViewHolder dataHomeViewHolder, int i, @NonNull DataHome dataHome){
                dataHomeViewHolder.setDataHome(dataHome);
            }

            @Override
            public ChickenPakora.DataHomeViewHolder onCreateViewHolder( ViewGroup viewGroup, int i){
                // attachToRoot is false because RecyclerView attaches the row itself, while
                // passing the parent still lets the layout's params apply.
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.homedetail, viewGroup, false);
                // The ad is requested once per created holder, not per bind, so a recycled row
                // keeps the ad it has already loaded.
                AdView mAdView = itemView.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                return new ChickenPakora.DataHomeViewHolder(itemView);
            }
        };

        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts receiving the node's data; until this runs the list stays empty.
        firebaseRecyclerAdapter.startListening();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Guards against onStop running when the adapter was never assigned.
        if(firebaseRecyclerAdapter != null){
            firebaseRecyclerAdapter.stopListening();
        }
    }

    private class DataHomeViewHolder extends RecyclerView.ViewHolder {

        private TextView titletext;
        private ImageView imagetoo;
        private TextView description;
        private TextView ingredients;
        private TextView directions;

        /**
         * Looks up the row's views once here so each bind only sets their content.
         */
        DataHomeViewHolder(View itemView) {
            super(itemView);
            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }

        // Stored text uses "bb" as a line break marker.
        void setDataHome(DataHome dataHome) {
            // Picasso loads the image from the stored value asynchronously and places it into the
            // row's image view when ready.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String title = dataHome.getTitle();
            titletext.setText(title);

            String Description = dataHome.getDescription();
            // Example: "1 cup flourbb2 eggs" is shown as "1 cup flour" and "2 eggs" on two lines,
            // and text without the marker is set unchanged.
            if (Description.contains("bb")) {
                String replaced = Description.replace("bb", "\n");
                description.setText(replaced);
            } else {
                description.setText(Description);
            }

            String Ingredient = dataHome.getIngredients();
            // Same marker rule as the description, applied to the ingredient list.
            if (Ingredient.contains("bb")) {
                String replaced = Ingredient.replace("bb", "\n");
                ingredients.setText(replaced);
            } else {
                ingredients.setText(Ingredient);
            }

            String Directions = dataHome.getDirections();
            // Same marker rule again, so the directions can show one step per line.
            if (Directions.contains("bb")) {
                String replace = Directions.replace("bb", "\n");
                directions.setText(replace);
            } else {
                directions.setText(Directions);
            }
        }
    }

    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            case android.R.id.home:
                // Closing the activity returns to the previous screen, and the call then still
                // falls through to the superclass, whose result is returned.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
