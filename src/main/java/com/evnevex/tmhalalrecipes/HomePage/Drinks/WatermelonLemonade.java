/*
 * Shows the Watermelon Lemonade recipe, stored under one Firebase Realtime Database node, as a
 * vertical list of cards. onCreate builds a FirebaseUI adapter bound to that node. The adapter
 * turns each child record into a DataHome and hands it to the nested view holder, which fills in
 * an image, a title and three text blocks. The adapter only receives data between startListening
 * in onStart and stopListening in onStop, so those two calls bracket every update the list sees.
 */
package com.evnevex.tmhalalrecipes.HomePage.Drinks;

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

public class WatermelonLemonade extends AppCompatActivity {
    /**
     * Created once in onCreate and shared with onStart and onStop, which start and stop its live
     * database listener.
     */
    private FirebaseRecyclerAdapter<DataHome, WatermelonLemonade.DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watermelon_lemonade);
        // getSupportActionBar is used without a null check, so the activity's theme must supply an
        // action bar; these calls show the up arrow that onOptionsItemSelected handles.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Watermelon Lemonade");

        RecyclerView recyclerView = findViewById(R.id.WatermelonLemonade_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The child key is matched exactly, including the space, so the database node must be
        // named "Watermelon Lemonade" for any rows to appear.
        DatabaseReference customRef = FirebaseDatabase.getInstance().getReference().child("Watermelon Lemonade");

        // Each direct child of the node becomes one list row, mapped onto DataHome by field name.
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>().setQuery(customRef, DataHome.class).build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, WatermelonLemonade.DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull WatermelonLemonade.DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                holder.setDataHome(model);
            }

            @Override
            public WatermelonLemonade.DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView attaches the row itself; passing the
                // parent still gives the row the right layout params.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);
                // The banner ad is requested here rather than in onBindViewHolder, so it loads
                // once per created holder and is kept when that holder is recycled for another
                // row.
                AdView adView = view.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                return new WatermelonLemonade.DataHomeViewHolder(view);
            }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate always runs before onStart, so the adapter is already assigned here; from this
        // point, database changes update the list.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the action bar reports android.R.id.home. The activity finishes, and the
        // item is still passed to the superclass, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the views of one homedetail row, looked up once in the constructor so that binding
     * does not search the view tree again.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder {
        private ImageView imagetoo;
        private TextView titletext;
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

        /**
         * Runs on every bind and overwrites every view, so nothing from a record that a recycled
         * holder showed earlier is left behind.
         */
        void setDataHome(final DataHome dataHome) {
            // Picasso loads the image asynchronously from the address returned by getImage and
            // sets it on the view when it is ready.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String title = dataHome.getTitle();
            titletext.setText(title);
            String desc = dataHome.getDescription();
            // Each "bb" in the stored text becomes a line break, so "1 cupbb2 cups" shows as two
            // lines. The text must be non-null because contains is called on it directly.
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
            // Directions follow the same "bb" rule as the description and ingredients above.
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
