/*
 * Shows the iced coffee recipes stored under the "IcedCofee" node of the Firebase Realtime
 * Database as a vertical list that follows changes to that node. onCreate builds a FirebaseUI
 * adapter whose query reads each child into a DataHome. The adapter inflates a homedetail row with
 * its own banner ad and hands each model to the inner view holder, which fills the image and text
 * views. The adapter listens only between onStart and onStop, and the Up arrow closes the screen.
 */
package com.evnevex.tmhalalrecipes.OtherPage.Drinks;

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

public class IcedCofee extends AppCompatActivity {


    /**
     * Assigned in onCreate; onStart uses it without a null check, so it must be set before the
     * first onStart.
     */
    private FirebaseRecyclerAdapter<DataHome, IcedCofee.DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iced_cofee);

        // Needs a theme that supplies an action bar, because getSupportActionBar returns null
        // otherwise and these calls would throw.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Iced Cofee");

        RecyclerView recyclerView = findViewById(R.id.IcedCofee_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //Recipe entries stored under "IcedCofee"
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("IcedCofee");

        // The query is the whole node, so every child becomes one row, mapped field by field onto
        // DataHome.
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(databaseReference, DataHome.class).build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, IcedCofee.DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull IcedCofee.DataHomeViewHolder holder, int i, @NonNull DataHome model) {
                holder.setDataHome(model);
            }

            @Override
            public IcedCofee.DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView attaches the row itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);
                // The banner loads once per created holder, not once per bind, so a recycled row
                // keeps the ad it already requested.
                AdView mAdView = view.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                return new IcedCofee.DataHomeViewHolder(view);
            }
        };

        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }


    /**
     * Starts the adapter's database listener so rows appear and track changes; it pairs with
     * stopListening in onStop.
     */
    protected void onStart() {
        super.onStart();
        firebaseRecyclerAdapter.startListening();
    }

    protected void onStop() {
        super.onStop();
        //stop listening only if the adapter was created
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow; finish() returns to the previous screen, and the item
        // is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Caches the five views of a homedetail row once, so binding does no repeated lookups.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder {

        private TextView titletext;
        private TextView description;
        private TextView ingredients;
        private TextView directions;
        private ImageView imagetoo;

        DataHomeViewHolder(View itemView) {
            super(itemView);
            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }

        void setDataHome(DataHome dataHome) {
            // Picasso fetches the image asynchronously and sets it on the ImageView when it
            // arrives.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);

            String title = dataHome.getTitle();
            titletext.setText(title);

            String desc = dataHome.getDescription();
            // "bb" acts as a line-break marker in stored text, so "1 cupbb2 tbsp" shows as two
            // lines. It matches anywhere, so "cabbage" becomes "ca", a newline, then "age". A null
            // field throws NullPointerException here.
            if (desc.contains("bb"))
            {
                description.setText(desc.replace("bb", "\n"));
            }
            else
            {
                description.setText(desc);

            }
            String ing = dataHome.getIngredients();
            if (ing.contains("bb"))
            {
                ingredients.setText(ing.replace("bb", "\n"));
            }
            else
            {
                ingredients.setText(ing);

            }
            // Directions follow the same marker rule as the description and ingredients above.
            String dir = dataHome.getDirections();
            if (dir.contains("bb"))
            {
                directions.setText(dir.replace("bb", "\n"));
            }
            else
            {
                directions.setText(dir);

            }
        }
    }

}
