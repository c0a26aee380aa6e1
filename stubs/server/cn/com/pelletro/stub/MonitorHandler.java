// Stand-in back end for the PMSMaster app (not the real server): the hotel monitor host
// (/monitior-web/monitior/): live room states and reports derived from the seeded rooms and daily
// figures of the shop named by businessId. A jobNum that is not staff of that shop sees nothing.
package cn.com.pelletro.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

class MonitorHandler {

    private static final String MONITOR = "/monitior-web/monitior/";
    private static final String ALL = "全部";
    /** Room states that count as occupied. */
    private static final List<String> OCCUPIED = Arrays.asList("isIn", "mayLeave", "clock");

    private final State s;

    MonitorHandler(State s) {
        this.s = s;
        for (JSONObject f : s.figures) {
            f.put("date", LocalDate.now().minusDays(f.getIntValue("daysAgo")).format(State.DAY));
        }
    }

    void register(Map<String, StubServer.Route> routes) {
        routes.put("POST " + MONITOR + "roomStatusResource/getRoomStatusNew2", this::roomStatus);
        routes.put("POST " + MONITOR + "roomStatusResource/getFilterList", this::filterList);
        routes.put("POST " + MONITOR + "roomStatusResource/hotelInfo2", this::hotelInfo);
        routes.put("POST " + MONITOR + "dayReportResource_1_2/getRateDetail", this::rateDetail);
        routes.put("POST " + MONITOR + "dayReportResource/getDayReport2", this::dayReport);
    }

    /** The shop the request may see, or "" when jobNum is given and does not work there. */
    private String shop(StubServer.Req r) {
        String shopid = r.get("businessId");
        String jobNum = r.get("jobNum");
        if (!jobNum.isEmpty()) {
            JSONObject staff = s.staffMember(jobNum);
            if (staff == null || !shopid.equals(staff.getString("shopid"))) {
                return "";
            }
        }
        return s.shop(shopid) == null ? "" : shopid;
    }

