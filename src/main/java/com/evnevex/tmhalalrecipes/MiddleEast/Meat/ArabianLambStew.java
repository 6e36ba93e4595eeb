/*
 * Shows the Arabian Lamb Stew recipe as a scrolling list fed live from the "ArabianLambStew" node
 * of the Firebase Realtime Database, with a banner ad in every row. onCreate attaches a
 * FirebaseRecyclerAdapter that builds a DataHome from each child of the node and renders it
 * through DataHomeViewHolder. Data arrives only between onStart and onStop, and the Up arrow
 * closes the screen.
 */
package com.evnevex.tmhalalrecipes.MiddleEast.Meat;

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

public class ArabianLambStew extends AppCompatActivity {
    /**
     * Built in onCreate; onStart and onStop control when it listens to the database.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arabian_lamb_stew);

        // With these two calls the action bar shows an Up arrow, which onOptionsItemSelected
        // handles.
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("Arabian Lamb Stew");

        RecyclerView recyclerView = findViewById(R.id.ArabianLambStew_View);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Each direct child is one row, with no ordering or limit on the query.
        DatabaseReference mRef = FirebaseDatabase.getInstance().getReference().child("ArabianLambStew");

        // setQuery's DataHome.class is the type each child snapshot is converted into.
        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(mRef, DataHome.class)
                        .build();

        // While listening, any change under the node updates the list on its own.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {

            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {

                // Recycled rows also come through here, so setDataHome rewrites all five views
                // every time.
                holder.setDataHome(model);

            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false since the RecyclerView adds the row; the parent is given
                // only for layout parameters.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);

                AdView adView = view.findViewById(R.id.adDetails);

                // A banner is requested for each newly created row only, never when an existing
                // row is rebound.
                AdRequest adRequest = new AdRequest.Builder().build();

                adView.loadAd(adRequest);

                return new DataHomeViewHolder(view);
            }

        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // No rows show before this call; onStop's stopListening is its pair.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (firebaseRecyclerAdapter != null) {
            // The list receives no updates while stopped; they resume at the next onStart.
            firebaseRecyclerAdapter.stopListening();
        }

    }

    /**
     * Stores one row's views, looked up once so binding avoids further findViewById calls.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder {

        private ImageView imagetoo;
        private TextView titletext;
        private TextView description;
        private TextView ingredients;
        private TextView directions;

        DataHomeViewHolder(View itemView) {
            super(itemView);

            // Each id must be present in the homedetail layout used for every row.
            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);



        }

        void setDataHome(DataHome dataHome) {

            // Loaded asynchronously by Picasso, which drops any earlier request for this ImageView
            // when the row is reused.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);

            String titleGet = dataHome.getTitle();
            titletext.setText(titleGet);


            String descripGet = dataHome.getDescription();
            // Every "bb" becomes a line break: "Brown the lambbbAdd water" shows as "Brown the
            // lam" and "Add water", since replace also matches the "b" that ends "lamb". Text
            // without "bb" is shown unchanged.
            if (descripGet.contains("bb")) {
                String newdesc = descripGet.replace("bb", "\n");
                description.setText(newdesc);

            } else description.setText(descripGet);

            String ingsGet = dataHome.getIngredients();
            // The ingredients follow the same marker rule as the description.
            if (ingsGet.contains("bb")) {
                String newingsGet = ingsGet.replace("bb", "\n");
                ingredients.setText(newingsGet);

            } else ingredients.setText(ingsGet);


            String directionsGet = dataHome.getDirections();
            // The directions are converted by the same rule, independently of the other fields.
            if (directionsGet.contains("bb")) {
                String newdirectionsGet = directionsGet.replace("bb", "\n");
                directions.setText(newdirectionsGet);

            } else directions.setText(directionsGet);

        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Finishing on Up returns to the screen that launched this one; super is still called
            // afterwards.
            finish();

        }

        return super.onOptionsItemSelected(item);
    }
}
