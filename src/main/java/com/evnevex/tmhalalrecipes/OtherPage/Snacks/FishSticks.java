/*
 * Lists the records stored under the "FishSticks" node of the Firebase Realtime Database, one
 * homedetail card per record showing an image, title, description, ingredients and directions. In
 * onCreate, a FirebaseRecyclerAdapter is wired to that node. It maps each child to a DataHome,
 * gives every newly inflated row its own ad, and binds through DataHomeViewHolder.setDataHome. The
 * adapter field ties the lifecycle together: it must be set in onCreate before onStart begins
 * listening, and onStop ends the listening. Pressing the up arrow finishes the activity.
 */
package com.evnevex.tmhalalrecipes.OtherPage.Snacks;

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

public class FishSticks extends AppCompatActivity {
    /**
     * Kept as a field because onStart and onStop must control the listener of the adapter that
     * onCreate built.
     */
    private FirebaseRecyclerAdapter<DataHome,DataHomeViewHolder> firebaseRecyclerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fish_sticks);
        // Shows the up arrow; its clicks arrive in onOptionsItemSelected with the id
        // android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Fish Sticks");
        RecyclerView recyclerView = findViewById(R.id.FishSticks_View);
        // A vertical LinearLayoutManager is needed, since a RecyclerView without a layout manager
        // lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Points at the "FishSticks" child of the root; each of its direct children becomes one
        // list row.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("FishSticks");
        // The DataHome class lets the adapter deserialize each child snapshot before binding it.
        FirebaseRecyclerOptions<DataHome> options = new FirebaseRecyclerOptions.Builder<DataHome>()
                .setQuery(reference, DataHome.class).build();
        firebaseRecyclerAdapter= new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            // The position i is not used; the record passed in is the one the adapter resolved for
            // that row.
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder viewHolder, int i, @NonNull DataHome home) {
                viewHolder.setDataHome(home);

            }

            // Called only when no recycled holder is available, so each inflated row view loads
            // its ad once rather than on every bind; passing false leaves attaching the view to
            // RecyclerView.
            @Override
            public DataHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.homedetail,parent,false);
                AdView mAdView = view.findViewById(R.id.adDetails);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

                return new DataHomeViewHolder(view);
            }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }
    /**
     * Begins listening to the query so rows appear and update; the field is always set by onCreate
     * before this runs.
     */
    @Override
    protected void onStart() {
        super.onStart();
        firebaseRecyclerAdapter.startListening();
    }
    /**
     * Ends listening when the screen is hidden; updates resume only after the next startListening
     * in onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(firebaseRecyclerAdapter!=null){
            firebaseRecyclerAdapter.stopListening();
        }
    }

    /**
     * The up arrow closes the screen with finish(); every item, handled or not, is still passed to
     * the superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if(id==android.R.id.home){
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Caches the image and four text views of one row so that each rebind only sets their
     * contents.
     */
    private class DataHomeViewHolder extends RecyclerView.ViewHolder{
        private ImageView imagetoo;
        private TextView titletext,description,ingredients,directions;

        DataHomeViewHolder(View view){
            super(view);
            imagetoo = view.findViewById(R.id.imagetoo);
            titletext = view.findViewById(R.id.titletext);
            description = view.findViewById(R.id.description);
            ingredients = view.findViewById(R.id.ingredients);
            directions = view.findViewById(R.id.directions);
        }
        /**
         * Binds one record: Picasso loads the image into imagetoo, the title is set unchanged, and
         * description, ingredients and directions have each "bb" replaced by a newline. Those
         * three values must not be null, or the contains call throws a NullPointerException.
         */
        void setDataHome(DataHome home) {
            Picasso.get().load(home.getImage()).into(imagetoo);
            String title = home.getTitle();
            titletext.setText(title);
            String desc = home.getDescription();
            // Example: "Cut fishbbCoat in crumbs" displays as two lines, "Cut fish" and "Coat in
            // crumbs"; in "bbbb" two separate pairs are matched, giving two line breaks.
            if (desc.contains("bb")) {
                String translate = desc.replace("bb", "\n");
                description.setText(translate);
            } else {
                description.setText(desc);
            }
            String ing = home.getIngredients();
            // The ingredients follow the same "bb" line-break rule.
            if (ing.contains("bb")) {
                String translate = ing.replace("bb", "\n");
                ingredients.setText(translate);
            } else {
                ingredients.setText(ing);
            }
            String dir = home.getDirections();
            // The directions follow the same "bb" line-break rule.
            if (dir.contains("bb")) {
                String translate = dir.replace("bb", "\n");
                directions.setText(translate);
            } else {
                directions.setText(dir);
            }
        }
    }
}
