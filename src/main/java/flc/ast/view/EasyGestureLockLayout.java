package flc.ast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import yyyy.xyqk.yqkk.R;

/**
 * A 3x3 gesture lock. The points are numbered 0 to 8, row by row; a gesture is the list of points
 * the finger passed, in order, each point at most once.
 * <p>
 * mode 1 sets a gesture: the first one (at least MIN_POINTS points) is kept and drawCount becomes
 * 1; the same gesture drawn again calls onPasswordSet, a different one asks for the confirmation
 * again. Setting drawCount to 0 starts over from the first gesture.
 * <p>
 * mode 2 checks a gesture against answer (see toAnswer): a match calls onPasswordChecked(true); a
 * wrong one counts tryTimes up, and the wrong one made once tryTimes has reached maxTryTimes calls
 * onPasswordChecked(false). With tryTimes starting at 1 and maxTryTimes 5, the fifth wrong gesture
 * is refused.
 */
public class EasyGestureLockLayout extends View {

    public static final int MIN_POINTS = 4;
    /**
     * How long a finished gesture stays drawn before the grid clears.
     */
    private static final long CLEAR_DELAY = 400;

    /**
     * 1: set a new gesture; 2: check against answer.
     */
    public int mode = 1;
    /**
     * In mode 1, the number of gestures drawn towards the new one (0 or 1).
     */
    public int drawCount = 0;
    public int tryTimes = 1;
    public int maxTryTimes = 5;
    /**
     * The gesture that mode 2 accepts.
     */
    public int[] answer;

    private GestureFinishedCallback mCallback;
    /**
     * The first gesture of mode 1, waiting for its confirmation.
     */
    private final List<Integer> mFirstGesture = new ArrayList<>();
    /**
     * The points of the gesture being drawn.
     */
    private final List<Integer> mSelected = new ArrayList<>();
    private float mFingerX, mFingerY;
    private boolean mDrawing;
    private boolean mError;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mNormalColor = Color.parseColor("#A2A2A4");
    private final int mSelectedColor = Color.parseColor("#74FFE3");
    private final int mErrorColor = Color.parseColor("#FF3E34");

    private final Runnable mClearTask = new Runnable() {
        @Override
        public void run() {
            clearGesture();
        }
    };

    public EasyGestureLockLayout(Context context) {
        this(context, null);
    }

    public EasyGestureLockLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyGestureLockLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(2 * density);
        mDotPaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(4 * density);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public interface GestureFinishedCallback {
        /**
         * mode 1: the same gesture was drawn twice.
         */
        void onPasswordSet(List<Integer> password);

        /**
         * mode 2: true for the right gesture, false once the tries are used up.
         */
        void onPasswordChecked(boolean isSuccess);
    }

    public void setGestureFinishedCallback(GestureFinishedCallback callback) {
        mCallback = callback;
    }

    /**
     * Turns a saved gesture into the form answer holds.
     */
    public int[] toAnswer(List<Integer> password) {
        int[] result = new int[password.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = password.get(i);
        }
        return result;
    }

    /**
     * Each showing of the lock (its dialog) starts with an empty grid and, in mode 1, from the
     * first gesture.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        drawCount = 0;
        removeCallbacks(mClearTask);
        clearGesture();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (260 * getResources().getDisplayMetrics().density);
        int width = resolveSize(def, widthMeasureSpec);
        int height = resolveSize(def, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Side of one cell: the grid is the largest square that fits, centred.
     */
    private float cellSize() {
        int contentW = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentH = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(contentW, contentH) / 3f;
    }

    private float centerX(int point) {
        float cell = cellSize();
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - 3 * cell) / 2;
        return left + (point % 3 + 0.5f) * cell;
    }

    private float centerY(int point) {
        float cell = cellSize();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - 3 * cell) / 2;
        return top + (point / 3 + 0.5f) * cell;
    }

    private float radius() {
        return cellSize() * 0.3f;
    }

    /**
     * The point whose circle holds (x, y), or -1.
     */
    private int pointAt(float x, float y) {
        float r = radius();
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= r * r) {
                return i;
            }
        }
        return -1;
    }

    private void addPointAt(float x, float y) {
        int point = pointAt(x, y);
        if (point >= 0 && !mSelected.contains(point)) {
            mSelected.add(point);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mClearTask);
                clearGesture();
                mDrawing = true;
                mFingerX = x;
                mFingerY = y;
                addPointAt(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrawing) {
                    mFingerX = x;
                    mFingerY = y;
                    addPointAt(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDrawing) {
                    mDrawing = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        onGestureFinished(new ArrayList<>(mSelected));
                    } else {
                        clearGesture();
                    }
                    invalidate();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onGestureFinished(List<Integer> gesture) {
        if (gesture.isEmpty()) {
            return;
        }
        if (mode == 1) {
            if (drawCount == 0) {
                if (gesture.size() < MIN_POINTS) {
                    mError = true;
                    ToastUtils.showShort(R.string.gesture_too_short);
                } else {
                    mFirstGesture.clear();
                    mFirstGesture.addAll(gesture);
                    drawCount = 1;
                    ToastUtils.showShort(R.string.gesture_draw_again);
                }
            } else if (gesture.equals(mFirstGesture)) {
                drawCount = 0;
                if (mCallback != null) {
                    mCallback.onPasswordSet(gesture);
                }
            } else {
                mError = true;
                ToastUtils.showShort(R.string.gesture_not_same);
            }
        } else if (mode == 2) {
            if (matchesAnswer(gesture)) {
                if (mCallback != null) {
                    mCallback.onPasswordChecked(true);
                }
            } else {
                mError = true;
                if (tryTimes >= maxTryTimes) {
                    if (mCallback != null) {
                        mCallback.onPasswordChecked(false);
                    }
                } else {
                    tryTimes++;
                    ToastUtils.showShort(getResources().getString(R.string.gesture_wrong, maxTryTimes - tryTimes + 1));
                }
            }
        }
        postDelayed(mClearTask, CLEAR_DELAY);
    }

    private boolean matchesAnswer(List<Integer> gesture) {
        if (answer == null || answer.length != gesture.size()) {
            return false;
        }
        for (int i = 0; i < answer.length; i++) {
            if (answer[i] != gesture.get(i)) {
                return false;
            }
        }
        return true;
    }

    private void clearGesture() {
        mSelected.clear();
        mError = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        int activeColor = mError ? mErrorColor : mSelectedColor;
        // lines between the chosen points, then on to the finger while drawing
        if (!mSelected.isEmpty()) {
            mLinePaint.setColor(activeColor);
            for (int i = 1; i < mSelected.size(); i++) {
                canvas.drawLine(centerX(mSelected.get(i - 1)), centerY(mSelected.get(i - 1)),
                        centerX(mSelected.get(i)), centerY(mSelected.get(i)), mLinePaint);
            }
            if (mDrawing) {
                int last = mSelected.get(mSelected.size() - 1);
                canvas.drawLine(centerX(last), centerY(last), mFingerX, mFingerY, mLinePaint);
            }
        }
        for (int i = 0; i < 9; i++) {
            boolean selected = mSelected.contains(i);
            int color = selected ? activeColor : mNormalColor;
            mCirclePaint.setColor(color);
            canvas.drawCircle(centerX(i), centerY(i), r, mCirclePaint);
            mDotPaint.setColor(color);
            canvas.drawCircle(centerX(i), centerY(i), selected ? r * 0.35f : r * 0.15f, mDotPaint);
        }
    }
}
