/*
 * Shows the recipe records stored under the ArabicSambousak database node as a vertical list of
 * homedetail rows, each with an image, title, description, ingredients, directions and a banner
 * ad. onCreate wires a FirebaseRecyclerAdapter to the RecyclerView, and onStart and onStop turn
 * its live query on and off. The inner holder fills each row from one DataHome record.
 */
package com.evnevex.tmhalalrecipes.MiddleEast.Meat;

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

public class ArabicSambousak extends AppCompatActivity {

    /**
     * Built in onCreate and then used by onStart and onStop; each child of the database node
     * becomes one row.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arabic_sambousak);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Arabic Sambousak");

        RecyclerView recyclerView = findViewById(R.id.ArabicSambousak_View);
        // LinearLayoutManager stacks the rows in one vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The child name must match the database path exactly; a missing node gives an empty list.
        DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference().child("ArabicSambousak");

        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(dbRef,DataHome.class)
                .build();
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {

                // Runs again when a recycled holder shows another record, so setDataHome
                // overwrites every view.
                holder.setDataHome(model);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                // Inflating with attachToRoot false keeps the parent's layout params, and
                // RecyclerView attaches the row itself.
                View itemview = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.homedetail, parent, false);

                // The ad is requested once per created holder, not on each bind, so a recycled row
                // keeps the ad it already loaded.
                AdView adView = itemview.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                return new DataHomeViewHolder(itemview);
            }

        };

        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate runs first, so the adapter is already set here; until this call no data arrives
        // and the list stays empty.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (firebaseRecyclerAdapter != null) {
            // Detaches the database listener while the screen is hidden; the next onStart attaches
            // it again.
            firebaseRecyclerAdapter.stopListening();
        }
    }

    private class DataHomeViewHolder extends RecyclerView.ViewHolder {

        private ImageView imagetoo;
        private TextView description, ingredients, directions, titletext;

        DataHomeViewHolder(View itemView) {
            super(itemView);

            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }

        // "bb" in the stored text marks a line break
        void setDataHome(DataHome dataHome) {
            // Picasso loads asynchronously, so the picture can appear after the text.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String titleget = dataHome.getTitle();
            titletext.setText(titleget);

            String descriptionText = dataHome.getDescription();
            // For example "Fill the doughbbFold edges" shows as "Fill the dough" and "Fold edges"
            // on two lines; text without the marker is shown unchanged.
            if (descriptionText.contains("bb")) {
                String formatted = descriptionText.replace("bb", "\n");
                description.setText(formatted);
            } else {
                description.setText(descriptionText);
            }

            String ingredientsText = dataHome.getIngredients();
            // Same marker rule for the ingredient list.
            if (ingredientsText.contains("bb")) {
                String formatted = ingredientsText.replace("bb", "\n");
                ingredients.setText(formatted);
            } else {
                ingredients.setText(ingredientsText);
            }

            String directionsText = dataHome.getDirections();
            if (directionsText.contains("bb")) {
                String formatted = directionsText.replace("bb", "\n");
                directions.setText(formatted);
            } else {
                directions.setText(directionsText);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes this screen and returns to the one below it; in either case the
        // superclass supplies the return value.
        if(id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
