/*
 * A FrameLayout that shows a table with a fixed corner title, a header row that scrolls sideways,
 * a left column of row names, and a content area made of a horizontal scroll view and a vertical
 * list. correlationViews links the views in two pairs. Header and content move together sideways
 * through absolute scrollTo calls. The left list and content list move together vertically through
 * relative scrollBy calls. For each pair, a boolean flag records which view started the scroll,
 * and the follower gets setScroll(false). An idle state on either view clears both flags and calls
 * setScroll(true) on both. After construction, callers fill the table through the init methods.
 */
package cn.com.pelletro.PMSMaster.app.customviews.table;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.MyRecycleView;
import cn.com.pelletro.PMSMaster.app.modle.bean.HouseForecastBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.LeaseBean;
import cn.com.pelletro.mylibrary.resourcelibrary.utils.UICommonUtil;

import java.util.List;

public class TableView extends FrameLayout {

    private int mLeftTitleSize;
    private int mLeftTitleColor;

    private int mTopRecycleviewItemSize;
    private int mTopRecycleviewItemColor;

    private int mLeftRecycleviewItemSize;
    private int mLeftRecycleviewItemColor;

    private int mRightRecycleviewItemSize;
    private int mRightRecycleviewItemColor;

    private Context mContext;
    private MyRecycleView mRecyclerviewRightContent;
    private MyRecycleView mRecyclerviewLeft;
    private ObservableHzScrollView mHzTopTitle;
    private TextView mTvLeftTitle;
    private ObservableHzScrollView mHzContent;

    public TableView(Context context, AttributeSet attrs) {
        // defStyleAttr is 0, so no default style attribute is applied; only values in attrs count.
        this(context, attrs, 0);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initStyle(context, attrs);
        initViews(context);
    }

    /**
     * Reads the text size and colour of each part from the R.styleable.TableView attributes.
     */
    private void initStyle(Context context, AttributeSet attrs) {
        // The attributes come from the TableView styleable set, and the array must be recycled
        // once reading is done.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TableView);
        //左侧标题
        mLeftTitleSize = ta.getInteger(R.styleable.TableView_tvA_leftTitleSize, 15);
        // Sizes are read with getInteger, so these attributes hold plain integers. An absent size
        // defaults to 15 and an absent colour to black.
        mLeftTitleColor = ta.getColor(R.styleable.TableView_tvB_leftTitleColor, Color.BLACK);
        //头部标题
        mTopRecycleviewItemSize = ta.getInteger(R.styleable.TableView_tvD_topItemSize, 15);
        mTopRecycleviewItemColor = ta.getColor(R.styleable.TableView_tvC_topItemColor, Color.BLACK);
        //左侧列表
        mLeftRecycleviewItemSize = ta.getInteger(R.styleable.TableView_tvE_leftItemSize, 15);
        mLeftRecycleviewItemColor = ta.getColor(R.styleable.TableView_tvF_leftItemColor, Color.BLACK);
        //右侧列表
        mRightRecycleviewItemSize = ta.getInteger(R.styleable.TableView_tvG_rightItemSize, 15);
        mRightRecycleviewItemColor = ta.getColor(R.styleable.TableView_tvH_rightItemColor, Color.BLACK);

        // Recycling returns the TypedArray to the shared pool, so no read may follow this line.
        ta.recycle();
    }

    /**
     * These flags mark which list leads a vertical scroll: isNameScroll for the left list and
     * isDetailScroll for the content list. At most one is true at a time, because each list claims
     * the lead only while the other flag is false. Both are cleared only when scrolling goes idle.
     */
    private boolean isNameScroll = false;
    private boolean isDetailScroll = false;

    /**
     * These flags do the same for the horizontal pair of header and content. At most one is true
     * at a time, for the same reason.
     */
    private boolean isTopScrollView = false;
    private boolean isContentScrollView = false;

