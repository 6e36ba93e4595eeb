/*
 * Tests the recipe screens against a JSON database file that each test writes before building a
 * screen. setUp points the firebase.database.file property at an empty temporary file, and the
 * adapter reads that file each time it starts listening. Rewriting the file between a stop and a
 * start therefore changes what the next start shows. The ad test uses Mockito to record every
 * interstitial built and checks which ones show.
 */
package com.evnevex.tmhalalrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.withSettings;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnevex.tmhalalrecipes.HomePage.Desserts.AlmondKulfi;
import com.evnevex.tmhalalrecipes.MiddleEast.Soup.LebaneseVeggieSoup;
import com.evnevex.tmhalalrecipes.OtherPage.Drinks.PinaColada;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecipeScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File database;

    @Before
    public void setUp() throws IOException {
        // Created before any screen so that the image load awaited in the first test can complete.
        Robolectric.setupContentProvider(PicassoProvider.class);
        database = folder.newFile("database.json");
        // The property is set before any activity is built, and the path is read again on every
        // database read.
        System.setProperty("firebase.database.file", database.getPath());
    }

    @After
    public void tearDown() {
        // Cleared so that later test classes fall back to the default database path.
        System.clearProperty("firebase.database.file");
    }

    private void write(String json) throws IOException {
        // Single quotes in the test literals become double quotes, so values written this way
        // cannot contain an apostrophe.
        Files.write(database.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
    }

    private static RecyclerView shown(AppCompatActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        // A 20000 px tall layout makes every card of these small trees a laid-out child, so
        // getChildCount equals the number of cards and child index equals adapter position.
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static String text(RecyclerView list, int card, int id) {
        return ((TextView) list.getChildAt(card).findViewById(id)).getText().toString();
    }

    @Test
    public void almondKulfiShowsEachChildOfItsNodeAsACard() throws Exception {
        // Keys r2 and r1 are not integers, so they sort as strings and card 0 is r1 (Almond) even
        // though r2 is written first. The test expects bb in stored text to show as a line break.
        // The Hummus node checks that only the Kulfi node is read.
        write("{'Kulfi': {"
                + "'r2': {'image': 'b.png', 'title': 'Pistachio', 'description': 'Greenbbcold',"
                + " 'ingredients': 'milk', 'directions': 'freeze'},"
                + "'r1': {'image': 'android.resource://com.evnevex.tmhalalrecipes/drawable/recipe', 'title': 'Almond', 'description': 'Rich',"
                + " 'ingredients': '1 l milkbb100 g almonds', 'directions': 'Boilbbfreeze'}},"
                + " 'Hummus': {'h': {'title': 'Hummus'}}}");
        AlmondKulfi activity = Robolectric.buildActivity(AlmondKulfi.class).setup().get();
        RecyclerView list = shown(activity, R.id.AlmondKulfi_View);

        // The title differs from the node name Kulfi.
        assertEquals("Almond Kulfi", activity.getSupportActionBar().getTitle());
        assertEquals(2, list.getChildCount());
        assertEquals("Almond", text(list, 0, R.id.titletext));
        assertEquals("Rich", text(list, 0, R.id.description));
        assertEquals("1 l milk\n100 g almonds", text(list, 0, R.id.ingredients));
        assertEquals("Boil\nfreeze", text(list, 0, R.id.directions));
        assertEquals("Pistachio", text(list, 1, R.id.titletext));
        assertEquals("Green\ncold", text(list, 1, R.id.description));
        ImageView image = list.getChildAt(0).findViewById(R.id.imagetoo);
        // The image loads off the main thread, so this polls up to 40 times at 50 ms each, about 2
        // s, idling the looper so the result can reach the view.
        for (int i = 0; i < 40 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void everyDeclaredRecipeScreenStartsWithItsListAndTitle() throws Exception {
        // An empty tree leaves every screen's node missing, so each screen starts with an empty
        // list.
        write("{}");
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // 136 includes MainActivity, which the loop skips.
        assertEquals(136, activities.length);
        for (ActivityInfo info : activities) {
            if (info.name.equals(MainActivity.class.getName())) {
                continue;
            }
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup();
            AppCompatActivity activity = (AppCompatActivity) controller.get();
            View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            // The screen's name is the failure message, pointing at the screen that broke.
            assertTrue(info.name, content instanceof RecyclerView && ((RecyclerView) content).getAdapter() != null);
            assertFalse(info.name, activity.getSupportActionBar().getTitle().toString().trim().isEmpty());
            // Each screen is destroyed before the next is built, so its teardown path runs as
            // well.
            controller.destroy();
        }
    }

    @Test
    public void upClosesTheRecipeScreen() throws IOException {
        write("{}");
        AlmondKulfi activity = Robolectric.buildActivity(AlmondKulfi.class).setup().get();

        // android.R.id.home is the Up button's item id.
        shadowOf(activity).clickMenuItem(android.R.id.home);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingNodeOrFileGivesAnEmptyList() throws IOException {
        // Only Hummus exists, so read returns null for Kulfi and the adapter adds no items.
        write("{'Hummus': {'h': {'title': 'Hummus'}}}");
        RecyclerView list = shown(Robolectric.buildActivity(AlmondKulfi.class).setup().get(), R.id.AlmondKulfi_View);
        assertEquals(0, list.getAdapter().getItemCount());

        // With no file, read returns null, giving the same empty list.
        assertTrue(database.delete());
        list = shown(Robolectric.buildActivity(AlmondKulfi.class).setup().get(), R.id.AlmondKulfi_View);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void rowsFollowTheDatabaseBetweenStartAndStop() throws IOException {
        String card = "{'title': 't', 'description': 'd', 'ingredients': 'i', 'directions': 'r'}";
        write("{'Kulfi': {'a': " + card + "}}");
        ActivityController<AlmondKulfi> controller = Robolectric.buildActivity(AlmondKulfi.class).setup();
        RecyclerView list = shown(controller.get(), R.id.AlmondKulfi_View);
        assertEquals(1, list.getAdapter().getItemCount());

        // Stopping clears the adapter's items, which the next assertion checks before the file is
        // reread.
        controller.pause().stop();
        // Written while stopped; the start that follows rereads the file, giving 2 cards.
        write("{'Kulfi': {'a': " + card + ", 'b': " + card + "}}");
        assertEquals(0, list.getAdapter().getItemCount());
        controller.restart().start().resume();

        assertEquals(2, shown(controller.get(), R.id.AlmondKulfi_View).getChildCount());
    }

    @Test
    public void lebaneseVeggieSoupShowsTheSoupNode() throws IOException {
        // LebaneseRice is present to show that the screen reads only the LebaneseVeggieSoup node.
        write("{'LebaneseVeggieSoup': {'s': {'title': 'Soup', 'description': 'd', 'ingredients': 'i', 'directions': 'r'}},"
                + " 'LebaneseRice': {'r': {'title': 'Rice', 'description': 'd', 'ingredients': 'i', 'directions': 'r'}}}");
        RecyclerView list = shown(Robolectric.buildActivity(LebaneseVeggieSoup.class).setup().get(), R.id.LebaneseVeggieSoup_View);

        assertEquals(1, list.getChildCount());
        assertEquals("Soup", text(list, 0, R.id.titletext));
    }

    @Test
    public void anInterstitialShowsOnceLoadedUnlessTheScreenHasClosedOrRotated() throws IOException {
        write("{}");
        // CALLS_REAL_METHODS keeps each constructed ad's own loadAd and isLoaded behaviour while
        // recording it for verify.
        try (MockedConstruction<InterstitialAd> ads =
                     mockConstruction(InterstitialAd.class, withSettings().defaultAnswer(CALLS_REAL_METHODS))) {
            // Ad 0 belongs to a screen that stays open, so it is expected to show once loaded.
            Robolectric.buildActivity(PinaColada.class).setup();
            // Ad 1's screen is closed by Up before the looper idles, so when its load callback
            // runs the screen is already finishing and it must not show.
            shadowOf(Robolectric.buildActivity(PinaColada.class).create().start().postCreate(null).resume().get())
                    .clickMenuItem(android.R.id.home);
            // recreate discards ad 2's screen and builds ad 3's; only ad 3 is expected to show.
            Robolectric.buildActivity(PinaColada.class).create().start().postCreate(null).resume().recreate();
            // A single idle runs all four posted load callbacks at once, after the closing and
            // recreation have happened.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(4, ads.constructed().size());
            verify(ads.constructed().get(0)).show();
            verify(ads.constructed().get(1), never()).show();
            verify(ads.constructed().get(2), never()).show();
            verify(ads.constructed().get(3)).show();
        }
    }
}
