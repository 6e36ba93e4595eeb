package com.evnevex.tmhalalrecipes.HomePage.Snacks;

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

/*
* Class Name: LentilSoup
*
* Purpose: 1) Viewing the Lentil Soup recipe(s)
*
*/
public class LentilSoup extends AppCompatActivity {

    // Accessing Firebase Database to retrieve Recipe details for this view
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById below, which looks up LentilSoup_View inside
        // it.
        setContentView(R.layout.activity_lentil_soup);

        // Setting the toolbar at the top to be enabled and provide a back button
        // Back Button => Returns user to the previous view
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // getSupportActionBar() returns null when the theme gives no action bar, so these calls
        // rely on the theme supplying one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Lentil Soup");

        final RecyclerView recyclerView = findViewById(R.id.LentilSoup_View);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The child key must match the database node name exactly; each child under it becomes one
        // row, mapped to DataHome.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("LentilSoup");

        // Creating a query to populate the RecyclerView
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>().setQuery
                (ref, DataHome.class).build();

        // Setup for populating the RecyclerView
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                // Runs on every bind, including recycled holders, so every field of the row must
                // be overwritten here.
                holder.setDataHome(model);
            }

            // Creating each RecyclerView's view (homedetail) and its contents (see below)
            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Runs once per inflated row view, not once per position. Recycled holders skip
                // this, so a banner request is made only for each newly created view.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);
                // ----------------------- Advertisement --------------------
                // AdMob Banner Advertisement Setup
                AdView adView = view.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                //-----------------------------------------------------------
                return new DataHomeViewHolder(view);
            }
        };

        // The adapter is attached before listening starts in onStart, so the first results already
        // have a view to fill.
        recyclerView.setAdapter(firebaseRecyclerAdapter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate always runs before onStart, so the adapter exists here. Listening is paired
        // with stopListening in onStop, so updates arrive only while the screen is visible.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }
    }

    // Closing this view when the toolbar's home button is pressed
    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        // Setting custom actions for up navigation
        if (item.getItemId() == android.R.id.home)
            finish();
        // This is reached for every item, home included after finish(), and super's result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Class Name:DataHomeViewHolder
     *
     * Purpose: 1) View Handler for RecyclerView displayed items
     *          2) Handles logic for setting TextView items
     *          3) Initializes a view for various DataHome objects (including context)
     *
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder {

        // Defining all RecyclerView contents
        private ImageView imagetoo;
        private TextView titletext;
        private TextView description;
        private TextView ingredients;
        private TextView directions;

        // Looking up the contents of each RecyclerView item
        DataHomeViewHolder(View itemView) {
            super(itemView);

            // These lookups run once per inflated view, so each bind reuses them. An id missing
            // from homedetail leaves its field null.
            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }

        /**
         *
         * methodName: setDataHome
         * methodPurpose: Alter the TextView objects dynamically before they are displayed
         *
         * @param DH the recipe entry to display
         */
        void setDataHome(DataHome DH) {

            // Downloads the picture(s) stored in Firebase & inserts to RecyclerView (using Picasso)
            Picasso.get().load(DH.getImage()).into(imagetoo);

            // Setting the title
            String title = DH.getTitle();
            titletext.setText(title);

            // Handling new lines in the recipe text
            // --> Replace 'bb' with newline
            String entry = DH.getDescription();
            // entry must be non-null, since contains throws NullPointerException on null. Every
            // "bb" is replaced left to right without overlap, so "1 cupbb2 eggs" shows as two
            // lines and "bbb" becomes a newline followed by "b".
            if (entry.contains("bb")) {
                String replaceString = entry.replace("bb", "\n");
                description.setText(replaceString);
            }
            else {
                description.setText(entry);
            }

            // The same non-null requirement and "bb" rule apply to the ingredients.
            entry = DH.getIngredients();
            if (entry.contains("bb")) {
                String replaceString = entry.replace("bb", "\n");
                ingredients.setText(replaceString);
            }
            else {
                ingredients.setText(entry);
            }

            // The same non-null requirement and "bb" rule apply to the directions.
            entry = DH.getDirections();
            if (entry.contains("bb")) {
                String replaceString = entry.replace("bb", "\n");
                directions.setText(replaceString);
            }
            else {
                directions.setText(entry);
            }
        }
    }
}
