/*
 * Shows the Shish Tawook recipe as a scrolling list whose rows come live from the "ShishTawook"
 * node of the Firebase Realtime Database, with a banner ad inside each row. onCreate hands a
 * FirebaseRecyclerAdapter to the RecyclerView. The adapter turns each child of the node into a
 * DataHome and fills a DataHomeViewHolder with it. Data flows only between onStart and onStop, and
 * tapping the Up arrow closes the screen.
 */
package com.evnevex.tmhalalrecipes.MiddleEast.Kebobs;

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

public class ShishTawook extends AppCompatActivity {

    /**
     * Created in onCreate; its listening is switched on in onStart and off in onStop.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shish_tawook);

        // These two calls show the Up arrow, whose tap is handled in onOptionsItemSelected.
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("Shish Tawook");

        RecyclerView recyclerView = findViewById(R.id.ShishTawook_View);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // One row per direct child of this node, with no ordering or limit added.
        DatabaseReference mRef = FirebaseDatabase.getInstance().getReference().child("ShishTawook");

        // DataHome.class tells the library which type to build from each child snapshot.
        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(mRef, DataHome.class)
                        .build();

        // While listening, changes under the node are pushed to the list without any manual
        // refresh.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {

            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {

                // Recycled rows pass through here too, which is why setDataHome overwrites all
                // five views each time.
                holder.setDataHome(model);

            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The RecyclerView attaches the row itself, hence attachToRoot is false while the
                // parent still supplies layout parameters.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);

                AdView adView = view.findViewById(R.id.adDetails);

                // One banner request per created row; binding a recycled row does not request a
                // new ad.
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
        // Rows appear only after this call; it is paired with stopListening in onStop.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (firebaseRecyclerAdapter != null) {
            // No database updates reach the list while the screen is stopped; onStart resumes
            // them.
            firebaseRecyclerAdapter.stopListening();
        }

    }

    /**
     * Caches one row's views so each bind skips repeated findViewById lookups.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder {

        private ImageView imagetoo;
        private TextView titletext;
        private TextView description;
        private TextView ingredients;
        private TextView directions;

        DataHomeViewHolder(View itemView) {
            super(itemView);

            // These ids must exist in the homedetail layout inflated for every row.
            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);



        }

        void setDataHome(DataHome dataHome) {

            // The image is fetched asynchronously; a reused row's earlier Picasso request for this
            // ImageView is replaced.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);

            String titleGet = dataHome.getTitle();
            titletext.setText(titleGet);


            String descripGet = dataHome.getDescription();
            // "bb" marks a line break in the stored text: "Mix wellbbServe" shows as "Mix well"
            // and "Serve" on two lines. Every occurrence is replaced, and text without "bb" is
            // shown as stored.
            if (descripGet.contains("bb")) {
                String newdesc = descripGet.replace("bb", "\n");
                description.setText(newdesc);

            } else description.setText(descripGet);

            String ingsGet = dataHome.getIngredients();
            // The ingredient list follows the same line-break rule as the description.
            if (ingsGet.contains("bb")) {
                String newingsGet = ingsGet.replace("bb", "\n");
                ingredients.setText(newingsGet);

            } else ingredients.setText(ingsGet);


            String directionsGet = dataHome.getDirections();
            // The directions use the same rule, converted independently of the other fields.
            if (directionsGet.contains("bb")) {
                String newdirectionsGet = directionsGet.replace("bb", "\n");
                directions.setText(newdirectionsGet);

            } else directions.setText(directionsGet);

        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Closing the activity on Up returns to the screen that opened it; super is still called
        // afterwards.
        if (id == android.R.id.home) {
            finish();

        }

        return super.onOptionsItemSelected(item);
    }
}
