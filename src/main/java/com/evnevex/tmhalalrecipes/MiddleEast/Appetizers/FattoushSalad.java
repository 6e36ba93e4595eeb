/*
 * Lists the recipe entries held under the "FattoushSalad" node of the Firebase Realtime Database,
 * one card per child. onCreate configures the action bar and creates a FirebaseRecyclerAdapter
 * that maps each child to a DataHome. New cards come from the homedetail layout, each requesting a
 * banner ad, and the inner view holder copies the recipe fields into them. Data reaches the list
 * only while the adapter listens, from onStart until onStop.
 */
package com.evnevex.tmhalalrecipes.MiddleEast.Appetizers;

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

public class FattoushSalad extends AppCompatActivity {

    /**
     * Assigned in onCreate; onStart and onStop rely on it, which the activity lifecycle order
     * guarantees.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fattoush_salad);

        // Together these show the up arrow, whose press comes back to onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Fattoush Salad");

        final RecyclerView FattoushSalad_View = findViewById(R.id.FattoushSalad_View);
        FattoushSalad_View.setLayoutManager(new LinearLayoutManager(this));

        // The query reads every child under this node, each becoming one list row.
        DatabaseReference FattoushSalad_db = FirebaseDatabase.getInstance().getReference().child("FattoushSalad");

        FirebaseRecyclerOptions options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(FattoushSalad_db, DataHome.class)
                .build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {

            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder dataHomeViewHolder, int i, @NonNull DataHome dataHome) {
                dataHomeViewHolder.setDataHome(dataHome);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);

                AdView adview = itemView.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                adview.loadAd(adRequest);
                return new DataHomeViewHolder(itemView);
            }
        };

        FattoushSalad_View.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaches the database listener; without it the adapter gets no rows, and stopListening
        // in onStop detaches it again.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(firebaseRecyclerAdapter != null){
            firebaseRecyclerAdapter.stopListening();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow finishes this activity, returning to the previous screen; all items are
        // still passed to the superclass for its result.
        if(id == android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the five views of one homedetail card, looked up once in the constructor and reused on
     * each bind.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder {

        private TextView titletext;
        private TextView description;
        private ImageView imagetoo;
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

        void setDataHome(DataHome dataHome) {

            // Picasso downloads the image asynchronously and places it into the ImageView once
            // loaded.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);

            String title = dataHome.getTitle();
            titletext.setText(title);

            // "bb" in the stored text stands for a line break
            String desc = dataHome.getDescription();
            // All occurrences are swapped, e.g. "Toast breadbbCut" becomes "Toast bread", a line
            // break, then "Cut"; text without the marker is shown unchanged.
            if (desc.contains("bb")) {
                String newdesc = desc.replace("bb", "\n");
                description.setText(newdesc);
            }else {
                description.setText(desc);
            }

            String ing = dataHome.getIngredients();
            // Ingredients are split into lines by the same marker.
            if (ing.contains("bb")) {
                String newing = ing.replace("bb", "\n");
                ingredients.setText(newing);
            }else {
                ingredients.setText(ing);
            }

            String dir = dataHome.getDirections();
            // Directions use the marker too, so each stored step appears on its own line.
            if (dir.contains("bb")) {
                String newdir = dir.replace("bb", "\n");
                directions.setText(newdir);
            }else {
                directions.setText(dir);
            }
        }
    }
}
