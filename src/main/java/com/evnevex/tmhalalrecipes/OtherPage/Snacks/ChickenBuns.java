/*
 * Shows the records under the "ChickenBuns" node of the Firebase Realtime Database as a vertical
 * list, one card per record with an image, title, description, ingredients and directions.
 * onCreate builds a FirebaseRecyclerAdapter over that node, which turns each child into a
 * DataHome. The adapter inflates a homedetail row with its own ad for each new holder and passes
 * binding to DataHomeViewHolder.setDataHome. The adapter field is the state shared by the
 * lifecycle methods: onCreate must assign it before onStart calls startListening, and onStop
 * detaches it. The action bar's up arrow closes the screen.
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

public class ChickenBuns extends AppCompatActivity {
    /**
     * Assigned once in onCreate and kept as a field, so that onStart and onStop start and stop the
     * listener of the same adapter.
     */
    private FirebaseRecyclerAdapter<DataHome,DataHomeViewHolder> firebaseRecyclerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chicken_buns);
        // Enables the action bar's up arrow, whose presses reach onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Chicken Buns");
        RecyclerView recyclerView = findViewById(R.id.Chickenbun_View);
        // Rows are stacked one under another; without a layout manager the RecyclerView would lay
        // out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each direct child of the "ChickenBuns" node under the database root becomes one row, in
        // the order the query returns them.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("ChickenBuns");
        // DataHome.class tells the adapter how to convert each child snapshot into the model
        // handed to onBindViewHolder.
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(reference, DataHome.class).build();
        firebaseRecyclerAdapter= new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            // Binding ignores the position i and uses only the model the adapter has already
            // resolved for that row.
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder viewHolder, int i, @NonNull DataHome home) {
                viewHolder.setDataHome(home);

            }

            // Runs only when RecyclerView has no holder to recycle, so the ad below is requested
            // once per inflated row view, not on every rebind; attachToRoot is false because
            // RecyclerView adds the view itself.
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
     * Starts the adapter's listener so that rows fill and stay updated while the screen is
     * visible; there is no null check here because onCreate always assigns the field first.
     */
    @Override
    protected void onStart() {
        super.onStart();
        firebaseRecyclerAdapter.startListening();
    }
    /**
     * Stops listening once the screen is no longer visible, so database changes stop reaching the
     * adapter until the next onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(firebaseRecyclerAdapter!=null){
            firebaseRecyclerAdapter.stopListening();
        }
    }

    /**
     * Handles only the up arrow, which closes this activity with finish(); every item still goes
     * on to the superclass, whose result is returned.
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
     * Holds the five views of one homedetail row, looked up once in the constructor so that
     * rebinding does not search the layout again.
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
         * Fills a row from one record: Picasso loads the image into imagetoo, the title is shown
         * as stored, and each of the three long text fields gets every "bb" turned into a line
         * break. Description, ingredients and directions must be non-null, because contains is
         * called on them directly.
         */
        void setDataHome(DataHome home) {
            Picasso.get().load(home.getImage()).into(imagetoo);
            String title = home.getTitle();
            titletext.setText(title);
            String desc = home.getDescription();
            // Example: "2 cups flourbb1 egg" shows "2 cups flour" and "1 egg" on separate lines;
            // replace scans left to right without overlap, so "bbb" becomes a line break followed
            // by "b".
            if (desc.contains("bb")) {
                String translate = desc.replace("bb", "\n");
                description.setText(translate);
            } else {
                description.setText(desc);
            }
            String ing = home.getIngredients();
            // The same "bb" rule applies to the ingredient list.
            if (ing.contains("bb")) {
                String translate = ing.replace("bb", "\n");
                ingredients.setText(translate);
            } else {
                ingredients.setText(ing);
            }
            String dir = home.getDirections();
            // The same "bb" rule applies to the directions.
            if (dir.contains("bb")) {
                String translate = dir.replace("bb", "\n");
                directions.setText(translate);
            } else {
                directions.setText(dir);
            }
        }
    }
}
