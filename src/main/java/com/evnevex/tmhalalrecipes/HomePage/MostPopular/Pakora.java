/*
 * Shows the entries under the "Pakora" node of the Firebase Realtime Database as a vertical list,
 * with an image, title, description, ingredients, directions and a banner ad in each row. onCreate
 * connects a FirebaseRecyclerAdapter to the node. Each created DataHomeViewHolder loads its
 * banner, and each bind fills the holder through setDataHome. The adapter field links onCreate to
 * onStart and onStop, which start and stop live updates, and the up arrow closes the screen.
 */
package com.evnevex.tmhalalrecipes.HomePage.MostPopular;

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

public class Pakora extends AppCompatActivity {

    /**
     * Created in onCreate and used by onStart and onStop, which always come after it.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pakora);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pakora");

        RecyclerView recyclerView = findViewById(R.id.Pakora_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // One row is shown per child of "Pakora", each mapped onto the DataHome class by Firebase.
        DatabaseReference PakoraRef = FirebaseDatabase.getInstance().getReference().child("Pakora");

        FirebaseRecyclerOptions options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(PakoraRef, DataHome.class)
                .build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, Pakora.DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull Pakora.DataHomeViewHolder dataHomeViewHolder, int i, @NonNull DataHome model) {
                dataHomeViewHolder.setDataHome(model);

            }

            @Override
            public Pakora.DataHomeViewHolder onCreateViewHolder(ViewGroup group, int i) {
                // With attachToRoot false, the parent supplies only layout params, and the
                // RecyclerView attaches the row itself.
                View view = LayoutInflater.from(group.getContext())
                        .inflate(R.layout.homedetail, group, false);

                // The ad is requested only at row creation, so a recycled row rebound to another
                // entry keeps the banner it already has.
                AdView mAdView = view.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                return new Pakora.DataHomeViewHolder(view);

            }
        };

        recyclerView.setAdapter(firebaseRecyclerAdapter);

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Database changes reach the list only while listening, from here until onStop.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }

    }
    /**
     * The up arrow arrives as the home id and finishes the activity; the superclass result is
     * returned for every item.
     */
    public boolean onOptionsItemSelected(MenuItem item){
        if (item.getItemId() == android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private class DataHomeViewHolder extends RecyclerView.ViewHolder {
        private ImageView imagetoo;
        private TextView titletext;
        private TextView description;
        private TextView ingredients;

        private TextView directions;

        DataHomeViewHolder(View dataHomeView){
            super(dataHomeView);

            imagetoo = dataHomeView.findViewById(R.id.imagetoo);
            titletext = dataHomeView.findViewById(R.id.titletext);
            description = dataHomeView.findViewById(R.id.description);
            ingredients = dataHomeView.findViewById(R.id.ingredients);
            directions = dataHomeView.findViewById(R.id.directions);
        }
        // "bb" in the stored texts marks a line break
        void setDataHome(DataHome dataHome) {
            // Picasso loads the image off the main thread and places it in imagetoo when it
            // arrives.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);

            String title = dataHome.getTitle();
            titletext.setText(title);

            String desc = dataHome.getDescription();

            // The text must be non-null, or contains throws a NullPointerException. "Heat
            // oilbbFry" is shown as "Heat oil" and "Fry" on two lines; text without the marker is
            // shown as stored.
            if (desc.contains("bb")){
                String descCombine = desc.replace("bb","\n");
                description.setText(descCombine);
            } else
                description.setText(desc);

            String ing = dataHome.getIngredients();

            if (ing.contains("bb")){
                String ingCombine = ing.replace("bb","\n");
                ingredients.setText(ingCombine);
            } else
                ingredients.setText(ing);


            String dir = dataHome.getDirections();

            if (dir.contains("bb")){
                String dirCombine = dir.replace("bb","\n");
                directions.setText(dirCombine);
            } else
                directions.setText(dir);

        }


    }
}
