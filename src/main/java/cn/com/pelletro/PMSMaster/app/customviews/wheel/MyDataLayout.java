/*
 * Shows a bottom popup with three non-cyclic wheels for year, month and day, and reports the
 * picked date as a hyphen-joined string. The one-argument constructor loads the last wheel
 * positions from SharedPreferencesUitl, inflates the popup, builds the year and day label lists
 * through MyData and wires up the wheels. setInfo must then supply the anchor, the wheel_bg view
 * and the callback before any showPop or dismiss call. Turning a wheel updates the matching index,
 * rebuilds the day list when the year or month changes, and saves the position. The OK button
 * turns the three indices back into labels and passes the result to MyDataInterface.
 */
package cn.com.pelletro.PMSMaster.app.customviews.wheel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.mylibrary.resourcelibrary.shareutils.SharedPreferencesUitl;
import cn.com.pelletro.mylibrary.resourcelibrary.utils.UICommonUtil;

import java.text.ParseException;
import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.WheelViewConstantUtils;

public class MyDataLayout extends FrameLayout implements View.OnClickListener {

	private View mPopview;
	private LinearLayout mMywheel_pre_ll_parent;
	private WheelView wheelview1_id;
	private WheelView wheelview2_id;
	private WheelView wheelview3_id;
	/**
	 * Replaced on each initPop call; showPop and dismiss act on whichever window is current.
	 */
	public PopupWindow mPopupWindow = null;
	private ImageView mMywheel_img_bg;
	private DateArrayAdapter dayArrayAdapter;
	private DateArrayAdapter yearArrayAdapter;
	private DateArrayAdapter monthArrayAdapter;

	/**
	 * Year labels end in 年, month labels in 月 and day labels in 日, which onClick strips and
	 * showPop appends. days is swapped for a new array whenever the year or month changes.
	 */
	private String[] years;
	private String[] months;
	private String[] days;

	/**
	 * Positions in the label arrays, not calendar values; the OK button reads them, getInfo seeds
	 * them and the wheel listeners move them.
	 */
	private int yearIndex = 0;
	private int monthIndex = 0;
	private int dayIndex = 0;
	private Context mContext;
	private ViewGroup linlay_personinfo;
	private ImageView wheel_bg;

	private MyDataInterface mMyDataInterface;
	/**
	 * Target view for the two-argument confirm; null selects the string-only callback.
	 */
	TextView mTextView;

	/**
	 * The constructor steps depend on each other: getInfo and initYear must run before initDay
	 * uses yearIndex, monthIndex and years, createData must inflate mPopview before initWheeelView
	 * searches it, and initPop wraps that same view.
	 */
	public MyDataLayout(Context context) {
		super(context);
		mContext = context;
		getInfo();
		createData();
		initYear();
		getNowYear();
		// The year number is the label at yearIndex with 年 removed; monthIndex is zero-based,
		// hence the +1.
		initDay(MyInterger.parseInt(years[yearIndex].replace("年", "")),monthIndex+1);
		initWheeelView(mPopview);
		initPop();
	}

	/**
	 * Only forwards to FrameLayout and builds no popup or wheels, so the show and dismiss methods
	 * depend on the one-argument constructor.
	 */
	public MyDataLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * Must be called before showPop or dismiss: linlay_personinfo anchors the popup, wheel_bg is
	 * shown while the popup is open, and the callback receives OK results.
	 */
	public void setInfo(ViewGroup linlay_personinfo,ImageView wheel_bg,MyDataInterface myDataInterface){
		this.linlay_personinfo=linlay_personinfo;
		this.wheel_bg=wheel_bg;
		this.mMyDataInterface=myDataInterface;
	}

	private int getNowYear(){
		Calendar c = Calendar.getInstance();//可以对每个时间域单独修改
		return c.get(Calendar.YEAR);
	}
	private int getNowMonth(){
		Calendar c = Calendar.getInstance();//可以对每个时间域单独修改
		return c.get(Calendar.MONTH);
	}

	/**
	 * Restores the positions that the wheel listeners saved under the keys year, month and day.
	 */
	private void getInfo() {
		yearIndex = SharedPreferencesUitl.getIntData("year");
		monthIndex = SharedPreferencesUitl.getIntData("month");
		dayIndex = SharedPreferencesUitl.getIntData("day");
	}

