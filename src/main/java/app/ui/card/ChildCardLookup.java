package app.ui.card;

import android.view.View;

import h.n.a.l_2;
import h.n.b.i_2;

import lanvetra.tiktok.booster.common.widget.card.MyCardViewHolder;

/**
 * Maps a child index of the holder to its card. A non-card child yields null, and a null index
 * throws on unboxing.
 */
public final class ChildCardLookup extends i_2 implements l_2<Integer, DraggableCardView> {
   public final MyCardViewHolder holder;

   @Override
   public DraggableCardView b(Integer index) {
      View child = this.holder.getChildAt(index);
      return !(child instanceof DraggableCardView) ? null : (DraggableCardView)child;
   }

   public ChildCardLookup(MyCardViewHolder holder) {
      super(1);
      this.holder = holder;
   }
}
