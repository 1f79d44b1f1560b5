/*
 * Shows each dialog over a fully set-up PageZeroActivity and checks its texts, its cancelable
 * flag, its listener calls and whether it stays showing after clicks. Clicks go into a list that
 * each test starts empty, because JUnit makes a new instance per test. The tests also cover the
 * links on the alert dialog's key texts, which open the web page activity, and the calendar time
 * the image dialog shows, formatted in UTC.
 */
package ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bralazo.caseapp.R;
import com.bralazo.caseapp.activity.HCOtherWebViewAc;
import com.bralazo.caseapp.bean.AlertInfoBean;
import com.bralazo.caseapp.bean.KeyTextBean;
import com.bralazo.caseapp.pages.PageZeroActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start, resume and visible, so dialogs have a
        // window to attach to.
        activity = Robolectric.buildActivity(PageZeroActivity.class).setup().get();
    }

    /**
     * Buttons are read the same way, which works only because their views are TextView subclasses.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void actionDialogShowsTextsCallsListenerAndDismissesFromItsContainer() {
        // Each setter returns the dialog for chaining; no title is set, so the title view is
        // expected to be hidden.
        ActionDialog dialog = new ActionDialog(activity).setSubtitle("Claim your coins?")
                .setPrimaryText("Claim").setSecondaryText("Later")
                .setListener(new ActionDialog.ActionListener() {
                    @Override
                    public void onSecondaryClick() {
                        clicks.add("secondary");
                    }

                    @Override
                    public void onPrimaryClick() {
                        clicks.add("primary");
                    }
                });
        dialog.show();
        assertEquals("Claim your coins?", text(dialog, R.id.txtMessage));
        assertEquals("Claim", text(dialog, R.id.btnPrimary));
        assertEquals("Later", text(dialog, R.id.btnSecondary));
        assertEquals(View.GONE, dialog.findViewById(R.id.txtTitle).getVisibility());
        assertTrue(shadowOf(dialog).isCancelable());
        // Both buttons call the listener once each, in click order. Neither dismisses the dialog,
        // as the isShowing check confirms.
        click(dialog, R.id.btnPrimary);
        click(dialog, R.id.btnSecondary);
        assertEquals(Arrays.asList("primary", "secondary"), clicks);
        assertTrue(dialog.isShowing());

        // A null primary text and an empty secondary text fall back to "Click here" and "Not now".
        // Calling show again applies the new values, and the secondary button is then hidden.
        dialog.setPrimaryText(null).setSecondaryText("").setHideSecondary(true).show();
        assertEquals("Click here", text(dialog, R.id.btnPrimary));
        assertEquals("Not now", text(dialog, R.id.btnSecondary));
        assertEquals(View.GONE, dialog.findViewById(R.id.btnSecondary).getVisibility());
        // Clicking the button container dismisses the dialog without calling the listener, so the
        // count stays at 2.
        click(dialog, R.id.layoutButtons);
        assertFalse(dialog.isShowing());
        assertEquals(2, clicks.size());
    }

    @Test
    public void alertInfoDialogLinksItsKeyTexts() {
        AlertInfoBean info = new AlertInfoBean();
        info.setTitle("Update");
        info.setContent("Read the Terms before you go on.");
        info.setKeyTexts(new ArrayList<>(Arrays.asList(new KeyTextBean("Terms", "https://portal.example/terms", "#FFC322"))));
        AlertInfoDialog dialog = new AlertInfoDialog(activity).setInfo(info)
                .setListener(new AlertInfoDialog.AlertInfoListener() {
                    @Override
                    public void onSecondaryClick() {
                        clicks.add("secondary");
                    }

                    @Override
                    public void onPrimaryClick() {
                        clicks.add("primary");
                    }
                });
        dialog.show();
        assertEquals("Update", text(dialog, R.id.txtTitle));
        assertEquals("Click here", text(dialog, R.id.btnPrimary));
        assertEquals("Not now", text(dialog, R.id.btnSecondary));
        // Unlike ActionDialog, this dialog cannot be cancelled.
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, R.id.btnSecondary);
        assertEquals(Arrays.asList("secondary"), clicks);
        assertTrue(dialog.isShowing());

        TextView content = dialog.findViewById(R.id.txtMessage);
        Spanned spanned = (Spanned) content.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // "Read the " is 9 characters, so "Terms" spans 9 up to 14 exclusive.
        assertEquals(9, spanned.getSpanStart(links[0]));
        assertEquals(14, spanned.getSpanEnd(links[0]));
        // Clicking the span starts the web page activity. Robolectric records the intent, so it
        // can be read back below with its url and title extras.
        links[0].onClick(content);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HCOtherWebViewAc.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://portal.example/terms", opened.getStringExtra("web_url"));
        assertEquals("Terms", opened.getStringExtra("web_title"));

        // This setTitle returns the dialog, unlike Dialog's void one, and showing again updates
        // the title view.
        dialog.setTitle("Read first").show();
        assertEquals("Read first", text(dialog, R.id.txtTitle));
    }

    @Test
    public void imageDialogFillsItsTypeAndFormatsTheCalendarTime() {
        // UTC makes the output the same on any machine. 1700000000000 ms is 2023-11-14 22:13:20
        // UTC, shown to the minute as 22:13.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Type 2 with a millisecond string gives the calendar permission variant.
        ImageDialog calendar = new ImageDialog(activity, 2, "1700000000000").setListener(() -> clicks.add("image"));
        calendar.show();
        assertEquals("Allow calendar access", text(calendar, R.id.txtImageTitle));
        assertEquals("Next reminder: 2023-11-14 22:13", text(calendar, R.id.txtDetail));
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.txtDetail).getVisibility());
        assertFalse(shadowOf(calendar).isCancelable());
        click(calendar, R.id.btnImageAction);
        assertEquals(Arrays.asList("image"), clicks);
        assertTrue(calendar.isShowing());

        ImageDialog noTime = new ImageDialog(activity, 2, "0");
        noTime.show();
        // A time of "0" hides the detail as INVISIBLE, so it keeps its space, rather than GONE.
        assertEquals(View.INVISIBLE, noTime.findViewById(R.id.txtDetail).getVisibility());

        // For type 3 the string is shown as the message, under a fixed title.
        ImageDialog message = new ImageDialog(activity, 3, "We need this to remind you.");
        message.show();
        assertEquals("We need this to remind you.", text(message, R.id.txtImageMessage));
        assertEquals("Permission request", text(message, R.id.txtImageTitle));
    }

    @Test
    public void singleButtonDialogCallsItsListenerAndStays() {
        // With no text set, the button shows "Click here". A click calls the listener but leaves
        // the dialog showing.
        SingleButtonDialog dialog = new SingleButtonDialog(activity).setListener(() -> clicks.add("ok"));
        dialog.show();
        assertEquals("Click here", text(dialog, R.id.btnConfirm));
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, R.id.btnConfirm);
        assertEquals(Arrays.asList("ok"), clicks);
        assertTrue(dialog.isShowing());
    }
}
