/*
 * Extends LinearLayoutCompat to paint one foreground Drawable on top of everything the layout
 * draws, including its children. The drawable's bounds are not set when it is assigned. Instead,
 * onLayout and onSizeChanged raise the boundsChanged flag, and the next draw recomputes the bounds
 * from the view size, padding and gravity, then clears the flag. setForeground ties the drawable's
 * callback and state to this view. The state, hotspot and jump overrides forward the view's
 * changes so the drawable follows the view's drawable state.
 */
package android.support.design.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.design.R;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;

public class ForegroundLinearLayout extends LinearLayoutCompat {
    private final Rect containerBounds = new Rect();
    private final Rect foregroundBounds = new Rect();
    /**
     * When true the foreground spans the whole view; when false it is fitted inside the padding.
     * The constructor reads it from the foregroundInsidePadding attribute and defaults to true.
     */
    protected boolean foregroundInsidePadding = true;
    /**
     * Dirty flag for the foreground bounds: layout and size changes set it, and draw clears it
     * once it has recomputed them.
     */
    boolean boundsChanged = false;
    private Drawable foreground;
    private int foregroundGravity = Gravity.FILL;

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.ForegroundLinearLayout, 0, 0);
        // Gravity is read before setForeground runs, so setForeground sees the styled gravity
        // rather than the FILL default.
        foregroundGravity = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, foregroundGravity);
        Drawable d = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (d != null) {
            setForeground(d);
        }
        foregroundInsidePadding = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        // Recycle only after every attribute has been read; the TypedArray must not be used
        // afterwards.
        a.recycle();
    }

    public void draw(Canvas canvas) {
        // super.draw paints the background and children first, so the foreground ends up on top of
        // them.
        super.draw(canvas);
        Drawable drawable = foreground;
        if (drawable != null) {
            if (boundsChanged) {
                boundsChanged = false;
                Rect rect = containerBounds;
                Rect rect2 = foregroundBounds;
                // Size comes from position: a view laid out from left 10 to right 110 gives right
                // = 100, so the container rect is in the view's own coordinates starting at 0.
                int right = getRight() - getLeft();
                int bottom = getBottom() - getTop();
                if (foregroundInsidePadding) {
                    rect.set(0, 0, right, bottom);
                } else {
                    rect.set(getPaddingLeft(), getPaddingTop(), right - getPaddingRight(), bottom - getPaddingBottom());
                }
                // Gravity.apply places the intrinsic size inside the container. With a 100x50
                // container, a 20x20 drawable and CENTER gravity the result is 40,15,60,35; with
                // FILL it takes the whole container.
                Gravity.apply(foregroundGravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), rect, rect2);
                drawable.setBounds(rect2);
            }
            drawable.draw(canvas);
        }
    }

    @TargetApi(21)
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        Drawable drawable = foreground;
        if (drawable != null) {
            // Forwards the hotspot so a drawable that reacts to touch position follows this view's
            // touches.
            drawable.setHotspot(x, y);
        }
    }

    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable drawable = foreground;
        if (drawable != null && drawable.isStateful()) {
            // Copies the view's current state set so the foreground shows the same state as the
            // view.
            drawable.setState(getDrawableState());
        }
    }

    public Drawable getForeground() {
        return foreground;
    }

    public int getForegroundGravity() {
        return foregroundGravity;
    }

    protected boolean verifyDrawable(Drawable drawable) {
        // Claiming the foreground here lets its invalidations and scheduled animations reach this
        // view; otherwise the View base class would ignore them.
        if (super.verifyDrawable(drawable) || drawable == foreground) {
            return true;
        }
        return false;
    }

    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foreground != null) {
            foreground.jumpToCurrentState();
        }
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // OR-ing keeps a pending true until draw consumes it, so a later layout pass with changed
        // false cannot cancel a resize that has not been drawn yet.
        this.boundsChanged = changed | this.boundsChanged;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        boundsChanged = true;
    }

    public void setForeground(Drawable drawable) {
        if (foreground != drawable) {
            if (foreground != null) {
                // The old drawable is detached first so it stops invalidating or scheduling
                // callbacks on this view.
                foreground.setCallback(null);
                unscheduleDrawable(foreground);
            }
            foreground = drawable;
            if (drawable != null) {
                // Clearing willNotDraw makes the framework call draw on this layout, so the
                // foreground gets painted.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }
                if (foregroundGravity == Gravity.FILL) {
                    drawable.getPadding(new Rect());
                }
            } else {
                setWillNotDraw(true);
            }
            requestLayout();
            invalidate();
        }
    }

    public void setForegroundGravity(int gravity) {
        if (foregroundGravity != gravity) {
            // Missing axes get defaults: CENTER_VERTICAL alone is stored as CENTER_VERTICAL |
            // START, and a gravity with no vertical bits gets TOP.
            if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & gravity) == 0) {
                gravity |= Gravity.START;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }
            foregroundGravity = gravity;
            if (foregroundGravity == Gravity.FILL && foreground != null) {
                Rect rect = new Rect();
                foreground.getPadding(rect);
            }
            requestLayout();
        }
    }
}
