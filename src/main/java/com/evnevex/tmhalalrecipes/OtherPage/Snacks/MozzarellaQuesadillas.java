/*
 * Displays the records under the "MozarellaQuesadillas" node of the Firebase Realtime Database as
 * a list of homedetail cards, each holding an image, title, description, ingredients and
 * directions. onCreate builds a FirebaseRecyclerAdapter on that node. The adapter converts every
 * child into a DataHome, loads an ad in each row view it inflates, and calls
 * DataHomeViewHolder.setDataHome to fill the row. Calls must follow the lifecycle order: onCreate
 * assigns the adapter field, onStart starts its listener and onStop stops it. The action bar's up
 * arrow returns by finishing the activity.
 */
package com.evnevex.tmhalalrecipes.OtherPage.Snacks;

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

public class MozzarellaQuesadillas extends AppCompatActivity {
    /**
     * The adapter lives in a field because three lifecycle methods act on it: onCreate builds it,
     * and onStart and onStop switch its listener.
     */
    private FirebaseRecyclerAdapter<DataHome,DataHomeViewHolder> firebaseRecyclerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mozzarella_quesadillas);
        // Shows the up arrow; its press reaches onOptionsItemSelected under android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Mozzarella Quesadillas");
        RecyclerView recyclerView = findViewById(R.id.MozzarellaQuesadillas_View);
        // Vertical LinearLayoutManager; a RecyclerView needs a layout manager before it lays out
        // any rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The node name is "MozarellaQuesadillas", spelled exactly as here; only children of this
        // node under the root are listed.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("MozarellaQuesadillas");
        // The DataHome class is the target type into which each child snapshot is deserialized.
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(reference, DataHome.class).build();
        firebaseRecyclerAdapter= new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            // The record for the row arrives as home; the position i is not used.
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder viewHolder, int i, @NonNull DataHome home) {
                viewHolder.setDataHome(home);

            }

            // Invoked only when RecyclerView needs another holder, so each inflated row view
            // requests its ad once and keeps it across rebinds; the row is inflated without
            // attaching, as RecyclerView requires.
            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail,parent,false);
                AdView mAdView = view.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

                return new DataHomeViewHolder(view);
            }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }
    /**
     * Starts listening to the node so the list fills and tracks changes; it needs the adapter that
     * onCreate has already set.
     */
    @Override
    protected void onStart() {
        super.onStart();
        firebaseRecyclerAdapter.startListening();
    }
    /**
     * Stops the listener when the screen is no longer visible, so no updates are delivered until
     * the next onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(firebaseRecyclerAdapter!=null){
            firebaseRecyclerAdapter.stopListening();
        }
    }

    /**
     * Only the up arrow's id triggers finish(); the superclass is still consulted for every item
     * and its answer is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if(id==android.R.id.home){
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds the five views of one row once, so setDataHome can refill them whenever the holder is
     * reused.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder{
        private ImageView imagetoo;
        private TextView titletext,description,ingredients,directions;

        DataHomeViewHolder(View view){
            super(view);
            imagetoo = view.findViewById(R.id.imagetoo);
            titletext = view.findViewById(R.id.titletext);
            description = view.findViewById(R.id.description);
            ingredients = view.findViewById(R.id.ingredients);
            directions = view.findViewById(R.id.directions);
        }
        /**
         * Maps one record onto the row: Picasso loads the image into imagetoo, the title is set as
         * is, and each of description, ingredients and directions has every "bb" replaced by a
         * line break. None of these three may be null, since contains is called on each.
         */
        void setDataHome(DataHome home) {
            Picasso.get().load(home.getImage()).into(imagetoo);
            String title = home.getTitle();
            titletext.setText(title);
            String desc = home.getDescription();
            // Example: "Grate cheesebbHeat pan" appears as "Grate cheese" above "Heat pan"; a
            // value without "bb" appears unchanged.
            if (desc.contains("bb")) {
                String translate = desc.replace("bb", "\n");
                description.setText(translate);
            } else {
                description.setText(desc);
            }
            String ing = home.getIngredients();
            // The ingredient text gets the same "bb" to newline treatment.
            if (ing.contains("bb")) {
                String translate = ing.replace("bb", "\n");
                ingredients.setText(translate);
            } else {
                ingredients.setText(ing);
            }
            String dir = home.getDirections();
            // The directions text gets the same "bb" to newline treatment.
            if (dir.contains("bb")) {
                String translate = dir.replace("bb", "\n");
                directions.setText(translate);
            } else {
                directions.setText(dir);
            }
        }
    }
}
