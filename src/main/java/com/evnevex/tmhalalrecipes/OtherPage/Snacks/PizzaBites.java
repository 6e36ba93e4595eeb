/*
 * Lists each record of the "PizzaBites" node in the Firebase Realtime Database as a homedetail
 * card with an image, title, description, ingredients and directions. onCreate connects a
 * FirebaseRecyclerAdapter to that node; the adapter turns each child into a DataHome. For every
 * row view it creates, the adapter requests an ad, and it fills rows through
 * DataHomeViewHolder.setDataHome. The adapter field is the shared state: it is built in onCreate,
 * then onStart attaches its listener and onStop detaches it. The up arrow finishes the activity.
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

public class PizzaBites extends AppCompatActivity {
    /**
     * Held as a field so that the onStart and onStop calls act on the adapter created in onCreate.
     */
    private FirebaseRecyclerAdapter<DataHome,DataHomeViewHolder> firebaseRecyclerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pizza_bites);
        // Makes the up arrow visible; taps on it are reported to onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pizza Bites");
        RecyclerView recyclerView = findViewById(R.id.PizzaBites_View);
        // Uses a vertical LinearLayoutManager; without any layout manager the RecyclerView would
        // lay out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each direct child of the root's "PizzaBites" node becomes one row of the list.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("PizzaBites");
        // DataHome.class is used to turn each child snapshot into the model passed to binding.
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(reference, DataHome.class).build();
        firebaseRecyclerAdapter= new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            // The position i is ignored; the row shows only the given model.
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder viewHolder, int i, @NonNull DataHome home) {
                viewHolder.setDataHome(home);

            }

            // Runs only for new holders, not recycled ones, so an ad is requested once per
            // inflated row view; the view is inflated unattached because RecyclerView attaches it.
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
     * Starts the listener that fills and refreshes the rows; it relies on onCreate having created
     * the adapter already.
     */
    @Override
    protected void onStart() {
        super.onStart();
        firebaseRecyclerAdapter.startListening();
    }
    /**
     * Stops the listener once the screen is stopped, so later database changes are not shown until
     * onStart runs again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(firebaseRecyclerAdapter!=null){
            firebaseRecyclerAdapter.stopListening();
        }
    }

    /**
     * Closes the screen on the up arrow via finish(); every item is still passed to the
     * superclass, and that result is returned.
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
     * Keeps one row's image view and four text views, found once at construction and refilled on
     * each rebind.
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
         * Puts one record into the row: Picasso loads the image into imagetoo, the title is shown
         * unchanged, and every "bb" in description, ingredients and directions becomes a newline.
         * The three text values must be non-null because contains is called on each of them.
         */
        void setDataHome(DataHome home) {
            Picasso.get().load(home.getImage()).into(imagetoo);
            String title = home.getTitle();
            titletext.setText(title);
            String desc = home.getDescription();
            // Example: "Spread saucebbAdd cheesebbBake" turns into three lines; "bb" alone turns
            // into a single line break.
            if (desc.contains("bb")) {
                String translate = desc.replace("bb", "\n");
                description.setText(translate);
            } else {
                description.setText(desc);
            }
            String ing = home.getIngredients();
            // Ingredients are split into lines by the same "bb" rule.
            if (ing.contains("bb")) {
                String translate = ing.replace("bb", "\n");
                ingredients.setText(translate);
            } else {
                ingredients.setText(ing);
            }
            String dir = home.getDirections();
            // Directions are split into lines by the same "bb" rule.
            if (dir.contains("bb")) {
                String translate = dir.replace("bb", "\n");
                directions.setText(translate);
            } else {
                directions.setText(dir);
            }
        }
    }
}
