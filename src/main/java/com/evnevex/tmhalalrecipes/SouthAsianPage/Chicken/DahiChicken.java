/*
 * Displays the recipe records under the DahiChicken node of the Firebase Realtime Database as a
 * vertical list of detail cards. onCreate attaches a FirebaseRecyclerAdapter to that node, and
 * onStart and onStop begin and end its live listening. The inner view holder writes one DataHome
 * record into a card, replacing "bb" markers in its texts with line breaks. A banner ad is
 * requested inside each card when the card view is inflated.
 */
package com.evnevex.tmhalalrecipes.SouthAsianPage.Chicken;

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

public class DahiChicken extends AppCompatActivity {

    /**
     * Assigned in onCreate and then started in onStart and stopped in onStop, holding the database
     * listener in between.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>
            firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dahi_chicken);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Shows the up arrow handled as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Dahi Chicken");

        RecyclerView recyclerView
                = findViewById(R.id.DahiChicken_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // Every direct child of this node becomes a DataHome object and one row, in key order.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("DahiChicken");
        FirebaseRecyclerOptions<DataHome> options =
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(databaseReference, DataHome.class)
                        .build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder viewHolder, int position, @NonNull DataHome model) {
                // Runs for every holder shown, new or recycled, so all card views are overwritten
                // and no earlier row's data survives.
                viewHolder.setDataHome(model);
            }

            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // false means the view gets the RecyclerView's layout params but is not attached
                // here; the RecyclerView does that.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);
                AdView mAdView = view.findViewById(R.id.adDetails);
                // The ad request happens only when a holder is created, so rebinding a recycled
                // card keeps its existing ad.
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                return new DataHomeViewHolder(view);
            }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    protected void onStart() {
        super.onStart();
        // The adapter was built in onCreate, which runs first; listening from here on feeds
        // database changes into the list.
        firebaseRecyclerAdapter.startListening();
    }

    protected void onStop() {
        super.onStop();
        // Once the listeners are removed, the list receives no updates while the activity is
        // hidden.
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }

    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow finishes this activity and goes back to the previous screen in the back
        // stack; the item is still handed to the superclass and its result returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds one homedetail card's views, found once in the constructor so every bind reuses them.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder {

        private TextView titletext;
        private ImageView imagetoo;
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


        void setDataHome(DataHome home) {
            // Picasso loads the getImage value off the main thread and shows it in imagetoo when
            // done.
            Picasso.get().load(home.getImage()).into(imagetoo);

            String title = home.getTitle();
            titletext.setText(title);

            String des = home.getDescription();
            // Stored text uses "bb" for a line break; replace converts every occurrence left to
            // right, so "Whisk yogurtbbAdd spices" appears on two lines and "bbb" turns into a
            // newline then "b". Text lacking "bb" is shown as it is.
            if (des.contains("bb")){
                String newDes = des.replace("bb", "\n");
                description.setText(newDes);
            }else{
                description.setText(des);
            }

            String ing = home.getIngredients();
            // The ingredients use the same marker, so each item after a "bb" sits on its own line.
            if (ing.contains("bb")){
                String newIng = ing.replace("bb", "\n");
                ingredients.setText(newIng);
            }else{
                ingredients.setText(ing);
            }

            String dir = home.getDirections();
            // Directions apply it too, so each step after a "bb" begins a new line.
            if (dir.contains("bb")){
                String newDir = dir.replace("bb", "\n");
                directions.setText(newDir);
            }else{
                directions.setText(dir);
            }
        }
    }
}