	/**
	 * A ParseException is only printed, and days then keeps its earlier array, which is null
	 * before the first success.
	 */
	private void initDay(int year,int month){
		try {
			days = MyData.getDayTime(year,month);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clicks on the background image, OK and cancel are all routed to onClick.
	 */
	private void createData() {
		// The 80 dp row height, in pixels, is handed to WheelViewConstantUtils before the wheel
		// layout is inflated.
		int lineHeight = UICommonUtil.dip2px(mContext, 80);
		WheelViewConstantUtils.setChildView(Color.TRANSPARENT, false, lineHeight);
		mPopview = LayoutInflater.from(mContext).inflate(R.layout.mywheelview, null, true);
		mMywheel_pre_ll_parent = (LinearLayout) mPopview.findViewById(R.id.mywheel_pre_ll_parent);
		mMywheel_img_bg = (ImageView) mPopview.findViewById(R.id.mywheel_img_bg);
		mMywheel_img_bg.setOnClickListener(this);
		mPopview.findViewById(R.id.wheel_ok).setOnClickListener(this);
		mPopview.findViewById(R.id.wheel_cancle).setOnClickListener(this);
	}

	/**
	 * Year labels are built by MyData from the label 1950年; on ParseException years stays null.
	 */
	private void initYear(){
		try {
			years = MyData.getYearTime("1950年");
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Each wheel gets its adapter and stored position before its listener is attached, so this
	 * initial positioning does not run the save and day-rebuild code.
	 */
	private void initWheeelView(View view) {
		wheelview1_id = (WheelView) view.findViewById(R.id.wheelview1_id);
		wheelview2_id = (WheelView) view.findViewById(R.id.wheelview2_id);
		wheelview3_id = (WheelView) view.findViewById(R.id.wheelview3_id);
		wheelview1_id.setCyclic(false);
		wheelview2_id.setCyclic(false);
		wheelview3_id.setCyclic(false);
		// months is read here from the month array resource, so it is null until this method has
		// run.
		months = getResources().getStringArray(R.array.month);
		int year=SharedPreferencesUitl.getIntData("year");
		yearArrayAdapter = new DateArrayAdapter(mContext, years, year);
		wheelview1_id.setViewAdapter(yearArrayAdapter);
		wheelview1_id.setCurrentItem(year);
		addWheelListener(wheelview1_id);
		int month=SharedPreferencesUitl.getIntData("month");
		monthArrayAdapter = new DateArrayAdapter(mContext, months, month);
		wheelview2_id.setViewAdapter(monthArrayAdapter);
		wheelview2_id.setCurrentItem(month);
		addWheelListener(wheelview2_id);
		int day=SharedPreferencesUitl.getIntData("day");
		// days was built for the stored year and month, so the stored day is one of them.
		dayArrayAdapter = new DateArrayAdapter(mContext, days, day);
		wheelview3_id.setViewAdapter(dayArrayAdapter);
		wheelview3_id.setCurrentItem(day);
		addWheelListener(wheelview3_id);
	}

	/**
	 * One listener type serves all three wheels. The captured wheelView picks the branch, and any
	 * wheel that is not the year or month wheel is treated as the day wheel.
	 */
	private void addWheelListener(final WheelView wheelView) {
		wheelView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if(wheelView==wheelview1_id){
					yearIndex=newValue;
					// The year adapter is rebuilt with the new position, then setDay reloads the
					// days for the shown year and the current month position, and only after that
					// is the position saved.
					yearArrayAdapter = new DateArrayAdapter(mContext, years, newValue);
					wheelview1_id.setViewAdapter(yearArrayAdapter);
					setDay(monthIndex);
					SharedPreferencesUitl.saveIntData("year",newValue);
				}else if(wheelView==wheelview2_id){
					monthIndex=newValue;
					monthArrayAdapter = new DateArrayAdapter(mContext, months, newValue);
					wheelview2_id.setViewAdapter(monthArrayAdapter);
					setDay(monthIndex);
					SharedPreferencesUitl.saveIntData("month",newValue);
				}else{
					// Only the day position changes here; the list stays as setDay last built it.
					dayIndex=newValue;
					dayArrayAdapter = new DateArrayAdapter(mContext, days, newValue);
					wheelview3_id.setViewAdapter(dayArrayAdapter);
					SharedPreferencesUitl.saveIntData("day",newValue);
				}
			}
		});
	}
	/**
	 * monthPosition is zero-based. Example: a year label "1990年" and position 4 ask
	 * MyData for 1990 and month 5. dayIndex is clamped so it stays inside the new list, e.g. 30
	 * with a 30-entry list becomes 29.
	 */
	private void setDay(int monthPosition){
		// The year comes from the wheel's current item, not from yearIndex, and only the text
		// before 年 is parsed.
		String year=years[wheelview1_id.getCurrentItem()];
		int yy=MyInterger.parseInt(year.substring(0, year.indexOf("年")));
		initDay(yy,monthPosition+1);
		if(days.length<=dayIndex){
			dayIndex=days.length-1;
		}
		dayArrayAdapter = new DateArrayAdapter(mContext, days, dayIndex);
		wheelview3_id.setViewAdapter(dayArrayAdapter);
		wheelview3_id.setCurrentItem(dayIndex);
	}

	/**
	 * A window that is still showing is dismissed before it is replaced, so repeat calls leave
	 * only the new window. The true flag makes the new window focusable.
	 */
	public void initPop() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) { 
			mPopupWindow.dismiss();
		}
		mPopupWindow = new PopupWindow(mPopview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
		mPopupWindow.setOutsideTouchable(true);
		// However the popup closes, including by an outside tap, wheel_bg is hidden again.
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				wheel_bg.setVisibility(View.GONE);
				mTextView=null;
			}
		});
		// 0x000000 has zero alpha, so this background draws nothing; the window only needs a
		// drawable to go with outside touches.
		ColorDrawable cd = new ColorDrawable(0x000000);
		mPopupWindow.setBackgroundDrawable(cd);
		mPopupWindow.update();
	}

	/**
	 * Moves only the year wheel, to position 66; the month and day wheels keep their positions.
	 */
	public void showPop() {
		wheelview1_id.setCurrentItem(66);
		mPopupWindow.showAtLocation(linlay_personinfo, Gravity.BOTTOM, 0, 0);
		wheel_bg.setVisibility(View.VISIBLE);
	}
	public void showPop(TextView textView,String date) {
		// mTextView is cleared when the popup closes, so a later showPop(String) confirms through
		// the string callback.
		mTextView=textView;
		showPop(date);
	}

	/**
	 * date must split on '-' into at least three parts, such as 1990-5-8, or split[2] throws. Each
	 * part gets its suffix appended and is matched against the labels; a part that matches nothing
	 * leaves that wheel at position 0.
	 */
	public void showPop(String date) {

		String[] split = date.split("-");
		String year=split[0];
		String month=split[1];
		String day=split[2];
		int yearInt=0;
		int monthInt=0;
		int dayInt=0;
		// Years are searched from the last label backwards, so the match nearest the end is used.
		for (int i = years.length-1; i >= 0; i--) {
			if(years[i].equals(year+"年")){
				yearInt=i;
				break;
			}
		}
		for (int i = 0; i <months.length; i++) {
			if(months[i].equals(month+"月")){
				monthInt=i;
				break;
			}
		}
		// Matched against the days of the given year and month.
		initDay(MyInterger.parseInt(year),MyInterger.parseInt(month));
		for (int i = 0; i < days.length; i++) {
			if(days[i].equals(day+"日")){
				dayInt=i;
				break;
			}
		}


		wheelview1_id.setCurrentItem(yearInt);
		wheelview2_id.setCurrentItem(monthInt);
		wheelview3_id.setCurrentItem(dayInt);
		mPopupWindow.showAtLocation(linlay_personinfo, Gravity.BOTTOM, 0, 0);
		wheel_bg.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mywheel_img_bg:
		case R.id.wheel_cancle:

			// 关闭
			dismiss();
			break;
		case R.id.wheel_ok:
			String year=years[yearIndex].replace("年", "-");
			String month=months[monthIndex].replace("月", "-");
			String day=days[dayIndex].replace("日", "");

			String birthDay=year+month+day;
			
			// 处理数据
			if(mTextView !=null){
				mMyDataInterface.confirm(mTextView,birthDay);
			}else{
				mMyDataInterface.confirm(birthDay);
			}
			dismiss();
			break;
		default:
			break;
		}
	}
	/**
	 * Hides wheel_bg directly as well as through the dismiss listener; both need setInfo to have
	 * run first.
	 */
	public void dismiss(){
		mPopupWindow.dismiss();
		wheel_bg.setVisibility(View.GONE);
	}

}
