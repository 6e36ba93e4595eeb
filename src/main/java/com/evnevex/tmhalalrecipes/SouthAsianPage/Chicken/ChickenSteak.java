/*
 * Presents the recipe records stored under the ChickenSteak node of the Firebase Realtime Database
 * as a vertical list of detail cards. onCreate builds a FirebaseRecyclerAdapter on that node,
 * while onStart and onStop switch its live listening on and off. The inner view holder fills a
 * card from one DataHome record and converts "bb" markers in its texts to line breaks. Each card
 * requests a banner ad when its view is first inflated.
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

public class ChickenSteak extends AppCompatActivity {

    /**
     * Set up in onCreate; onStart and onStop use it to start and stop listening to the database.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>
            firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chicken_steak);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Turns on the up arrow whose press arrives in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Chicken Steak");


        RecyclerView recyclerView
                = findViewById(R.id.ChickenSteak_View);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Each direct child of this node maps onto one DataHome object and one row, ordered by
        // key.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("ChickenSteak");
        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(databaseReference, DataHome.class)
                        .build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder viewHolder, int position, @NonNull DataHome model) {
                // Both new and recycled holders pass through here, so every card view is rewritten
                // and no data from a previous row lingers.
                viewHolder.setDataHome(model);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // false lets the row get layout params from the RecyclerView without attaching it;
                // attaching is left to the RecyclerView.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);
                AdView mAdView = view.findViewById(R.id.adDetails);
                // Ads are requested at holder creation only, so a recycled card keeps the ad it
                // loaded before.
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                return new DataHomeViewHolder(view);
            }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    protected void onStart() {
        super.onStart();
        // By the time onStart runs, onCreate has created the adapter; listening makes database
        // changes appear in the list.
        firebaseRecyclerAdapter.startListening();
    }

    protected void onStop() {
        super.onStop();
        // Detaching the listeners stops updates from reaching the list while the activity is not
        // visible.
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }

    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // Pressing the up arrow finishes this activity, returning to the screen below in the back
        // stack; the superclass still receives the item and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Caches the views of one homedetail card, looked up once in the constructor so binding can
     * reuse them.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder {

        private TextView titletext;
        private ImageView imagetoo;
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


        void setDataHome(DataHome home) {
            // Picasso loads the getImage value asynchronously and puts the picture into imagetoo
            // when ready.
            Picasso.get().load(home.getImage()).into(imagetoo);

            String title = home.getTitle();
            titletext.setText(title);

            String des = home.getDescription();
            // Line breaks are stored as "bb"; replace substitutes each occurrence left to right,
            // so "Marinate overnightbbGrill hot" becomes two lines and "bbb" becomes a newline
            // then "b". A text with no "bb" is set as stored.
            if (des.contains("bb")){
                String newDes = des.replace("bb", "\n");
                description.setText(newDes);
            }else{
                description.setText(des);
            }

            String ing = home.getIngredients();
            // Ingredients follow the same marker rule, so every item after a "bb" starts a new
            // line.
            if (ing.contains("bb")){
                String newIng = ing.replace("bb", "\n");
                ingredients.setText(newIng);
            }else{
                ingredients.setText(ing);
            }

            String dir = home.getDirections();
            // Directions use it as well, putting each step after a "bb" on its own line.
            if (dir.contains("bb")){
                String newDir = dir.replace("bb", "\n");
                directions.setText(newDir);
            }else{
                directions.setText(dir);
            }
        }
    }
}
