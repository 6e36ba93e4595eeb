/*
 * Shows the recipe entries stored under one Realtime Database node as a vertical scrolling list,
 * one card per child of that node. onCreate sets up the action bar, builds a
 * FirebaseRecyclerAdapter over the node and attaches it to the RecyclerView. The adapter maps each
 * child to a DataHome and hands it to the inner view holder, which fills in the image and the text
 * blocks. Data flows only between startListening in onStart and stopListening in onStop, so the
 * adapter must be assigned in onCreate before onStart runs, which the activity lifecycle
 * guarantees.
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

public class YemeniChickenMandi extends AppCompatActivity {

    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yemeni_chicken_mandi);

        // The action bar is used without a null check, so the activity's theme must provide one;
        // the up arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Yemeni Chicken Mandi");

        RecyclerView recyclerView = findViewById(R.id.YemeniChickenMandi_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(YemeniChickenMandi.this));

        // Each child of this node becomes one row, decoded into a DataHome, so the stored fields
        // must be mappable onto that class.
        final DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("YemeniChickenMandi");
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>().setQuery(databaseReference, DataHome.class).build();
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                holder.setDataHome(model);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with attachToRoot false applies the parent's layout params but leaves
                // attaching the view to the RecyclerView. The banner ad request runs once per
                // created holder rather than on every bind, so a recycled card is rebound without
                // a new ad load.
                final View detailView = LayoutInflater.from(parent.getContext()).inflate(com.evnevex.tmhalalrecipes.R.layout.homedetail, parent, false);
                AdView mAdView = detailView.findViewById(R.id.adDetails);
                AdRequest adRequestDetail = new AdRequest.Builder().build();
                mAdView.loadAd(adRequestDetail);
                return new DataHomeViewHolder(detailView);
            }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);

    }

    private class DataHomeViewHolder extends RecyclerView.ViewHolder {

        private TextView description, titletext, ingredients, directions;
        private ImageView imagetoo;

        DataHomeViewHolder(View itemView) {
            super(itemView);
            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }

        // The stored texts use "bb" as a line-break marker.
        void setDataHome(DataHome dataHome) {
            // Picasso fetches the image asynchronously and sets it on imagetoo once it arrives.
            // Each of the three text getters must return a non-null value, because contains is
            // called on the result directly; for example, an ingredients value "2 cups ricebb1
            // chicken" is shown as the two lines "2 cups rice" and "1 chicken".
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String titletextString = dataHome.getTitle();
            titletext.setText(titletextString);
            String descriptionString = dataHome.getDescription();
            if (descriptionString.contains("bb")) {
                String descriptionNewString = descriptionString.replace("bb", "\n");
                description.setText(descriptionNewString);
            } else {
                description.setText(descriptionString);
            }
            String ingredientsString = dataHome.getIngredients();
            if (ingredientsString.contains("bb")) {
                String ingredientsNewString = ingredientsString.replace("bb", "\n");
                ingredients.setText(ingredientsNewString);
            } else {
                ingredients.setText(ingredientsString);
            }
            String directionsString = dataHome.getDirections();
            if (directionsString.contains("bb")) {
                // replace scans left to right without overlapping matches, so "bbb" becomes a line
                // break followed by a single "b".
                String directionsNewString = directionsString.replace("bb", "\n");
                directions.setText(directionsNewString);
            } else {
                directions.setText(directionsString);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the database listener; rows appear and update only after this call.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the listener keeps the adapter from updating views while the activity is
        // hidden, and onStart starts it again when the user returns.
        if (firebaseRecyclerAdapter !=null){
            firebaseRecyclerAdapter.stopListening();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity, which returns to the previous screen; the event is
        // still passed to super, and its result is returned.
        if (item.getItemId()== android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
