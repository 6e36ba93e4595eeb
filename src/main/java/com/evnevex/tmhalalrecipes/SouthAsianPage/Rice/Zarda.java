/*
 * Presents the "Zarda" recipes held in Firebase Realtime Database as a vertical list, one row per
 * child of that node. In onCreate a FirebaseRecyclerAdapter is tied to the node: it turns each
 * child into a DataHome, creates rows through onCreateViewHolder with an ad per row, and binds
 * them through DataHomeViewHolder.setDataHome. The list receives updates from onStart until
 * onStop. The up arrow in the action bar finishes the activity.
 */
package com.evnevex.tmhalalrecipes.SouthAsianPage.Rice;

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

public class Zarda extends AppCompatActivity {
    /**
     * Built in onCreate; onStart and onStop control when it listens to the database.
     */
    private FirebaseRecyclerAdapter<DataHome,DataHomeViewHolder> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zarda);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Zarda");
//Bismillah
        RecyclerView recview = findViewById(R.id.Zarda_View);
        // Rows are stacked vertically by the LinearLayoutManager; without a layout manager the
        // RecyclerView shows nothing.
        recview.setLayoutManager(new LinearLayoutManager(this));

        // The query is the "Zarda" child of the database root, and each of its direct children is
        // one row.
        DatabaseReference ref= FirebaseDatabase.getInstance().getReference().child("Zarda");
        FirebaseRecyclerOptions<DataHome> options=
                new FirebaseRecyclerOptions.Builder<DataHome>()
                        .setQuery(ref, DataHome.class)
                        .build();
        // The adapter maps each child snapshot to a DataHome and keeps the rows in step with
        // changes on that node.
        firebaseRecyclerAdapter= new FirebaseRecyclerAdapter<DataHome, DataHomeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull DataHomeViewHolder holder, int position, @NonNull DataHome model) {

                holder.setDataHome(model);

            }
            @NonNull
            @Override
            public DataHomeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                // Inflating with attachToRoot false gives the row the parent's layout params while
                // leaving RecyclerView to attach it.
                View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.homedetail,viewGroup,false);
                AdView adView = v.findViewById(R.id.adDetails);
                // The ad is loaded per created holder; when a holder is recycled for another
                // recipe, no new request is made.
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                return new DataHomeViewHolder(v);

            }
        };
        recview.setAdapter(firebaseRecyclerAdapter);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Listening starts each time the screen becomes visible, which also reloads the current
        // children.
        firebaseRecyclerAdapter.startListening();
    }
    @Override
    protected void onStop() {
        super.onStop();
        if(firebaseRecyclerAdapter!=null)
        {
            firebaseRecyclerAdapter.stopListening();
        }
    }
    /**
     * Each holder keeps the image view and four text views of one row so that binding does not
     * search the layout again.
     */
    private  class DataHomeViewHolder extends RecyclerView.ViewHolder{

        private ImageView imagetoo;
        private TextView titletext,description,ingredients,directions;
        DataHomeViewHolder(@NonNull View itemView) {
            super(itemView);

            imagetoo = itemView.findViewById(R.id.imagetoo);
            titletext = itemView.findViewById(R.id.titletext);
            description = itemView.findViewById(R.id.description);
            ingredients = itemView.findViewById(R.id.ingredients);
            directions = itemView.findViewById(R.id.directions);
        }
        void setDataHome(DataHome dataHome)
        {  Picasso.get().load(dataHome.getImage()).into(imagetoo);
            String stitle=dataHome.getTitle();
            titletext.setText(stitle);
            String desc=dataHome.getDescription();
            // "bb" stands for a line break: "Sweet ricebbServed warm" displays as two lines, and
            // text without "bb" is shown unchanged.
            if(desc.contains("bb")){
                description.setText(desc.replace("bb","\n"));}
            else {
                description.setText(desc);
            }
            String ing=dataHome.getIngredients();
            if(ing.contains("bb")){
                ingredients.setText(ing.replace("bb","\n"));
            }
            else {
                ingredients.setText(ing);
            }
            String dir=dataHome.getDirections();
            // Each "bb" in the directions becomes a newline, so three markers yield three line
            // breaks.
            if(dir.contains("bb")){
                directions.setText(dir.replace("bb","\n"));
            }
            else {
                directions.setText(dir);
            }
        }


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow's id is android.R.id.home; finish() closes Zarda and returns to the
        // previous screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
