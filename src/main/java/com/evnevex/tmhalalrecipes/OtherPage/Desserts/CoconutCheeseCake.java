/*
 * Shows one recipe read from the CoconutCheeseCake node of the Firebase Realtime Database.
 * onCreate builds a FirebaseUI adapter over that node. It makes a DataHome from each child,
 * inflates a homedetail card with its own banner ad for each new row, and has the view holder fill
 * the card on each bind. The adapter field is shared with onStart and onStop, which start and stop
 * listening to the database.
 */
package com.evnevex.tmhalalrecipes.OtherPage.Desserts;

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

public class CoconutCheeseCake extends AppCompatActivity {
    /**
     * Assigned in onCreate, before the lifecycle methods below use it.
     */
    private FirebaseRecyclerAdapter<DataHome,DataHomeViewHolder>firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coconut_cheese_cake);

        // Shows the up arrow; its tap arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Coconut Cheese Cake");

        RecyclerView recyclerView = findViewById(R.id.CoconutCheeseCake_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Each child under this node is one row; if the node is empty, so is the list.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("CoconutCheeseCake");
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(ref,DataHome.class).build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder dataHomeViewHolder, int i, @NonNull DataHome dataHome) {
                dataHomeViewHolder.setDataHome(dataHome);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false since the RecyclerView adds the row to itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail,parent,false);
                AdView adbanner = view.findViewById(R.id.adDetails);
                AdRequest adRequest=new AdRequest.Builder().build();
                // Runs once per created holder, not per bind, so recycled rows keep their loaded
                // banner.
                adbanner.loadAd(adRequest);
                return new DataHomeViewHolder(view);
            }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Database changes reach the list only while the adapter is listening.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(firebaseRecyclerAdapter !=null)
            firebaseRecyclerAdapter.stopListening();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        // finish has already run for home, and super is still called with its result returned for
        // any item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finds the card's views once at creation, so each bind only updates them.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder{
        private ImageView imagetoo;
        private TextView titletext, description, ingredients, directions;

        DataHomeViewHolder(View itemView){
            super(itemView);

            imagetoo= itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);

            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }

        void setDataHome(DataHome dataHome){
            Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String title=dataHome.getTitle();
            titletext.setText(title);


            String desc = dataHome.getDescription();
            // "bb" in the stored text marks a line break, and every occurrence is replaced, so
            // "Bake 30 minbbCool" becomes two lines. The description must be non-null because
            // contains is called on it.
            if (desc.contains("bb")) {
                description.setText(desc.replace("bb", "\n"));
            } else {
                description.setText(desc);
            }

            String ing = dataHome.getIngredients();
            // Same marker for ingredients, one per line.
            if (ing.contains("bb")) {
                ingredients.setText(ing.replace("bb", "\n"));
            } else {
                ingredients.setText(ing);
            }

            String dir = dataHome.getDirections();
            // Same rule for directions, one step per line.
            if (dir.contains("bb")) {
                directions.setText(dir.replace("bb", "\n"));
            } else {
                directions.setText(dir);
            }



        }
    }
}
