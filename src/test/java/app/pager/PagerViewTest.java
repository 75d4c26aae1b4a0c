/*
 * Drives PagerView with a small adapter whose pages are TextViews, checking which page is visible,
 * how it is sized, how data-set changes are answered and how window insets reach the pages. The
 * adapter logs each make and destroy call, so the tests can assert the exact order in which the
 * pager calls it.
 */
package app.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DataSetObserver;
import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagerViewTest {
    /** Pages are TextViews showing their title; the log records the adapter's calls. */
    static class TitleAdapter extends ItemPagerAdapter {
        final List<String> titles = new ArrayList<>(List.of("a", "b", "c"));
        final List<String> log = new ArrayList<>();
        /**
         * What getItemPosition answers for any page; the tests switch it to POSITION_NONE or to a
         * new index to steer dataSetChanged.
         */
        int changedPosition = PagerView.POSITION_UNCHANGED;

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(container.getContext());
            page.setText(titles.get(position));
            container.addView(page);
            log.add("make " + titles.get(position));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            log.add("destroy " + position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return changedPosition;
        }
    }

    /**
     * Joins the text of the visible children, so a single title such as "c" means exactly one page
     * is shown.
     */
    private static String shown(PagerView pager) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.append(((TextView) pager.getChildAt(i)).getText());
            }
        }
        return shown.toString();
    }

    @Test
    public void showsPagesAndRefreshesOnDataSetChange() {
        PagerView pager = new PagerView(RuntimeEnvironment.getApplication());
        TitleAdapter adapter = new TitleAdapter();
        pager.setAdapter(adapter);
        assertEquals("a", shown(pager));
        // Moving from 0 to 2 destroys page a before making c, so only one child stays.
        pager.setCurrentItem(2);
        assertEquals("c", shown(pager));
        assertEquals(1, pager.getChildCount());
        // With exact 300 by 200 specs, onMeasure gives each child the pager's full size and
        // onLayout places it at the origin.
        pager.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 300, 200);
        assertEquals(300, pager.getChildAt(0).getWidth());
        assertEquals(200, pager.getChildAt(0).getHeight());

        adapter.observable.registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                adapter.log.add("registered");
            }
        });
        // With POSITION_UNCHANGED the current page is neither remade nor refreshed, so the stale
        // "c" still shows although the title is now "C".
        adapter.log.clear();
        adapter.titles.set(2, "C");
        adapter.notifyDataSetChanged();
        assertEquals("c", shown(pager));
        assertEquals(List.of("registered"), adapter.log);

        adapter.changedPosition = PagerView.POSITION_NONE;
        adapter.log.clear();
        adapter.notifyDataSetChanged();
        assertEquals("C", shown(pager));
        // POSITION_NONE makes the pager destroy page 2 and make it again from the new title, both
        // before the registered observer logs, so the pager's observer runs first.
        assertEquals(List.of("destroy 2", "make C", "registered"), adapter.log);

        // A page that moves is kept, under its new position.
        adapter.changedPosition = 0;
        // Titles become z, a, b, C, and getItemPosition says the page moved to 0. So currentItem
        // becomes 0 with no remake, and setCurrentItem(1) then destroys the page under position 0
        // and makes a.
        adapter.titles.add(0, "z");
        adapter.log.clear();
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(1);
        assertEquals("a", shown(pager));
        assertEquals(List.of("registered", "destroy 0", "make a"), adapter.log);
    }

    private static WindowInsets insets(int left, int top, int right, int bottom) {
        return new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(left, top, right, bottom)).build();
    }

    @Test
    public void childrenGetTheInsetsAndTheSmallestComesBack() {
        PagerView pager = new PagerView(RuntimeEnvironment.getApplication());
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View child = new View(pager.getContext());
            // Child 0 lowers only the top, by 20; child 1 lowers the left by 10 and the top by 10;
            // both set the bottom to 0.
            int lower = i * 10;
            child.setOnApplyWindowInsetsListener((v, in) -> {
                seen.add(in.getSystemWindowInsetTop() + "/" + in.getSystemWindowInsetLeft());
                return insets(in.getSystemWindowInsetLeft() - lower, in.getSystemWindowInsetTop() - 20 + lower,
                        in.getSystemWindowInsetRight(), 0);
            });
            pager.addView(child);
        }
        // The children return 30, 20, 50, 0 and 20, 30, 50, 0, and the expected result takes the
        // smaller value on every side: 20, 20, 50, 0.
        WindowInsets result = pager.dispatchApplyWindowInsets(insets(30, 40, 50, 60));
        assertEquals(20, result.getSystemWindowInsetLeft());
        assertEquals(20, result.getSystemWindowInsetTop());
        assertEquals(50, result.getSystemWindowInsetRight());
        assertEquals(0, result.getSystemWindowInsetBottom());
        // Each child got the pager's own insets, not those lowered by the child before it.
        assertEquals(List.of("40/30", "40/30"), seen.subList(0, 2));

        // Insets the pager consumes reach no child.
        seen.clear();
        // Turning fitsSystemWindows on is what makes the pager consume the insets in this case.
        pager.setFitsSystemWindows(true);
        assertTrue(pager.dispatchApplyWindowInsets(insets(30, 40, 50, 60)).isConsumed());
        assertEquals(List.of(), seen);
    }
}
