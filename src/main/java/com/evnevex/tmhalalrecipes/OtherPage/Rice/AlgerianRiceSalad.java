/*
 * Shows the recipes stored under the AlgerianRiceSalad node of the Firebase Realtime Database as a
 * vertical list of cards. onCreate ties a FirebaseUI adapter to that node. onStart and onStop turn
 * the adapter's live listener on and off. The inner view holder fills each card and turns every
 * "bb" marker in the text fields into a line break, and the action bar's up arrow closes the
 * screen.
 */
package com.evnevex.tmhalalrecipes.OtherPage.Rice;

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

public class AlgerianRiceSalad extends AppCompatActivity {

    /**
     * Built in onCreate and driven by onStart and onStop; it only pushes database rows into the
     * list while it is listening.
     */
    private FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_algerian_rice_salad);

        // getSupportActionBar() returns null when the theme supplies no action bar, so these three
        // calls need a theme that has one.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Algerian Rice Salad");

        RecyclerView recyclerView = findViewById(R.id.AlgerianRiceSalad_View);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each child of this node becomes one row, mapped onto DataHome through FirebaseUI's class
        // mapping, so the stored keys must line up with DataHome's properties.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("AlgerianRiceSalad");

        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(reference, DataHome.class)
                .build();

        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {

            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {
                // All field filling is left to the holder; the adapter already hands over the
                // model for this position.
                holder.setDataHome(model);

            }

            @NonNull
            @Override
            public DataHomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // This runs only when the list needs a new card, not on every rebind, so the
                // banner below is requested once per card view and a recycled card keeps its ad.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail, parent, false);

                AdView adView = view.findViewById(R.id.adDetails);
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
        // Rows appear only after this starts the database listener; onStop undoes it, so no
        // updates arrive while the screen is hidden.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.stopListening();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen, but the call still falls through to super, whose result
        // is returned for this and every other item.
        if(item.getItemId() == android.R.id.home)
            this.finish();

        return super.onOptionsItemSelected(item);
    }

    private class DataHomeViewHolder extends RecyclerView.ViewHolder{

        private TextView titletext, description, ingredients, directions;
        private ImageView imagetoo;

        /**
         * Looks up the card's five views once, so rebinding a recycled card only sets content.
         */
        DataHomeViewHolder(View itemView) {
            super(itemView);
            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }

        void setDataHome(DataHome datahomeall){
            // Picasso fetches the image field asynchronously and places it into the view when the
            // download finishes.
            Picasso.get().load(datahomeall.getImage()).into(imagetoo);
            String name_title = datahomeall.getTitle();
            titletext.setText(name_title);

            String name_desp = datahomeall.getDescription();
            // Stored text marks line breaks with "bb", and every occurrence is replaced: "2
            // cupsbb1 onion" shows as two lines, and "bbb" becomes a break followed by "b". Text
            // without the marker is shown unchanged. A null field throws here at contains.
            if(name_desp.contains("bb")){
                String des = name_desp.replace("bb", "\n");
                description.setText(des);
            }else {
                description.setText(name_desp);
            }

            String name_ing = datahomeall.getIngredients();
            // Ingredients follow the same "bb" rule, giving one ingredient per line.
            if(name_ing.contains("bb")) {
                String ing = name_ing.replace("bb", "\n");
                ingredients.setText(ing);
            }else {
                ingredients.setText(name_ing);
            }

            String name_dir = datahomeall.getDirections();
            // Directions use the same rule, giving one step per line.
            if(name_dir.contains("bb")) {
                String dir = name_dir.replace("bb", "\n");
                directions.setText(dir);
            }else {
                directions.setText(name_dir);
            }


        }
    }
}
