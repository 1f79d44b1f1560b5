/*
 * Checks that each of the ten page activities starts under Robolectric with exactly one view in
 * its content frame, and that the layout paired with it by position resolves as a resource.
 */
package com.bralazo.caseapp.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;

import com.bralazo.caseapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageActivitiesTest {

    @Test
    public void eachPageOpensWithItsLayout() {
        Class<?>[] pages = {PageZeroActivity.class, PageOneActivity.class, PageTwoActivity.class,
                PageThreeActivity.class, PageFourActivity.class, PageFiveActivity.class,
                PageSixActivity.class, PageSevenActivity.class, PageEightActivity.class,
                PageNineActivity.class};
        // Parallel to pages: layouts[i] belongs to pages[i], so both arrays must keep the same
        // order and the same length.
        int[] layouts = {R.layout.activity_xnddya0, R.layout.activity_alaceb1, R.layout.activity_qswkyc2,
                R.layout.activity_ipszld3, R.layout.activity_jeckce4, R.layout.activity_qhyeyf5,
                R.layout.activity_sxsqfg6, R.layout.activity_sdumzh7, R.layout.activity_geeaci8,
                R.layout.activity_ilbkfj9};
        for (int i = 0; i < pages.length; i++) {
            @SuppressWarnings("unchecked")
            Activity page = Robolectric.buildActivity((Class<Activity>) pages[i]).setup().get();
            ViewGroup content = page.findViewById(android.R.id.content);
            // A single child under android.R.id.content means the page set one root layout.
            assertEquals(1, content.getChildCount());
            assertNotNull(page.getResources().getLayout(layouts[i]));
        }
    }
}
