package flc.ast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose rows slide left on a horizontal drag to show their menu (the play list's
 * delete button). A row takes part when its root is a ViewGroup whose last child lies beyond its
 * right edge, as in a horizontal LinearLayout whose first child fills the width: the row's content
 * is scrolled by that overhang. A drag past half the menu opens it, a shorter one closes it again.
 * One row is open at a time; any tap closes it (a tap on the open row's content does nothing else,
 * a tap on the menu still clicks it).
 */
public class SlideRecyclerView extends RecyclerView {

    private final int mTouchSlop;
    private final Scroller mScroller;
    /**
     * The row under the current touch, and the row whose menu is open (or opening).
     */
    private View mTouchRow, mOpenRow;
    /**
     * The row the scroller moves.
     */
    private View mScrollRow;
    private int mDownX, mDownY, mLastX;
    /**
     * True while the current touch drags a row sideways; mEatTouch while a tap only closes a row.
     */
    private boolean mSliding, mEatTouch;

    public SlideRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    /**
     * How far the row can slide: the overhang of its last child past its right edge, or 0.
     */
    private int menuWidth(View row) {
        if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() < 2) {
            return 0;
        }
        ViewGroup group = (ViewGroup) row;
        return Math.max(0, group.getChildAt(group.getChildCount() - 1).getRight() - group.getWidth());
    }

    private void smoothScrollRow(View row, int toX) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            if (mScrollRow != null) {
                mScrollRow.scrollTo(mScroller.getFinalX(), 0);
            }
        }
        mScrollRow = row;
        int fromX = row.getScrollX();
        mScroller.startScroll(fromX, 0, toX - fromX, 0, 200);
        invalidate();
    }

    /**
     * Slides the open row back, if there is one.
     */
    public void closeMenu() {
        if (mOpenRow != null) {
            smoothScrollRow(mOpenRow, 0);
            mOpenRow = null;
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScrollRow != null && mScroller.computeScrollOffset()) {
            mScrollRow.scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = y;
                mSliding = false;
                mEatTouch = false;
                mTouchRow = findChildViewUnder(x, y);
                if (mOpenRow != null) {
                    // A touch on the open row's menu goes on to the menu; any other touch only
                    // closes the row.
                    boolean onMenu = mTouchRow == mOpenRow && x >= mOpenRow.getRight() - menuWidth(mOpenRow);
                    if (!onMenu) {
                        closeMenu();
                        mEatTouch = true;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = x - mDownX;
                int dy = y - mDownY;
                if (mTouchRow != null && menuWidth(mTouchRow) > 0
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    if (!mScroller.isFinished()) {
                        mScroller.abortAnimation();
                    }
                    mSliding = true;
                    mLastX = x;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the open row's menu: the menu clicks, then the row closes.
                if (mOpenRow != null) {
                    closeMenu();
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mSliding && !mEatTouch) {
            return super.onTouchEvent(e);
        }
        int x = (int) e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mSliding) {
                    int menu = menuWidth(mTouchRow);
                    int scrollX = Math.max(0, Math.min(menu, mTouchRow.getScrollX() + mLastX - x));
                    mTouchRow.scrollTo(scrollX, 0);
                    mLastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSliding) {
                    int menu = menuWidth(mTouchRow);
                    if (mTouchRow.getScrollX() > menu / 2) {
                        smoothScrollRow(mTouchRow, menu);
                        mOpenRow = mTouchRow;
                    } else {
                        smoothScrollRow(mTouchRow, 0);
                        if (mOpenRow == mTouchRow) {
                            mOpenRow = null;
                        }
                    }
                }
                mSliding = false;
                mEatTouch = false;
                break;
        }
        return true;
    }

    /**
     * A row leaving the list is put back closed, so it is bound again in its normal place.
     */
    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        if (child == mScrollRow && !mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        child.scrollTo(0, 0);
        if (child == mOpenRow) {
            mOpenRow = null;
        }
    }
}
