/*
 * Swipeable card in a stacked deck that shows one feed entry. The constructor inflates the layout,
 * measures the screen and calls setLevel(0); each setLevel recolors the card for its depth and
 * posts a CardEntranceAnimator, which moves it to its offset and makes it visible. Only the
 * level-0 card handles touches: moves drag and tilt it, and release either snaps it back or calls
 * animateDismiss, which flings it off to the left and then notifies the OnDismissListener. Every
 * child lookup goes through findCachedView and its lazily built id-keyed map.
 */
package app.ui.card;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.mobile.booster.common.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import lanvetra.tiktok.booster.R;
import lanvetra.tiktok.booster.domain.model.Feed;

public final class DraggableCardView extends FrameLayout {
    /**
     * Touch-down point in the card's own coordinates; it stays fixed for the whole drag because
     * the card moves with the finger.
     */
    public float touchDownX;
    public float touchDownY;
    public float touchX;
    public float touchY;
    public float deltaX;
    public float deltaY;
    /**
     * Laid-out position captured after the first layout pass; snap-back and CardEntranceAnimator
     * both return the card relative to it.
     */
    public float originalX;
    public float originalY;
    public OnDismissListener onDismissListener;
    /**
     * Stack depth: 0 is the top, draggable card, 1 the middle one, and any other value a bottom
     * card.
     */
    public int level;
    public Feed feed;
    // Child views already looked up, keyed by view id
    public HashMap viewCache;
    /**
     * Display width in pixels; it sets the dismiss threshold, the fling distance and the tilt
     * scale.
     */
    public int screenWidth;
    public float dismissThreshold;
    /**
     * Stack step in pixels: each level sits this much lower and is four times this much narrower.
     */
    public int margin;

    /**
     * Stores the feed and, when it is non-null, hides the spinner and fills avatar, signature and
     * the formatted name; a null feed is stored but leaves the views showing whatever they held.
     */
    public final void setFeed(Feed feed) {
        this.feed = feed;
        if (feed != null) {
            ProgressBar progress = (ProgressBar)this.findCachedView(R.id.progress);
            Intrinsics.checkExpressionValueIsNotNull(progress, "progress");
            progress.setVisibility(View.GONE);
            ImageView avatarView = (ImageView)this.findCachedView(R.id.imgAvatar);
            Intrinsics.checkExpressionValueIsNotNull(avatarView, "imgAvatar");
            Feed current = this.feed;
            AppUtils.loadImage(avatarView, current != null ? current.getAvatar() : null);
            TextView descriptionView = (TextView)this.findCachedView(R.id.tvDescription);
            Intrinsics.checkExpressionValueIsNotNull(descriptionView, "tvDescription");
            current = this.feed;
            descriptionView.setText(current != null ? current.getSignature() : null);
            TextView nameView = (TextView)this.findCachedView(R.id.tvName);
            Intrinsics.checkExpressionValueIsNotNull(nameView, "tvName");
            Context context = this.getContext();
            current = this.feed;
            Object[] formatArgs = new Object[]{current != null ? current.getName() : null};
            nameView.setText(context.getString(R.string.display_name, formatArgs));
        }
    }

    public DraggableCardView(Context context) {
        super(context);
        View.inflate(context, R.layout.my_card_view, this);
        // Starts invisible; CardEntranceAnimator makes it visible when its move into place
        // ends.
        this.setVisibility(View.INVISIBLE);
        Resources resources = this.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        int width = resources.getDisplayMetrics().widthPixels;
        this.screenWidth = width;
        // The dismiss line sits one sixth of the way across the screen, e.g. 180 px on a 1080 px
        // display.
        this.dismissThreshold = (float)width / 6.0F;
        // Stack step from AppUtils.dpToPx(context, 10), shared with CardEntranceAnimator and the
        // tilt rule.
        this.margin = AppUtils.dpToPx(context, 10.0F);
        // Remember the laid-out position to snap back to. Posted before setLevel queues the
        // entrance, which moves the card relative to that position.
        this.post(new Runnable() {
            @Override
            public final void run() {
                DraggableCardView.this.originalX = DraggableCardView.this.getX();
                DraggableCardView.this.originalY = DraggableCardView.this.getY();
            }
        });
        this.setLevel(0);
    }

