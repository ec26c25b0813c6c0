/*
 * RecyclerView adapter with one item per month in the CalendarBounds range. Each item holds a
 * title and a MaterialCalendarGridView driven by a MonthDaysAdapter. Positions map to months by
 * offset from constraints.getStart(), which also gives each item its stable id. Clicks on days
 * inside the month are forwarded to dayClickListener.
 */
package com.walletconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.MaterialCalendarGridView;

public class CalendarMonthAdapter extends RecyclerView.g<CalendarMonthAdapter.MonthViewHolder> {
    public final Context context;
    public final int itemWidth;
    public final SelectableItem<?> dateSelector;
    public final MaterialCalendar.k dayClickListener;
    public final CalendarBounds constraints;

    /**
     * The title is hidden when labelVisibility is false, which onCreateViewHolder passes outside
     * fullscreen.
     */
    public static class MonthViewHolder extends RecyclerView.d0 {
        public final TextView textView;
        public final MaterialCalendarGridView calendarGrid;

        public MonthViewHolder(LinearLayout container, boolean labelVisibility) {
            super(container);
            this.textView = container.findViewById(CalendarIds.monthTitle);
            ViewUtils.setAccessibilityHeading(this.textView, true);
            this.calendarGrid = container.findViewById(CalendarIds.monthGrid);

            if (!labelVisibility) {
                this.textView.setVisibility(View.GONE);
            }
        }
    }

    public CalendarMonthAdapter(Context context, SelectableItem<?> selector, CalendarBounds constraints, MaterialCalendar.k dayClickListener) {
        // The months must satisfy start <= openAt <= end, or the constructor throws. Note that
        // firstOpenAt holds the end month and currently holds the open-at month.
        CalendarMonth firstPage = constraints.getStart();
        CalendarMonth firstOpenAt = constraints.getEnd();
        CalendarMonth currently = constraints.getOpenAt();
        if (firstPage.compareTo(currently) > 0) {
            throw new IllegalArgumentException("firstPage cannot be after currentPage");
        }
        if (currently.compareTo(firstOpenAt) > 0) {
            throw new IllegalArgumentException("currentPage cannot be after lastPage");
        }

        // itemWidth is MonthDaysAdapter.MAXIMUM_WEEKS times MaterialCalendar.B(context), plus one
        // more B(context) in fullscreen.
        int singleDayWidth = MonthDaysAdapter.MAXIMUM_WEEKS * MaterialCalendar.B(context);
        int landscapePadding = DatePickerUtils.isFullscreen(context) ? MaterialCalendar.B(context) : 0;
        this.context = context;
        this.itemWidth = singleDayWidth + landscapePadding;
        this.constraints = constraints;
        this.dateSelector = selector;
        this.dayClickListener = dayClickListener;
        // With stable ids on, getItemId must return the same value for a month each time it is
        // asked, so it uses that month's getStableId.
        this.setHasStableIds(true);
    }

    /**
     * getMonth and getPositionForMonth convert between position and month relative to
     * constraints.getStart(). onBindViewHolder and getItemId use the same offset, so all of them
     * agree.
     */
    public CalendarMonth getMonth(int position) {
        return constraints.getStart().monthsLater(position);
    }

    public CharSequence getMonthTitle(int position) {
        return getMonth(position).getLongName(context);
    }

    public int getPositionForMonth(CalendarMonth month) {
        return constraints.getStart().monthsUntil(month);
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(CalendarLayouts.monthItem, viewGroup, false);
        // In fullscreen the item gets MATCH_PARENT and itemWidth as its layout params and shows
        // its title. Otherwise the title is hidden.
        if (DatePickerUtils.isFullscreen(viewGroup.getContext())) {
            layout.setLayoutParams(new RecyclerView.p(RecyclerView.p.MATCH_PARENT, itemWidth));
            return new MonthViewHolder(layout, true);
        } else {
            return new MonthViewHolder(layout, false);
        }
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        final CalendarMonth month = constraints.getStart().monthsLater(position);
        holder.textView.setText(month.getLongName(holder.itemView.getContext()));
        final MaterialCalendarGridView calendarGrid = holder.calendarGrid.findViewById(CalendarIds.monthGrid);

        // If the grid already shows this month, it is only redrawn and its selection states
        // refreshed, so rebinding the same month keeps its day adapter.
        if (calendarGrid.getAdapter() != null && month.equals(calendarGrid.getAdapter().month)) {
            calendarGrid.invalidate();
            calendarGrid.getAdapter().updateSelectedStates(calendarGrid);
        } else {
            MonthDaysAdapter adapter = new MonthDaysAdapter(month, dateSelector, constraints);
            // The column count follows month.daysInWeek for a new adapter.
            calendarGrid.setNumColumns(month.daysInWeek);
            calendarGrid.setAdapter(adapter);
        }

        // A new listener is set on each bind and captures this grid. Positions for which
        // withinMonth is false are ignored.
        calendarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (calendarGrid.getAdapter().withinMonth(position)) {
                    dayClickListener.a(calendarGrid.getAdapter().getItem(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return constraints.getMonthSpan();
    }

    @Override
    public long getItemId(int position) {
        // Must stay consistent with getMonth, since both derive the month from position the same
        // way.
        return constraints.getStart().monthsLater(position).getStableId();
    }

}
