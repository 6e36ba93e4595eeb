/*
 * Displays every child of one Realtime Database node as a card in a vertical list. onCreate
 * configures the action bar and connects a FirebaseRecyclerAdapter to the RecyclerView. The
 * adapter decodes each child into a DataHome and passes it to the inner holder, which loads the
 * image and sets the title and three text sections. The adapter listens only between onStart and
 * onStop, and onCreate has already assigned it before either runs.
 */
package com.evnevex.tmhalalrecipes.MiddleEast.Soup;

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

public class LebaneseVeggieSoup extends AppCompatActivity {

    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lebanese_veggie_soup);

        // The action bar must exist in this theme because it is dereferenced without a check; the
        // up arrow turned on here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Lebanese Veggie Soup");

        RecyclerView recyclerView = findViewById(R.id.LebaneseVeggieSoup_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(LebaneseVeggieSoup.this));

        // Reads the LebaneseVeggieSoup node. The key must match the database node name exactly,
        // since the class name plays no part in the lookup.
        final DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("LebaneseVeggieSoup");
        // FirebaseUI converts each child into a DataHome, and each converted child becomes one
        // row.
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>().setQuery(databaseReference, DataHome.class).build();
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                holder.setDataHome(model);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The card layout is inflated against the parent without attaching it, which the
                // RecyclerView does itself. Its banner ad is requested once per new holder; a
                // rebind of a recycled holder does not repeat the request.
                final View detailView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);
                AdView mAdView = detailView.findViewById(R.id.adDetails);
                AdRequest adRequestDetail = new AdRequest.Builder().build();
                mAdView.loadAd(adRequestDetail);
                return new DataHomeViewHolder(detailView);
            }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);

    }

    private class DataHomeViewHolder extends RecyclerView.ViewHolder {

        private TextView description, titletext, ingredients, directions;
        private ImageView imagetoo;

        DataHomeViewHolder(View itemView) {
            super(itemView);
            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }

        // The stored texts use "bb" as a line-break marker.
        void setDataHome(DataHome dataHome) {
            // The image loads asynchronously into imagetoo. The description, ingredients and
            // directions must not be null, because contains is called on each directly. As an
            // example, "Carrot, dicedbbPotato, cubed" displays as the two lines "Carrot, diced"
            // and "Potato, cubed".
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String titletextString = dataHome.getTitle();
            titletext.setText(titletextString);
            String descriptionString = dataHome.getDescription();
            if (descriptionString.contains("bb")) {
                String descriptionNewString = descriptionString.replace("bb", "\n");
                description.setText(descriptionNewString);
            } else {
                description.setText(descriptionString);
            }
            String ingredientsString = dataHome.getIngredients();
            if (ingredientsString.contains("bb")) {
                String ingredientsNewString = ingredientsString.replace("bb", "\n");
                ingredients.setText(ingredientsNewString);
            } else {
                ingredients.setText(ingredientsString);
            }
            String directionsString = dataHome.getDirections();
            if (directionsString.contains("bb")) {
                // The replacement is non-overlapping and runs left to right, so "bbb" yields a
                // line break followed by "b".
                String directionsNewString = directionsString.replace("bb", "\n");
                directions.setText(directionsNewString);
            } else {
                directions.setText(directionsString);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the listener; until this call the list stays empty.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaching the listener stops view updates while the screen is hidden, and onStart
        // reattaches it.
        if (firebaseRecyclerAdapter !=null){
            firebaseRecyclerAdapter.stopListening();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pressing the up arrow finishes the activity; super still receives the item, and its
        // result is returned.
        if (item.getItemId()== android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
