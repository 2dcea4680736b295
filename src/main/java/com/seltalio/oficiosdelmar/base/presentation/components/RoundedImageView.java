/*
 * Clips an image view to a rounded rectangle whose radius and rounded side come from layout
 * attributes. The attribute constructor reads both values and then installs an outline provider.
 * That provider rebuilds the rectangle from the view's current size each time an outline is
 * requested, so it follows resizes. Clipping is only set up on Lollipop and later.
 */
package com.seltalio.oficiosdelmar.base.presentation.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.seltalio.oficiosdelmar.R;

public class RoundedImageView extends AppCompatImageView {

    private static final int NO_CORNERS = 0;
    private static final float DEFAULT_RADIUS = 20f;
    private float cornerRadius;
    private Corners roundCorners;

    private enum Corners {
        NONE, LEFT, TOP, RIGHT, BOTTOM, ALL
    }

    public RoundedImageView(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads attributes and installs clipping; the single-argument one leaves
     * the view unclipped.
     */
    public RoundedImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            recoverAttributeValues(context, attrs);
            roundCorners();
        }
    }

    private void recoverAttributeValues(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        // getDimension returns pixels, so the fallback of 20 is used as raw pixels.
        cornerRadius = typedArray.getDimension(R.styleable.RoundedImageView_imageCornerRadius, DEFAULT_RADIUS);
        // The stored integer is used as an ordinal, so the enum order must match the attribute's
        // values; the default 0 selects NONE.
        roundCorners = Corners.values()[typedArray.getInt(R.styleable.RoundedImageView_imageRoundCorners, NO_CORNERS)];
        typedArray.recycle();
    }

    private void roundCorners() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, android.graphics.Outline outline) {
                    // This is the nested Outline helper, which is why the platform class is fully
                    // qualified in the signature.
                    Outline bounds = new Outline(view, roundCorners, cornerRadius);
                    outline.setRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom,
                            cornerRadius);
                }
            });
            setClipToOutline(true);
        }
    }

    /**
     * Holds the clip rectangle in view coordinates. It may extend past the view's bounds.
     */
    private class Outline {
        private int left;
        private int top;
        private int right;
        private int bottom;

        private Outline(View view, Corners corners, float cornerRadius) {
            setOutline(view, corners, cornerRadius);
        }

        private void setOutline(View view, Corners corners, float cornerRadius) {
            left = 0;
            top = 0;
            right = view.getWidth();
            bottom = view.getHeight();

            // Pushing one edge past the view by the radius hides the corners on that side,
            // so only the corners of the chosen side stay rounded; with none, every edge is pushed.
            switch (corners) {
                case LEFT: right = (int) (view.getWidth() + cornerRadius); break;
                // Example: for a 100x50 view with radius 20, the rectangle is 0,0,100,70, so only
                // the two top corners fall inside the view.
                case TOP: bottom = (int) (view.getHeight() + cornerRadius); break;
                case RIGHT: left = (int) -cornerRadius; break;
                case BOTTOM: top = (int) -cornerRadius; break;
                case NONE: left = top = (int) -cornerRadius;
                    right = (int) (view.getWidth() + cornerRadius);
                    bottom = (int) (view.getHeight() + cornerRadius); break;
                // ALL keeps the exact view bounds, leaving all four corners rounded.
                default: break;
            }
        }
    }
}
