/*
 * Runs the app under Robolectric like a manual session and writes what it shows to standard
 * output. It prints the info fragment's text and every label in the launcher list. If the open
 * property equals a label, it clicks that entry, builds the recipe screen from the intent the
 * click recorded, and prints the action bar title and each card's four text fields. A name that
 * matches no label fails with IllegalArgumentException.
 */
package com.evnevex.tmhalalrecipes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a device would and prints what its screens show (README: the start). The host's
 * part is creating the manifest's PicassoProvider. -Dopen=NAME taps that entry of the list and prints
 * the recipe screen it opens; -Dfirebase.database.file=FILE points the database at another tree.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // This must be created before any recipe screen is built, as a device would create the
        // manifest's provider at startup, so that card images can load.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The info fragment's root view is the first child of the R.id.info container, and it is a
        // TextView.
        System.out.println(((TextView) ((ViewGroup) main.findViewById(R.id.info)).getChildAt(0)).getText());
        ListView list = main.findViewById(R.id.recipes);
        String open = System.getProperty("open", "");
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + list.getItemAtPosition(i));
            if (list.getItemAtPosition(i).equals(open)) {
                // The click runs the list's listener, whose startActivity is recorded by
                // Robolectric instead of launching anything.
                list.performItemClick(null, i, i);
            }
        }
        if (open.isEmpty()) {
            return;
        }
        // This is null when no label matched, because nothing was clicked.
        Intent started = shadowOf(main).getNextStartedActivity();
        if (started == null) {
            throw new IllegalArgumentException("no recipe screen named " + open);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        AppCompatActivity recipe = (AppCompatActivity) Robolectric.buildActivity(screen, started).setup().get();
        // Work posted to the main looper runs here, before the cards are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cards = (RecyclerView) ((ViewGroup) recipe.findViewById(android.R.id.content)).getChildAt(0);
        cards.measure(0, 0);
        // The tall layout of 100000 px lets the RecyclerView create a child for every card, not
        // only for those that fit one screen.
        cards.layout(0, 0, 1080, 100000);
        System.out.println("\n" + recipe.getSupportActionBar().getTitle());
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            for (int id : new int[] {R.id.titletext, R.id.description, R.id.ingredients, R.id.directions}) {
                // Each newline gains two spaces of indent, so multi-line fields stay aligned under
                // their card.
                System.out.println("  " + ((TextView) card.findViewById(id)).getText().toString().replace("\n", "\n  "));
            }
            System.out.println();
        }
    }
}
