/*
 * Shows the recipe entries stored under the "Kachori" database node as a vertical scrolling list.
 * onCreate builds a FirebaseUI adapter over that node, turning each child into a DataHome, and
 * onStart and onStop begin and end its listening so the rows track the database only while the
 * screen is visible. Each DataHomeViewHolder caches its row's views when created and is refilled
 * from a DataHome whenever the adapter binds it. The action bar's home arrow closes the screen.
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

public class Kachori extends AppCompatActivity {

    /**
     * Set in onCreate, and read later by onStart and onStop, which always follow onCreate.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kachori);

        // Shows the up arrow, whose click arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Kachori");
        RecyclerView recyclerView = findViewById(R.id.Kachori_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The list shows the direct children of this node, so the key has to match the node name
        // in the database exactly.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("Kachori");
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(databaseReference, DataHome.class)
                .build();
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, Kachori.DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull Kachori.DataHomeViewHolder dataHomeViewHolder, int i, @NonNull DataHome dataHome){
                dataHomeViewHolder.setDataHome(dataHome);
            }

            @Override
            public Kachori.DataHomeViewHolder onCreateViewHolder( ViewGroup viewGroup, int i){
                // RecyclerView adds the row itself, hence attachToRoot is false, and the parent is
                // still passed so the layout's params take effect.
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.homedetail, viewGroup, false);
                // The ad loads once when the holder is created, not on each bind, so a reused row
                // keeps its loaded ad.
                AdView mAdView = itemView.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                return new Kachori.DataHomeViewHolder(itemView);
            }
        };

        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Begins fetching the node's children; before this call the list shows nothing.
        firebaseRecyclerAdapter.startListening();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Skips stopping when no adapter was ever assigned.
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
         * Finds the row's views a single time so later binds only change their content.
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
            // Picasso fetches the image from the stored value in the background and sets it on the
            // row's image view once loaded.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String title = dataHome.getTitle();
            titletext.setText(title);

            String Description = dataHome.getDescription();
            // For example "Knead the doughbbRest it" displays as "Knead the dough" and "Rest it"
            // on separate lines, and text without the marker is shown as stored.
            if (Description.contains("bb")) {
                String replaced = Description.replace("bb", "\n");
                description.setText(replaced);
            } else {
                description.setText(Description);
            }

            String Ingredient = dataHome.getIngredients();
            // The ingredient list follows the same marker rule as the description.
            if (Ingredient.contains("bb")) {
                String replaced = Ingredient.replace("bb", "\n");
                ingredients.setText(replaced);
            } else {
                ingredients.setText(Ingredient);
            }

            String Directions = dataHome.getDirections();
            // The directions use the same marker rule, giving one step per line.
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
                // Ending the activity goes back to the previous screen, and the method still
                // passes the item to the superclass and returns its result.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
