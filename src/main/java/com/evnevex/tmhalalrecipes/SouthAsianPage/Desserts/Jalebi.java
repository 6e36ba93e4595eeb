/*
 * Shows the Jalebi recipe screen: a RecyclerView is fed by a FirebaseUI adapter that turns every
 * child of the "Jalebi" database node into a DataHome and renders it with the homedetail layout.
 * onCreate builds the adapter, onStart attaches it to the database and onStop detaches it, so the
 * three calls must run in that order and share the one field. New rows each request a banner ad,
 * and the holder replaces "bb" markers with newlines in the three text fields.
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

public class Jalebi extends AppCompatActivity {
    /**
     * Shared by onCreate, which assigns it, and onStart and onStop, which toggle its database
     * listener.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jalebi);
        // This and the next line enable the up arrow; its tap is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Jalebi");

        RecyclerView recyclerView = findViewById(R.id.Jalebi_View);
        // LinearLayoutManager lays rows out vertically, one per database child.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // set firebase database reference
        DatabaseReference mReference = FirebaseDatabase.getInstance().getReference().child("Jalebi");

        // set firebase model recyclerOptions to handle a unique query
        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(mReference, DataHome.class)
                        .build();

        // Connecting object of required Adapter class to
        // the Adapter class itself

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            // Called per visible position with the deserialized model; it only forwards that model
            // to the holder.
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder,
                                            int position,
                                            @NonNull DataHome model)
            {
                holder.setDataHome(model);

            }



            // RecyclerView calls this only when it has no spare holder, so ads load once per
            // inflated row rather than on every scroll.
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
            {

                // Using the homedetail.xml as viewholder for
                // the recyclerview
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);
                AdView mAdView =  view.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                // The ad loads asynchronously; the row appears before the ad does.
                mAdView.loadAd(adRequest);
                return new DataHomeViewHolder(view);
            }
        };


        // Attaching is not enough to show data; the adapter stays empty until startListening runs
        // in onStart.
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    // call the onStart of this activity
    @Override
    protected void onStart()
    {
        super.onStart();
        // Works because onCreate always runs before onStart and has set the field by then.
        firebaseRecyclerAdapter.startListening();
    }

    // call the onStop of this activity
    @Override
    protected void onStop()
    {
        super.onStop();
        // Skips stopListening when the adapter was never created.
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }
    }

    /**
     * Holds references to one row's image and four text views so binding avoids repeated lookups.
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
            // Each id must be present in homedetail, otherwise the field is null when setDataHome
            // uses it.
            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }

        /**
         * Rewrites every view in the row, since a recycled row still shows the previous position's
         * data.
         */
        void setDataHome(DataHome model)

        {

            String image = model.getImage();
            // Picasso loads asynchronously into imagetoo, using the string as the image location.
            Picasso.get().load(image).into(imagetoo);
            String title = model.getTitle();
            titletext.setText(title);

            // "bb" in the stored text marks a line break
            String descrip = model.getDescription();
            // description must be non-null here; "Crisp spiralsbbSoak in syrup" shows as "Crisp
            // spirals" over "Soak in syrup".
            if(descrip.contains("bb")) {
                String newString = descrip.replace("bb", "\n");
                description.setText(newString);
            }
            else{
                description.setText(descrip);}

            String ingred = model.getIngredients();
            // Ingredients follow the same rule, e.g. "Flourbb1 cup sugar" splits into two lines.
            if(ingred.contains("bb")) {
                String newString = ingred.replace("bb", "\n");
                ingredients.setText(newString);
            }
            else{
                ingredients.setText(ingred);}

            String dir = model.getDirections();
            // Every "bb" is replaced, so "FrybbDipbbServe" produces three lines.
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
        // Finishes only for the up arrow, returning to the previous screen; other items fall
        // through.
        if (item.getItemId() == android.R.id.home) {
            finish();     }
        // The superclass result is returned for every item, including the up arrow.
        return super.onOptionsItemSelected(item);
    }
}
