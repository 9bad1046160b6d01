/*
 * Function object that returns the holder's child at the given index as a DraggableCardView, or
 * null when that child is some other view or null; a null index fails on unboxing.
 */
package app.ui.card;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import lanvetra.tiktok.booster.common.widget.card.MyCardViewHolder;

public final class CardAtIndexLookup extends Lambda<DraggableCardView> implements Function1<Integer, DraggableCardView> {
   public final MyCardViewHolder holder;

   @Override
   public DraggableCardView invoke(Integer index) {
      View child = this.holder.getChildAt(index);
      return !(child instanceof DraggableCardView) ? null : (DraggableCardView)child;
   }

   public CardAtIndexLookup(MyCardViewHolder holder) {
      super(1);
      this.holder = holder;
   }
}
