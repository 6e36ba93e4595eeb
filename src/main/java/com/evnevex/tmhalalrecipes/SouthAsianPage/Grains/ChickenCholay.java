/*
 * Shows the Chicken Cholay recipe as a list kept in sync with the "ChickenCholay" node of the
 * Firebase Realtime Database. onCreate sets up a FirebaseUI adapter on that node. The adapter
 * turns each child into a DataHome and hands it to the inner holder, which shows an image, a title
 * and three text sections. Data flows only while the adapter listens, from onStart to onStop, so
 * onCreate must create it first. Each new row also requests a banner ad, and the up arrow in the
 * action bar finishes the activity.
 */
package com.evnevex.tmhalalrecipes.SouthAsianPage.Grains;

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

public class ChickenCholay extends AppCompatActivity {
    /**
     * Created once in onCreate and shared by the RecyclerView and the lifecycle methods that start
     * and stop its database listener.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chicken_cholay);
        // The theme must provide a support action bar, since getSupportActionBar is dereferenced
        // with no null check.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Chicken Cholay");
        RecyclerView firebaseRecyclerView = findViewById(R.id.ChickenCholay_View);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        firebaseRecyclerView.setLayoutManager(linearLayoutManager);
        // The string must equal the database node name; every direct child of that node is one
        // list entry.
        DatabaseReference databaseReference= FirebaseDatabase.getInstance().getReference().child("ChickenCholay");
        // Each child snapshot is deserialised into DataHome, so the database keys must match that
        // class's properties.
        FirebaseRecyclerOptions<DataHome> firebaseRecyclerOptions = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(databaseReference, DataHome.class).build();
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(firebaseRecyclerOptions) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder dataHomeViewHolder, int i, @NonNull DataHome dataHome) {
                // Called whenever a row is shown or reused; FirebaseUI supplies the already parsed
                // item, so the index i is not used.
                dataHomeViewHolder.setDataHome(dataHome);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.homedetail,parent,false);
                // This method runs only for holders RecyclerView cannot recycle, so the banner is
                // requested once per created row; the homedetail layout must contain adDetails.
                AdView mAdView = itemView.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                return new DataHomeViewHolder(itemView);
            }
        };
        firebaseRecyclerView.setAdapter(firebaseRecyclerAdapter);
    }
    @Override
    protected void onStart(){
        super.onStart();
        // Safe to call here because onCreate has already assigned the adapter; from now on current
        // data and later changes reach the list.
        firebaseRecyclerAdapter.startListening();
    }
    @Override
    protected void onStop(){
        super.onStop();
        // Removes the listener while the activity is not visible; onStart attaches it again.
        if(firebaseRecyclerAdapter != null){
            firebaseRecyclerAdapter.stopListening();}
    }
    /**
     * Keeps references to one row's image and four text views so binding does not search the view
     * tree again.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder{
        private ImageView imagetoo;
        private TextView titletext;
        private TextView description;
        private TextView ingredients;
        private TextView directions;
        DataHomeViewHolder(View itemView){
            super(itemView);
            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }
        void setDataHome(DataHome dataHome){
            // The image loads asynchronously; a later request into the same ImageView replaces the
            // earlier pending one.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String title = dataHome.getTitle();
            titletext.setText(title);
            String desc = dataHome.getDescription();
            // "bb" is a line-break marker in the stored text: "Soak chickpeasbbDrain" becomes
            // "Soak chickpeas" and "Drain" on separate lines; a null field would throw here
            // because contains is called on it directly.
            if(desc.contains("bb")){
                String newstring = desc.replace("bb", "\n");
                description.setText(newstring);
            }
            else {
                description.setText(desc);
            }
            String ingredient = dataHome.getIngredients();
            // Ingredients are split into lines by the same "bb" marker.
            if(ingredient.contains("bb")){
                String newstring = ingredient.replace("bb", "\n");
                ingredients.setText(newstring);
            }
            else {
                ingredients.setText(ingredient);
            }
            String directed = dataHome.getDirections();
            // Directions use the same marker, so each step appears on its own line.
            if(directed.contains("bb")){
                String newstring = directed.replace("bb", "\n");
                directions.setText(newstring);
            }
            else {
                directions.setText(directed);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Handles the action bar's up arrow enabled in onCreate; finish closes this screen.
            case android.R.id.home:
                finish();
                break;
        }
        // Every selection, including home, is still passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
