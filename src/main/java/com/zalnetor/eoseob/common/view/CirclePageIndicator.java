/*
 * Draws one circle per page of a bound ViewPager and fills the one for the current page. Once
 * bound, the indicator is the pager's page-change listener: onPageScrolled, onPageSelected and
 * onPageScrollStateChanged update currentPage, pageOffset, snapPage and scrollState, then pass
 * each event on to the caller's listener. onDraw places the filled circle from that state, and
 * onMeasure sizes the view from the adapter's page count. setViewPager must come before
 * setCurrentItem, which throws when no pager is bound.
 */
package com.zalnetor.eoseob.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnetor.eoseob.R;

/**
 * ページ位置の丸印インジケータ.
 * Draws one circle per page of the bound ViewPager, in a row (or a column), and fills the circle of
 * the current page. Without snap the filled circle follows the finger between two pages. Set up
 * from XML with the CirclePageIndicator attributes (centered, snap, fillColor, pageColor,
 * strokeColor, radius, strokeWidth, android:orientation).
 */
public class CirclePageIndicator extends View implements PageIndicator {

    /** 丸の半径の初期値(dp) */
    private static final float DEFAULT_RADIUS_DP = 5f;
    /** 枠線の太さの初期値(dp) */
    private static final float DEFAULT_STROKE_WIDTH_DP = 1f;
    /** 現在ページの丸の色の初期値（明暗どちらの背景でも見える灰色） */
    private static final int DEFAULT_FILL_COLOR = 0xFF808080;
    /** 他ページの丸の色の初期値（透明） */
    private static final int DEFAULT_PAGE_COLOR = 0x00000000;

    /** 他ページの丸の塗り */
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 丸の枠線 */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 現在ページの丸の塗り */
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 丸の半径(px) */
    private float radius;
    /** LinearLayout.HORIZONTAL / VERTICAL */
    private int orientation;
    /** 丸の並びを中央に寄せるか */
    private boolean centered;
    /** スクロール中は位置を補間せず、ページ確定時に移すか */
    private boolean snap;

    /** 連動するViewPager */
    private ViewPager viewPager;
    /** ページイベントの転送先 */
    private ViewPager.OnPageChangeListener listener;
    /** スクロール中のページ（左側） */
    private int currentPage;
    /** 選択済みのページ */
    private int snapPage;
    /** currentPageから次のページへのスクロール割合(0～1) */
    private float pageOffset;
    /** ViewPagerのスクロール状態 */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    /**
     * CirclePageIndicator
     *
     * @param context
     */
    public CirclePageIndicator(Context context) {

        // With null attrs, every value comes from the theme's indicator style or from the DEFAULT_
        // constants.
        this(context, null);
    }