    @Override
    @SuppressLint(value = {"ClickableViewAccessibility"})
    public boolean onTouchEvent(@Nullable MotionEvent event) {
        // Only the top card reacts to touches
        if (this.level != 0) {
            // Returning false consumes nothing, so this card gets no further events of the
            // gesture.
            return false;
        } else {
            Integer action = event != null ? event.getAction() : null;
            if (action != null && action == MotionEvent.ACTION_DOWN) {
                this.touchDownX = event.getX();
                this.touchDownY = event.getY();
                this.clearAnimation();
                // Stops a running snap-back or entrance, which would otherwise move against the drag.
                this.animate().cancel();
                // DOWN must return true, or Android delivers no MOVE or UP events of this gesture
                // to the card.
                return true;
            } else if (action != null && action == MotionEvent.ACTION_UP) {
                // Released past the left threshold: fling away, otherwise snap back
                boolean left = this.getX() + (float)(this.getWidth() / 2) < this.dismissThreshold;
                if (left) {
                    this.animateDismiss((float)this.screenWidth * -2.0F);
                } else {
                    // Snaps back with overshoot in 200 ms, also undoing the tilt.
                    this.animate().x(this.originalX).y(this.originalY).rotation(0.0F).setInterpolator(new OvershootInterpolator()).setDuration(200L);
                }

                return super.onTouchEvent(event);
            } else if (action != null && action == MotionEvent.ACTION_MOVE) {
                this.touchX = event.getX();
                this.touchY = event.getY();
                // Event coordinates are relative to the card, and the card is shifted by the
                // delta, so the finger lands back on the touch-down point: down at 100, finger
                // moves to 130, delta 30, card moves 30, finger is at 100 again.
                this.deltaX = this.touchX - this.touchDownX;
                this.deltaY = this.touchY - this.touchDownY;
                this.setX(this.getX() + this.deltaX);
                this.setY(this.getY() + this.deltaY);
                this.setCardRotation(this.getX());
                return super.onTouchEvent(event);
            } else {
                // Other actions, including CANCEL, only reach the default handling, so the card
                // keeps its current position and tilt.
                return super.onTouchEvent(event);
            }
        }
    }

    // Tilts the card by its horizontal position; the direction flips when the drag started in the upper part
    private final void setCardRotation(float x) {
        // x is the card's left edge, not its centre; at x = -270 on a 1080 px screen the tilt is
        // -10 degrees.
        float rotation = 40.0F * x / (float)this.screenWidth;
        // Grabbing above a line two margins over the middle (height halved in integers) reverses
        // the tilt direction.
        boolean rotationSign = this.touchDownY < (float)(this.getHeight() / 2 - this.margin * 2);
        this.setRotation(rotation * (float)(rotationSign ? -1 : 1));
    }

    /**
     * Recolors the card for its depth, shows the spinner only on a top card that has no feed yet
     * and hides it on deeper cards, then posts a new entrance so the card moves to this level's
     * offset and scale.
     */
    public final void setLevel(int level) {
        this.level = level;
        CardView cardView;
        Context context;
        int colorRes;
        if (level != 0) {
            if (level != 1) {
                ProgressBar progress = (ProgressBar)this.findCachedView(R.id.progress);
                Intrinsics.checkExpressionValueIsNotNull(progress, "progress");
                progress.setVisibility(View.GONE);
                cardView = (CardView)this.findCachedView(R.id.rootCardView);
                context = this.getContext();
                colorRes = R.color.colorBottomBackground;
            } else {
                ProgressBar progress = (ProgressBar)this.findCachedView(R.id.progress);
                Intrinsics.checkExpressionValueIsNotNull(progress, "progress");
                progress.setVisibility(View.GONE);
                cardView = (CardView)this.findCachedView(R.id.rootCardView);
                context = this.getContext();
                colorRes = R.color.colorMiddleBackground;
            }
        } else {
            if (this.feed == null) {
                ProgressBar progress = (ProgressBar)this.findCachedView(R.id.progress);
                Intrinsics.checkExpressionValueIsNotNull(progress, "progress");
                progress.setVisibility(View.VISIBLE);
            }
            cardView = (CardView)this.findCachedView(R.id.rootCardView);
            context = this.getContext();
            colorRes = R.color.colorTopBackground;
        }

        cardView.setCardBackgroundColor(context.getColor(colorRes));
        // Posted rather than run directly so the width and originalX and originalY are read after
        // layout and after the position capture queued in the constructor.
        this.post(new CardEntranceAnimator(this));
    }

    /**
     * Looks up each id once; the map is created on first use. A missing id is stored as null, and
     * since a null hit counts as a miss it is searched for again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Flings the card to the given x and y = 0 in 200 ms with acceleration, then passes this card
     * to the dismiss listener; the listener is read only when the animation ends, so one set
     * meanwhile is the one called.
     */
    public final void animateDismiss(float x) {
        this.animate().x(x).y(0.0F).setInterpolator(new AccelerateInterpolator()).setDuration(200L).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(@Nullable Animator animator) {
                DraggableCardView.OnDismissListener listener = DraggableCardView.this.getOnDismissListener();
                if (listener != null) {
                    listener.onDismiss(DraggableCardView.this);
                }

            }

            @Override
            public void onAnimationRepeat(@Nullable Animator animator) {
            }

            @Override
            public void onAnimationCancel(@Nullable Animator animator) {
            }

            @Override
            public void onAnimationStart(@Nullable Animator animator) {
            }
        });
    }

    @Nullable
    public final Feed getFeed() {
        return this.feed;
    }

    public final int getLevel() {
        return this.level;
    }

    @Nullable
    public final DraggableCardView.OnDismissListener getOnDismissListener() {
        return this.onDismissListener;
    }

    public final void setOnDismissListener(@Nullable DraggableCardView.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /**
     * Callback run after a dismiss animation ends; the view passed is the dismissed card.
     */
    public interface OnDismissListener {
        void onDismiss(@Nullable View view);
    }
}
