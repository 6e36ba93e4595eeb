/*
 * Shows the Lebanese Rice recipe screen. It reads every child of the LebaneseRice node in Firebase
 * Realtime Database into DataHome objects and lists each one as a card in a vertical RecyclerView.
 * onCreate wires up the adapter, and onStart and onStop switch its database listener on and off.
 * The private view holder puts each record's image and texts into a card, replacing "bb" with line
 * breaks. Each newly created card view also loads a banner ad.
 */
package com.evnevex.tmhalalrecipes.MiddleEast.Rice;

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

public class LebaneseRice extends AppCompatActivity {
    /**
     * Set in onCreate before onStart can run, which keeps the startListening call in onStart from
     * hitting null.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lebanese_rice);
        // Relies on the theme providing an action bar, because a null from getSupportActionBar
        // makes these calls throw. The up arrow set up here is handled by onOptionsItemSelected.
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("Lebanese Rice");



        RecyclerView recyclerView = findViewById(R.id.LebaneseRice_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The key must match the database exactly. An absent node gives an empty list rather than
        // an error.
        DatabaseReference databaseReference =FirebaseDatabase.getInstance().getReference().child("LebaneseRice");
        // DataHome.class tells the adapter to turn each direct child of the node into one
        // DataHome, so one child gives one card.
        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(databaseReference, DataHome.class)
                        .build();


        // onCreateViewHolder is called only for views RecyclerView cannot reuse, while
        // onBindViewHolder is called for every visible position.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.homedetail, parent, false);


                // The ad is loaded per inflated view, so scrolling reuses cards without new ad
                // requests. Without an adDetails view in homedetail, findViewById returns null and
                // loadAd throws.
                AdView adDetails = view.findViewById(R.id.adDetails);
                final AdRequest adRequest =new AdRequest.Builder().build();
                adDetails.loadAd(adRequest);


                return new DataHomeViewHolder(view);


            }

            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                holder.setDataHome(model);
            }
        };




        // Nothing appears until the listener starts in onStart.
        recyclerView.setAdapter(firebaseRecyclerAdapter);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts receiving the node's children, which fills the list and tracks later changes
        // while visible.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Listening stops while the activity is not visible and restarts in onStart.
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }
    }

    /**
     * Keeps the five views of one card so that binding avoids repeated findViewById calls.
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
         * Binds one record to the card. In description, ingredients and directions each "bb" is
         * replaced with a newline, so "Rinse ricebbFry noodles" shows as two lines. Replacement is
         * non-overlapping from the left, so "bbb" becomes a newline plus "b". A null from any of
         * these getters makes contains throw NullPointerException.
         */
        void setDataHome(DataHome dataHome) {

            Picasso.get()
                    .load(dataHome.getImage())
                    .into(imagetoo);

            String Title = dataHome.getTitle();

            titletext.setText(Title);


            String Description = dataHome.getDescription();

            if (Description.contains("bb")) {
                String newline = Description.replace("bb", "\n");
                description.setText(newline);

            }else
                description.setText(Description);


            String Ingredients = dataHome.getIngredients();
            if(Ingredients.contains("bb")){
                String newline = Ingredients.replace("bb", "\n");
                ingredients.setText(newline);
            }else
                ingredients.setText(Ingredients);



            String Directions = dataHome.getDirections();

            if (Directions.contains("bb")) {
                String newline = Directions.replace("bb", "\n");
                directions.setText(newline);

            }else
                directions.setText(Directions);

        }


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Matches the up arrow enabled in onCreate, and finishing returns the user to the previous
        // screen.
        if(id== android.R.id.home){
            finish();
        }
        // Every item, home included, is also passed to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

}
