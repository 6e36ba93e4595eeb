/*
 * Lists the Zeinabs Fingers recipe records under the "ZeinabsFingers" node of the Firebase
 * Realtime Database, reading each child as a DataHome and binding it into a homedetail row through
 * the inner view holder. onCreate prepares the action bar, the vertical list and the adapter.
 * onStart and onStop begin and end the adapter's listening, so updates reach the list only while
 * the activity is visible, and each new row view requests a banner ad.
 */
package com.evnevex.tmhalalrecipes.MiddleEast.Desserts;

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

public class ZeinabsFingers extends AppCompatActivity{
    /**
     * Assigned in onCreate, which must run before onStart starts listening; onStop stops it.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zeinabs_fingers);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Zeinabs Fingers");

        RecyclerView mRecyclerView = findViewById(R.id.ZeinabsFingers_View);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each child of this node is converted to a DataHome and shown as a single row.
        final DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference()
                .child("ZeinabsFingers");
        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(databaseReference, DataHome.class)
                        .build();
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                holder.setDataHome(model);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // This is called only for new row views, not for every bind, so a row's banner ad
                // is requested once and kept while the row is recycled.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.homedetail, parent, false);
                AdView mAdView = view.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                mAdView.loadAd(adRequest);
                return new DataHomeViewHolder(view);
            }
        };
        mRecyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rows appear as the node's data arrives; this is balanced by stopListening in onStop.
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
        switch(item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The item still reaches the superclass after finish(), and its result is what
                // this method returns.
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finds one row's image and text views once, in the constructor, so each bind only sets their
     * content.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder{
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

        void setDataHome(DataHome dataHome){
            // The image is loaded asynchronously by Picasso and may appear after the text.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String title = dataHome.getTitle();
            titletext.setText(title);
            String desc = dataHome.getDescription();

            String ing = dataHome.getIngredients();

            String dir = dataHome.getDirections();

            // Every "bb" turns into a line break, so "Shape the doughbbFry in oil" is shown as
            // "Shape the dough" over "Fry in oil". Text with no marker is set as it is, and
            // ingredients and directions get the same treatment.
            if(desc.contains("bb")){
                desc = desc.replace("bb", "\n");
                description.setText(desc);
            }
            else{
                description.setText(desc);
            }
            if(ing.contains("bb")){
                ing = ing.replace("bb", "\n");
                ingredients.setText(ing);
            }
            else{
                ingredients.setText(ing);
            }
            if(dir.contains("bb")){
                dir = dir.replace("bb", "\n");
                directions.setText(dir);
            }
            else{
                directions.setText(dir);
            }
        }
    }
}
