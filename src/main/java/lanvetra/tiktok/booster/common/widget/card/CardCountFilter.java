/*
 * Singleton predicate that addCardAt uses to count cards. It passes only DraggableCardView
 * instances, so the nulls the index mapper yields for non-card children are skipped.
 */
package lanvetra.tiktok.booster.common.widget.card;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.card.DraggableCardView;

// Keeps only the children that are cards
public final class CardCountFilter extends Lambda<Boolean> implements Function1<DraggableCardView, Boolean> {
    public static final CardCountFilter INSTANCE = new CardCountFilter();

    @Override
    public Boolean invoke(DraggableCardView it) {
        return it instanceof DraggableCardView;
    }

    public CardCountFilter() {
        super(1);
    }
}