    private List<JSONObject> rooms(String shopid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject room : s.rooms) {
            if (room.getString("shopid").equals(shopid)) {
                out.add(room);
            }
        }
        return out;
    }

    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || ALL.equals(filter) || filter.equals(value);
    }

    /** Rooms filtered by floor, state name and type, with the count of each state. */
    private Object roomStatus(StubServer.Req r) {
        JSONObject data = new JSONObject(true);
        for (JSONObject st : s.roomStatuses) {
            data.put(st.getString("key"), State.obj("count", 0, "pointColor", st.getString("color")));
        }
        JSONArray list = new JSONArray();
        for (JSONObject room : rooms(shop(r))) {
            JSONObject st = State.find(s.roomStatuses, "key", room.getString("status"));
            if (matches(r.get("floorNum"), room.getString("floorNum")) && matches(r.get("roomStatus"), st.getString("name"))
                    && matches(r.get("roomTypeName"), room.getString("roomTypeName"))) {
                JSONObject count = data.getJSONObject(st.getString("key"));
                count.put("count", count.getIntValue("count") + 1);
                list.add(State.obj("floorNum", room.getIntValue("floorNum"), "roomNum", room.getString("roomNum"),
                        "roomStatus", st.getString("name"), "roomStatusColor", st.getString("color"),
                        "roomTypeName", room.getString("roomTypeName"), "roomstatusId", st.getString("key")));
            }
        }
        data.put("roomStatusList", list);
        return State.ok(data);
    }

    /** The shop's floors, state names and room types, "全部" first; this answer's code is a number. */
    private Object filterList(StubServer.Req r) {
        TreeSet<Integer> floors = new TreeSet<>();
        TreeSet<String> types = new TreeSet<>();
        for (JSONObject room : rooms(shop(r))) {
            floors.add(room.getIntValue("floorNum"));
            types.add(room.getString("roomTypeName"));
        }
        JSONArray floorList = new JSONArray();
        floorList.add(ALL);
        for (Integer f : floors) {
            floorList.add(String.valueOf(f));
        }
        JSONArray states = new JSONArray();
        states.add(ALL);
        for (JSONObject st : s.roomStatuses) {
            states.add(st.getString("name"));
        }
        JSONArray typeList = new JSONArray();
        typeList.add(ALL);
        typeList.addAll(types);
        return State.obj("code", 0, "msg", "", "data",
                State.obj("floorNumList", floorList, "roomStatus", states, "roomTypeList", typeList));
    }

    private JSONObject figure(String shopid, String date) {
        for (JSONObject f : s.figures) {
            if (f.getString("shopid").equals(shopid) && f.getString("date").equals(date)) {
                return f;
            }
        }
        return null;
    }

    private static double roomFee(JSONObject f) {
        return f.getDoubleValue("overnightFee") + f.getDoubleValue("timeFee") + f.getDoubleValue("dailyFee");
    }

    private static int rentOut(JSONObject f) {
        return f.getIntValue("overnight") + f.getIntValue("time") + f.getIntValue("daily");
    }

    /** Everything taken in: room fees, cards sold, goods and other income. */
    private static double gross(JSONObject f) {
        return roomFee(f) + f.getDoubleValue("goldSum") + f.getDoubleValue("silverSum") + f.getDoubleValue("goods")
                + f.getDoubleValue("other");
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String rate(double part, double whole) {
        return String.format("%.2f%%", whole == 0 ? 0 : part * 100 / whole);
    }

    private static double div(double a, double b) {
        return b == 0 ? 0 : a / b;
    }

    /**
     * Today's figures: room counts from the live states, money from today's row; grossIncome
     * is yesterday's whole income (the screen shows it as 昨日收益 and opens yesterday's report).
     */
    private Object hotelInfo(StubServer.Req r) {
        String shopid = shop(r);
        List<JSONObject> rooms = rooms(shopid);
        int occupied = 0, rest = 0, leave = 0, arrive = 0;
        for (JSONObject room : rooms) {
            String st = room.getString("status");
            occupied += OCCUPIED.contains(st) ? 1 : 0;
            rest += "rest".equals(st) ? 1 : 0;
            leave += "mayLeave".equals(st) ? 1 : 0;
            arrive += "book".equals(st) ? 1 : 0;
        }
        JSONObject f = figure(shopid, LocalDate.now().format(State.DAY));
        if (f == null) {
            f = new JSONObject();
        }
        JSONObject yesterday = figure(shopid, LocalDate.now().minusDays(1).format(State.DAY));
        double fee = roomFee(f);
        double cards = f.getDoubleValue("goldSum") + f.getDoubleValue("silverSum");
        return State.ok(State.obj("countAllRooms", String.valueOf(rooms.size()), "occupancyRate", rate(occupied, rooms.size()),
                "avgRoomPrice", money(div(fee, rentOut(f))), "revPar", money(div(fee, rooms.size())),
                "restRoom", String.valueOf(rest), "inNum", String.valueOf(occupied), "mayleave", String.valueOf(leave),
                "mayarrive", String.valueOf(arrive), "grossIncome", money(yesterday == null ? 0 : gross(yesterday)),
                "allMoney", money(gross(f)), "cardSale", money(cards), "goodsSale", money(f.getDoubleValue("goods")),
                "flow", String.format("%.4f", div(occupied, rooms.size()))));
    }

    /** The seeded rows of the shop between the two dates (yyyy-MM-dd or yyyy-M-d), oldest first. */
    private List<JSONObject> range(String shopid, String begin, String end) {
        List<JSONObject> out = new ArrayList<>();
        LocalDate from, to;
        try {
            from = LocalDate.parse(begin, DateTimeFormatter.ofPattern("yyyy-M-d"));
            to = LocalDate.parse(end, DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (RuntimeException e) {
            return out;
        }
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            JSONObject f = figure(shopid, d.format(State.DAY));
            if (f != null) {
                out.add(f);
            }
        }
        return out;
    }

    /** One row per day: occupancy, RevPAR, average price, room fee. */
    private Object rateDetail(StubServer.Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject f : range(shop(r), r.get("beginDate"), r.get("endDate"))) {
            double fee = roomFee(f);
            out.add(State.obj("dayTime", f.getString("date"), "occupancyRate", rate(rentOut(f), f.getIntValue("usable")),
                    "revPar", money(div(fee, f.getIntValue("usable"))), "avgRoomPrice", money(div(fee, rentOut(f))),
                    "roomFeeAmount", money(fee)));
        }
        return State.ok(out);
    }

    /** The day report summed over the range, rates recomputed from the sums. */
    private Object dayReport(StubServer.Req r) {
        String[] keys = {"usable", "overnight", "overnightFee", "time", "timeFee", "daily", "dailyFee", "free", "self",
                "service", "goods", "other", "gold", "goldSum", "silver", "silverSum"};
        JSONObject sum = new JSONObject();
        for (String k : keys) {
            sum.put(k, 0d);
        }
        for (JSONObject f : range(shop(r), r.get("beginDate"), r.get("endDate"))) {
            for (String k : keys) {
                sum.put(k, sum.getDoubleValue(k) + f.getDoubleValue(k));
            }
        }
        double fee = roomFee(sum);
        int rented = rentOut(sum);
        double usable = sum.getDoubleValue("usable");
        return State.ok(State.obj("rentOutNum", String.valueOf(rented), "occupancyRate", rate(rented, usable),
                "avrRoomPrice", money(div(fee, rented)), "revPar", money(div(fee, usable)), "roomRate", money(fee),
                "overnightRoom", String.valueOf(sum.getIntValue("overnight")), "overnightRoomFee", money(sum.getDoubleValue("overnightFee")),
                "timeRoom", String.valueOf(sum.getIntValue("time")), "timeRoomFee", money(sum.getDoubleValue("timeFee")),
                "dailyRentRoom", String.valueOf(sum.getIntValue("daily")), "dailyRentRoomFee", money(sum.getDoubleValue("dailyFee")),
                "freeRoom", String.valueOf(sum.getIntValue("free")), "selfUseRoom", String.valueOf(sum.getIntValue("self")),
                "serviceRoom", String.valueOf(sum.getIntValue("service")), "commoditySales", money(sum.getDoubleValue("goods")),
                "grossIncome", money(gross(sum)),
                "goldCardNum", String.valueOf(sum.getIntValue("gold")), "goldCarSum", money(sum.getDoubleValue("goldSum")),
                "silverCardNum", String.valueOf(sum.getIntValue("silver")), "silverCardSum", money(sum.getDoubleValue("silverSum"))));
    }
}
