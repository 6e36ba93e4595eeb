/*
 * Displays the Chapli Kebob recipe as a scrolling list built from the "ChapliKebob" node of
 * Firebase Realtime Database. A FirebaseUI adapter created in onCreate reads each child record as
 * a DataHome. Its onCreateViewHolder inflates a homedetail card with a banner ad, and
 * onBindViewHolder passes the record to the inner view holder, which copies the fields into the
 * card. Listening runs only from onStart to onStop, so the list updates live while the activity is
 * visible.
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

public class ChapliKebob extends AppCompatActivity {
    /**
     * Assigned in onCreate; onStart and onStop both rely on this same instance to begin and end
     * listening.
     */
    private FirebaseRecyclerAdapter<DataHome, ChapliKebob.DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapli_kebob);
        // The action bar must exist in this activity's theme, because it is dereferenced without a
        // check; enabling the home-as-up arrow is what lets onOptionsItemSelected receive
        // android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Chapli Kebob");

        // The result is used without a null check, so this id must exist in activity_chapli_kebob.
        RecyclerView recyclerView = findViewById(R.id.ChapliKebob_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The node name has no space, and it must match the database key exactly or the list stays
        // empty.
        DatabaseReference customRef = FirebaseDatabase.getInstance().getReference().child("ChapliKebob");

        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>().setQuery(customRef, DataHome.class).build();

        // The two overrides below only create rows and bind records; FirebaseUI keeps the list in
        // step with the database.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, ChapliKebob.DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull ChapliKebob.DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                // The position argument is unused, because FirebaseUI has already parsed the
                // record for that position into model.
                holder.setDataHome(model);
            }

            @Override
            public ChapliKebob.DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);
                // A fresh AdRequest is made only when a new holder is created, not on each bind,
                // so scrolling through recycled rows does not trigger more ad loads.
                AdView adView = view.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                return new ChapliKebob.DataHomeViewHolder(view);
            }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the database listener; without this call the adapter delivers no rows.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stopListening ends the database listener, so no updates reach the list while the
        // activity is hidden.
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pressing the up arrow finishes this screen, and the menu event is then handed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private class DataHomeViewHolder extends RecyclerView.ViewHolder {
        private ImageView imagetoo;
        private TextView titletext;
        private TextView description;
        private TextView ingredients;
        private TextView directions;
        /**
         * Each child view is found once by id; the homedetail layout must contain all five ids.
         */
        DataHomeViewHolder(View itemView) {
            super(itemView);
            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }

        /**
         * Called from onBindViewHolder for each record, so it has to set every view, including for
         * recycled holders.
         */
        void setDataHome(final DataHome dataHome) {
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String title = dataHome.getTitle();
            titletext.setText(title);
            String desc = dataHome.getDescription();
            // "bb" acts as a line-break marker, so "Mix wellbbServe" becomes "Mix well" and
            // "Serve" on separate lines. Without any "bb" the text is shown unchanged, and a null
            // value would not reach setText because contains is called first.
            if (desc.contains("bb")) {
                String newDesc = desc.replace("bb", "\n");
                description.setText(newDesc);
            } else {
                description.setText(desc);
            }
            String ingred = dataHome.getIngredients();
            if (ingred.contains("bb")) {
                String newIngred = ingred.replace("bb", "\n");
                ingredients.setText(newIngred);
            } else {
                ingredients.setText(ingred);
            }
            // Directions use the same marker handling as the two fields above.
            String dir = dataHome.getDirections();
            if (dir.contains("bb")) {
                String newDir = dir.replace("bb", "\n");
                directions.setText(newDir);
            } else {
                directions.setText(dir);
            }
        }
    }
}
