/*
 * Builds one tappable title per adapter page in a horizontal row and keeps the current page's
 * title highlighted and centred. setViewPager hooks page selections to restyle the row and adapter
 * changes to rebuild it. Each title stores its page index as a tag, which the click handler sends
 * back to the pager. Every data change recreates the titles from scratch, so per-title state does
 * not survive it.
 */
package com.lantavel.common.uimodule.coolviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantavel.common.resourceids.DimenIds;

/**
 * A row of the pager's page titles. The current page's title is selected and scrolled into view;
 * tapping a title shows its page.
 */
public class CoolTitlePageIndicator extends HorizontalScrollView implements View.OnClickListener {
    private static final int SELECTED_COLOR = 0xFFFFFFFF;
    private static final int NORMAL_COLOR = 0xFFAAAAAA;

    private final LinearLayout titleRow;
    private CoolViewPager viewPager;

    public CoolTitlePageIndicator(Context context) {
        this(context, null);
    }

    public CoolTitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        // The row wraps its content, so it can be wider than the scroll view and is reached by
        // scrolling.
        addView(titleRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(CoolViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
        // The data observer is registered only when the pager already has an adapter at this
        // point.
        if (pager.getAdapter() != null) {
            // The titles follow the adapter's data.
            pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }
        notifyDataSetChanged();
    }

    /** Rebuilds the titles from the pager's adapter. */
    public void notifyDataSetChanged() {
        titleRow.removeAllViews();
        // The row is cleared first, so a missing pager or adapter leaves it empty.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        CoolPagerAdapter adapter = viewPager.getAdapter();
        int padding = getResources().getDimensionPixelSize(DimenIds.default_title_indicator_title_padding);
        float textSize = getResources().getDimension(DimenIds.default_title_indicator_text_size);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            CharSequence text = adapter.getPageTitle(i);
            // A null page title is shown as empty text.
            title.setText(text == null ? "" : text);
            title.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, 0, padding, 0);
            // The index is stored as an Integer and unboxed again in onClick.
            title.setTag(i);
            title.setOnClickListener(this);
            titleRow.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        showSelected(viewPager.getCurrentItem());
    }

    private void showSelected(int position) {
        for (int i = 0; i < titleRow.getChildCount(); i++) {
            TextView title = (TextView) titleRow.getChildAt(i);
            title.setSelected(i == position);
            title.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        // getChildAt returns null for an index with no title, for example on an empty row, and
        // then nothing scrolls.
        final View selected = titleRow.getChildAt(position);
        if (selected != null) {
            // Posted so that the scroll happens after layout, when the title's position and size
            // are known. Example: a title at left 500, 100 px wide, in a 400 px view scrolls to
            // 350, which centres it.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (viewPager != null) {
            // Every title view carries its index tag, set in notifyDataSetChanged.
            viewPager.setCurrentItem((Integer) v.getTag());
        }
    }
}
