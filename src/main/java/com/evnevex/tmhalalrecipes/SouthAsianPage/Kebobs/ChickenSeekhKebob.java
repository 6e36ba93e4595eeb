/*
 * Lists the recipe records stored under the ChickenSeekhKebob node of the Firebase Realtime
 * Database, one row per child. onCreate builds a FirebaseRecyclerAdapter on that node, and the
 * adapter turns each child into a DataHome. The inner view holder writes that DataHome into the
 * homedetail row layout, and each newly inflated row also loads a banner ad. Data reaches the list
 * only between startListening in onStart and stopListening in onStop.
 */
package com.evnevex.tmhalalrecipes.SouthAsianPage.Kebobs;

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

public class ChickenSeekhKebob extends AppCompatActivity {

    /**
     * Built in onCreate, started in onStart and stopped in onStop, so it must exist before onStart
     * runs; it links the database node to the list.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chicken_seekh_kebob);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Chicken Seekh Kebob");

        RecyclerView recyclerView = findViewById(R.id.ChickenSeekhKebob_View);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The child name must match the database node that holds this recipe; any other name shows
        // another list or an empty one.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("ChickenSeekhKebob");

        // Each child under the node is read into a DataHome, so the child's keys must map onto
        // DataHome's fields.
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(reference, DataHome.class).build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                holder.setDataHome(model);
            }

            // Called only when a new row view is needed, not on every bind, so an ad is requested
            // once per inflated row and recycled rows keep the ad they already loaded.
            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.homedetail, parent, false);
                AdView madView = v.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                madView.loadAd(adRequest);
                return new DataHomeViewHolder(v);
            }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    /**
     * Finds the row's views once per inflated row, so binding a record only has to set their
     * content.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder {
        private TextView titletext;
        private TextView description;
        private TextView ingredients;
        private TextView directions;
        private ImageView imagetoo;

        DataHomeViewHolder(View view){
            super(view);
            imagetoo = view.findViewById(R.id.imagetoo);
            titletext = view.findViewById(R.id.titletext);
            description = view.findViewById(R.id.description);
            ingredients = view.findViewById(R.id.ingredients);
            directions = view.findViewById(R.id.directions);
        }

        /**
         * Picasso loads the image named by getImage into imagetoo without blocking. In
         * description, ingredients and directions every literal bb becomes a line break, so "Mix
         * the chickenbbShape onto skewers" shows on two lines; text without bb is set unchanged.
         */
        void setDataHome(DataHome dataHome){
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String title = dataHome.getTitle();
            this.titletext.setText(title);
            String description = dataHome.getDescription();
            if(description.contains("bb")) {
                description = description.replace("bb", "\n");
                this.description.setText(description);
            }else {
                this.description.setText(description);
            }
            String ingredients = dataHome.getIngredients();
            if(ingredients.contains("bb")) {
                ingredients = ingredients.replace("bb", "\n");
                this.ingredients.setText(ingredients);
            }else {
                this.ingredients.setText(ingredients);
            }
            String directions = dataHome.getDirections();
            if(directions.contains("bb")) {
                directions = directions.replace("bb", "\n");
                this.directions.setText(directions);
            }else {
                this.directions.setText(directions);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From here the adapter fills the list and keeps it in step as records under the node
        // arrive, change or are removed.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops updates while the screen is hidden; the null check skips the call when onCreate
        // never created the adapter.
        if (firebaseRecyclerAdapter != null){
            firebaseRecyclerAdapter.stopListening();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; every item, this one included, is still passed on to
        // the superclass.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
