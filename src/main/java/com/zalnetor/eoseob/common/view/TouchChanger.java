package com.zalnetor.eoseob.common.view;

import android.view.MotionEvent;

/**
 * タッチ状態の保持.
 * A list's touch listener passes every event here. It keeps the state of the current touch: where
 * it went down and whether the finger has since moved far enough to count as a scroll. The event
 * itself is only read, never consumed or altered.
 */
public class TouchChanger {

    /** スクロールとみなす移動量(px) */
    private static final float SCROLL_DISTANCE = 10f;

    /** タッチ開始位置X */
    private float downX;

    /** タッチ開始位置Y */
    private float downY;

    /** タッチ中かどうか */
    private boolean touching;

    /** タッチ開始後にスクロールしたかどうか */
    private boolean scrolled;

    /**
     * TouchChanger
     */
    public TouchChanger() {

        super();
    }

    /**
     * タッチイベントを受け取り、タッチ状態を更新する.
     *
     * @param event タッチイベント
     */
    public void setOnTouch(MotionEvent event) {

        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            touching = true;
            scrolled = false;
            break;
        case MotionEvent.ACTION_MOVE:
            // Once the finger has left the slop around the down point, the touch stays a scroll
            // until the next down.
            if (touching && (Math.abs(event.getX() - downX) > SCROLL_DISTANCE
                    || Math.abs(event.getY() - downY) > SCROLL_DISTANCE)) {
                scrolled = true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            touching = false;
            break;
        default:
            break;
        }
    }

}
