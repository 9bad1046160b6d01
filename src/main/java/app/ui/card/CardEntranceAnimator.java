/*
 * Posted by DraggableCardView.setLevel, it animates the card from wherever it is to its stack slot
 * and reveals it once the move ends. The slot is computed from the card's originalX and originalY,
 * level and margin, so it must run after the constructor's posted capture of the original
 * position.
 */
package app.ui.card;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.Nullable;

// Moves the card into its stack position: deeper levels sit lower and narrower, then the card is shown
public final class CardEntranceAnimator implements Runnable {
   public final DraggableCardView card;

   @Override
   public final void run() {
      float width = (float)this.card.getWidth();
      // E.g. width 900, margin 30, level 1: (900 - 120) / 900 ≈ 0.87, and the card sits 30 px
      // below originalY.
      float scaleX = (width - this.card.getLevel() * this.card.margin * 4.0F) / (float)this.card.getWidth();
      long duration = 200L;
      // A level-2 card jumps into place at once.
      if (this.card.getLevel() == 2) {
         duration = 0L;
      }

      ViewPropertyAnimator animator = this.card.animate().x(this.card.originalX);
      float y = this.card.originalY;
      animator.y(y + (float)(this.card.getLevel() * this.card.margin)).scaleX(scaleX).setDuration(duration).setListener(new Animator.AnimatorListener() {
         @Override
         public void onAnimationEnd(@Nullable Animator animator) {
            CardEntranceAnimator.this.card.setVisibility(View.VISIBLE);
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

   public CardEntranceAnimator(DraggableCardView card) {
      this.card = card;
   }
}
