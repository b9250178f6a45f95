/*
 * Html.fromHtml calls getDrawable once for each image in the text and gets back an empty
 * placeholder at once, while Glide fetches the picture in the background. When the picture
 * arrives, the callback scales it, stores it inside the placeholder that the TextView already
 * holds, and sets the text again so the layout takes the new size. The Glide callback writes the
 * placeholder's drawable field, and the placeholder's draw reads it; until then nothing is drawn.
 */
package com.ralritia.emmisapp._helpers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of an HTML text into its TextView: each image starts empty and is drawn once
 * Glide has fetched it, scaled to the TextView's width at most.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView container;

    public HtmlHttpImageGetter(TextView container) {
        this.container = container;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        // The placeholder is created before the load starts, because the callback fills in this
        // same object after getDrawable has returned it.
        Glide.with(container).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                // The usable width leaves out the padding. It is 0 when the TextView has not been
                // laid out yet, and then the picture keeps its own size.
                int maxWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    // Multiplying before dividing keeps the integer result exact enough. For
                    // example, 1200x800 into 600 gives 800*600/1200 = 400, so the picture becomes
                    // 600x400.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                resource.setBounds(0, 0, width, height);
                // The placeholder's bounds decide how much room the text leaves for the picture,
                // and the resource's bounds decide how large it draws, so both get the same size.
                urlDrawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = resource;
                // Setting the same text again lays it out with the image's new size.
                container.setText(container.getText());
            }

            // Nothing is done when the load is cleared, so a picture already shown stays in the
            // placeholder.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    /**
     * Its bounds stay empty and it draws nothing until onResourceReady sets both.
     */
    private static class UrlDrawable extends Drawable {
        Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        /**
         * Alpha and colour filter are ignored, and the wrapped picture draws as it is.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable android.graphics.ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
