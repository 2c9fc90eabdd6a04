/*
 * Drives the app under Robolectric from a freshly started MainActivity through the site list,
 * search, the detail screen, drawer navigation, sharing and the contact form. Each test checks
 * what the user sees and which intents get started. The helpers reach rows by index inside the
 * list's single child view group, tap them with synthetic touch events, and drain the main looper
 * so posted work finishes before anything is asserted. The default locale is saved per test
 * instance and restored afterwards, because one test switches it to Turkish.
 */
package com.syreren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syreren.fragments.AboutFragment;
import com.syreren.fragments.ContactFragment;
import com.syreren.fragments.LatestFragment;
import com.syreren.news.NewsItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each job of the app, from MainActivity's start as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The site names in list order, as siteNames reads them. Under a non-Turkish locale the
     * English asset must hold exactly these four, in this order.
     */
    private static final List<String> SITES =
            Arrays.asList("Lucky Harbor", "Northbet Arena", "Goldfinch Games", "Riverstone Play");
    /**
     * Captured when the instance is built. JUnit builds a new instance for each test, so every
     * test saves the locale that was in force before it ran.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static MainActivity start() {
        // setup() takes the activity through create, start and resume, so LatestFragment's
        // onActivityCreated has already filled the list.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining the main looper lets queued work, such as fragment transactions, finish before
        // the caller looks at views.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // Child 0 of the list is the vertical group holding every row. Row 0 is the search header,
        // so sites start at row 1.
        return ((ViewGroup) list.getChildAt(0)).getChildAt(position);
    }

    /** A finger down and up on the row at that position. */
    private static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // x sits 4 pixels inside the row's left edge. y is the row's middle, moved from content to
        // list coordinates by subtracting the scroll. For example, with top 200, height 100 and
        // scrollY 150, y = 200 + 50 - 150 = 100.
        float x = row.getLeft() + 4;
        float y = row.getTop() + row.getHeight() / 2f - list.getScrollY();
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point, 50 ms apart, make a short tap.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static List<String> siteNames(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.newsList);
        List<String> names = new ArrayList<>();
        // Starts at 1 to skip the header and stops at the current row count, so it reads what is
        // on screen rather than the data.
        for (int position = 1; position < ((ViewGroup) list.getChildAt(0)).getChildCount(); position++) {
            names.add(((TextView) row(list, position).findViewById(R.id.txtChannelNameCategory)).getText().toString());
        }
        return names;
    }

    private static int imageOf(View view, int id) {
        // getCreatedFromResId gives the drawable resource the image was made from, which lets the
        // tests compare it against R.drawable ids.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static NewsItem openedSite(MainActivity activity, int position) {
        tap(activity.findViewById(R.id.newsList), position);
        // getNextStartedActivity removes and returns the next started intent, or null. A tap that
        // starts nothing therefore fails with a NullPointerException on the next line.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        return (NewsItem) intent.getSerializableExtra("news");
    }

    private static Fragment tab(MainActivity activity, String tag) {
        // The screens are looked up by the tags TAG0, TAG1 and TAG2, which map to Home, Contact
        // and About.
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    private static View drawer(MainActivity activity) {
        // The drawer view's visibility shows whether it is open: GONE means closed and VISIBLE
        // means open.
        return activity.findViewById(R.id.fragment_navigation_drawer);
    }

    @Test
    public void startShowsTheClosedDrawerAndTheSiteListWithLogos() {
        MainActivity activity = start();

        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_navigation_drawer) instanceof FragmentDrawer);
        assertEquals(View.GONE, drawer(activity).getVisibility());
        assertTrue(tab(activity, "TAG0") instanceof LatestFragment);
        RecyclerView list = activity.findViewById(R.id.newsList);
        assertTrue(row(list, 0).findViewById(R.id.editText) instanceof EditText);
        assertEquals(SITES, siteNames(activity));
        // Row 1 is the first site, Lucky Harbor.
        assertEquals(R.drawable.luckyharbor, imageOf(row(list, 1), R.id.imageView));
        // riverstone.png has no drawable
        assertEquals(R.drawable.no_image_found, imageOf(row(list, 4), R.id.imageView));
    }

    @Test
    public void theLanguageChoosesTheFile() {
        // The locale is assumed not to be Turkish at this point, so the English file is read. Each
        // start() builds a new activity, so the switch to Turkish takes effect on the second call.
        assertEquals("A harbour-themed site with sports and live games.", openedSite(start(), 1).getDescription());
        Locale.setDefault(new Locale("tr"));
        assertEquals("Spor ve canlı oyunlar sunan liman temalı bir site.", openedSite(start(), 1).getDescription());
    }

    @Test
    public void searchFiltersByNameAndAnEmptyFieldShowsAll() {
        MainActivity activity = start();
        View header = row(activity.findViewById(R.id.newsList), 0);
        EditText field = header.findViewById(R.id.editText);

        field.setText("NORTH");
        // imageView5 is the header's search button. Its click runs the search with the field's
        // text, and the uppercase NORTH still matches Northbet.
        header.findViewById(R.id.imageView5).performClick();
        assertEquals(Arrays.asList("Northbet Arena"), siteNames(activity));
        // The header row keeps the same EditText and its text after filtering, so the header is
        // rebound rather than recreated.
        assertSame(field, row(activity.findViewById(R.id.newsList), 0).findViewById(R.id.editText));
        assertEquals("NORTH", field.getText().toString());

        field.setText("gold");
        // A Done action does not search, so the list stays on Northbet. The Search action that
        // follows filters by gold.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(Arrays.asList("Northbet Arena"), siteNames(activity));
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("Goldfinch Games"), siteNames(activity));

        // Clearing the field restores every site without a button press, so an empty field is
        // acted on as soon as it changes.
        field.setText("");
        assertEquals(SITES, siteNames(activity));
    }

    @Test
    public void aRowOpensItsSiteInDetail() {
        MainActivity activity = start();
        // Row 0 is the header, and tapping it starts no activity.
        tap(activity.findViewById(R.id.newsList), 0);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Position 2 is the second site, Northbet Arena. Its item is passed under the same news
        // key into a fresh DetailActivity.
        Intent intent = new Intent(activity, DetailActivity.class).putExtra("news", openedSite(activity, 2));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("Northbet Arena", ((TextView) detail.findViewById(R.id.txtSiteName)).getText().toString());
        assertEquals("Sports betting with live scores from the northern leagues.",
                ((TextView) detail.findViewById(R.id.layoutBottom)).getText().toString());
        assertEquals("50 free bets on your first deposit", ((TextView) detail.findViewById(R.id.layoutBottom2)).getText().toString());
        assertEquals(R.drawable.northbet, imageOf(detail.getWindow().getDecorView(), R.id.imgSiteLogo));

        // goWebSite opens the entry's link with ACTION_VIEW, and imgClose finishes the detail
        // screen.
        detail.findViewById(R.id.goWebSite).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://northbet.example/", web.getDataString());
        detail.findViewById(R.id.imgClose).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aFilteredRowOpensTheSiteItShows() {
        MainActivity activity = start();
        View header = row(activity.findViewById(R.id.newsList), 0);
        ((EditText) header.findViewById(R.id.editText)).setText("stone");
        header.findViewById(R.id.imageView5).performClick();
        // After filtering by stone only Riverstone Play remains at position 1, which shows that
        // taps index the filtered list.
        assertEquals("Riverstone Play", openedSite(activity, 1).getSiteName());
    }

    /** Opens the drawer as the screens' left buttons do, then taps one of its rows. */
    private static void choose(MainActivity activity, int position) {
        // The drawer is opened first, as the screens' left buttons do, before one of its rows is
        // tapped.
        activity.openNavigationDrawer();
        idle();
        tap(activity.findViewById(R.id.drawerList), position);
    }

    @Test
    public void drawerRowsShowEachScreenOnceAndCloseTheDrawer() {
        MainActivity activity = start();
        RecyclerView rows = activity.findViewById(R.id.drawerList);
        Fragment latest = tab(activity, "TAG0");
        String[] labels = {"Home", "Contact", "About"};
        int[] icons = {R.drawable.ic_home, R.drawable.ic_contact, R.drawable.ic_about};
        for (int position = 0; position < 3; position++) {
            assertEquals(labels[position], ((TextView) row(rows, position).findViewById(R.id.title)).getText().toString());
            assertEquals(icons[position], imageOf(row(rows, position), R.id.imgNavLogo));
        }

        // Visits Contact, About, Home and then Contact again. The revisit checks that an existing
        // screen is shown again rather than added a second time.
        int[] order = {1, 2, 0, 1};
        Class<?>[] screens = {LatestFragment.class, ContactFragment.class, AboutFragment.class};
        for (int chosen : order) {
            choose(activity, chosen);
            assertEquals(View.GONE, drawer(activity).getVisibility());
            assertTrue(screens[chosen].isInstance(tab(activity, "TAG" + chosen)));
            for (int index = 0; index < 3; index++) {
                Fragment screen = tab(activity, "TAG" + index);
                // Only the chosen screen is visible. The others are either not yet added (null) or
                // hidden.
                assertEquals(index == chosen, screen != null && screen.isVisible());
            }
        }
        assertSame(latest, tab(activity, "TAG0"));
        // Four fragments means the drawer plus the three screens, with no duplicates left over
        // from revisiting.
        assertEquals(4, activity.getFragmentManager().getFragments().size());
    }

    @Test
    public void eachLeftButtonOpensTheDrawer() {
        MainActivity activity = start();
        int[] buttons = {R.id.imgLeftIcon, R.id.imgLeftContact, R.id.imgLeftAbout};
        for (int index = 0; index < 3; index++) {
            choose(activity, index);
            assertEquals(View.GONE, drawer(activity).getVisibility());
            // Each screen has its own left button, listed in the same order as the TAG indices,
            // and each one reopens the drawer.
            tab(activity, "TAG" + index).getView().findViewById(buttons[index]).performClick();
            assertEquals(View.VISIBLE, drawer(activity).getVisibility());
        }
    }

    @Test
    public void shareSendsTheAppsStoreAddress() {
        MainActivity activity = start();
        activity.findViewById(R.id.imgShareTwitter).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the share_app string followed directly by the store address, with no
        // separator between them.
        assertEquals(activity.getString(R.string.share_app) + "https://play.google.com/store/apps/details?id=com.syreren",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Fills the contact form, sends it, and gives the fields that show an error. */
    private static List<Integer> send(MainActivity activity, String name, String message, String email) {
        View form = tab(activity, "TAG1").getView();
        int[] ids = {R.id.edtFullnameContact, R.id.edtMessageContact, R.id.edtEmailContact};
        String[] texts = {name, message, email};
        List<Integer> errors = new ArrayList<>();
        for (int index = 0; index < 3; index++) {
            EditText field = form.findViewById(ids[index]);
            field.setText(texts[index]);
            // Old errors are cleared so that only this send's errors are collected.
            field.setError(null);
        }
        form.findViewById(R.id.btnSendContactMessage).performClick();
        for (int id : ids) {
            CharSequence error = ((EditText) form.findViewById(id)).getError();
            if (error != null) {
                // Every field error uses the short_content text.
                assertEquals(activity.getString(R.string.short_content), error.toString());
                errors.add(id);
            }
        }
        return errors;
    }

    @Test
    public void contactSendsAMailThroughAChooser() {
        MainActivity activity = start();
        choose(activity, 1);
        assertEquals(Arrays.asList(), send(activity, "Al", "Hello", "a@b.c"));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"contact@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Al", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The subject is the name, and the body is the message, a newline, then the email.
        assertEquals("Hello\na@b.c", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void contactMarksOnlyTheFirstShortFieldInNameMessageEmailOrder() {
        MainActivity activity = start();
        choose(activity, 1);
        // All three fields are short here, but only the name is marked. Each following call fixes
        // one field and moves the single error on to the next.
        assertEquals(Arrays.asList(R.id.edtFullnameContact), send(activity, "A", "Hi", ""));
        assertEquals(Arrays.asList(R.id.edtMessageContact), send(activity, "Al", "Hi", ""));
        assertEquals(Arrays.asList(R.id.edtEmailContact), send(activity, "Al", "Hello", "a@bc"));
        // A failed send starts no chooser.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
