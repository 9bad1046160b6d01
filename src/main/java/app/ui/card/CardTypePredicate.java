/*
 * Shared, stateless predicate that is true for any non-null DraggableCardView and false for null,
 * since instanceof never matches null.
 */
package app.ui.card;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CardTypePredicate extends Lambda<Boolean> implements Function1<DraggableCardView, Boolean> {
   public static final CardTypePredicate INSTANCE = new CardTypePredicate();

   public CardTypePredicate() {
      super(1);
   }

   @Override
   public Boolean invoke(DraggableCardView card) {
      return card instanceof DraggableCardView;
   }
}
