/*
 * Lists the orange juice recipes stored under the "OrangeJuice" node of the Firebase Realtime
 * Database and keeps the list in step with that node. In onCreate, a FirebaseUI adapter is built
 * over that node. It turns each child into a DataHome, inflates a homedetail row with a banner ad
 * for each new holder, and passes the model to the inner view holder for display. Updates flow
 * only while the activity is started, and selecting Up finishes the activity.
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

public class OrangeJuice extends AppCompatActivity {


    /**
     * Created in onCreate and read in onStart and onStop; onStart assumes it is already set.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orange_juice);

        // These calls fail with a NullPointerException if the activity's theme has no action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Orange Juice");

        RecyclerView recyclerView = findViewById(R.id.OrangeJuice_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //Recipe entries stored under "OrangeJuice"
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("OrangeJuice");

        // Every child of the node is read with DataHome.class as its shape, giving one list row
        // per child.
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(databaseReference, DataHome.class).build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int i, @NonNull DataHome model) {
                // Binding ignores the position and fills the row from the supplied model alone.
                holder.setDataHome(model);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row is inflated without attaching, leaving attachment to the RecyclerView.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);
                // Each newly created row requests its own banner. Rebinding a recycled row does
                // not request another.
                AdView mAdView = view.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                return new DataHomeViewHolder(view);
            }
        };

        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }


    /**
     * Begins receiving database events, which is what populates the list; without this the adapter
     * stays empty.
     */
    protected void onStart() {
        super.onStart();
        firebaseRecyclerAdapter.startListening();
    }

    /**
     * Stops database events while the screen is hidden, matching the start in onStart.
     */
    protected void onStop() {
        super.onStop();
        //stop listening only if the adapter was created
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow is handled here; it closes this activity, and super still sees every
        // item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up the image and four text views of a row once, at creation, for reuse on every bind.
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
            // The image is loaded in the background by Picasso and appears when ready.
            Picasso.get().load(dataHome.getImage()).into(imagetoo);

            String title = dataHome.getTitle();
            titletext.setText(title);

            String desc = dataHome.getDescription();
            // Any "bb" in the text becomes a newline; for example "Peelbbsqueeze" is shown as
            // "Peel" above "squeeze". A null description throws NullPointerException on contains.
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
            // The directions field gets the same "bb"-to-newline treatment as the fields above.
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
