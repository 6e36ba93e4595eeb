/*
 * Renders the Chicken Grilled Kebob recipe by reading the "ChickenGrilledKebob" node of Firebase
 * Realtime Database into a RecyclerView. Each child record is parsed into a DataHome by a
 * FirebaseUI adapter set up in onCreate. A new row gets a homedetail card with a banner ad, and
 * each bind hands the record to the nested holder, which sets the image, the title and three text
 * blocks. The adapter's listener is switched on in onStart and off in onStop, and the list only
 * changes between those calls.
 */
package com.evnevex.tmhalalrecipes.HomePage.Kebobs;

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

public class ChickenGrilledKebob extends AppCompatActivity {
    /**
     * Shared across lifecycle methods: built in onCreate, started in onStart and stopped in
     * onStop.
     */
    private FirebaseRecyclerAdapter<DataHome, ChickenGrilledKebob.DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chicken_grilled_kebob);
        // Both action bar calls assume the theme provides one; the up arrow they enable is handled
        // in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Chicken Grilled Kebob");

        // Rows stack vertically through LinearLayoutManager; the id has to be present in
        // activity_chicken_grilled_kebob.
        RecyclerView recyclerView = findViewById(R.id.ChickenGrilledKebob_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Records are read from the child keyed exactly "ChickenGrilledKebob", and every child
        // under it becomes one row.
        DatabaseReference customRef = FirebaseDatabase.getInstance().getReference().child("ChickenGrilledKebob");

        // DataHome.class tells FirebaseUI which type to build from each child snapshot.
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>().setQuery(customRef, DataHome.class).build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, ChickenGrilledKebob.DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull ChickenGrilledKebob.DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                // Binding is delegated entirely to the holder, so the only per-record logic lives
                // in setDataHome.
                holder.setDataHome(model);
            }

            @Override
            public ChickenGrilledKebob.DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false, since RecyclerView adds the row to the list itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);
                // The ad loads once per newly created holder; recycling reuses the holder and its
                // ad without a new request.
                AdView adView = view.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                return new ChickenGrilledKebob.DataHomeViewHolder(view);
            }
        };
        // Attaching the adapter here only wires it up; no rows arrive until onStart calls
        // startListening.
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate runs before onStart, so the adapter reference is set by now.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After stopListening, the adapter stops receiving database events until onStart starts it
        // again.
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow; finish closes this screen, and super still gets the
        // event.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Caches the five views of one card so that repeated binds reuse the same references.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder {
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
         * Rewrites all five views from one record; it has to cover every field because holders are
         * reused across rows.
         */
        void setDataHome(final DataHome dataHome) {
            // The image is fetched asynchronously by Picasso from the address stored in the
            // record.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String title = dataHome.getTitle();
            titletext.setText(title);
            String desc = dataHome.getDescription();
            // "bb" inside the text is turned into a line break, so "Stepbbnext" becomes "Step" and
            // "next" on separate lines. Text without "bb" is set as it is.
            if (desc.contains("bb")) {
                String newDesc = desc.replace("bb", "\n");
                description.setText(newDesc);
            } else {
                description.setText(desc);
            }
            String ingred = dataHome.getIngredients();
            // Ingredients are split into lines the same way, and the value must not be null
            // because contains is called on it.
            if (ingred.contains("bb")) {
                String newIngred = ingred.replace("bb", "\n");
                ingredients.setText(newIngred);
            } else {
                ingredients.setText(ingred);
            }
            String dir = dataHome.getDirections();
            // Directions get the same treatment, so each "bb"-separated step shows on its own
            // line.
            if (dir.contains("bb")) {
                String newDir = dir.replace("bb", "\n");
                directions.setText(newDir);
            } else {
                directions.setText(dir);
            }
        }
    }
}
