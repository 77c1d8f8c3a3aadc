/*
 * Starts the animation of the drawable the ImageView holds when play() is called. For an
 * AnimationDrawable the loop flag decides one-shot play; when it does not loop, the end is
 * reported by posting endNotifier after the sum of the frame durations. Other Animatable drawables
 * are just started. Detaching from the window cancels a pending end report and stops the drawable.
 */
package com.tencent.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plays the animated drawable it shows (an animation-list or any Animatable drawable). With
 * setLoop(false) an animation-list plays once and the PlayListener hears its end.
 */
public class GifView extends ImageView {

    public interface PlayListener {
        void onPlayEnd();
    }

    private boolean loop = true;
    private PlayListener playListener;

    private final Runnable endNotifier = new Runnable() {
        @Override
        public void run() {
            if (playListener != null) {
                playListener.onPlayEnd();
            }
        }
    };

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public void play() {
        // Cancels the end report of an earlier play so that a restart does not report the end too
        // early.
        removeCallbacks(endNotifier);
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            animation.setOneShot(!loop);
            // Stopping before start() makes the animation restart from the first frame even when
            // it is already running.
            animation.stop();
            animation.start();
            if (!loop) {
                // Total run time in ms; for example, 10 frames of 80 ms give 800, and the listener
                // hears the end then.
                long duration = 0;
                for (int i = 0; i < animation.getNumberOfFrames(); i++) {
                    duration += animation.getDuration(i);
                }
                postDelayed(endNotifier, duration);
            }
        } else if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        } else if (!loop) {
            // 没有动画可播
            post(endNotifier);
        }
    }

    /**
     * Only onDetachedFromWindow calls this, so a posted end report never fires after the view has
     * left the window.
     */
    private void stop() {
        removeCallbacks(endNotifier);
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
