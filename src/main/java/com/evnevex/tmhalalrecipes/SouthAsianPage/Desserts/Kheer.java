/*
 * Shows the Kheer recipe screen, pairing a RecyclerView with a FirebaseUI adapter that
 * deserializes each child of the "Kheer" node into a DataHome and displays it in a homedetail row.
 * The adapter lives in one field: onCreate creates it, onStart subscribes it to the node and
 * onStop unsubscribes it, so data flows only while the screen is visible. Each freshly inflated
 * row requests a banner ad, and the inner holder converts "bb" markers to line breaks before
 * setting text.
 */
package com.evnevex.tmhalalrecipes.SouthAsianPage.Desserts;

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

public class Kheer extends AppCompatActivity {
    /**
     * Created in onCreate; onStart and onStop depend on it to start and stop the database
     * listener.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kheer);

        // With the following line this shows the up arrow, handled later in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Kheer");

        RecyclerView recyclerView = findViewById(R.id.Kheer_View);
        // Rows stack vertically, one per child of the "Kheer" node.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // set firebase database reference
        DatabaseReference mReference = FirebaseDatabase.getInstance().getReference().child("Kheer");

        // set firebase model recyclerOptions to handle a unique query
        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(mReference, DataHome.class)
                        .build();

        // Connecting object of required Adapter class to
        // the Adapter class itself

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            // Gets the model already mapped from the child at this position, so the holder only
            // copies fields into views.
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder,
                                            int position,
                                            @NonNull DataHome model)
            {
                holder.setDataHome(model);

            }



            // Called only when a new holder is needed; rebinding a recycled row skips this, so its
            // ad is not requested again.
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
            {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);
                AdView mAdView =  view.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                // The ad request completes asynchronously after the holder is returned.
                mAdView.loadAd(adRequest);
                return new DataHomeViewHolder(view);
            }
        };


        // No rows appear until the adapter starts listening in onStart.
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    // call the onStart of this activity
    @Override
    protected void onStart()
    {
        super.onStart();
        // Safe to dereference here because onCreate has already assigned the field before onStart
        // runs.
        firebaseRecyclerAdapter.startListening();
    }

    // call the onStop of this activity
    @Override
    protected void onStop()
    {
        super.onStop();
        // Avoids calling stopListening on an adapter that was never built.
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }
    }

    /**
     * Caches one row's views so each bind touches them directly.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder {

        private ImageView imagetoo;
        private TextView titletext;
        private TextView description;
        private TextView ingredients;
        private TextView directions;
        DataHomeViewHolder(View itemView)
        {
            super(itemView);
            // Each id must exist in homedetail, or the field is null when setDataHome writes to
            // it.
            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }

        /**
         * Overwrites every field on each bind, so no stale text from a recycled row remains.
         */
        void setDataHome(DataHome model)

        {
            String image = model.getImage();
            // Picasso fetches asynchronously and fills imagetoo, treating the string as the image
            // location.
            Picasso.get().load(image).into(imagetoo);
            String title = model.getTitle();
            titletext.setText(title);

            // "bb" in the stored text marks a line break
            String descrip = model.getDescription();
            // The description must be non-null because contains is called on it; "Creamy
            // ricebbServe chilled" becomes two lines.
            if(descrip.contains("bb")) {
                String newString = descrip.replace("bb", "\n");
                description.setText(newString);
            }
            else{
                description.setText(descrip);}

            String ingred = model.getIngredients();
            // Ingredients get the same treatment: "Milkbb1/4 cup rice" shows on two lines.
            if(ingred.contains("bb")) {
                String newString = ingred.replace("bb", "\n");
                ingredients.setText(newString);
            }
            else{
                ingredients.setText(ingred);}

            String dir = model.getDirections();
            // All occurrences are replaced, so "BoilbbStirbbCool" yields three lines.
            if(dir.contains("bb")) {
                String newString = dir.replace("bb", "\n");
                directions.setText(newString);
            }
            else{
                directions.setText(dir);}
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the screen only for the up arrow; every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();     }
        // The superclass result is returned in both cases.
        return super.onOptionsItemSelected(item);
    }
}
