/*
 * Shows the Szechuan Chicken recipe as a list fed live from the "SzechuanChicken" node of the
 * Firebase Realtime Database, with each child read as a DataHome and shown as one row. onCreate
 * assembles the query, the FirebaseUI adapter and the RecyclerView. onStart and onStop start and
 * stop the adapter's database listener. Each row created from the detail layout also loads a
 * banner ad, and the nested holder fills in the image, the title and the text fields. Within the
 * text, "bb" stands for a line break.
 */
package com.evnevex.tmhalalrecipes.OtherPage.MeatDishes;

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

public class SzechuanChicken extends AppCompatActivity {
    /**
     * Created in onCreate; onStart and onStop use it to start and stop listening, relying on
     * onCreate having run first.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_szechuan_chicken);
        // Shows the up arrow in the action bar; its tap is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Szechuan Chicken");

        RecyclerView recyclerView = findViewById(R.id.SzechuanChicken_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // Each child of this node becomes one row; its fields must match DataHome's properties to
        // be filled in.
        DatabaseReference dbHome = FirebaseDatabase.getInstance().getReference().child("SzechuanChicken");
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(dbHome, DataHome.class)
                .build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {

                // The DataHome for this position is already parsed, so this step only copies it
                // into the views.
                holder.setDataHome(model);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false since RecyclerView attaches row views itself.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.homedetail, parent, false);

                    // The banner is requested once per created row view; when a view is recycled
                    // for another position, its ad is not loaded again.
                    AdView adView = view.findViewById(R.id.adDetails);
                    AdRequest adRequestTop = new AdRequest.Builder().build();
                    adView.loadAd(adRequestTop);

                return new DataHomeViewHolder(view);

                }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
       protected void onStart() {
        super.onStart();
        // Until this call the list stays empty; afterwards the adapter applies every database
        // change to the rows.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the database listener while the activity is stopped; the null check skips this
        // if the field is unset.
        if (firebaseRecyclerAdapter!=null)
        {
            firebaseRecyclerAdapter.stopListening();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up arrow is handled, and it closes the screen; super still handles every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private class DataHomeViewHolder extends RecyclerView.ViewHolder{
        private TextView
                titletext,
                ingredients,
                description,
                directions;
        private ImageView imagetoo;

        /**
         * Caches the five view lookups per row, so rebinding a recycled row is cheap.
         */
        DataHomeViewHolder(View dataView)
        {
            super(dataView);

            imagetoo = dataView.findViewById(R.id.imagetoo);
            titletext = dataView.findViewById(R.id.titletext);
            description = dataView.findViewById(R.id.description);
            ingredients = dataView.findViewById(R.id.ingredients);
            directions = dataView.findViewById(R.id.directions);
        }
        void setDataHome(DataHome dataHome) {
            // Picasso loads the image URL in the background and puts the result into imagetoo.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);

            String title = dataHome.getTitle();
            titletext.setText(title);

            String courseDescribing = dataHome.getDescription();

            // Each "bb" becomes a line break, so "Mix saucebbStir fry" shows on two lines. Without
            // the marker, the text is shown unchanged.
            if (courseDescribing.contains("bb")) {
                String changing = courseDescribing.replace("bb", "\n");
                description.setText(changing);
            } else {
                description.setText(courseDescribing);
            }
            String courseIngredients = dataHome.getIngredients();
            if (courseIngredients.contains("bb")) {
                String changing = courseIngredients.replace("bb", "\n");
                ingredients.setText(changing);
            } else {
                ingredients.setText(courseIngredients);
            }
            String courseDirection = dataHome.getDirections();
            // Directions use the same rule, letting a single stored string hold several steps on
            // separate lines.
            if (courseDirection.contains("bb")) {
                String changing = courseDirection.replace("bb", "\n");
                directions.setText(changing);
            } else {
                directions.setText(courseDirection);
            }
        }
    }
}
