package app.ui.card;

import h.n.a.l_2;
import h.n.b.i_2;

/**
 * Null yields false; any non-null DraggableCardView yields true.
 */
public final class CardTypePredicate extends i_2 implements l_2<DraggableCardView, Boolean> {
   public static final CardTypePredicate INSTANCE = new CardTypePredicate();

   public CardTypePredicate() {
      super(1);
   }

   @Override
   public Boolean b(DraggableCardView card) {
      return card instanceof DraggableCardView;
   }
}
