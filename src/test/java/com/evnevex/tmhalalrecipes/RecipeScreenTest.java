package com.evnevex.tmhalalrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnevex.tmhalalrecipes.HomePage.Desserts.AlmondKulfi;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        Robolectric.setupContentProvider(PicassoProvider.class);
        database = folder.newFile("database.json");
        System.setProperty("firebase.database.file", database.getPath());
    }

    @After
    public void tearDown() {
        System.clearProperty("firebase.database.file");
    }

    private void write(String json) throws IOException {
        Files.write(database.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
    }

    private static RecyclerView shown(AppCompatActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static String text(RecyclerView list, int card, int id) {
        return ((TextView) list.getChildAt(card).findViewById(id)).getText().toString();
    }

    @Test
    public void almondKulfiShowsEachChildOfItsNodeAsACard() throws Exception {
        write("{'Kulfi': {"
                + "'r2': {'image': 'b.png', 'title': 'Pistachio', 'description': 'Greenbbcold',"
                + " 'ingredients': 'milk', 'directions': 'freeze'},"
                + "'r1': {'image': 'android.resource://com.evnevex.tmhalalrecipes/drawable/recipe', 'title': 'Almond', 'description': 'Rich',"
                + " 'ingredients': '1 l milkbb100 g almonds', 'directions': 'Boilbbfreeze'}},"
                + " 'Hummus': {'h': {'title': 'Hummus'}}}");
        AlmondKulfi activity = Robolectric.buildActivity(AlmondKulfi.class).setup().get();
        RecyclerView list = shown(activity, R.id.AlmondKulfi_View);

        assertEquals("Almond Kulfi", activity.getSupportActionBar().getTitle());
        assertEquals(2, list.getChildCount());
        assertEquals("Almond", text(list, 0, R.id.titletext));
        assertEquals("Rich", text(list, 0, R.id.description));
        assertEquals("1 l milk\n100 g almonds", text(list, 0, R.id.ingredients));
        assertEquals("Boil\nfreeze", text(list, 0, R.id.directions));
        assertEquals("Pistachio", text(list, 1, R.id.titletext));
        assertEquals("Green\ncold", text(list, 1, R.id.description));
        ImageView image = list.getChildAt(0).findViewById(R.id.imagetoo);
        for (int i = 0; i < 40 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertNotNull(image.getDrawable());
    }
}
