/*
 * Checks the launcher against the manifest and the info fragment. One test expects one entry per
 * declared activity except the launcher, and expects a tap to start that activity by class name.
 * The other expects the info container to hold the fragment, showing the info string.
 */
package com.evnevex.tmhalalrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.evnevex.tmhalalrecipes.Fragments.InfoApp;
import com.evnevex.tmhalalrecipes.SouthAsianPage.Snacks.Kachori;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void listsEveryRecipeScreenAndOpensTheOneTapped() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.recipes);

        // The manifest declares 136 activities, which RecipeScreenTest checks; less the launcher,
        // that leaves 135 entries at positions 0 to 134.
        assertEquals(135, list.getCount());
        assertEquals("AlmondKulfi", list.getItemAtPosition(0));
        assertEquals("Kachori", list.getItemAtPosition(134));
        // The last position is clicked; the listener's startActivity is recorded, and the next
        // started intent is compared by class name.
        list.performItemClick(null, 134, 134);
        assertEquals(Kachori.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheInfoFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.info) instanceof InfoApp);
        // The fragment's root view is itself the TextView.
        TextView info = (TextView) main.getSupportFragmentManager().findFragmentById(R.id.info).getView();
        assertEquals(main.getString(R.string.info), info.getText().toString());
    }
}
