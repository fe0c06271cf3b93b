// Stand-in for Banner (com.youth.banner:banner 1.4.x, not served by any registry): a ViewPager of images
// shown through the given image loader, with optional indicator dots, auto play and page clicks reported to
// an OnBannerListener. XML attributes (stubs/res/values/attrs.xml): delay_time, is_auto_play,
// indicator_width, indicator_height, indicator_margin.
package com.youth.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the setImages items as ViewPager pages built by the image loader, with dots below them and
 * auto play driven by a Handler. In this stub there are no extra wrap-around pages, unlike the
 * library's Banner. Auto play therefore jumps from the last page back to page 0, and a swipe
 * cannot go past either end. Any style other than 0 draws plain dots here, where the library also
 * has number and title indicators.
 */
public class Banner extends FrameLayout {
    /** setBannerStyle: 不显示指示器 */
    private static final int NOT_INDICATOR = 0;
    /** setBannerStyle: 圆点指示器（默认） */
    private static final int CIRCLE_INDICATOR = 1;
    /** setIndicatorGravity: 左 / 中 / 右 */
    private static final int LEFT = 5;
    private static final int CENTER = 6;
    private static final int RIGHT = 7;

    private static final String[] ATTR_NAMES = {"delay_time", "is_auto_play", "indicator_width",
            "indicator_height", "indicator_margin"};

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<Object> imageUrls = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener bannerListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int bannerStyle = CIRCLE_INDICATOR;
    private int indicatorGravity = CENTER;
    private int delayTime = 2000;
    private boolean isAutoPlay = true;
    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorMargin;
    private boolean playing = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            int count = imageUrls.size();
            if (playing && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        indicatorWidth = (int) (6 * density + 0.5f);
        indicatorHeight = indicatorWidth;
        indicatorMargin = (int) (4 * density + 0.5f);
        readAttributes(context, attrs);

        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        indicatorParams.bottomMargin = (int) (10 * density + 0.5f);
        int side = (int) (10 * density + 0.5f);
        indicator.setPadding(side, 0, side, 0);
        addView(indicator, indicatorParams);
    }

    /**
     * Looks the five attributes up by name in the app's resources, where the library reads
     * attributes it declares itself. If any one of them is missing, all five keep their defaults.
     * obtainStyledAttributes needs the id array in ascending order, so each value is read at its
     * index in the sorted copy.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        int[] ids = new int[ATTR_NAMES.length];
        for (int i = 0; i < ATTR_NAMES.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTR_NAMES[i], "attr", context.getPackageName());
            if (ids[i] == 0) {
                return;
            }
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        delayTime = a.getInt(Arrays.binarySearch(sorted, ids[0]), delayTime);
        isAutoPlay = a.getBoolean(Arrays.binarySearch(sorted, ids[1]), isAutoPlay);
        indicatorWidth = a.getDimensionPixelSize(Arrays.binarySearch(sorted, ids[2]), indicatorWidth);
        indicatorHeight = a.getDimensionPixelSize(Arrays.binarySearch(sorted, ids[3]), indicatorHeight);
        indicatorMargin = a.getDimensionPixelSize(Arrays.binarySearch(sorted, ids[4]), indicatorMargin);
        a.recycle();
    }

    public Banner setImages(List<?> images) {
        imageUrls.clear();
        if (images != null) {
            imageUrls.addAll(images);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** 0 不显示指示器，其它值显示圆点指示器 */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    /** 指示器位置：5 左，6 中，7 右 */
    public Banner setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** 按当前设置生成页面并开始轮播 */
    public Banner start() {
        stopAutoPlay();
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setCurrentItem(0, false);
        buildIndicator();
        updateIndicator(0);
        if (isAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(playTask);
        playing = true;
        handler.postDelayed(playTask, delayTime);
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(playTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停轮播，松开后继续
        if (isAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        int count = imageUrls.size();
        if (bannerStyle == NOT_INDICATOR || count <= 1) {
            indicator.setVisibility(GONE);
            return;
        }
        indicator.setVisibility(VISIBLE);
        indicator.setGravity(indicatorGravity == LEFT ? Gravity.START | Gravity.CENTER_VERTICAL
                : indicatorGravity == RIGHT ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
            params.leftMargin = indicatorMargin;
            params.rightMargin = indicatorMargin;
            indicator.addView(dot, params);
        }
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Dots are white and translucent ovals made in code; this stub ignores the library's
            // selected and unselected indicator drawables.
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#88FFFFFF"));
            indicator.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = imageLoader != null ? imageLoader.createImageView(getContext()) : null;
            if (page == null) {
                page = new ImageView(getContext());
            }
            if (page instanceof ImageView) {
                ((ImageView) page).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), imageUrls.get(position), page);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        bannerListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
