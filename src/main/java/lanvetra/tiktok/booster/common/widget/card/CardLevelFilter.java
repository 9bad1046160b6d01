/*
 * Singleton predicate that updateCardLevels uses so that only real cards receive a level. Nulls
 * from the index mapper fail the instanceof test.
 */
package lanvetra.tiktok.booster.common.widget.card;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.card.DraggableCardView;

// Keeps only the children that are cards
public final class CardLevelFilter extends Lambda<Boolean> implements Function1<DraggableCardView, Boolean> {
    public static final CardLevelFilter INSTANCE = new CardLevelFilter();

    @Override
    public Boolean invoke(DraggableCardView it) {
        return it instanceof DraggableCardView;
    }

    public CardLevelFilter() {
        super(1);
    }
}