    private void initViews(Context context) {
        // With this view as root and attachment on, layout_table's children are added to this
        // FrameLayout, and the returned view is this.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_table, this);
        mTvLeftTitle = (TextView) view.findViewById(R.id.tv_left_title);
        mHzTopTitle = (ObservableHzScrollView) view.findViewById(R.id.hz_top_title);
        mRecyclerviewLeft = (MyRecycleView) view.findViewById(R.id.recyclerview_left);
        mHzContent = (ObservableHzScrollView) view.findViewById(R.id.hz_content);
        mRecyclerviewRightContent = (MyRecycleView) view.findViewById(R.id.recyclerview_right_content);

        // The views are looked up first because the listeners created in correlationViews capture
        // them.
        correlationViews(mHzTopTitle, mRecyclerviewLeft, mHzContent, mRecyclerviewRightContent);
    }

    //关联各个view的滑动
    private void correlationViews(final ObservableHzScrollView mHzTopTitle, final MyRecycleView mRecyclerviewLeft,
                                  final ObservableHzScrollView mHzContent, final MyRecycleView mRecyclerviewRightContent) {
        // Content leads sideways. If the header has not claimed the lead, content claims it and
        // copies its absolute offset to the header. For example, content at l=240 puts the header
        // at 240. If the header then reports that scroll, its listener sees the content flag set
        // and does not echo it back.
        mHzContent.setOnScrollListener(new ObservableHzScrollView.OnScrollListener() {
            @Override
            public void onScroll(ObservableHzScrollView view, boolean isTouchScroll, int l, int t, int oldl, int oldt) {
                if (!isTopScrollView) {
                    isContentScrollView = true;
                }
                if (isContentScrollView) {
                    mHzTopTitle.setScroll(false);
                    mHzTopTitle.scrollTo(l, t);
                }
            }

            @Override
            public void onScrollStateChanged(ObservableHzScrollView view, int scrollState) {
                // Idle means scrolling has stopped. It clears both leaders and re-enables both
                // views, so either one can lead next time.
                switch (scrollState) {
                    case ObservableHzScrollView.SCROLL_STATE_IDLE://滑动完停止
                        isTopScrollView = false;
                        isContentScrollView = false;
                        mHzContent.setScroll(true);
                        mHzTopTitle.setScroll(true);
                        break;
                }
            }
        });

        // The mirror case: the header leads and pushes its absolute offset to the content. The
        // flag checks keep the two listeners from driving each other in a loop.
        mHzTopTitle.setOnScrollListener(new ObservableHzScrollView.OnScrollListener() {
            @Override
            public void onScroll(ObservableHzScrollView view, boolean isTouchScroll, int l, int t, int oldl, int oldt) {
                if (!isContentScrollView) {
                    isTopScrollView = true;
                }
                if (isTopScrollView) {
                    mHzContent.setScroll(false);
                    mHzContent.scrollTo(l, t);
                }
            }

            @Override
            public void onScrollStateChanged(ObservableHzScrollView view, int scrollState) {
                switch (scrollState) {
                    // Either view going idle ends the gesture for both, so whichever view moves
                    // first next time can lead.
                    case ObservableHzScrollView.SCROLL_STATE_IDLE://滑动完停止
                        isTopScrollView = false;
                        isContentScrollView = false;
                        mHzContent.setScroll(true);
                        mHzTopTitle.setScroll(true);
                        break;
                }
            }
        });

        // The left list leads vertically. The dy != 0 check keeps a zero-distance callback, such
        // as the one RecyclerView sends after layout, from claiming the lead. The follower moves
        // by the same relative amount; for example, dy=30 here calls scrollBy(0, 30) on the
        // content list. The two lists stay in line only while they start at the same offset and
        // have matching row heights.
        mRecyclerviewLeft.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isDetailScroll && dy != 0) {
                    isNameScroll = true;

                }
                if (isNameScroll) {
                    mRecyclerviewRightContent.setScroll(false);
                    mRecyclerviewRightContent.scrollBy(0, dy);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle on this list clears both vertical flags and calls setScroll(true) on both
                // lists, the same as idle on the content list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isNameScroll = false;
                    isDetailScroll = false;
                    mRecyclerviewRightContent.setScroll(true);
                    mRecyclerviewLeft.setScroll(true);
                }
            }
        });

        // The content list mirrors the left list: it leads when it moves first and copies each dy
        // to the left list. Its idle handling matches, so the gesture can end on either list.
        mRecyclerviewRightContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isNameScroll = false;
                    isDetailScroll = false;
                    mRecyclerviewRightContent.setScroll(true);
                    mRecyclerviewLeft.setScroll(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The lead is claimed only when the left list is not already leading and dy is not
                // zero, so while the left list leads, the scroll it forwards here is not sent
                // back.
                if (!isNameScroll && dy != 0) {
                    isDetailScroll = true;
                }
                if (isDetailScroll) {
                    mRecyclerviewLeft.setScroll(false);
                    mRecyclerviewLeft.scrollBy(0, dy);
                }
            }
        });
    }


    /**
     * Code-only constructor: attrs is null, so every style field takes its default.
     */
    public TableView(Context context) {
        this(context, null);
    }

    public void initLeftTitle(String name) {
        mTvLeftTitle.setText(name);
    }

    /**
     * Builds one horizontal row with one centred label per title and adds it to the header scroll
     * view. Each label is 80dp wide, so content cells line up under the headers only if they use
     * that same width. An empty list adds an empty row.
     */
    public void initTopTitleList(List<String> titleList) {
        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        // LayoutParams here resolves to FrameLayout.LayoutParams, inherited by this class, not
        // LinearLayout.LayoutParams.
        LayoutParams ll_params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(ll_params);
        // One params object is shared by every label, so a change to it would affect all of them.
        LinearLayout.LayoutParams tv_params = new LinearLayout.LayoutParams(UICommonUtil.dip2px(mContext, 80), LinearLayout.LayoutParams.WRAP_CONTENT, 16);
        for (int i = 0; i < titleList.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setText(titleList.get(i));
            textView.setTextColor(getResources().getColor(R.color.color_title));
            // The dimension is already in pixels, and COMPLEX_UNIT_PX stops setTextSize from
            // scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_design_14px));
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(tv_params);
            ll.addView(textView);
        }
        mHzTopTitle.addView(ll);
    }


    /**
     * Each init call sets a new layout manager and adapter on its list, replacing what was there.
     * The house forecast table pairs this call with initLeftList. Both lists need the same number
     * of rows so their linked vertical scrolling stays in line.
     */
    public void initContent(List<HouseForecastBean> datas) {
        TableContentAdapter adapter = new TableContentAdapter(datas);
        mRecyclerviewRightContent.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerviewRightContent.setAdapter(adapter);
    }

    /**
     * Sets the left name column for the house forecast table, one string per content row.
     */
    public void initLeftList(List<String> datas) {
        TableNamelistAdapter adapter = new TableNamelistAdapter(datas);
        mRecyclerviewLeft.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerviewLeft.setAdapter(adapter);
    }

    /**
     * Sets the left column for the lease table from the same LeaseBean list that is passed to
     * initLeaseContentList, so row n on each side describes the same bean.
     */
    public void initLeftleaselist(List<LeaseBean> datas) {
        TableLeaseNamelistAdapter adapter = new TableLeaseNamelistAdapter(datas);
        mRecyclerviewLeft.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerviewLeft.setAdapter(adapter);
    }

    /**
     * Sets the lease table's content list; it pairs with initLeftleaselist.
     */
    public void initLeaseContentList(List<LeaseBean> datas) {
        TableLeaseContentAdapter adapter = new TableLeaseContentAdapter(datas);
        mRecyclerviewRightContent.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerviewRightContent.setAdapter(adapter);
    }
}
