/*
 * Shows the recipe records under one Firebase Realtime Database node in a vertical list of cards.
 * onCreate configures the action bar, creates a FirebaseUI adapter for the node and attaches it to
 * the RecyclerView, while onStart and onStop limit the adapter's live updates to the time the
 * screen is visible. Every newly inflated card requests a banner ad, and the inner view holder
 * fills the card from a DataHome record, turning "bb" into line breaks.
 */
package com.evnevex.tmhalalrecipes.OtherPage.MeatDishes;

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

public class ChickenBread extends AppCompatActivity {


    /**
     * Made in onCreate, then started in onStart and stopped in onStop.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chicken_bread);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Chicken Bread");

        RecyclerView recyclerView = findViewById(R.id.ChickenBread_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Each direct child of this node is read as a DataHome and shown as one row.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("ChickenBread");

        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(ref,DataHome.class)
                .build();

        // onCreateViewHolder is called only for new row views, and onBindViewHolder each time a
        // row is paired with a record.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                holder.setDataHome(model);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);

                AdView adView = view.findViewById(R.id.adDetails);

                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                // The ad loads once per inflated row view; rebinding a recycled row leaves its ad
                // in place.
                adView.loadAd(adRequest);

                return new DataHomeViewHolder(view);
            }


        };

        recyclerView.setAdapter(firebaseRecyclerAdapter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate has already set the adapter; from here it loads the node's children and keeps
        // the list in step with later changes.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Avoids the call when the adapter was never created.
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }
    }

    private class DataHomeViewHolder extends RecyclerView.ViewHolder  {

        private ImageView imagetoo;
        private TextView titletext, description, ingredients, directions;

        DataHomeViewHolder(View itemView) {
            super(itemView);


            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);


        }


        /**
         * Fills the card from one record; the three text fields must be non-null, because contains
         * is called on each.
         */
        void setDataHome(DataHome dataHome) {

            // Picasso loads the image in the background and places it into the view when it
            // arrives.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);

            String title=dataHome.getTitle();
            titletext.setText(title);

            String desc = dataHome.getDescription();
            // "bb" is treated as a line break, for example "Knead doughbbLet rise" shows as two
            // lines; text without "bb" is set as it is.
            if(desc.contains("bb"))
            {
                String replace = desc.replace("bb", "\n");
                description.setText(replace);
            }
            else
                description.setText(desc);



            String ing = dataHome.getIngredients();
            if(ing.contains("bb"))
            {
                String replace = ing.replace("bb", "\n");
                ingredients.setText(replace);
            }
            else
                ingredients.setText(ing);

            String dir = dataHome.getDirections();
            if (dir.contains("bb"))
            {
                String replace = dir.replace("bb", "\n");
                directions.setText(replace);
            }
            else
                directions.setText(dir);




        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pressing up finishes the activity, and the item still reaches the superclass, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
