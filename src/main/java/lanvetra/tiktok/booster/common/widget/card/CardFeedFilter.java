/*
 * Singleton predicate that getFeed uses to drop the nulls the index mapper yields for non-card
 * children, so that lastOrNull returns the top card.
 */
package lanvetra.tiktok.booster.common.widget.card;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.card.DraggableCardView;

// Keeps only the children that are cards
public final class CardFeedFilter extends Lambda<Boolean> implements Function1<DraggableCardView, Boolean> {
    public static final CardFeedFilter INSTANCE = new CardFeedFilter();

    @Override
    public Boolean invoke(DraggableCardView it) {
        return it instanceof DraggableCardView;
    }

    public CardFeedFilter() {
        super(1);
    }
}
