/*
 * Shows a list of items as swipeable pages, each built by a fresh holder from the creator, with
 * one indicator dot per item that follows the selected page. setPages installs the adapter and
 * rebuilds the dots, and setPageIndicator remembers the dot drawables so a later setPages can
 * rebuild them for the new list. Automatic turning runs turnTask on the main looper, which
 * re-posts itself after each step while turning is on. Page changes from a swipe or from turning
 * both reach updatePoints through the page-change listener.
 */
package cn.com.pelletro.mylibrary.resourcelibrary.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.com.pelletro.mylibrary.resourcelibrary.convenientbanner.holder.CBViewHolderCreator;
import cn.com.pelletro.mylibrary.resourcelibrary.convenientbanner.holder.Holder;
import cn.com.pelletro.mylibrary.resourcelibrary.convenientbanner.listener.OnItemClickListener;

/**
 * A banner: a ViewPager of pages made by the creator's holders, with a row of indicator dots at
 * the bottom. startTurning(ms) moves to the next page every ms until stopTurning(); with looping
 * on, the last page is followed by the first.
 */
public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final BannerViewPager viewPager;
    private final LinearLayout pointsLayout;
    private final List<ImageView> points = new ArrayList<>();
    /**
     * Tied to the main looper so turnTask always runs on the UI thread, where the ViewPager may be
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private List<T> datas = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    private OnItemClickListener onItemClickListener;
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean turning;
    private long turningTime;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = datas.size();
            // With zero or one page there is nothing to turn to; returning without re-posting ends
            // the cycle until startTurning is called again.
            if (!turning || count < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            // Example with three pages: from page 2, next is 3, past the end. With looping on it
            // becomes 0; otherwise turning stops on page 2.
            if (next >= count) {
                if (!canLoop) {
                    turning = false;
                    return;
                }
                next = 0;
            }
            // Only the wrap to page 0 jumps without the scroll animation; ordinary steps scroll
            // smoothly.
            viewPager.setCurrentItem(next, next != 0);
            // Re-posting from inside run keeps a single pending post, which stopTurning removes
            // with removeCallbacks.
            handler.postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointsLayout = new LinearLayout(context);
        pointsLayout.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(8);
        pointsLayout.setPadding(pad, pad, pad, pad);
        addView(pointsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Keeps the dots on the selected page whether the change comes from a swipe or from
        // turnTask.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        // A null list is treated as empty, so getCount and the dot loop never see null.
        this.datas = datas != null ? datas : new ArrayList<T>();
        viewPager.setAdapter(new BannerAdapter());
        // There is one dot per item, so a new list needs the dots rebuilt with the remembered
        // drawables.
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    /**
     * ids[0] is the dot of an unselected page, ids[1] the dot of the current page.
     */
    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        pointsLayout.removeAllViews();
        points.clear();
        // Uses the current list, so a call before setPages adds no dots; setPages then rebuilds
        // them.
        for (int i = 0; i < datas.size(); i++) {
            ImageView point = new ImageView(getContext());
            int margin = dp(3);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            pointsLayout.addView(point, lp);
            points.add(point);
        }
        updatePoints(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        // The cast holds because the constructor added pointsLayout to this FrameLayout with
        // FrameLayout.LayoutParams. setLayoutParams is needed for the new gravity to take effect.
        LayoutParams lp = (LayoutParams) pointsLayout.getLayoutParams();
        if (align == PageIndicatorAlign.ALIGN_PARENT_LEFT) {
            lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else if (align == PageIndicatorAlign.ALIGN_PARENT_RIGHT) {
            lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else {
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        pointsLayout.setLayoutParams(lp);
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * false: the pages cannot be swiped by hand (turning still works).
     */
    public void setManualPageable(boolean manualPageable) {
        viewPager.manualPageable = manualPageable;
    }

    public void setPointViewVisible(boolean visible) {
        pointsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void startTurning(long turningTime) {
        // Clearing first means a second start replaces the old period instead of leaving two posts
        // running.
        stopTurning();
        this.turningTime = turningTime;
        turning = true;
        handler.postDelayed(turnTask, turningTime);
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    private void updatePoints(int position) {
        // Without both drawables the dots are left as they are.
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            points.get(i).setImageResource(i == position ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, rounded to the nearest whole pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new holder for each page. position is captured so that a click reports the index
            // of the page's own item.
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, datas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private static class BannerViewPager extends ViewPager {

        boolean manualPageable = true;

        BannerViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // When manualPageable is false, both methods return false, so the pager neither
            // intercepts nor consumes touches and they pass on to its parent.
            return manualPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manualPageable && super.onTouchEvent(ev);
        }
    }
}
