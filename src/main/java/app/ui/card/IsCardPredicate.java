package app.ui.card;

import h.n.a.l_2;
import h.n.b.i_2;

/**
 * Null yields false; any non-null DraggableCardView yields true.
 */
public final class IsCardPredicate extends i_2 implements l_2<DraggableCardView, Boolean> {
   public static final IsCardPredicate INSTANCE = new IsCardPredicate();

   public IsCardPredicate() {
      super(1);
   }

   @Override
   public Boolean b(DraggableCardView card) {
      return card instanceof DraggableCardView;
   }
}