    /**
     * CirclePageIndicator
     *
     * @param context
     * @param attrs
     */
    public CirclePageIndicator(Context context, AttributeSet attrs) {

        // A theme can set vpiCirclePageIndicatorStyle to give all indicators the same look;
        // attributes written in the XML still take precedence.
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    /**
     * CirclePageIndicator
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        // Converts the dp defaults to pixels; on a screen of density 2 the default radius becomes
        // 10 px and the default stroke 2 px.
        float density = getResources().getDisplayMetrics().density;
        int defaultStrokeColor = getResources().getColor(R.color.default_circle_indicator_stroke_color);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);
        centered = a.getBoolean(R.styleable.CirclePageIndicator_centered, true);
        snap = a.getBoolean(R.styleable.CirclePageIndicator_snap, false);
        orientation = a.getInt(R.styleable.CirclePageIndicator_android_orientation, LinearLayout.HORIZONTAL);
        radius = a.getDimension(R.styleable.CirclePageIndicator_radius, DEFAULT_RADIUS_DP * density);

        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, DEFAULT_PAGE_COLOR));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_strokeColor, defaultStrokeColor));
        strokePaint.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_strokeWidth,
                DEFAULT_STROKE_WIDTH_DP * density));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, DEFAULT_FILL_COLOR));
        // Every value is read before this point, since the TypedArray goes back to the pool here.
        a.recycle();
    }

    @Override
    public void setViewPager(ViewPager view) {

        // Binding the same pager again changes nothing, so the current offset and snap state are
        // kept.
        if (viewPager == view) {
            return;
        }
        // The adapter is required because measuring and drawing read its page count.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (viewPager != null) {
            // Detaches from the previous pager so it stops driving this indicator.
            viewPager.setOnPageChangeListener(null);
        }
        viewPager = view;
        // The support library's ViewPager holds a single listener, so this indicator takes it and
        // passes the events on to the one set with setOnPageChangeListener.
        viewPager.setOnPageChangeListener(this);
        // Starts on the pager's current item with no offset, so the fill sits on a whole page.
        currentPage = viewPager.getCurrentItem();
        snapPage = currentPage;
        pageOffset = 0;
        // The wanted size depends on the page count.
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {

        setViewPager(view);
        // Moves the pager as well as the indicator to initialPosition.
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {

        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        // Set after the pager call so the fill lands on item at once; if the pager animates, later
        // onPageScrolled calls overwrite currentPage and pageOffset.
        currentPage = item;
        snapPage = item;
        pageOffset = 0;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {

        // Only one listener is kept; a second call replaces the first, and null stops the
        // forwarding.
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {

        // The indicator does not watch the adapter itself, so callers must call this after the
        // page count changes.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // position is the left page of the pair on screen and positionOffset the fraction toward
        // position + 1; position 2 with offset 0.4 puts the fill 40% of the way from circle 2 to
        // circle 3 unless snap is set.
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {

        // snapPage follows every selection, and it is the only position onDraw uses in snap mode.
        snapPage = position;
        // While the pager is still settling, onPageScrolled keeps moving the circle; when idle
        // (e.g. setCurrentItem without animation) the new page is shown at once.
        if (snap || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            pageOffset = 0;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // Kept so onPageSelected can tell an idle pager from one that is still scrolling.
        scrollState = state;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        int count = getPageCount();
        // With no pager or an empty adapter, nothing is drawn.
        if (count == 0) {
            return;
        }

        // "long" is the axis the circles are laid along, "short" the other one.
        boolean horizontal = orientation == LinearLayout.HORIZONTAL;
        int longSize = horizontal ? getWidth() : getHeight();
        int longPaddingStart = horizontal ? getPaddingLeft() : getPaddingTop();
        int longPaddingEnd = horizontal ? getPaddingRight() : getPaddingBottom();
        int shortPaddingStart = horizontal ? getPaddingTop() : getPaddingLeft();

        // Circle centres are 3 radii apart: one diameter plus a gap of one radius.
        float step = radius * 3;
        float shortCenter = shortPaddingStart + radius;
        float longStart = longPaddingStart + radius;
        // rowLength runs from the outer edge of the first circle to the outer edge of the last.
        // With radius 10, 4 pages, width 200 and no padding: step 30, rowLength 110, longStart 10
        // + 45 = 55, so the centres are 55, 85, 115 and 145 and the row spans 45 to 155.
        if (centered) {
            float rowLength = (count - 1) * step + radius * 2;
            longStart += (longSize - longPaddingStart - longPaddingEnd - rowLength) / 2.0f;
        }

        float pageRadius = radius;
        if (strokePaint.getStrokeWidth() > 0) {
            // Keeps the fill inside the outline.
            pageRadius -= strokePaint.getStrokeWidth() / 2.0f;
        }
        for (int i = 0; i < count; i++) {
            float longCenter = longStart + i * step;
            // The default page colour is fully transparent, so the per-page fill is usually
            // skipped.
            if (pagePaint.getAlpha() > 0) {
                drawCircle(canvas, horizontal, longCenter, shortCenter, pageRadius, pagePaint);
            }
            // pageRadius equals radius only when the stroke width is 0, and then no outline is
            // drawn.
            if (pageRadius != radius) {
                drawCircle(canvas, horizontal, longCenter, shortCenter, radius, strokePaint);
            }
        }

        // Without snap, the position can be fractional: 1 + 0.5 centres the fill halfway between
        // circles 1 and 2. The fill is drawn last so it covers the page circles and outlines.
        float position = snap ? snapPage : currentPage + pageOffset;
        drawCircle(canvas, horizontal, longStart + position * step, shortCenter, radius, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The circles' axis gets the long measurement and the other axis gets the short one.
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(measureLong(widthMeasureSpec, getPaddingLeft() + getPaddingRight()),
                    measureShort(heightMeasureSpec, getPaddingTop() + getPaddingBottom()));
        } else {
            setMeasuredDimension(measureShort(widthMeasureSpec, getPaddingLeft() + getPaddingRight()),
                    measureLong(heightMeasureSpec, getPaddingTop() + getPaddingBottom()));
        }
    }

    /**
     * 丸を並べる方向の長さを決める.
     *
     * @param measureSpec
     * @param padding 両端のパディング
     * @return 長さ(px)
     */
    private int measureLong(int measureSpec, int padding) {

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // Without a pager the page count is unknown, so the given size is returned as it is.
        if (mode == MeasureSpec.EXACTLY || viewPager == null) {
            return size;
        }
        int count = getPageCount();
        // One diameter per circle, one radius gap between neighbours, and 1 px so the cast to int
        // cannot cut the last circle. Radius 10, 4 pages, no padding: 80 + 30 + 1 = 111.
        int wanted = (int) (padding + count * radius * 2 + (count - 1) * radius + 1);
        // AT_MOST caps the wanted length at the parent's limit; UNSPECIFIED returns it unchanged.
        return mode == MeasureSpec.AT_MOST ? Math.min(wanted, size) : wanted;
    }

    /**
     * 丸を並べる方向と直角の長さを決める.
     *
     * @param measureSpec
     * @param padding 両端のパディング
     * @return 長さ(px)
     */
    private int measureShort(int measureSpec, int padding) {

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        }
        // One diameter plus padding plus 1 px; onDraw puts the centres at padding start + radius,
        // so any extra height stays below or beside the circles.
        int wanted = (int) (padding + radius * 2 + 1);
        return mode == MeasureSpec.AT_MOST ? Math.min(wanted, size) : wanted;
    }

    /**
     * ViewPagerのページ数（未連動なら0）.
     *
     * @return ページ数
     */
    private int getPageCount() {

        // Both checks are needed because the size can be measured before a pager or adapter
        // exists.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    /**
     * 並び方向に合わせて丸を描く.
     */
    private static void drawCircle(Canvas canvas, boolean horizontal, float longCenter, float shortCenter,
            float r, Paint paint) {

        // For a vertical row, the long and short coordinates swap, so the same arithmetic serves
        // both orientations.
        if (horizontal) {
            canvas.drawCircle(longCenter, shortCenter, r, paint);
        } else {
            canvas.drawCircle(shortCenter, longCenter, r, paint);
        }
    }

}
