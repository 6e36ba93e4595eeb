/*
 * Shows the recipe entries stored under the "PizzaNaan" node of the Firebase Realtime Database as
 * a vertical list, on a screen with an Up arrow. onCreate builds a FirebaseRecyclerAdapter whose
 * query maps each child of that node to a DataHome. onStart and onStop start and stop that
 * adapter's listening, so the list follows database changes only while the screen is visible. Each
 * row is inflated from the homedetail layout and gets a banner ad request when it is created. The
 * private view holder then fills the row, turning every "bb" in the text fields into a line break.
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

public class PizzaNaan extends AppCompatActivity {

    /**
     * Assigned in onCreate and used by onStart and onStop, so it has to exist before the activity
     * first starts.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pizza_naan);

        // getSupportActionBar returns null when the theme supplies no action bar, so these calls
        // need one. Showing home as Up gives the arrow that onOptionsItemSelected handles.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pizza Naan");

        RecyclerView recyclerView = findViewById(R.id.PizzaNaan_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Every direct child of this node becomes one list row, in the order the query returns
        // them.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("PizzaNaan");

        // setQuery with DataHome.class makes the adapter convert each child snapshot into a
        // DataHome before it is bound.
        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(ref, DataHome.class)
                        .build();

        firebaseRecyclerAdapter =
                new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
                    @Override
                    protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                        // Runs for each position as it scrolls into view, including when a
                        // recycled holder is reused for another entry.
                        holder.setDataHome(model);
                    }

                    @Override
                    public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Passing the parent with false gives the row its layout parameters
                        // without attaching it, because RecyclerView attaches the row itself.
                        View view = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.homedetail, parent, false);

                        // The ad is requested once per created holder, not on every bind, so a
                        // recycled row keeps the ad it already has.
                        AdView mAdView = view.findViewById(R.id.adDetails);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mAdView.loadAd(adRequest);

                        return new DataHomeViewHolder(view);
                    }
                };

        recyclerView.setAdapter(firebaseRecyclerAdapter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts delivering data from the query; until this runs the list stays empty.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (firebaseRecyclerAdapter != null) {
            // Removes the adapter's database listeners so no updates arrive while the activity is
            // stopped; onStart adds them again.
            firebaseRecyclerAdapter.stopListening();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow enabled in onCreate. finish closes this screen and
        // returns to the one below it, while every item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the views of one homedetail row, looked up once in the constructor so binding never
     * searches the view tree again.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder {
        private ImageView imagetoo;
        private TextView titletext;
        private TextView description;
        private TextView ingredients;
        private TextView directions;

        DataHomeViewHolder(@NonNull View itemView) {
            super(itemView);

            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }

        void setDataHome(DataHome dataHome) {

            // Picasso loads the image off the main thread and cancels any earlier request for the
            // same ImageView, so a reused row does not end up with the previous entry's picture.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String title = dataHome.getTitle();
            titletext.setText(title);
            // Every "bb" becomes a newline, so "Soft doughbbCrisp base" shows as two lines, and
            // text without "bb" is shown as stored. Ingredients and directions below follow the
            // same rule.
            String descriptionLine = dataHome.getDescription();
            if (descriptionLine.contains("bb")) {
                String newDescription = descriptionLine.replace("bb", "\n");
                description.setText(newDescription);
            } else {
                description.setText(descriptionLine);
            }
            String ingredientsLine = dataHome.getIngredients();
            if (ingredientsLine.contains("bb")) {
                String newIngredients = ingredientsLine.replace("bb", "\n");
                ingredients.setText(newIngredients);
            } else {
                ingredients.setText(ingredientsLine);
            }
            String directionsLine = dataHome.getDirections();
            if (directionsLine.contains("bb")) {
                String newDirections = directionsLine.replace("bb", "\n");
                directions.setText(newDirections);
            } else {
                directions.setText(directionsLine);
            }
        }
    }
}
