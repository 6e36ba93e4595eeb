/*
 * Displays the Kofta Curry recipe as a vertical list of rows read from the "KoftaCurry" database
 * node as DataHome objects. onCreate creates the adapter, and onStart and onStop start and stop
 * its live listener, so onCreate has to run first. For each row it creates, the adapter inflates
 * homedetail and loads a banner ad; the inner holder then fills an image, a title and three text
 * blocks, replacing each "bb" with a line break. The up arrow in the action bar closes the
 * activity.
 */
package com.evnevex.tmhalalrecipes.SouthAsianPage.Beef;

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

public class KoftaCurry extends AppCompatActivity {

    /**
     * Built in onCreate and then used by onStart and onStop to start and stop listening for
     * database changes.
     */
    private FirebaseRecyclerAdapter<DataHome,DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kofta_curry);

        // Turns on the up arrow, whose press arrives in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Kofta Curry");

        RecyclerView detailRecycler = findViewById(R.id.KoftaCurry_View);
        detailRecycler.setLayoutManager(new LinearLayoutManager(this));

        // One row is shown for each child of this node, with its fields read into a DataHome.
        DatabaseReference detailRef = FirebaseDatabase.getInstance().getReference().child("KoftaCurry");
        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(detailRef, DataHome.class)
                        .build();

        // The adapter mirrors the query results and uses the overrides below to create and bind
        // rows.
        firebaseRecyclerAdapter = new  FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder viewHolder, int i, @NonNull DataHome model) {
                // A recycled holder is bound again for new positions, so every view is reset on
                // each call.
                viewHolder.setDataHome(model);
            }

            @NonNull
            @Override
            public DataHomeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                // The parent supplies the layout parameters, but attaching is left to the
                // RecyclerView, hence false.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.homedetail, viewGroup, false);
                // The ad loads once per created holder; when a row is recycled, its existing ad
                // stays.
                AdView adView = view.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                return new DataHomeViewHolder(view);
            }
        };
        detailRecycler.setAdapter(firebaseRecyclerAdapter);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Changes from the database reach the list only between this call and the matching stop in
        // onStop.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the listener so no database updates arrive while the screen is hidden.
        if (firebaseRecyclerAdapter != null){
            firebaseRecyclerAdapter.stopListening();
        }
    }

    /**
     * Caches the row's views in its constructor so binding only sets values.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder{

        private TextView ingredients;
        private TextView directions;
        private TextView description;
        private TextView titletext;
        private ImageView imagetoo;

        DataHomeViewHolder(View view) {
            super(view);
            imagetoo =view.findViewById(R.id.imagetoo);
            titletext =view.findViewById(R.id.titletext);
            description =view.findViewById(R.id.description);
            ingredients = view.findViewById(R.id.ingredients);
            directions = view.findViewById(R.id.directions);
        }
        void setDataHome(DataHome dataHome){
            // Picasso loads the image in the background and places it in the view when done.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String title = dataHome.getTitle();
            titletext.setText(title);
            String desc = dataHome.getDescription();
            // The three texts must be non-null, as contains is called on them directly. Each "bb"
            // becomes a newline, so "onionbbginger" is shown as two lines.
            if (desc.contains("bb")){
                desc = desc.replace("bb", "\n");
                description.setText(desc);
            }else {
                description.setText(desc);
            }
            String ingredient = dataHome.getIngredients();
            if (ingredient.contains("bb")){
                ingredient = ingredient.replace("bb", "\n");
                ingredients.setText(ingredient);
            }else {
                ingredients.setText(ingredient);
            }
            String direction = dataHome.getDirections();
            if (direction.contains("bb")){
                direction = direction.replace("bb", "\n");
                directions.setText(direction);
            }else {
                directions.setText(direction);
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Closes the screen on the up arrow; every item still goes to the superclass, whose return
        // value is passed back.
        if ( id == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
