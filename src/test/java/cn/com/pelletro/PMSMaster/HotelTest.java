/*
 * Checks the hotel user's figures screens against the fake server: the store summary and its font,
 * the room-status grid with search and three popup filters, the performance table and its
 * date-range rules, and the rates and room-type reports. Expected dates come from daysAgo, so they
 * move with today's date. Helpers lay lists out at 1080 by 20000 pixels so that every row is
 * bound, read the latest popup through the application shadow, and set the date wheels by index
 * before confirming.
 */
package cn.com.pelletro.PMSMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.app.customviews.textview.TypefaceUtils;
import cn.com.pelletro.PMSMaster.app.modle.bean.HouseStatusAllBean;
import cn.com.pelletro.PMSMaster.app.ui.activity.AchievementTableActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.HouseForecastActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.HouseStatusActivity;
import cn.com.pelletro.PMSMaster.app.ui.activity.LeaseActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The hotel user's store figures, room status, performance and reports, from the home tab.
 */
public class HotelTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Checks what the screen shows: pairs of view id and text. */
    private static void shows(Activity a, Object... idsAndTexts) {
        // Reads the arguments in pairs, an Integer view id followed by the expected String.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            assertEquals(idsAndTexts[i + 1], text(a, (Integer) idsAndTexts[i]));
        }
    }

    /** The date the given number of days before today, as the screens write it. */
    private static String daysAgo(int days) {
        // Uses the default calendar and time zone; daysAgo(0) is today, daysAgo(1) is yesterday,
        // and Calendar handles month and year boundaries.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private Activity home(int entry) {
        return open(loginAs("13800000002"), entry);
    }

    private Activity storeFigures() {
        Activity hotel = home(R.id.tv_store);
        // Waits until the room count reads 24, which shows the figures have arrived.
        waitFor(() -> text(hotel, R.id.tv_house_count).equals("24"));
        return hotel;
    }

    private static View popup() {
        // The latest popup must be showing; its content view holds either the date wheels or a
        // choice list.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /** The texts of a list's rows, laying it out first as a frame would. */
    private static List<String> rows(RecyclerView list, int id) {
        // An EXACTLY size of 1080 by 20000 lets every row bind. Each row must contain a TextView
        // with the given id.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), id));
        }
        return out;
    }

    /** Turns the picker's wheels to the date and confirms it. */
    private void pick(Activity screen, int field, String date) {
        click(screen, field);
        View wheels = popup();
        String[] ymd = date.split("-");
        // Wheel indexes count years from 1950 and months and days from 1. For example, year 2000,
        // month 3, day 9 set the items 50, 2 and 8.
        wheel(wheels, R.id.wheelview1_id).setCurrentItem(Integer.parseInt(ymd[0]) - 1950);
        wheel(wheels, R.id.wheelview2_id).setCurrentItem(Integer.parseInt(ymd[1]) - 1);
        wheel(wheels, R.id.wheelview3_id).setCurrentItem(Integer.parseInt(ymd[2]) - 1);
        wheels.findViewById(R.id.wheel_ok).performClick();
    }

    private static WheelView wheel(View wheels, int id) {
        return (WheelView) wheels.findViewById(id);
    }

    private void search(Activity screen, int id, String expected) {
        click(screen, R.id.iv_search);
        // After the search tap, waits for the given field to show the expected value.
        waitFor(() -> text(screen, id).equals(expected));
    }

    @Test
    public void storeFiguresOfTodayInTheFiguresFont() {
        Activity hotel = storeFigures();
        // S001: 24 rooms, 8 in use, 10 empty, 1 booked; today 19 rooms sold for 4582 (6942 taken
        // in), yesterday 8878 taken in.
        shows(hotel, R.id.tv_current_flow, "33.33%", R.id.tv_house_lease_pecent, "33.33%", R.id.tv_average_price,
                "241.16", R.id.tv_revpar, "190.92", R.id.tv_house_empty, "10", R.id.tv_aready_in, "8",
                R.id.tv_will_leave, "0", R.id.tv_will_arrive, "1", R.id.tv_house_price, "6942.00",
                R.id.tv_membership_card, "2000.00", R.id.tv_house_goods, "330.00", R.id.tv_yesterday_income, "8878.00");
        TextView count = hotel.findViewById(R.id.tv_house_count);
        // assertSame requires the view to hold the very typeface object that createTypeface
        // returns.
        assertSame(TypefaceUtils.createTypeface(), count.getTypeface());

        click(hotel, R.id.iv_current_flow);
        // The info icon shows its explanation as a toast.
        assertEquals(hotel.getString(R.string.current_flow_info), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roomStatusSearchedAndFilteredByFloorTypeAndState() {
        Activity hotel = storeFigures();
        Activity status = open(hotel, R.id.tv_house_status);
        assertTrue(status instanceof HouseStatusActivity);
        RecyclerView grid = status.findViewById(R.id.recyclerView_house_staus);
        waitFor(() -> grid.getAdapter().getItemCount() == 24);
        // These status counts add up to 24, one room in each count.
        shows(status, R.id.tv_house_empty, "空房(10)", R.id.tv_house_live, "在住(8)", R.id.tv_house_dirty, "脏房(1)",
                R.id.tv_house_clean, "清洁(4)", R.id.tv_house_reserver, "预定(1)", R.id.tv_house_repair, "维修(0)");
        // Each cell shows its own room's colour.
        List<View> cells = rows(grid);
        // All 24 rows are laid out, so cell i shows data item i, and its background colour must
        // equal that item's parsed colour.
        for (int i = 0; i < cells.size(); i++) {
            String color = ((HouseStatusAllBean.RoomStatusListBean) data(grid).get(i)).getRoomStatusColor();
            GradientDrawable cell = (GradientDrawable) cells.get(i).findViewById(R.id.tv_house_status_adapter).getBackground();
            assertEquals(Color.parseColor(color), cell.getColor().getDefaultColor());
        }

        // "30" matches eight rooms, starting with 301.
        searchRooms(status, "30", 8);
        assertEquals("301", rows(grid, R.id.tv_house_status_adapter).get(0));
        searchRooms(status, "999", 0);
        // A search with no matches shows a toast.
        assertEquals(status.getString(R.string.search_house_empty), ShadowToast.getTextOfLatestToast());
        type(status, R.id.ed_search_house, "");
        // Clearing the search restores all 24 rooms at once, without waiting for the pause.
        assertEquals(24, grid.getAdapter().getItemCount());

        // Floor 3 leaves eight rooms, three of them empty.
        choose(status, R.id.tv_floor, "3", "全部", "2", "3", "4");
        waitFor(() -> grid.getAdapter().getItemCount() == 8);
        assertEquals("空房(3)", text(status, R.id.tv_house_empty));
        // Filters combine: the type narrows floor 3 to two rooms, then the state narrows those to
        // one.
        choose(status, R.id.tv_location, "家庭房", "全部", "家庭房", "标准双床房", "标准大床房", "豪华大床房");
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        choose(status, R.id.tv_status, "在住", "全部", "空房", "在住", "脏房", "清洁", "预定", "维修", "钟点", "预离", "自用");
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("308", rows(grid, R.id.tv_house_status_adapter).get(0));
        shows(status, R.id.tv_house_live, "在住(1)", R.id.tv_house_dirty, "脏房(0)");
    }

    /** Types into the room search and waits, past its 300 ms pause, for the rooms found. */
    private void searchRooms(Activity status, String room, int found) {
        RecyclerView grid = status.findViewById(R.id.recyclerView_house_staus);
        type(status, R.id.ed_search_house, room);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> grid.getAdapter().getItemCount() == found);
    }

    /** Opens a filter, checks the choices it offers and picks one. */
    private void choose(Activity status, int filter, String choice, String... offered) {
        click(status, filter);
        RecyclerView list = popup().findViewById(R.id.recyclerView_pop);
        List<String> names = rows(list, R.id.tv_name_type);
        assertEquals(Arrays.asList(offered), names);
        // The choice must be one of the offered names; the row at its index is clicked.
        list.getChildAt(names.indexOf(choice)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The performance table opened from yesterday's income, once yesterday's figures are in. */
    private Activity performance() {
        Activity hotel = storeFigures();
        Activity table = open(hotel, R.id.rl_yesterday);
        assertTrue(table instanceof AchievementTableActivity);
        // The table opens on yesterday and shows the same 8878.00 as the home summary.
        waitFor(() -> text(table, R.id.tv_achievement_all_income).equals("8878.00"));
        return table;
    }

    @Test
    public void performanceOfYesterdayThenOfAPickedRange() {
        Activity table = performance();
        shows(table, R.id.tv_data_one, daysAgo(1), R.id.tv_lease_count, "21",
                R.id.tv_achievement_table_lease_pecent, "87.50%", R.id.tv_gold_money, "1000.00");

        // Moving the start date three days back and searching gives the figures for that whole
        // range.
        pick(table, R.id.tv_data_one, daysAgo(3));
        assertEquals(daysAgo(3), text(table, R.id.tv_data_one));
        search(table, R.id.tv_achievement_all_income, "24552.00");
        shows(table, R.id.tv_lease_count, "59", R.id.tv_hour_house, "4", R.id.tv_hour_house_price, "392.00");
    }

    @Test
    public void datesAfterTheLastDayAndRangesOverThirtyDaysAreRefused() {
        Activity table = performance();

        // Today is refused as an end date, and the field keeps yesterday.
        pick(table, R.id.tv_data_two, daysAgo(0));
        assertEquals("查询日期只能到" + daysAgo(1), ShadowToast.getTextOfLatestToast());
        assertEquals(daysAgo(1), text(table, R.id.tv_data_two));

        // A start 32 days back with the end at yesterday is 31 days apart, which is refused before
        // any request starts, and the figures stay as they were.
        pick(table, R.id.tv_data_one, daysAgo(32));
        click(table, R.id.iv_search);
        assertEquals(table.getString(R.string.days_between_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(0, OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount());
        assertEquals("8878.00", text(table, R.id.tv_achievement_all_income));

        // 31 days back is 30 days apart from the end, and that range is accepted.
        pick(table, R.id.tv_data_one, daysAgo(31));
        search(table, R.id.tv_lease_count, "562");
    }

    @Test
    public void ratesTableForTheLastMonthThenForAPickedRange() {
        Activity report = home(R.id.tv_report);
        Activity lease = open(report, R.id.tv_lease);
        assertTrue(lease instanceof LeaseActivity);
        RecyclerView days = lease.findViewById(R.id.recyclerview_left);
        RecyclerView figures = lease.findViewById(R.id.recyclerview_right_content);
        // The adapter may still be null at first. The default range runs from 30 days ago to
        // today, which gives 31 rows.
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 31);
        assertEquals(daysAgo(30), rows(days, R.id.tv_house_name).get(0));
        assertEquals(daysAgo(0), rows(days, R.id.tv_house_name).get(30));
        // The last row, index 30, is today.
        assertEquals("79.17%", rows(figures, R.id.tv_occupancyRate).get(30));
        assertEquals("190.92", rows(figures, R.id.tv_revpar).get(30));
        assertEquals("241.16", rows(figures, R.id.tv_avgRoomPrice).get(30));
        assertEquals("4582.00", rows(figures, R.id.tv_roomFeeAmount).get(30));

        pick(lease, R.id.tv_lease_data_one, daysAgo(2));
        click(lease, R.id.iv_search);
        // A start two days back gives three rows, from two days ago to today.
        waitFor(() -> days.getAdapter().getItemCount() == 3);
        assertEquals(daysAgo(2), rows(days, R.id.tv_house_name).get(0));
        assertEquals("62.50%", rows(figures, R.id.tv_occupancyRate).get(0));

        // A second picker opens on the month the wheels were last turned to: its day wheel holds
        // every day of the month shown.
        Activity again = open(report, R.id.tv_lease);
        click(again, R.id.tv_lease_data_two);
        WheelView day = wheel(popup(), R.id.wheelview3_id);
        // The last day's index is the month's length minus 1.
        int last = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setCurrentItem(last - 1);
        assertEquals(last - 1, day.getCurrentItem());
    }

    @Test
    public void roomTypeTableStepsThroughDays() {
        Activity report = home(R.id.tv_report);
        Activity forecast = open(report, R.id.tv_house_modle);
        assertTrue(forecast instanceof HouseForecastActivity);
        assertEquals(daysAgo(0), text(forecast, R.id.tv_data));
        // The room-type table starts on today with 40 rows in its left column.
        assertEquals(40, ((RecyclerView) forecast.findViewById(R.id.recyclerview_left)).getAdapter().getItemCount());
        click(forecast, R.id.tv_before_the_day);
        click(forecast, R.id.tv_before_the_day);
        assertEquals(daysAgo(2), text(forecast, R.id.tv_data));
        click(forecast, R.id.tv_after_the_day);
        click(forecast, R.id.tv_after_the_day);
        assertEquals(daysAgo(0), text(forecast, R.id.tv_data));

        // A 31st reached from a shorter month opens the picker on that day.
        pick(forecast, R.id.tv_data, "2025-02-05");
        // Five steps back from the fifth of a month reach the last day of the month before.
        for (int i = 0; i < 5; i++) {
            click(forecast, R.id.tv_before_the_day);
        }
        assertEquals("2025-01-31", text(forecast, R.id.tv_data));
        click(forecast, R.id.tv_data);
        // Confirming the picker without turning any wheel must keep the 31st, so its day wheel
        // offered 31 days.
        popup().findViewById(R.id.wheel_ok).performClick();
        assertEquals("2025-01-31", text(forecast, R.id.tv_data));
    }
}
