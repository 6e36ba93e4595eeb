/*
 * Builds the launcher from the app's own manifest: it asks the package manager for every declared
 * activity, skips itself, and fills two parallel lists in one loop, with full class names in
 * screens and short labels in labels. The list view shows the labels. A tapped position indexes
 * screens directly, so the two lists must keep growing together.
 */
package com.evnevex.tmhalalrecipes;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evnevex.tmhalalrecipes.Fragments.InfoApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher. Shows the info fragment above a list of every recipe screen that the manifest
 * declares; tapping an entry opens that screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.info, new InfoApp()).commit();
        }

        final List<String> screens = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        try {
            ActivityInfo[] activities = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo activity : activities) {
                // Leaves the launcher out so it never lists itself; the other activities keep the
                // order the package manager returns.
                if (!activity.name.equals(getClass().getName())) {
                    screens.add(activity.name);
                    // The label is the text after the last dot, so
                    // com.evnevex.tmhalalrecipes.SouthAsianPage.Snacks.Kachori shows as Kachori; a
                    // name with no dot gives lastIndexOf -1 plus 1 = 0, which keeps the whole
                    // name.
                    labels.add(activity.name.substring(activity.name.lastIndexOf('.') + 1));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package, so this case is rethrown unchecked rather
            // than handled.
            throw new IllegalStateException(e);
        }

        ListView list = findViewById(R.id.recipes);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the same index into screens because labels and screens were
                // filled in the same order; the class name is resolved inside this app's package.
                startActivity(new Intent().setClassName(MainActivity.this, screens.get(position)));
            }
        });
    }
}
