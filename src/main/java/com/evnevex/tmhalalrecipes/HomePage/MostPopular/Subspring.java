/*
 * Shows a live, scrolling list of recipe cards read from the "DataHome2" node of the Firebase
 * Realtime Database, with one card for each child of that node. onCreate builds a
 * FirebaseRecyclerAdapter that turns each child into a DataHome. For each new holder, the adapter
 * inflates a homedetail row that carries a banner ad. It then passes the model to the holder's
 * setDataHome, which fills the image and text views. Data only flows between startListening in
 * onStart and stopListening in onStop.
 */
package com.evnevex.tmhalalrecipes.HomePage.MostPopular;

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

public class Subspring extends AppCompatActivity {

    /**
     * Assigned in onCreate and used by onStart and onStop to start and stop the database listener.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subspring);
        // The action bar is used without a null check, so the activity theme must provide one.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Chicken Spring Roll");

        // Without a layout manager the RecyclerView would lay out nothing; LinearLayoutManager
        // stacks the cards vertically.
        RecyclerView recyclerView = findViewById(R.id.ChickenSpringRoll_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("DataHome2");

        // The query has no ordering or limit, so every child under the node is fetched and
        // converted to a DataHome before binding.
        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(databaseReference, DataHome.class)
                        .build();

        firebaseRecyclerAdapter =
                new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
                    @Override
                    protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                        // Binding runs for each position shown or reused, and setDataHome
                        // overwrites all five views, so no text from a recycled row survives.
                        holder.setDataHome(model);
                    }

                    @Override
                    public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);
                        // A banner is requested once per created holder, not per bind, so a
                        // recycled row keeps the ad it already loaded.
                        AdView adView = view.findViewById(R.id.adDetails);

                        AdRequest adRequest =
                                new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                        return new DataHomeViewHolder(view);
                    }
                };
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    /**
     * Holds the five views of one homedetail row so that binding does not repeat the findViewById
     * lookups.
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

        void setDataHome(DataHome dataHome) {
            // Picasso loads the image asynchronously and replaces any earlier request on the same
            // ImageView when a row is rebound.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String title = dataHome.getTitle();
            titletext.setText(title);

            // Each literal "bb" in the text becomes a line break: "Heat oilbbAdd rolls" shows as
            // "Heat oil" and "Add rolls" on two lines. The value must be non-null because contains
            // is called on it.
            String desc = dataHome.getDescription();
            if (desc.contains("bb")){
                desc = desc.replace("bb", "\n");
                description.setText(desc);
            }
            else {
                description.setText(desc);
            }

            // The ingredients follow the same "bb"-to-newline rule.
            String ingrt = dataHome.getIngredients();
            if (ingrt.contains("bb")){
                ingrt = ingrt.replace("bb", "\n");
                ingredients.setText(ingrt);
            }
            else {
                ingredients.setText(ingrt);
            }

            // The directions follow the same rule.
            String direct = dataHome.getDirections();
            if (direct.contains("bb")){
                direct = direct.replace("bb", "\n");
                directions.setText(direct);
            }
            else {
                directions.setText(direct);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate always runs before onStart, so the adapter is already assigned here.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (firebaseRecyclerAdapter != null) {
            // Stops live updates while the screen is hidden; onStart resumes them.
            firebaseRecyclerAdapter.stopListening();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow arrives as android.R.id.home and closes this screen, but the event
        // still goes to the superclass, and its result is returned.
        if (id == android.R.id.home){
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
