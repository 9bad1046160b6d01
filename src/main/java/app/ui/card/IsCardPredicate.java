/*
 * Shared, stateless predicate with the same rule as CardTypePredicate: true for any non-null
 * DraggableCardView, false for null.
 */
package app.ui.card;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsCardPredicate extends Lambda<Boolean> implements Function1<DraggableCardView, Boolean> {
   public static final IsCardPredicate INSTANCE = new IsCardPredicate();

   public IsCardPredicate() {
      super(1);
   }

   @Override
   public Boolean invoke(DraggableCardView card) {
      return card instanceof DraggableCardView;
   }
}
