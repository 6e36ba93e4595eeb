/*
 * Shows one recipe as a list of cards fed live from the "CoconutBarfi" node of the Firebase
 * Realtime Database. onCreate connects a RecyclerView to a FirebaseUI adapter. The adapter's
 * holders inflate the homedetail layout, load a banner ad, and fill in an image, a title and three
 * text sections. onStart and onStop start and stop the adapter's listener, so onCreate must assign
 * the adapter first. The up arrow in the action bar finishes the activity.
 */
package com.evnevex.tmhalalrecipes.SouthAsianPage.Desserts;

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

public class CoconutBarfi extends AppCompatActivity {
    /**
     * Assigned in onCreate, then used by onStart and onStop to start and stop its database
     * listener.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>
            firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coconut_barfi);


        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Coconut Barfi");



        RecyclerView recyclerView =  findViewById(R.id.CoconutBarfi_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Every child of this node becomes one card, so the name must match the database node
        // exactly.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("CoconutBarfi");




        // Each child snapshot is turned into a DataHome, whose fields are read from the child's
        // matching keys.
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(databaseReference, DataHome.class)
                .build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                holder.setDataHome(model);
            }

            // Runs only when RecyclerView needs a new holder, so the ad loads once per created
            // card and not on each rebind.
            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);
                AdView adView = v.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                return new DataHomeViewHolder(v);
            }
        };
        // The list stays empty until onStart calls startListening.
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        firebaseRecyclerAdapter.startListening();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Skips the call when the adapter was never assigned.
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }
    }

    /**
     * Caches one card's five views so that each rebind skips the view lookup.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder {
        private TextView titletext, ingredients, description, directions;
        private ImageView imagetoo;

        DataHomeViewHolder(View itemView) {
            super(itemView);
            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);

            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);

        }


        /**
         * desc, ing and dir are read with contains, so none of them may be null.
         */
        void setDataHome(DataHome dataHome) {
            final String img = dataHome.getImage();
            // Picasso loads the image in the background and sets it into imagetoo when it is
            // ready.
            Picasso.get()
                    .load(img)
                    .into(imagetoo);

            final String title = dataHome.getTitle();

            titletext.setText(title);



            // "bb" in the stored text marks a line break
            final String desc = dataHome.getDescription();
            // For example, "Toast coconutbbAdd sugar" becomes "Toast coconut\nAdd sugar" and shows
            // on two lines; text without "bb" is set as stored.
            if (desc.contains("bb")) {
                description.setText(desc.replace("bb", "\n"));
            } else {
                description.setText(desc);
            }


            // Every "bb" is replaced from left to right, so "bbb" yields a line break followed by
            // "b".
            final String ing = dataHome.getIngredients();
            if (ing.contains("bb")) {
                ingredients.setText(ing.replace("bb", "\n"));
            } else {
                ingredients.setText(ing);
            }



            final String dir = dataHome.getDirections();
            if (dir.contains("bb")) {
                directions.setText(dir.replace("bb", "\n"));
            } else {
                directions.setText(dir);
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {

            finish();

        }
        // The super result is still returned after finish, so the default handling also runs.
        return super.onOptionsItemSelected(item);
    }
}
